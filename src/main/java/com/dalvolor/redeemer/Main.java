/*
 * Gives players paper items that stand for entries of the config "tokens" list, and redeems them
 * on right-click. onEnable must run first, because it registers the click listener and caches the
 * token list and prefix that both commands and the listener read. /ticket builds a named paper
 * with lore for the matching token and adds it to the target's inventory, while /listtickets
 * prints the token names. A right-click with paper in hand checks the item against each token,
 * runs that token's command from the console and takes one item from the stack.
 */
package com.dalvolor.redeemer;

import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {
	/**
	 * Each entry is "name:command". The text before the first colon is the token name; the rest is
	 * a console command in which <user> becomes the redeeming player's name.
	 */
	private List<String> tokens;
	/**
	 * Chat prefix with every & turned into the section sign, shown at the start of plugin
	 * messages.
	 */
	private String prefix;

	/**
	 * Scratch state for /listtickets, overwritten on each call.
	 */
	String currentTicket;
	String [] currentParts;
	String ticketNames;

	@Override
	public void onEnable(){
		
		this.getServer().getPluginManager().registerEvents(this, this);
		// Writes missing default values into the config file before it is reloaded, so the lookups
		// below find them.
		getConfig().options().copyDefaults(true);
		saveConfig();
		reloadConfig();
		tokens = getConfig().getStringList("tokens");
		prefix = getConfig().getString("prefix").replaceAll("&", "\u00a7");
	}
	

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
	{
	if (cmd.getName().equalsIgnoreCase("ticket")) {
		if(sender.hasPermission("ticket.give")){
		// No arguments prints the usage line, and any count other than two is reported as a
		// missing player.
		if (args.length == 0) {
			sender.sendMessage(ChatColor.GOLD + "/ticket [player] [ticket]");
			return false;
		}
		if (args.length != 2) {
			sender.sendMessage(ChatColor.RED
					+ "Error: " + ChatColor.AQUA + "Please select a player!");
			return false;
		}
		Player target = Bukkit.getPlayerExact(args[0]);
		if (target == null) {
			sender.sendMessage(ChatColor.RED + "Error:"
					+ ChatColor.AQUA + " Player is not online.");
			return false;
		} else {
			// Token names match case-insensitively and the first matching entry wins, so "/ticket
			// Steve VIP" against "vip:..." gives an item named with "vip".
			for (int i = 0; i < tokens.size(); i++) {
				String[] tokenstring = tokens.get(i).split(":");
				String token = tokenstring[0];
				
				if (args[1].toLowerCase().equals(token.toLowerCase())) {
					ItemStack item = new ItemStack(Material.PAPER);
					ItemMeta meta = item.getItemMeta();
					// The name and lore set here are exactly what isIssuedTicket rebuilds and
					// compares on redemption.
					meta.setDisplayName(getConfig().getString("item.name")
							.replace("<name>", ChatColor.RED + token));
					meta.setLore(Arrays.asList(ChatColor.translateAlternateColorCodes('&', getConfig().getString("item.lore"))));
					item.setItemMeta(meta);
					target.getInventory().addItem(item);
					target.sendMessage(ChatColor.GOLD + prefix + " " + ChatColor.GREEN
							+ "You have received a Ticket!");
					sender.sendMessage(ChatColor.GOLD + prefix + " " + ChatColor.GREEN
							+ "Ticket has been sent.");
					return true;
				}
			}
			// Reached when no entry matches; control then falls through to the final return false.
			sender.sendMessage(ChatColor.DARK_GRAY + "That is not a Ticket! Type /listtickets to list tickets!");
		}
		}
		else
		{
			sender.sendMessage(ChatColor.DARK_RED + "You do not have " + ChatColor.GREEN + "Permission " + ChatColor.DARK_RED + "to use this command");
		}
	}
		
		if(cmd.getName().equalsIgnoreCase("listtickets"))
		{
			if(sender.hasPermission("ticket.give"))
			{
			
			ticketNames = "";
			for (int i = 0; i < tokens.size(); i++) {
		    	currentTicket = tokens.get(i);
		    	currentParts = currentTicket.split(":");
		    	// The list is rebuilt from scratch each time by resetting it on the first entry.
		    	if(i == 0){
		    		ticketNames = currentParts[0];
		    	}
		    	else
		    	{
		    		ticketNames += ", " + currentParts[0];
		    	}
				
				
	        }
			 sender.sendMessage(ChatColor.GREEN + "Tickets: " + ChatColor.BOLD + ChatColor.BLUE +  ticketNames);
	        
			}
			else
			{
				sender.sendMessage(ChatColor.DARK_RED + "You do not have " + ChatColor.GREEN + "Permission " + ChatColor.DARK_RED + "to use this command");
			}
		}
		// Every path except a successful give returns false, which Bukkit treats as an
		// unsuccessful command.
		return false;
	}
	/**
	 * Rebuilds the expected name and lore from the current config, so items given before item.name
	 * or item.lore changed no longer match.
	 */
	private boolean isIssuedTicket(ItemMeta meta, String token) {
		String name = getConfig().getString("item.name")
				.replace("<name>", ChatColor.RED + token);
		List<String> lore = Arrays.asList(ChatColor.translateAlternateColorCodes('&', getConfig().getString("item.lore")));
		return meta.hasDisplayName() && name.equals(meta.getDisplayName())
				&& meta.hasLore() && lore.equals(meta.getLore());
	}

	@EventHandler
	public void onTicketClick(PlayerInteractEvent e) {
		Player player = e.getPlayer();		
		if ((e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK)
				&& player.getInventory().getItemInHand().getType() == Material.PAPER
				) {
			for (int i = 0; i < tokens.size(); i++) {
				// The limit of 2 keeps colons inside the command, so "vip:give <user> diamond 1"
				// yields token "vip" and, for player Steve, "give Steve diamond 1".
				String[] tokenstring = tokens.get(i).split(":", 2);
				String token = tokenstring[0];
				String command = tokenstring[1].replaceAll("<user>",
						player.getName());
				ItemMeta meta = player.getItemInHand().getItemMeta();
				String item = meta.getDisplayName();
				// After colours are stripped, the name must equal the token exactly and
				// case-sensitively, so a match needs item.name to add no visible text around
				// <name>.
				item = ChatColor.stripColor(item);
				
				if (token.equals(item) && isIssuedTicket(meta, token)) {
					Bukkit.getServer().dispatchCommand(
							Bukkit.getServer().getConsoleSender(),command);	
							// A single item is cleared from the hand; otherwise, for example with
							// a stack of five, the next step leaves four.
							if (player.getInventory().getItemInHand().getAmount() == 1) {
								player.getInventory().setItemInHand(null);
							}
							player.getInventory().getItemInHand()
									.setAmount(
											player.getInventory().getItemInHand()
													.getAmount() - 1);
							player.sendMessage(ChatColor.GOLD + prefix + " "
									+ ChatColor.AQUA
									+ getConfig().getString("message").replaceAll("<user>", player.getName()).replaceAll("<ticket>", token));
							// Only the first matching token is redeemed per click.
							break;
						}
					}
			}
	}
}
