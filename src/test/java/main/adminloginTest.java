/*
 * Tests the AdminLogin plug-in end to end by feeding a Server text lines such as "join Neu", "quit
 * Neu", "kick Chef", "Neu /admin create", "Neu rename geheim" and "Neu click 2". The tests then
 * check the printed chat and the saved adminlogins.yml. Before each test, start empties the
 * plugins folder, enables the plug-in from plugin.yml through the test class loader and joins Chef
 * and Neu. The account helper writes accounts straight into the file as a server owner would, and
 * login plays the whole anvil dialog. All output goes into one buffer that run clears first, so
 * each call returns only the text its own lines printed, with player messages prefixed "[name] ".
 */
package main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// Runs in target/server (see pom.xml): the plug-in is enabled from its plugin.yml, as the stand-in server does.
class adminloginTest
{
	/**
	 * Receives every line the server prints: console messages as they are and player messages as
	 * "[name] text", through the PrintStream built in start.
	 */
	private final ByteArrayOutputStream output = new ByteArrayOutputStream();
	/**
	 * A relative path resolved against the working directory; the test relies on the plug-in's
	 * data folder being plugins/AdminLogin.
	 */
	private final File file = new File("plugins/AdminLogin/adminlogins.yml");
	private Server server;

	@BeforeEach
	void start() throws Exception
	{
		// Deleting the whole tree means no test sees accounts, bans or config.yml left behind by
		// an earlier test.
		if (new File("plugins").exists())
		{
			// Reverse order puts each file ahead of its parent directory, so every directory is
			// empty by the time it is deleted.
			Files.walk(new File("plugins").toPath()).sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
		}
		// The Server constructor sets Bukkit.server, so static Bukkit calls from this test and
		// from the plug-in reach the new server; autoflush keeps the buffer current after each
		// println.
		server = new Server(new PrintStream(output, true, StandardCharsets.UTF_8));
		// Reads plugin.yml through this class loader, builds the main class and calls its
		// onEnable, which creates the files checked in the first test.
		server.enable(getClass().getClassLoader());
		// Joining only adds the players and prints nothing; later calls to Bukkit.getPlayer, and
		// so admin(), need them online.
		run("join Chef", "join Neu");
	}

	private String run(String... lines)
	{
		// Without this reset the returned text would still hold earlier output, and assertions
		// could pass on old messages.
		output.reset();
		for (String line : lines)
		{
			server.handle(line);
		}
		return output.toString(StandardCharsets.UTF_8);
	}

	private String admin(String name)
	{
		// Accounts are keyed by UUID, and Player here derives it from the name, so the key stays
		// the same after a quit and a rejoin.
		return "Admins." + Bukkit.getPlayer(name).getUniqueId();
	}

	private YamlConfiguration cfg()
	{
		// Reads the file afresh on each call, so assertions see what the plug-in last saved; a
		// missing file reads as empty.
		return YamlConfiguration.loadConfiguration(file);
	}

	// what the server owner writes into adminlogins.yml by hand
	private void account(String name, String passwort, boolean hauptadmin, boolean genehmigt) throws IOException
	{
		// Loading and saving the whole file keeps other accounts and the ban list; only these four
		// fields of this player are replaced.
		YamlConfiguration cfg = cfg();
		cfg.set(admin(name) + ".Passwort", passwort);
		cfg.set(admin(name) + ".Hauptadmin", hauptadmin);
		cfg.set(admin(name) + ".Eingeloggt", false);
		cfg.set(admin(name) + ".Genehmigt", genehmigt);
		cfg.save(file);
	}

	private String login(String name, String passwort)
	{
		// Opens the login anvil, types the password as the output item's name and clicks output
		// slot 2; all three lines' output comes back together.
		return run(name + " /admin login", name + " rename " + passwort, name + " click 2");
	}

	@Test
	void enablingCreatesTheFileAndRegistersAdmin()
	{
		assertTrue(file.exists());
		assertTrue(new File("plugins/AdminLogin/config.yml").exists());
		// A player without an account is shown the create entry.
		assertTrue(run("Neu /admin").contains("§7─ §3/admin create"));
	}

