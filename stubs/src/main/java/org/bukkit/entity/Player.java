// Stand-in for Bukkit's Player: its own inventory, with slot 0 in hand.
package org.bukkit.entity;

import java.util.*;

import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;

public class Player extends CommandSender {
	private final List<ItemStack> slots = Arrays.asList(new ItemStack[36]);
	public Player(String name) { super(name, false); }
	public Player getInventory() { return this; }
	public ItemStack getItemInHand() { return slots.get(0) == null ? new ItemStack(Material.AIR) : slots.get(0); }
	/**
	 * Takes the first empty slot and never merges, unlike Bukkit, which also fills matching
	 * stacks.
	 */
	public void addItem(ItemStack item) { slots.set(slots.indexOf(null), item); }
	public void setItemInHand(ItemStack item) { slots.set(0, item); }
}
