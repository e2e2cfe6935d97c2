/*
 * Runs the plug-in end to end through the stub console: each test writes a config file, starts the
 * console, which enables the plug-in, and then feeds it console lines while every chat message is
 * captured from standard output. Assertions check the captured text and the config file the
 * plug-in saves. Before each test alice and bob join, alice may report and bob receives alerts;
 * some tests restart the plug-in with a different config.
 */
package me.pelsavio.report;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Console;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// Drives the plug-in through the console start, as a player would; runs in target/.
class ReportTest {
	/**
	 * Relative to the working directory; the stub plug-in reads and saves its config under
	 * plugins/ plus the plug-in name, so this file is the one it uses.
	 */
	static final Path CONFIG = Path.of("plugins/Report/config.yml");
	static final String TAG = "§8[§cReport§8] ";
	/**
	 * Stub players and the console print their messages to System.out, so this buffer collects
	 * every message; run clears it first.
	 */
	final ByteArrayOutputStream out = new ByteArrayOutputStream();

	@BeforeEach
	void enable() throws Exception {
		// Cooldown and maximum report length shared by most tests; keys left out fall back to the
		// jar's config.yml defaults.
		enable("cooldown: 1\nLength: 10\n");
	}

	void enable(String config) throws Exception {
		Files.createDirectories(CONFIG.getParent());
		// Must be written before Console.start, because the config is read once when the plug-in
		// is initialised.
		Files.writeString(CONFIG, config);
		// Redirected before start so that messages sent during onEnable are captured as well;
		// autoflush keeps the buffer current.
		System.setOut(new PrintStream(out, true, UTF_8));
		Console.start();
		// Joining marks both players as online and as having played; without report.someone alice
		// could not report, and bob's permission is what lets him receive alerts.
		run("join alice", "join bob", "perm alice report.someone", "perm bob report.recieve");
	}

	String run(String... lines) throws Exception {
		// Cleared so the returned text holds only the output of these lines.
		out.reset();
		for(String line : lines) {
			Console.run(line);
		}
		// The output is complete here because Console.run waits for each line's job to finish on
		// the main thread.
		return out.toString(UTF_8);
	}

	String config() throws Exception {
		return Files.readString(CONFIG);
	}

	@Test
	void enableWritesDefaultsAndConsoleIsToldToLogIn() throws Exception {
		// The jar default "Reports: []" is saved alongside the written cooldown, so the defaults
		// were copied in.
		assertTrue(config().contains("Reports: []") && config().contains("cooldown: 1"), config());
		// A line starting with / is sent by the console, which is not a player.
		assertTrue(run("/report list").contains("[CONSOLE] " + TAG + "§cYou must be logged into the server"));
	}

	@Test
	void helpAndList() throws Exception {
		assertTrue(run("bob /report").contains("[bob] " + TAG + "§7/report list - Gets a list of reports!"));
		assertTrue(run("bob /report list").contains("You don't have enough privilages to see the list"));
		run("perm bob report.list");
		assertTrue(run("bob /report list").contains("[bob] " + TAG + "§aThere are currently no reports!"));
		run("alice /report bob spam");
		String shown = run("bob /report list");
		// Opening the list shows one paper item per report; alice's single report is in slot 0.
		assertTrue(shown.contains("[bob] opens §cList Of Report(s)\n[bob] slot 0: §aReport: [§f[§2Reporter: §aalice§f][§cReporting: §4bob§f] §aspam ]\n[bob] " + TAG + "§aHere are"), shown);
	}

	@Test
	void reportIsSavedAndAlerted() throws Exception {
		String said = run("alice /report bob spam");
		assertTrue(said.contains("[alice] " + TAG + "§aReport has been made successfully"));
		assertTrue(said.contains("[bob] " + TAG + "§2Reporter: alice\n[bob] " + TAG + "§2Reported: bob\n[bob] " + TAG + "§2Reason: spam "), said);
		// alice holds only report.someone, so no line starting with §5 reaches her.
		assertFalse(said.contains("[alice] §5"));
		assertTrue(config().contains("- '§f[§2Reporter: §aalice§f][§cReporting: §4bob§f] §aspam "), config());
		// "Reports:" loads as a null value, so a report must still succeed when the saved list is
		// empty or missing.
		enable("Reports:\n");
		assertTrue(run("alice /report bob spam").contains("Report has been made"));
	}

	@Test
	void cooldownRefusesUntilItRunsOut() throws Exception {
		// Length is left out, so the maximum length comes from the jar defaults.
		enable("cooldown: 2\n");
		run("perm bob report.someone", "alice /report bob spam", "bob /report alice spam");
		// With a 2 second cooldown and no wait, alice is told 1 second remains.
		assertTrue(run("alice /report bob spam").contains("§cPlease wait another §41"));
		// The wait lines sleep this thread in real time while the plug-in's timer keeps running on
		// the main thread; 1.5 s in, bob sees 0 seconds left.
		assertTrue(run("wait 1.5", "bob /report alice spam").contains("§cPlease wait another §40"));
		// At about 2.5 s the timer has expired alice's cooldown and tells her so.
		assertTrue(run("wait 1").contains("[alice] " + TAG + "§c§aYou can report a player again."));
		assertTrue(run("alice /report bob spam").contains("Report has been made"));
	}

	@Test
	void clickRemovesReportOnlyWithPermission() throws Exception {
		// report.bypass lets alice file both reports without a cooldown; bob must have the list
		// open, because clicks are resolved against the inventory a player has open.
		run("perm alice report.bypass", "alice /report bob one", "alice /report bob two", "perm bob report.list", "bob /report list");
		assertTrue(run("click bob 0").contains("You don't have permission to remove reports!"));
		run("perm bob report.remove");
		// Neither click lands on a report, so nothing may be removed.
		assertFalse(run("click bob 5", "click bob 54").contains("removed"));
		assertTrue(run("click bob 0").contains("[bob] " + TAG + "§aYou've removed a report!"));
		// Slot 0 held the first report, "one"; the second must survive.
		assertFalse(config().contains("one"), config());
		assertTrue(config().contains("two"), config());
	}

	@Test
	void joinNotices() throws Exception {
		assertTrue(run("join carol").contains("[carol] " + TAG + "§a§lThis server is using, VReport V1.2!"));
		// A player named ExampleDev joining is announced to every online player, ExampleDev
		// included.
		String said = run("join ExampleDev");
		for(String name : new String[] {"alice", "bob", "carol", "ExampleDev"}) {
			assertTrue(said.contains("[" + name + "] " + TAG + "§aThe developer of VReport v1.2 has just joined"), said);
		}
	}

	@Test
	void refusedReports() throws Exception {
		assertTrue(run("bob /report alice spam").contains("You don't have enough privilages to report someone!"));
		// nobody never joined, so hasPlayedBefore is false even though the lookup creates him.
		assertTrue(run("alice /report nobody spam").contains("The player, §4nobody§c has never played before!"));
		assertTrue(run("alice /report bob").contains("What's your reason to reporting, §4bob§c!"));
		assertTrue(run("alice /report bob spam a lot").contains("the maximum length for a report is 10!"));
		// None of the four refused attempts above may have saved a report.
		assertFalse(config().contains("§2Reporter"), config());
		run("perm alice report.bypass", "alice /report bob spam");
		// With report.bypass no cooldown applies, so an immediate second report goes through.
		assertFalse(run("alice /report bob spam").contains("Please wait"));
		// Occurrences are counted as pieces minus one: two reports split the text into 3 pieces.
		assertEquals(2, config().split("§2Reporter").length - 1, config());
	}
}