	@Test
	void helpFitsTheSender() throws IOException
	{
		// The console gets a refusal, since the command is for players only.
		assertTrue(run("console /admin").contains("§cDiesen Befehl können nur Spieler ausführen."));
		// Each form of help, including one with an extra argument, hides login from a player who
		// has no account.
		for (String help : List.of("Neu /admin", "Neu /admin hilfe", "Neu /admin hilfe Chef"))
		{
			String text = run(help);
			assertTrue(text.contains("§7─ §3/admin create"), help);
			assertFalse(text.contains("/admin login"), help);
		}
		account("Neu", "neu", false, true);
		account("Chef", "chef", true, true);
		for (String help : List.of(" /admin", " /admin hilfe", " /admin hilfe Chef"))
		{
			String admin = run("Neu" + help);
			// The line ending right after neuespasswort shows that a plain admin's entry carries
			// no argument, and ban stays hidden; Chef as Hauptadmin also sees the last entry,
			// unban.
			assertTrue(admin.contains("§7├ §3/admin neuespasswort\n") && !admin.contains("/admin ban"), help);
			assertTrue(run("Chef" + help).contains("§7└ §3/admin unban <Spieler>"), help);
		}
	}

	@Test
	void createStoresThePasswortThroughTheAnvil()
	{
		run("Neu /admin create", "Neu rename geheim");
		// Clicking the input slot 0 prints nothing and writes nothing; only the output slot 2
		// confirms.
		assertEquals("", run("Neu click 0"));
		assertFalse(cfg().isSet(admin("Neu")));
		assertTrue(run("Neu click 2").contains("§3Du hast dein passwort gesetzt."));
		assertEquals("geheim", cfg().getString(admin("Neu") + ".Passwort"));
		// A created account starts unapproved until a Hauptadmin activates it.
		assertFalse(cfg().getBoolean(admin("Neu") + ".Genehmigt"));
		// A second click gives no second confirmation.
		assertEquals("", run("Neu click 2"));
		assertTrue(run("Neu /admin create").contains("§cDu hast bereits einen Adminaccount."));
	}

	@Test
	void loginChecksPasswortAndApproval() throws IOException
	{
		// The checks run in order: an account must exist, be approved, and then the password must
		// match.
		assertTrue(login("Neu", "x").contains("§cDu hast noch keinen Adminaccount erstellt."));
		account("Neu", "geheim", false, false);
		assertTrue(login("Neu", "geheim").contains("§cDein Adminaccount wurde noch nicht aktiviert."));
		account("Neu", "geheim", false, true);
		assertTrue(login("Neu", "falsch").contains("§cFalsches Passwort."));
		// A wrong password leaves the player logged out, as the API reports.
		assertFalse(adminlogin.isLoggedIn(Bukkit.getPlayer("Neu")));
		assertTrue(login("Neu", "geheim").contains("§3Du bist nun als Admin eingelogt."));
		assertTrue(cfg().getBoolean(admin("Neu") + ".Eingeloggt"));
		assertTrue(run("Neu /admin login").contains("§cDu bist bereits eingeloggt."));
	}

	@Test
	void logoutPasswortvergessenAndNeuespasswort() throws IOException
	{
		assertTrue(run("Neu /admin passwortvergessen").contains("§cDu hast noch keinen Adminaccount"));
		assertTrue(run("Neu /admin neuespasswort").contains("§cDu hast noch keinen Adminaccount"));
		account("Neu", "geheim", false, true);
		assertTrue(run("Neu /admin logout").contains("§cDu bist nicht eingeloggt."));
		login("Neu", "geheim");
		assertTrue(run("Neu /admin logout").contains("§3Du bist nun nicht mehr eingeloggt."));
		assertFalse(cfg().getBoolean(admin("Neu") + ".Eingeloggt"));
		// passwortvergessen shows the stored password in chat once the player has an account.
		assertTrue(run("Neu /admin passwortvergessen").contains("§3Dein Passwort lautet §6geheim"));
		assertTrue(run("Neu /admin neuespasswort").contains("§3Um dein Passwort zu ändern wende dich bitte an einen Hauptadmin"));
	}

	@Test
	void hauptadminSetsANeuesPasswort() throws IOException
	{
		account("Neu", "geheim", false, true);
		// Setting another player's password needs Hauptadmin rights and, per the next check, a
		// login.
		assertTrue(run("Neu /admin neuespasswort Neu").contains("§cDu bist kein Hauptadmin"));
		account("Chef", "chef", true, true);
		assertTrue(run("Chef /admin neuespasswort Neu").contains("§cDu bist nicht eingeloggt."));
		login("Chef", "chef");
		String text = run("Chef /admin neuespasswort Neu", "Chef rename neu123", "Chef click 2");
		// The "[Chef]" and "[Neu]" prefixes show who received each message.
		assertTrue(text.contains("[Chef] §7[§6AdminLogin§7] §3Du hast das Passwort von §4Neu §3geändert."));
		assertTrue(text.contains("[Neu] §7[§6AdminLogin§7] §4Chef §3Hat dein Passwort zu §6neu123 §3geändert."));
		assertEquals("neu123", cfg().getString(admin("Neu") + ".Passwort"));
	}

