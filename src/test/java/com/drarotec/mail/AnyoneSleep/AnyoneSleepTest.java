/*
 * Runs the plugin end to end on the stub server: each test feeds scripted console lines to
 * Server.main over a temporary folder and checks the captured output for an exact run of lines.
 */
package com.drarotec.mail.AnyoneSleep;

import static org.hamcrest.CoreMatchers.containsString;
import static org.junit.Assert.assertThat;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;

import org.bukkit.Server;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class AnyoneSleepTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	
	/**
	 * Sets the joined lines as standard input and captures UTF-8 output while main runs; main
	 * returns at end of input, after disabling plugins, and only System.out is restored.
	 */
	private String start(String... lines) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setIn(new ByteArrayInputStream(String.join("\n", lines).getBytes()));
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		Server.main(new String[] { folder.getRoot().getPath() });
		System.setOut(out);
		return printed.toString("UTF-8");
	}
	
	/**
	 * Only alice and bob get the morning message, right after world time is set to 0.
	 */
	@Test
	public void oneSleeperEndsTheNight() throws Exception {
		// carol is elsewhere; bob gets up too soon.
		assertThat(start("alice join", "bob join", "carol join nether", "alice bed", "tick 100", "bob bed", "bob leave", "tick 100"),
				containsString("[world] time 0\n[to alice] Player §6alice§f took a little nap... It is now morning!\n[to bob] Player §6alice§f took a little nap... It is now morning!\n[AnyoneSleep] Stopping!"));
	}
	
	@Test
	public void asShowsAndToggles() throws Exception {
		assertThat(start("alice join", "bob join", "op alice", "bob /as t", "alice /as toggle", "bob /as", "alice /as", "bob bed", "bob /as x"),
				containsString("[to bob] You do not have sufficient permissions to use this command\n[to alice] Sleeping is now §4DISABLED\n[to bob] Sleeping is now §4DISABLED\n[to bob] Sleeping is currently §4DISABLED\n"
						+ "[to alice] Sleeping is currently §4DISABLED§f, but you can still sleep!\n[to bob] You are not allowed to sleep!\n[to bob] Invalid command syntax!"));
		// A second run in the same folder still reports disabled, so the toggle outlives a
		// restart.
		assertThat(start("bob join", "bob /as"), containsString("[to bob] Sleeping is currently §4DISABLED"));
	}
	
	@Test
	public void permissionsDecideNotOps() throws Exception {
		// With this file main enables the Permissions stub; alice is op but unlisted and is
		// refused, while bob holds the node.
		Files.write(folder.newFolder("plugins", "Permissions").toPath().resolve("config.yml"), "bob: [anyonesleep.toggle]".getBytes());
		assertThat(start("alice join", "bob join", "op alice", "alice /as t", "bob /as t"),
				containsString("[to alice] You do not have sufficient permissions to use this command\n[to alice] Sleeping is now §4DISABLED"));
	}
}
