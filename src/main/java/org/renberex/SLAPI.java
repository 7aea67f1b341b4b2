/*
 * Writes one object to a file by Java serialization and reads it back; load returns a plain Object
 * that callers must cast.
 */
package org.renberex;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Saves and loads an object by Java serialization.
 */
public class SLAPI {
	public static void save(Object obj, String path) throws Exception {
		// Creates any missing parent folders first, so the path must name a parent folder.
		new File(path).getParentFile().mkdirs();
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(path))) {
			out.writeObject(obj);
		}
	}

	public static Object load(String path) throws Exception {
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(path))) {
			return in.readObject();
		}
	}
}