	@Test
	void activateApprovesAndRecordsWhoAndWhen() throws IOException
	{
		// activate checks the sender first (account, approval, login) and only then the target's
		// request.
		assertTrue(run("Chef /admin activate Neu").contains("§cDu bist kein Admin."));
		account("Chef", "chef", true, false);
		assertTrue(run("Chef /admin activate Neu").contains("§cDein Adminaccount wurde noch nicht aktiviert."));
		account("Chef", "chef", true, true);
		assertTrue(run("Chef /admin activate Neu").contains("§cDu bist nicht eingeloggt."));
		login("Chef", "chef");
		assertTrue(run("Chef /admin activate Neu").contains("§cDieser Spieler hat keine Adminanfrage gestellt."));
		run("Neu /admin create", "Neu rename geheim", "Neu click 2");
		String text = run("Chef /admin activate Neu");
		assertTrue(text.contains("[Chef] §7[§6AdminLogin§7] §3Du hast den Adminaccount von §4Neu §3aktiviert."));
		assertTrue(text.contains("[Neu] §7[§6AdminLogin§7] §3Dein Adminaccount wurde von §4Chef §3aktiviert."));
		assertTrue(cfg().getBoolean(admin("Neu") + ".Genehmigt"));
		assertEquals("Chef", cfg().getString(admin("Neu") + ".Genehmigt von/am.Name"));
		assertEquals(Bukkit.getPlayer("Chef").getUniqueId().toString(), cfg().getString(admin("Neu") + ".Genehmigt von/am.UUID"));
		// The timestamp changes from run to run, so only its shape is checked: two-digit day and
		// month, four-digit year, then hours, minutes and seconds.
		assertTrue(cfg().getString(admin("Neu") + ".Genehmigt von/am.Datum/Uhrzeit").matches("\\d\\d\\.\\d\\d\\.\\d{4} \\d\\d:\\d\\d:\\d\\d"));
		assertTrue(run("Chef /admin activate Neu").contains("§cDer Adminaccount von diesem Spieler wurde bereits aktiviert."));
		// Once activated, the account can log in with the password chosen at create.
		assertTrue(login("Neu", "geheim").contains("§3Du bist nun als Admin eingelogt."));
	}

	@Test
	void deactivateAndPasswortAreForHauptadmins() throws IOException
	{
		account("Neu", "geheim", false, true);
		assertTrue(run("Neu /admin deactivate Neu").contains("§cDu bist kein Hauptadmin."));
		assertTrue(run("Neu /admin passwort Neu").contains("§cDu bist kein Hauptadmin"));
		account("Chef", "chef", true, true);
		for (String command : List.of("Chef /admin passwort Neu", "Chef /admin deactivate Neu"))
		{
			assertTrue(run(command).contains("§cDu bist nicht eingeloggt."), command);
		}
		login("Chef", "chef");
		assertTrue(run("Chef /admin passwort Neu").contains("§3Das Passwort von §4Neu §3lautet §6geheim §3."));
		String text = run("Chef /admin deactivate Neu");
		assertTrue(text.contains("[Chef] §7[§6AdminLogs§7] §3Du hast die Genehmigung von §4Neu §3aufgehoben."));
		assertTrue(text.contains("[Neu] §7[§6AdminLogin§7] §4Chef §3hat deine Genehmigung aufgehoben"));
		assertFalse(cfg().getBoolean(admin("Neu") + ".Genehmigt"));
		assertTrue(run("Chef /admin deactivate Neu").contains("§cDieser Spieler wurde noch nicht genehmigt."));
		assertTrue(login("Neu", "geheim").contains("§cDein Adminaccount wurde noch nicht aktiviert."));
	}

