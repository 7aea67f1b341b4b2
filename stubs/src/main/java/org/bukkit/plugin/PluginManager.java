// Stand-in for the Bukkit server: hands each event to the listeners registered for its type.
package org.bukkit.plugin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.event.Event;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	private final Map<Event.Type, List<Listener>> listeners = new HashMap<Event.Type, List<Listener>>();

	/**
	 * Ignores priority and plugin; listeners run in registration order, not Bukkit's priority
	 * order.
	 */
	public void registerEvent(Event.Type type, Listener listener, Event.Priority priority, JavaPlugin plugin) {
		if (!listeners.containsKey(type))
			listeners.put(type, new ArrayList<Listener>());
		listeners.get(type).add(listener);
	}

	public void callEvent(Event event) {
		if (listeners.containsKey(event.getType()))
			for (Listener listener : listeners.get(event.getType()))
				event.callListener(listener);
	}
}
