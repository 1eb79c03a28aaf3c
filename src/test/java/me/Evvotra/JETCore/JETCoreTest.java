/*
 * Runs the plugin end to end: each test passes console lines to run, which starts a new
 * StandInServer over the JUnit folder, loads the compiled plugin and returns everything that was
 * printed. Assertions then look for runs of consecutive output lines with has, so one check covers
 * both the plugin's replies and the player changes that the server echoes. Files written under the
 * folder stay there between runs within one test, which lets tests check config.yml and data.yml
 * across restarts.
 */
package me.Evvotra.JETCore;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;

// Each run loads the plugin from target/classes into the stand-in server, with the operators al and bob.
class JETCoreTest{
	/**
	 * JUnit gives each test method its own empty folder, and every run call in that test shares
	 * it.
	 */
	@TempDir
	File dir;
	
	/**
	 * Each call builds a new server and loads the plugin again, so two calls in one test act like
	 * a restart over the same plugin folder. The returned text includes logger lines, because the
	 * server's logger prints to the same stream.
	 */
	String run(String... lines) throws Exception{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		StandInServer server = new StandInServer(dir, new PrintStream(out, true));
		server.load(new File("target/classes"));
		// The op lines come first, so al and bob pass permission checks before any command runs;
		// carl is never opped and fails them. Reaching the end of the input ends run, which
		// disables the plugin.
		server.run(new BufferedReader(new StringReader("op al\nop bob\n" + String.join("\n", lines))));
		return out.toString();
	}
	
	// The printed lines must appear one after another.
	static void has(String out, String... lines){
		// The trailing newline makes the last expected line match in full, but the first may be
		// the tail of a longer line, which later checks use with "set.".
		assertTrue(out.contains(String.join("\n", lines) + "\n"), out);
	}
	
	@Test
	void enablesDisablesAndKeepsAnExistingConfig() throws Exception{
		// An empty run still enables and then disables the plugin, because the input ends at once.
		has(run(), "[JETCore] Core enabled!", "[JETCore] Core disabled!");
		Path config = dir.toPath().resolve("plugins/JETCore/config.yml");
		assertTrue(Files.exists(config));
		// The second run must leave the edited file as it is, so the plugin must not replace an
		// existing config.yml.
		Files.writeString(config, "mine: 1");
		run();
		assertEquals("mine: 1", Files.readString(config));
	}
	
	@Test
	void turnsAwayTheConsoleAndPlayersWithoutPermission() throws Exception{
		String out = run("console /heal", "carl /gmc");
		has(out, "[console] [JETCore] The console cannot use Core!");
		has(out, "[carl] You do not have permission to perform this action");
		// No "carl:" line means the command changed nothing on carl.
		assertFalse(out.contains("carl:"), out);
	}
	
	@Test
	void setsGameModesOnTheCallerOrANamedPlayer() throws Exception{
		// "/gma BOB" finds bob although the case differs, and "/gmc ghost" names someone who never
		// appeared in the input, so no such player is online.
		String out = run("al /gms", "al /gma", "al /gmsp", "al /gmc", "al /gms bob", "al /gma BOB", "al /gmsp bob", "al /gmc ghost");
		for (String mode : new String[]{"SURVIVAL", "ADVENTURE", "SPECTATOR"}){
			has(out, "al: game mode " + mode);
		}
		has(out, "al: game mode CREATIVE", "bob: game mode SURVIVAL", "[bob] You have been set to Survival Mode");
		has(out, "[al] bob's Gamemode has been set.", "bob: game mode ADVENTURE");
		// Starting with "set." checks that the success message came right before bob's change
		// without repeating its text.
		has(out, "set.", "bob: game mode SPECTATOR");
		has(out, "set.", "[al] That player is not on the server.");
	}
	
	@Test
	void setsMaxHealthAndFoodAndLaunches() throws Exception{
		// The tp line faces al at yaw 90 and pitch 0, so his look direction is (-1, 0, 0), and
		// /launch 2 doubles it to -2.0, 0.0, 0.0.
		String out = run("al /setmaxhealth 10", "al /setfood 5", "tp al world 0 64 0 90 0", "al /launch 2");
		has(out, "al: max health 10.0");
		has(out, "al: food 5", "[al] Your food level has been set");
		has(out, "al: velocity -2.0, 0.0, 0.0", "[al] You have been launched");
	}
	
	@Test
	void printsTheUsageForAMissingOrBadArgument() throws Exception{
		// A max health of 0 is refused like a non-number: its line is the usage, not the
		// internal-error message.
		String out = run("al /setmaxhealth", "al /setfood", "al /launch", "al /kill bob", "al /setmaxhealth x", "al /setmaxhealth 0", "al /setfood x", "al /launch x");
		has(out, "[al] <!> /setmaxhealth <health>", "[al] /setmaxhealth <health>");
		has(out, "[al] Sets a player's amount of hunger.", "[al] /setfood <food>");
		// Here "/kill bob" draws the /kill usage, which follows the usage lines for the missing
		// /launch argument.
		has(out, "[al] <!> /launch <radius>", "[al] /launch <number>", "[al] /kill", "[al] /setmaxhealth <health>",
			"[al] /setmaxhealth <health>", "[al] /setfood <food>", "[al] /launch <number>");
	}
	
	@Test
	void killsHealsFeedsAndClears() throws Exception{
		// The give line puts an item in bob's inventory, so "/ci bob" empties an inventory that is
		// not already empty.
		String out = run("al /kill", "al /heal", "al /heal bob", "al /feed", "al /feed bob", "al /medic", "al /medic bob", "al /ci", "give bob X", "al /ci bob");
		has(out, "al: health 0.0", "al: health 20.0", "[al] You have been healed", "bob: health 20.0", "[bob] You have been healed",
			"[al] bob has been healed", "al: food 20", "[al] You have been fed", "bob: food 20", "[bob] You have been fed!",
			"[al] bob has been fed!", "al: food 20", "al: health 20.0", "[al] You have been healed and fed", "bob: food 20",
			"bob: health 20.0", "[bob] You have been healed and fed", "[al] bob has been healed and fed", "al: inventory []");
		// This is checked apart from the rest because the give line prints bob's filled inventory
		// in between.
		has(out, "bob: inventory []");
	}
	
	@Test
	void keepsTheSpawnAcrossARestart() throws Exception{
		// The first run has no data.yml yet, so no spawn is stored.
		has(run("al /spawn"), "[al] The spawn has not yet been set!");
		run("tp al world_nether 5 70 -3 90 0", "al /setspawn");
		// The second run has written the spawn's world name into data.yml.
		assertTrue(Files.readString(dir.toPath().resolve("plugins/JETCore/data.yml")).contains("world: world_nether"));
		// A third, separate run reads the spawn back from the file with the saved world and
		// coordinates. Yaw and pitch come back as 0, although al faced yaw 90 when the spawn was
		// set.
		has(run("al /spawn"), "al: location world_nether 5.0, 70.0, -3.0 yaw 0.0 pitch 0.0", "[al] Welcome to the spawn!");
	}
}
