/*
 * Drives the plugin end to end by feeding scripted lines to the stub server's main and matching
 * all it prints against a regex. Each line names a sender (console, or a player made on first use)
 * and then a slash command or a click, while "op NAME" only grants operator rights. Messages print
 * as "[to NAME] text" with section signs shown as ampersands, hence codes like &4 in the patterns.
 */
package com.dalvolor.redeemer;

import static org.junit.Assert.assertTrue;

import java.io.*;
import java.nio.file.*;

import org.bukkit.Bukkit;
import org.junit.Test;

public class MainTest {
	private static void assertPrints(String regex, String... lines) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setIn(new ByteArrayInputStream(String.join("\n", lines).getBytes()));
		System.setOut(new PrintStream(printed));
		try {
			Bukkit.main(null);
		} finally {
			System.setOut(out);
		}
		// Because (?s) lets dots cross newlines and matches() must cover the whole output, each
		// pattern has to account for every printed line; the output doubles as the failure
		// message.
		assertTrue(printed.toString(), printed.toString().matches("(?s)" + regex));
	}

	@Test
	public void enableReadsConfigAndAddsDefaults() throws Exception {
		Path config = Paths.get("plugins/Redeemer/config.yml");
		Files.createDirectories(config.getParent());
		Files.write(config, "prefix: '&5Shop'\ntokens: []\n".getBytes());
		try {
			assertPrints(".*Tickets: &l&9\n", "op A", "A /listtickets");
			assertTrue(new String(Files.readAllBytes(config)).matches("(?s)prefix: '&5Shop'.*item:.*message:.*"));
		} finally {
			Files.delete(config);
		}
	}

	@Test
	public void ticketGivesATicketOrSaysWhy() throws Exception {
		assertPrints(".*\\[player].*select.*online.*not a.*Alex] &4You.*Alex] &6&8\\[&6Redeemer&8] &aYou have.*A].*sent.\n",
				"op A", "Alex", "A /ticket", "A /ticket Alex", "A /ticket Bob day", "A /ticket Alex x", "Alex /ticket A day", "A /ticket Alex DAY");
	}

	@Test
	public void listticketsListsTicketNames() throws Exception {
		assertPrints("\\[to Alex] &4You do not.*\n\\[to CONSOLE] &aTickets: &l&9diamonds, day\n", "Alex /listtickets", "console /listtickets");
	}

	@Test
	public void rightClickRedeemsOneTicket() throws Exception {
		assertPrints(".*CONSOLE] .*sent.\n(?-s).*have.*\n\\[server] CONSOLE runs give Alex diamond 5\n.*&bAlex redeemed diamonds!\n",
				"Alex", "console /ticket Alex diamonds", "Alex left-click", "Alex /listtickets", "Alex right-click", "Alex right-click");
	}
}
