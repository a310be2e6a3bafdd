/*
 * Drives the plug-in end to end: each test starts a server that loads it from the test class path,
 * feeds scripted join, op, chat and reload lines through run, and compares the captured text
 * exactly. Assertions also read saved YAML back from disk and look up players' teams, named by
 * Ranking then rank name, as in 05Spieler.
 */
package de.callalin.prs;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.CraftServer;
import org.junit.Before;
import org.junit.Test;

/** Runs the plug-in in the stand-in server, in target/run. */
public class PrefixSystemTest {
	/**
	 * Replies to Alice start with her sender tag, then the default Message.Prefix with & codes
	 * turned into §, so &bPrefix &8| &7 reads §bPrefix §8| §7.
	 */
	static final String P = "[Alice] §bPrefix §8| §7";
	final ByteArrayOutputStream out = new ByteArrayOutputStream();
	CraftServer server;

	@Before
	public void clear() throws Exception {
		// The files go first so that the enable inside start writes fresh defaults rather than
		// reading an earlier test's edits.
		file("config").delete();
		file("groups").delete();
		start();
	}

	void start() throws Exception {
		// The new server takes over Bukkit.server, so players are forgotten while files stay;
		// tests call start again to act as a restart.
		server = new CraftServer(new PrintStream(out, true, "UTF-8"));
		server.load(getClass().getClassLoader());
	}

	String run(String... lines) throws Exception {
		// Drops earlier output so only this batch's lines are returned.
		out.reset();
		for(String line : lines) {
			server.run(line);
		}
		return out.toString("UTF-8");
	}

	static File file(String name) {
		return new File("plugins/PrefixSystem", name + ".yml");
	}

	static String read(String name, String path) {
		// Loads the file anew on each call, so only what the plug-in has saved counts; a whole
		// section comes back as its map text, as with Rank.
		return YamlConfiguration.loadConfiguration(file(name)).getString(path);
	}

	static String team(String name) {
		return Rang.sb.getPlayerTeam(Bukkit.getPlayer(name)).getName();
	}

	@Test
	public void enableWritesDefaultsAndKeepsEdits() throws Exception {
		assertEquals("&bPrefix &8| &7", read("config", "Message.Prefix"));
		assertEquals("[Admin, SrModerator, Moderator, Supporter, Youtuber, Premium, Spieler]", YamlConfiguration.loadConfiguration(file("groups")).getConfigurationSection("Rank").getKeys(false).toString());
		assertEquals("§4Admin §7• §4", Rang.sb.getTeam("00001Admin").getPrefix());
		run("join Bob");
		Files.write(file("config").toPath(), "Message:\n  Prefix: edited\n".getBytes());
		Files.write(file("groups").toPath(), ("Rank:\n  Mod:\n    Prefix: x\n    Ranking: '2'\nPlayer:\n  " + Bukkit.getPlayer("Bob").getUniqueId() + ": Mod\n").getBytes());
		// Reload must reread both edited files rather than write its defaults over them.
		run("reload");
		assertEquals("edited", read("config", "Message.Prefix"));
		assertEquals("{Mod={Prefix=x, Ranking=2}}", read("groups", "Rank"));
		assertEquals("2Mod", team("Bob"));
	}

	@Test
	public void joinSendsTabAndGivesStoredRank() throws Exception {
		assertEquals("[Alice] tab header: §aWelcome to our Server: \n §7» §bServername.example §7« \n footer: \n §aPrefixSystem v.1.2 by §bExampleDev \n\n", run("join Alice"));
		assertEquals("Spieler", read("groups", "Player." + Bukkit.getPlayer("Alice").getUniqueId()));
		assertEquals("05Spieler", team("Alice"));
		run("op Alice", "chat Alice /pr Alice Admin");
		// A new server keeps the files, so Alice's saved Admin rank must come back when she joins
		// again.
		start();
		run("join Alice");
		assertEquals("00001Admin", team("Alice"));
	}

	@Test
	public void chatShowsPrefix() throws Exception {
		run("join Alice", "op Alice", "chat Alice /pr create Pct 09 &d100%", "chat Alice /pr Alice Pct");
		// The 100% prefix must reach String.format escaped or the format would fail; the 5% is a
		// message argument and prints as is.
		assertEquals("§d100%Alice §8>> §rhi 5%\n", run("chat Alice hi 5%"));
	}

	@Test
	public void setRank() throws Exception {
		run("join Alice", "op Alice", "join Bob");
		assertEquals(P + " Set prefix of §aBob §7to§8: §eAdmin§8!\n", run("chat Alice /pr Bob Admin"));
		assertEquals("Admin", read("groups", "Player." + Bukkit.getPlayer("Bob").getUniqueId()));
		run("chat Alice /prefix Bob Premium");
		assertEquals("03Premium", team("Bob"));
		assertEquals(P + " This prefix doesn't exist!\n", run("chat Alice /pr Bob Nope"));
		assertEquals(P + " This player is not online§8!\n", run("chat Alice /pr Carl Admin"));
	}

	@Test
	public void createRank() throws Exception {
		run("join Alice", "op Alice");
		assertEquals(P + " You created the prefix§8: §eVIP\n", run("chat Alice /pr create VIP 02 &e Very Important"));
		assertEquals(P + " This prefix already exists!\n", run("chat Alice /pr create VIP 03 &c"));
		assertEquals("{Prefix=&e Very Important, Ranking=02}", read("groups", "Rank.VIP"));
		assertEquals(P + "/pr <create> <rang> <ranking> <prefix>\n", run("chat Alice /pr create VIP"));
		run("chat Alice /pr Alice VIP");
		// §e Very Important has 17 characters, one over the team prefix limit, so the team keeps
		// the first 16.
		assertEquals("§e Very Importan", Rang.sb.getTeam("02VIP").getPrefix());
		// Enabling again registers the saved VIP team, which throws if the stored prefix is not
		// cut there too.
		start();
	}

	@Test
	public void onlyAdminsGetAnswers() throws Exception {
		run("join Alice", "join Bob", "op Alice");
		assertEquals("[Bob] §bPrefix §8| §7 You don't have permission to do this!\n", run("chat Bob /pr Bob Admin"));
		// Three arguments give the help text instead of setting the rank.
		assertEquals(P + "\n/pr <name> <rank> - Set a prefix\n/pr create <rank> <ranking> <prefix> - Create a prefix\n", run("chat Alice /pr Bob Admin x"));
		// A console line gets no reply at all.
		assertEquals("", run("/pr Bob Admin"));
	}
}
