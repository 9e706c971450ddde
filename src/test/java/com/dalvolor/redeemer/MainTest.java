package com.dalvolor.redeemer;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.junit.Test;

public class MainTest {
	private static String run(String... lines) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setIn(new ByteArrayInputStream(String.join("\n", lines).getBytes()));
		System.setOut(new PrintStream(printed));
		try {
			Bukkit.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		return printed.toString();
	}

	@Test
	public void enableReadsConfigAndAddsDefaults() throws Exception {
		File config = new File("plugins/Redeemer/config.yml");
		config.getParentFile().mkdirs();
		Files.write(config.toPath(), "prefix: '&5Shop'\ntokens: ['gold:give <user> gold_ingot']\n".getBytes());
		try {
			assertTrue(run("op Admin", "Admin /listtickets").endsWith("Tickets: &l&9gold\n"));
			assertTrue(new String(Files.readAllBytes(config.toPath())).matches("(?s)prefix: '&5Shop'.*gold.*item:.*message:.*"));
		} finally {
			config.delete();
		}
	}

	@Test
	public void ticketGivesATicketOrSaysWhy() throws Exception {
		assertTrue(run("op Admin", "Alex", "Admin /ticket", "Admin /ticket Alex", "Admin /ticket Bob diamonds",
				"Admin /ticket Alex gold", "Alex /ticket Alex diamonds", "Admin /ticket Alex DIAMONDS").matches("(?s)"
						+ ".*/ticket \\[player].*select a player.*not online.*not a Ticket.*\\[to Alex] &4You do not have"
						+ ".*\\[to Alex] &6&8\\[&6Redeemer&8] &aYou have received a Ticket!\n.*Ticket has been sent.\n"));
	}

	@Test
	public void listticketsListsTicketNames() throws Exception {
		assertTrue(run("Alex /listtickets", "op Admin", "Admin /listtickets")
				.matches("\\[to Alex] &4You do not have.*\n\\[to Admin] &aTickets: &l&9diamonds, day\n"));
	}

	@Test
	public void rightClickRedeemsOneTicket() throws Exception {
		assertTrue(run("op Admin", "Alex", "Admin /ticket Alex day", "Alex left-click", "Alex right-click", "Alex right-click")
				.matches("(?s).*Ticket has been sent.\n\\[server] CONSOLE runs time set day\n\\[to Alex] .*&bAlex redeemed day!\n"));
	}
}
