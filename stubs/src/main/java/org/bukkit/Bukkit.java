// Stand-in for Bukkit and a server without a world, run by lines on standard input.
package org.bukkit;

import java.io.File;
import java.lang.reflect.Method;
import java.util.*;

import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Bukkit {
	private static Bukkit server;
	private final Map<String, Player> players = new HashMap<>();
	private final CommandSender console = new CommandSender("CONSOLE", true);
	private Listener listener;
	public static Bukkit getServer() { return server; }
	public Bukkit getPluginManager() { return this; }
	/**
	 * Keeps only the latest listener; Bukkit registers each one.
	 */
	public void registerEvents(Listener listener, JavaPlugin plugin) { this.listener = listener; }
	public static Player getPlayerExact(String name) { return server.players.get(name); }
	public CommandSender getConsoleSender() { return console; }
	/**
	 * Only prints the command, where Bukkit runs it and returns whether it was handled.
	 */
	public void dispatchCommand(CommandSender sender, String command) { System.out.println("[server] " + sender.getName() + " runs " + command); }

	public static void main(String[] args) throws Exception {
		server = new Bukkit();
		Map<String, String> description = new Yaml().load(Bukkit.class.getResourceAsStream("/plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName(description.get("main")).getConstructor().newInstance();
		plugin.dataFolder = new File("plugins", description.get("name"));
		plugin.onEnable();
		for (Scanner input = new Scanner(System.in); input.hasNextLine();) {
			String[] words = input.nextLine().split(" ");
			boolean op = words[0].equals("op");
			String name = words[op ? 1 : 0];
			CommandSender sender = name.equals("console") ? server.console : server.players.computeIfAbsent(name, Player::new);
			sender.op |= op;
			if (op || words.length == 1) continue;
			String command = words[1].substring(1);
			if (words[1].startsWith("/")) plugin.onCommand(sender, new Command(command), command, Arrays.copyOfRange(words, 2, words.length));
			else for (Method method : server.listener.getClass().getMethods()) {
				if (method.isAnnotationPresent(EventHandler.class))
					method.invoke(server.listener, new PlayerInteractEvent((Player) sender, words[1].equals("right-click") ? Action.RIGHT_CLICK_AIR : Action.LEFT_CLICK_AIR));
			}
		}
	}
}
