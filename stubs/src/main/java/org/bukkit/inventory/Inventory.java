// Stand-in for the Bukkit server: a chest's 27 slots of up to 64 items each.
package org.bukkit.inventory;

import java.util.HashMap;

import org.bukkit.Material;

public class Inventory {
	private final ItemStack[] slots = new ItemStack[27];

	public ItemStack getItem(int index) {
		return slots[index];
	}

	/** Fills the slots in order; returns what did not fit, by index. */
	public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
		HashMap<Integer, ItemStack> left = new HashMap<Integer, ItemStack>();
		for (int i = 0; i < items.length; i++) {
			Material type = Material.getMaterial(items[i].getTypeId());
			int amount = items[i].getAmount();
			for (int slot = 0; slot < slots.length && amount > 0; slot++) {
				if (slots[slot] == null)
					slots[slot] = new ItemStack(type, 0);
				if (slots[slot].getTypeId() == type.getId()) {
					int put = Math.min(amount, 64 - slots[slot].getAmount());
					slots[slot].setAmount(slots[slot].getAmount() + put);
					amount -= put;
				}
			}
			if (amount > 0)
				left.put(i, new ItemStack(type, amount));
		}
		return left;
	}
}
