// Stand-in for Bukkit's CommandSender: only an operator has permissions.
package org.bukkit.command;

public class CommandSender {
	private final String name;
	public boolean op;
	public CommandSender(String name, boolean op) { this.name = name; this.op = op; }
	public String getName() { return name; }
	public boolean hasPermission(String permission) { return op; }
	/**
	 * Prints with § as &; Bukkit shows the colors.
	 */
	public void sendMessage(String message) { System.out.println("[to " + name + "] " + message.replace('\u00a7', '&')); }
}