	@Test
	void banRemovesTheAccountAndRefusesThePlayer() throws IOException
	{
		account("Neu", "geheim", false, true);
		assertTrue(run("Neu /admin ban Chef").contains("§cDu bist kein Hauptadmin."));
		account("Chef", "chef", true, true);
		for (String command : List.of("Chef /admin ban Neu", "Chef /admin unban Neu"))
		{
			assertTrue(run(command).contains("§cDu bist nicht eingeloggt."), command);
		}
		login("Chef", "chef");
		// Neu is briefly made a Hauptadmin to test that refusal, then set back to a plain admin.
		account("Neu", "geheim", true, true);
		assertTrue(run("Chef /admin ban Neu").contains("§cDu kannst keine Hauptadmins bannen."));
		account("Neu", "geheim", false, true);
		assertTrue(run("Chef /admin ban Chef").contains("§cDu kannst dich nicht selber vom AdminLogin bannen."));
		assertTrue(run("Chef /admin unban Neu").contains("§cDieser Spieler ist nicht gebannt."));
		assertTrue(run("Chef /admin ban Neu").contains("[Neu] §7[§6AdminLogin§7] §3Du wurdest von §4Chef §3vom Adminlogin gebannt."));
		// Neu leaves and rejoins; the UUID comes from the name, so admin("Neu") still points at
		// the account that ban removed.
		run("quit Neu", "join Neu");
		assertFalse(cfg().isSet(admin("Neu")));
		// A ban deletes the account section and keeps the player's UUID in the "Gebannte Spieler"
		// list.
		assertEquals(List.of(Bukkit.getPlayer("Neu").getUniqueId().toString()), cfg().getStringList("Gebannte Spieler"));
		assertTrue(run("Neu /admin create").contains("§4Du wurdest vom AdminLogin §4gebannt."));
		assertTrue(run("Chef /admin ban Neu").contains("§cDieser Spieler ist bereits gebannt."));
		assertTrue(run("Chef /admin unban Neu").contains("[Neu] §7[§6AdminLogin§7] §3Du wurdest von §4Chef §3vom Adminlogin entbannt."));
		assertTrue(cfg().getStringList("Gebannte Spieler").isEmpty());
		// After unban the player can create an account again from scratch.
		assertTrue(run("Neu /admin create", "Neu rename neu", "Neu click 2").contains("§3Du hast dein passwort gesetzt."));
	}

	@Test
	void aTargetWhoIsNotOnline()
	{
		// Gast never joined, so looking up the target fails before any account check.
		assertTrue(run("Chef /admin activate Gast").contains("§cDieser Spieler ist nicht online oder existiert nicht."));
	}

	@Test
	void quitAndKickLogAnAdminOut() throws IOException
	{
		account("Neu", "geheim", false, true);
		account("Chef", "chef", true, true);
		login("Neu", "geheim");
		login("Chef", "chef");
		// Both leaving paths log the admin out in the file; the rejoin is needed because admin()
		// only finds online players.
		run("quit Neu", "kick Chef", "join Neu", "join Chef");
		assertFalse(cfg().getBoolean(admin("Neu") + ".Eingeloggt"));
		assertFalse(cfg().getBoolean(admin("Chef") + ".Eingeloggt"));
	}

	@Test
	void leavingWritesNothingForAPlayerWithoutAccount()
	{
		run("quit Neu", "kick Chef", "join Neu", "join Chef");
		// Leaving writes no entry for players without an account, so create still works for both
		// afterwards.
		assertFalse(cfg().isSet(admin("Neu")) || cfg().isSet(admin("Chef")));
		assertTrue(run("Neu /admin create", "Neu rename neu", "Neu click 2").contains("§3Du hast dein passwort gesetzt."));
		assertTrue(run("Chef /admin create", "Chef rename chef", "Chef click 2").contains("§3Du hast dein passwort gesetzt."));
	}

	@Test
	void theApiReadsWhatTheCommandsWrote() throws IOException
	{
		account("Chef", "chef", true, true);
		login("Chef", "chef");
		run("Neu /admin create", "Neu rename geheim", "Neu click 2");
		// isAdmin is true right after create, even though the account is not yet approved.
		assertTrue(adminlogin.isAdmin(Bukkit.getPlayer("Neu")));
		assertFalse(adminlogin.isHauptadmin(Bukkit.getPlayer("Neu")));
		assertFalse(adminlogin.isGenehmigt(Bukkit.getPlayer("Neu")));
		assertEquals("geheim", adminlogin.getPasswort(Bukkit.getPlayer("Neu")));
		run("Chef /admin activate Neu");
		login("Neu", "geheim");
		assertTrue(adminlogin.isGenehmigt(Bukkit.getPlayer("Neu")));
		assertTrue(adminlogin.isLoggedIn(Bukkit.getPlayer("Neu")));
		assertTrue(adminlogin.isHauptadmin(Bukkit.getPlayer("Chef")));
		run("join Gast");
		// A player who never created an account is not an admin.
		assertFalse(adminlogin.isAdmin(Bukkit.getPlayer("Gast")));
	}
}
