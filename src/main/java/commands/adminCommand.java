/*
 * Runs the player-only /admin command, which manages admin accounts stored in adminlogins.yml in
 * the plugin's data folder. Every call reloads that file, turns away UUIDs listed under "Gebannte
 * Spieler", then branches on the argument count and the first argument. One-argument subcommands
 * act on the caller's own section "Admins.<uuid>" with the keys Passwort, Hauptadmin, Eingeloggt
 * and Genehmigt. Two-argument subcommands act on an online target player. Password entry for
 * login, create and a Hauptadmin's password change goes through an AnvilGUI whose click handler
 * reloads the file, acts only on the OUTPUT slot and saves. The flow this code expects is create,
 * then activation by an approved and logged-in admin, then login; the Hauptadmin-only commands
 * also require Eingeloggt to be true.
 */
package commands;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import main.AnvilGUI;
import main.ItemBuilder;
import main.adminlogin;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

/**
 * Keeps no per-player state of its own, so everything it knows about accounts, logins and bans
 * comes from the YAML file read on each call.
 */
public class adminCommand implements CommandExecutor {

	/**
	 * Used only for its data folder, which locates adminlogins.yml, and for the message prefix
	 * used by the ban and unban replies.
	 */
	private adminlogin plugin;

	public adminCommand(adminlogin plugin) {
		this.plugin = plugin;
	}
	
	/**
	 * Every path ends with a return of true, so Bukkit never falls back to printing the command's
	 * usage text; refusals are reported with chat messages instead.
	 */
	@Override
	public boolean onCommand(CommandSender s, Command cmd, String label,
			String[] arg) {
		// The console and command blocks get this message and never touch the file, because every
		// branch below needs a Player and its UUID.
		if (!(s instanceof Player)) {
			s.sendMessage(plugin.prefix + "§cDiesen Befehl können nur Spieler ausführen.");
			return true;
		}
		Player p = (Player) s;
		// The file is loaded fresh on each command, so changes written by earlier anvil handlers
		// or by hand are seen. The file and p locals are captured by the anonymous handlers below.
		File file = new File(plugin.getDataFolder(), "adminlogins.yml");
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		// This list is kept for the ban and unban branches, which add or remove one UUID and write
		// the whole list back with cfg.set.
		List<String> banned = cfg.getStringList("Gebannte Spieler");
		// A banned UUID reaches only the ban message at the end of this method, whatever arguments
		// it sends.
		if (!cfg.getStringList("Gebannte Spieler").contains(p.getUniqueId().toString())) {
			// One argument acts on the caller's own account. Two arguments need an online target
			// named by the second argument. Any other count (zero, or three and more) only prints
			// the help block at the bottom.
			if (arg.length == 1) {
				if (arg[0].equalsIgnoreCase("login")) {
					// getBoolean yields false for a missing key, so a player without an account
					// passes this check and is caught by the isSet test next. Because of this
					// order, "already logged in" is reported before account existence or approval
					// is checked.
					if (!cfg.getBoolean("Admins." + p.getUniqueId().toString() + ".Eingeloggt")) {
						if (cfg.isSet("Admins." + p.getUniqueId().toString())) {
							if (cfg.getBoolean("Admins." + p.getUniqueId() + ".Genehmigt")) {
								// The handler runs later, when the player clicks in the anvil,
								// long after onCommand has returned. That is why it reloads the
								// file instead of reusing the outer cfg.
								final AnvilGUI gui = new AnvilGUI(
										p,
										new AnvilGUI.AnvilClickEventHandler() {
											@Override
											public void onAnvilClick(
													AnvilGUI.AnvilClickEvent event) {
												// Only a click on the OUTPUT slot closes and
												// destroys the GUI and acts on the text. Clicks on
												// any other slot set both flags to false, so the
												// prompt stays open.
												if (event.getSlot() == AnvilGUI.AnvilSlot.OUTPUT) {
													// Reloading here picks up changes made between the
													// command and the click, for example a deactivation
													// or a password change by a Hauptadmin.
													YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
													event.setWillClose(true);
													event.setWillDestroy(true);
													// event.getName() is the text the player typed into
													// the anvil, compared case-sensitively with the
													// stored Passwort. If Passwort is missing, getString
													// gives null and equals returns false, so the login
													// fails.
													if (event.getName().equals(
															cfg.getString("Admins."
																	+ p.getUniqueId()
																			.toString()
																	+ ".Passwort"))) {
														// The Eingeloggt flag is the only login state in the
														// class. Every other command, and the "already
														// logged in" check, reads it back from the file.
														cfg.set("Admins."	
																+ p.getUniqueId()
																		.toString()
																+ ".Eingeloggt",
																true);
														try {
															cfg.save(file);
														} catch (IOException e) {
															e.printStackTrace();
														}
														p.sendMessage("§7[§6AdminLogin§7] §3Du bist nun als Admin eingelogt.");
													} else {
														p.sendMessage("§7[§6AdminLogin§7] §cFalsches Passwort. Gebe §6/admin passwortvergessen §3oder §6/admin neuespasswort §3ein, falls du dien Passwort nicht mehr weißt oder ändern willst.");
													}
													try {
														cfg.save(file);
													} catch (IOException e) {
														e.printStackTrace();
													}
												} else {
													event.setWillClose(false);
													event.setWillDestroy(false);
												}
											}
										});
		
								// The player types the password by renaming this paper item. The
								// typed text reaches the handler as event.getName().
								gui.setSlot(AnvilGUI.AnvilSlot.INPUT_LEFT,
											new ItemBuilder(Material.PAPER)
													.setName("Passwort eingeben")
													.build());
											// Opening the GUI is the last step here; onCommand
											// then returns true at once, and the login itself
											// happens only in the click handler.
											gui.open();
										} else {
											p.sendMessage("§7[§6AdminLogin§7] §cDein Adminaccount wurde noch nicht aktiviert. Bitte melde dich bei einem Admin, dass er deinen Adminaccount aktiviert.");
										}
									} else {
										p.sendMessage("§7[§6AdminLogin§7] §cDu hast noch keinen Adminaccount erstellt. Bitte gebe §6/admin create §cein um einen Adminaccount zu erstellen.");
									}
								} else {
									p.sendMessage("§7[§6AdminLogin§7] §cDu bist bereits eingeloggt.");
								}
							} else if (arg[0].equalsIgnoreCase("logout")) {
								// Logout only flips the flag back. A player with no account gets
								// "not logged in", because getBoolean defaults to false.
								if (cfg.getBoolean("Admins." + p.getUniqueId().toString() + ".Eingeloggt")) {
									cfg.set("Admins." + p.getUniqueId().toString() + ".Eingeloggt", false);
									try {
										cfg.save(file);
									} catch (IOException e) {
										e.printStackTrace();
									}
									p.sendMessage("§7[§6AdminLogin§7] §3Du bist nun nicht mehr eingeloggt.");
								} else {
									p.sendMessage("§7[§6AdminLogin§7] §cDu bist nicht eingeloggt.");
								}
							} else if (arg[0].equalsIgnoreCase("passwortvergessen")) {
								// Requires only that the caller's account section exists, with no
								// approval or login. The stored Passwort value is sent back to the
								// caller in chat.
								if (cfg.isSet("Admins." + p.getUniqueId().toString())) {
									p.sendMessage("§7[§6AdminLogin§7] §3Dein Passwort lautet §6" + cfg.getString("Admins." + p.getUniqueId().toString() + ".Passwort"));
								} else {
									p.sendMessage("§7[§6AdminLogin§7] §cDu hast noch keinen Adminaccount erstellt. Bitte gebe §6/admin create §cein um einen Adminaccount zu erstellen.");
								}
							} else if (arg[0].equalsIgnoreCase("create")) {
								// Create runs only when no Admins.<uuid> section exists yet, so an
								// existing account is never overwritten from here.
								if (!cfg.isSet("Admins." + p.getUniqueId()
										.toString())) {
									final AnvilGUI gui = new AnvilGUI(
											p,
											new AnvilGUI.AnvilClickEventHandler() {
												@Override
												public void onAnvilClick(
														AnvilGUI.AnvilClickEvent event) {
													if (event.getSlot() == AnvilGUI.AnvilSlot.OUTPUT) {
														YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
														event.setWillClose(true);
														event.setWillDestroy(true);
														// Writes a complete new account: the typed password,
														// with Hauptadmin, Eingeloggt and Genehmigt all
														// false. Nothing in this class ever sets Hauptadmin
														// to true. If the anvil is closed without an OUTPUT
														// click, nothing is written and the player still has
														// no account.
														cfg.set("Admins."
																+ p.getUniqueId()
																		.toString()
																+ ".Passwort",
																event.getName());
														cfg.set("Admins."
																+ p.getUniqueId()
																		.toString()
																+ ".Hauptadmin",
																false);
														cfg.set("Admins."
																+ p.getUniqueId()
																		.toString()
																+ ".Eingeloggt",
																false);
														cfg.set("Admins."
																+ p.getUniqueId()
																		.toString()
																+ ".Genehmigt",
																false);
														p.sendMessage("§7[§6AdminLogin§7] §3Du hast dein passwort gesetzt. Bitte melde dich bei einem Admin, dass er deinen Adminaccount aktiviert.");
														try {
															cfg.save(file);
														} catch (IOException e) {
															e.printStackTrace();
														}
													} else {
														event.setWillClose(false);
														event.setWillDestroy(false);
													}
												}
											});

									// Same prompt pattern as login: the player renames this paper
									// item, and that name becomes the new password in the handler
									// above.
									gui.setSlot(
											AnvilGUI.AnvilSlot.INPUT_LEFT,
											new ItemBuilder(Material.PAPER)
													.setName(
															"Passwort erstellen")
													.build());
									gui.open();
								} else {
									p.sendMessage("§7[§6AdminLogin§7] §cDu hast bereits einen Adminaccount. Gebe §6/admin login §3ein, um dich einzuloggen.");
								}
							} else if (arg[0].equalsIgnoreCase("neuespasswort")) {
								// With one argument this branch does not change anything. It only
								// tells an existing account holder to ask a Hauptadmin; the
								// two-argument form below performs the actual change.
								if (cfg.isSet("Admins." + p.getUniqueId().toString())) {
									p.sendMessage("§7[§6AdminLogin§7] §3Um dein Passwort zu ändern wende dich bitte an einen Hauptadmin (Hauptadmins sind die Admins, die Zugriff auf die Konsole haben).");
								} else {
									p.sendMessage("§7[§6AdminLogin§7] §cDu hast noch keinen Adminaccount erstellt. Bitte gebe §6/admin create §cein um einen Adminaccount zu erstellen.");
								}
							} else {
								// Picks one of three help tiers from the account state. No account
								// or Genehmigt false shows only create. Approved but not
								// Hauptadmin shows six commands. Approved Hauptadmin shows nine.
								// Reaching the else-if already implies Genehmigt is true, so in
								// practice Hauptadmin alone decides between the last two tiers.
								if (!cfg.isSet("Admins." + p.getUniqueId().toString()) || !cfg.getBoolean("Admins." + p.getUniqueId().toString() + ".Genehmigt")) {
									p.sendMessage(
											"§7════════ §6AdminLogin §7════════");
									p.sendMessage(
											"§7─ §3/admin create");
									p.sendMessage(
											"§7════════ §6AdminLogin §7════════");
								} else if (cfg.getBoolean("Admins." + p.getUniqueId().toString() + ".Genehmigt")
										&& !cfg.getBoolean("Admins." + p.getUniqueId().toString() + ".Hauptadmin")) {
									p.sendMessage(
											"§7════════ §6AdminLogin §7════════");
									p.sendMessage(
											"§7┌ §3/admin create");
									p.sendMessage(
											"§7├ §3/admin login");
									p.sendMessage(
											"§7├ §3/admin passwortvergessen");
									p.sendMessage(
											"§7├ §3/admin neuespasswort");
									p.sendMessage(
											"§7├ §3/admin activate <Spieler>");
									p.sendMessage(
											"§7└ §3/admin deactivate <Spieler>");
									p.sendMessage(
											"§7════════ §6AdminLogin §7════════");
									} else {
										p.sendMessage(
												"§7════════ §6AdminLogin §7════════");
										p.sendMessage(
												"§7┌ §3/admin create");
										p.sendMessage(
												"§7├ §3/admin login");
										p.sendMessage(
												"§7├ §3/admin passwortvergessen");
										p.sendMessage(
												"§7├ §3/admin neuespasswort [Spieler]");
										p.sendMessage(
												"§7├ §3/admin activate <Spieler>");
										p.sendMessage(
												"§7├ §3/admin deactivate <Spieler>");
										p.sendMessage(
												"§7├ §3/admin passwort <Spieler>");
										p.sendMessage(
												"§7├ §3/admin ban <Spieler>");
										p.sendMessage(
												"§7└ §3/admin unban <Spieler>");
										p.sendMessage(
												"§7════════ §6AdminLogin §7════════");

									}
							}
						} else if (arg.length == 2) {
							// Bukkit.getPlayer returns null when no online player matches the
							// name. Every two-argument form, even an unknown subcommand, therefore
							// needs an online target before anything else runs; otherwise the "not
							// online" message at the end of this branch is shown.
							Player t = Bukkit.getPlayer(arg[1]);
							if (t != null) {
								if (arg[0]
										.equalsIgnoreCase("activate")) {
									// Activation needs four checks in order: the caller has an
									// account, the caller is approved, the caller is logged in,
									// and the target has an account that is not yet approved. Any
									// approved admin may activate, not only a Hauptadmin.
									if (cfg.isSet("Admins."
											+ p.getUniqueId().toString())) {
										if (cfg.getBoolean("Admins."
												+ p.getUniqueId().toString()
												+ ".Genehmigt")) {
											if (cfg.getBoolean("Admins."
													+ p.getUniqueId().toString()
													+ ".Eingeloggt")) {
												if (cfg.isSet("Admins."
														+ t.getUniqueId()
																.toString())) {
													if (!cfg.getBoolean("Admins."
															+ t.getUniqueId()
																	.toString()
															+ ".Genehmigt")) {
														// The pattern gives day.month.year with a 24-hour
														// clock (HH) and seconds. The timestamp is stored
														// with the approver's UUID and name below.
														Date date = new Date();
														SimpleDateFormat format = new SimpleDateFormat(
																"dd.MM.yyyy HH:mm:ss");

														cfg.set(
																"Admins."
																		+ t.getUniqueId()
																				.toString()
																		+ ".Genehmigt",
																true);
														// Paths split only on '.', so "Genehmigt von/am" and
														// "Datum/Uhrzeit" are single keys containing a
														// slash. They form a nested record under the
														// target's account; deactivate deletes this record
														// again.
														cfg.set(
																"Admins."
																		+ t.getUniqueId()
																				.toString()
																		+ ".Genehmigt von/am"
																		+ ".UUID",
																p.getUniqueId()
																		.toString());
														cfg.set(
																"Admins."
																		+ t.getUniqueId()
																				.toString()
																		+ ".Genehmigt von/am"
																		+ ".Name",
																p.getName());
														cfg.set(
																"Admins."
																		+ t.getUniqueId()
																				.toString()
																		+ ".Genehmigt von/am"
																		+ ".Datum/Uhrzeit",
																format.format(date));
														try {
															cfg.save(file);
														} catch (IOException e) {
															e.printStackTrace();
														}
														p.sendMessage("§7[§6AdminLogin§7] §3Du hast den Adminaccount von §4" + t.getName() + " §3aktiviert.");
														t.sendMessage("§7[§6AdminLogin§7] §3Dein Adminaccount wurde von §4" + p.getName() + " §3aktiviert.");
													} else {
														p.sendMessage("§7[§6AdminLogin§7] §cDer Adminaccount von diesem Spieler wurde bereits aktiviert.");
													}
												} else {
													p.sendMessage("§7[§6AdminLogin§7] §cDieser Spieler hat keine Adminanfrage gestellt.");
												}
											} else {
												p.sendMessage("§7[§6AdminLogin§7] §cDu bist nicht eingeloggt. Bitte logge dich mit §6/admin login §cein, um diesen Befehl auszuführen.");
											}
										} else {
											p.sendMessage("§7[§6AdminLogin§7] §cDein Adminaccount wurde noch nicht aktiviert. Bitte melde dich bei einem Admin, dass er deinen Adminaccount aktiviert.");
										}
									} else {
										p.sendMessage("§7[§6AdminLogin§7] §cDu bist kein Admin.");
									}
								} else if (arg[0]
										.equalsIgnoreCase("neuespasswort")) {
									// Changing another player's password needs a Hauptadmin caller
									// who is logged in. The target need not have an account:
									// cfg.set in the handler creates Admins.<uuid>.Passwort on its
									// own, and the missing flags then read as false.
									if (cfg.isSet("Admins."
											+ p.getUniqueId().toString())) {
										if (cfg.getBoolean("Admins."
												+ p.getUniqueId().toString()
												+ ".Hauptadmin")) {
											if (!cfg.getBoolean("Admins." + p.getUniqueId().toString() + ".Eingeloggt")) {
												p.sendMessage("§7[§6AdminLogin§7] §cDu bist nicht eingeloggt. Bitte logge dich mit §6/admin login §cein, um diesen Befehl auszuführen.");
												// The early return stops the anvil from opening for
												// a Hauptadmin who is not logged in.
												return true;
											}
											final AnvilGUI gui = new AnvilGUI(
													p,
													new AnvilGUI.AnvilClickEventHandler() {
														@Override
														public void onAnvilClick(
																AnvilGUI.AnvilClickEvent event) {
															if (event.getSlot() == AnvilGUI.AnvilSlot.OUTPUT) {
																// The handler uses the p and t captured when the
																// command ran. The new password is sent to the
																// target in chat as part of the notice below.
																YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
																event.setWillClose(true);
																event.setWillDestroy(true);
																cfg.set("Admins."
																		+ t.getUniqueId()
																				.toString()
																		+ ".Passwort",
																		event.getName());

																try {
																	cfg.save(file);
																} catch (IOException e) {
																	e.printStackTrace();
																}
																p.sendMessage("§7[§6AdminLogin§7] §3Du hast das Passwort von §4"
																		+ t.getName()
																		+ " §3geändert.");
																t.sendMessage("§7[§6AdminLogin§7] §4"
																		+ p.getName()
																		+ " §3Hat dein Passwort zu §6"
																		+ event.getName()
																		+ " §3geändert.");
																try {
																	cfg.save(file);
																} catch (IOException e) {
																	e.printStackTrace();
																}
															} else {
																event.setWillClose(false);
																event.setWillDestroy(false);
															}
														}
													});

											gui.setSlot(
													AnvilGUI.AnvilSlot.INPUT_LEFT,
													new ItemBuilder(
															Material.PAPER)
															.setName(
																	"Neues Passwort")
															.build());
											gui.open();
										} else {
											p.sendMessage("§7[§6AdminLogin§7] §cDu bist kein Hauptadmin");
										}
									} else {
										p.sendMessage("§7[§6AdminLogin§7] §cDu bist kein Admin.");
									}
								} else if (arg[0].equalsIgnoreCase("passwort")) {
									// Shows the target's stored password to a logged-in
									// Hauptadmin. If the target has no Passwort, getString gives
									// null and the message contains the word null.
									if (cfg.isSet("Admins."
											+ p.getUniqueId().toString())) {
										if (cfg.getBoolean("Admins."
												+ p.getUniqueId().toString()
												+ ".Hauptadmin")) {
											if (!cfg.getBoolean("Admins." + p.getUniqueId().toString() + ".Eingeloggt")) {
												p.sendMessage("§7[§6AdminLogin§7] §cDu bist nicht eingeloggt. Bitte logge dich mit §6/admin login §cein, um diesen Befehl auszuführen.");
												return true;
											}
											p.sendMessage("§7[§6AdminsLogin§7] §3Das Passwort von §4" + t.getName() + " §3lautet §6" + cfg.getString("Admins." + t.getUniqueId().toString() + ".Passwort") + " §3.");
										} else {
											p.sendMessage("§7[§6AdminLogin§7] §cDu bist kein Hauptadmin");
										}
									} else {
										p.sendMessage("§7[§6AdminLogin§7] §cDu bist kein Admin.");
									}
								} else if (arg[0].equalsIgnoreCase("deactivate")) {
									// Unlike activate, deactivate is limited to a logged-in
									// Hauptadmin. It sets Genehmigt to false and removes the
									// "Genehmigt von/am" record by setting it to null. Passwort
									// and Eingeloggt are left untouched.
									if (cfg.isSet("Admins." + p.getUniqueId().toString())) {
										if (cfg.getBoolean("Admins." + p.getUniqueId().toString() + ".Hauptadmin")) {
											if (!cfg.getBoolean("Admins." + p.getUniqueId().toString() + ".Eingeloggt")) {
												p.sendMessage("§7[§6AdminLogin§7] §cDu bist nicht eingeloggt. Bitte logge dich mit §6/admin login §cein, um diesen Befehl auszuführen.");
												return true;
											}
											if (cfg.isSet("Admins." + t.getUniqueId().toString())) {
												if (cfg.getBoolean("Admins." + t.getUniqueId().toString() + ".Genehmigt")) {
													cfg.set("Admins."
															+ t.getUniqueId()
																	.toString()
															+ ".Genehmigt",
															false);
													cfg.set("Admins."
															+ t.getUniqueId()
																	.toString()
															+ ".Genehmigt von/am",
															null);
													try {
														cfg.save(file);
													} catch (IOException e) {
														e.printStackTrace();
													}
													p.sendMessage("§7[§6AdminLogs§7] §3Du hast die Genehmigung von §4"
															+ t.getName()
															+ " §3aufgehoben.");
													t.sendMessage("§7[§6AdminLogin§7] §4"
															+ p.getName()
															+ " §3hat deine Genehmigung aufgehoben");
												} else {
													p.sendMessage("§7[§6AdminLogin§7] §cDieser Spieler wurde noch nicht genehmigt.");
												}
											} else {
												p.sendMessage("§7[§6AdminLogin§7] §cDieser Spieler ist kein Admin.");
											}
										} else {
											p.sendMessage("§7[§6AdminLogin§7] §cDu bist kein Hauptadmin.");
										}
									}
									else {
										p.sendMessage("§7[§6AdminLogin§7] §cDu bist kein Admin.");
									}
								} else if (arg[0].equalsIgnoreCase("ban")) {
									if (cfg.isSet("Admins." + p.getUniqueId()
											.toString())) {
										if (cfg.getBoolean("Admins." + p.getUniqueId()
												.toString() + ".Hauptadmin")) {
											if (!cfg.getBoolean("Admins." + p.getUniqueId().toString() + ".Eingeloggt")) {
												p.sendMessage("§7[§6AdminLogin§7] §cDu bist nicht eingeloggt. Bitte logge dich mit §6/admin login §cein, um diesen Befehl auszuführen.");
												return true;
											}
											// Compares the Player references to stop a Hauptadmin
											// from banning themself.
											if (t != p) {
												// A missing Hauptadmin key reads as false, so
												// players without any admin account can also be
												// banned. Only targets marked as Hauptadmin are
												// refused.
												if (!cfg.getBoolean("Admins." + t.getUniqueId().toString() + ".Hauptadmin")) {
													if (!banned.contains(t.getUniqueId().toString())) {
														// Banning deletes the whole account section first
														// and then records the UUID. After this the target
														// only ever gets the ban message for /admin, and an
														// unban does not bring the account back.
														cfg.set("Admins." + t.getUniqueId().toString(), null);
														banned.add(t.getUniqueId().toString());
														cfg.set("Gebannte Spieler", banned);
														try {
															cfg.save(file);
														} catch (IOException e) {
															e.printStackTrace();
														}
														p.sendMessage(plugin.prefix + "§3Du hast §4" + t.getName() + " §3vom Adminlogin gebannt.");
														t.sendMessage(plugin.prefix + "§3Du wurdest von §4" + p.getName() + " §3vom Adminlogin gebannt.");
													} else {
														p.sendMessage(plugin.prefix + "§cDieser Spieler ist bereits gebannt.");
													}
												} else {
													p.sendMessage(plugin.prefix + "§cDu kannst keine Hauptadmins bannen.");
												}
											} else {
												p.sendMessage(plugin.prefix + "§cDu kannst dich nicht selber vom AdminLogin bannen.");
											}
										} else {
											p.sendMessage("§7[§6AdminLogin§7] §cDu bist kein Hauptadmin.");
										}
									} else {
										p.sendMessage("§7[§6AdminLogin§7] §cDu bist kein Admin.");
									}
								} else if (arg[0].equalsIgnoreCase("unban")) {
									if (cfg.isSet("Admins." + p.getUniqueId()
											.toString())) {
										if (cfg.getBoolean("Admins." + p.getUniqueId()
												.toString() + ".Hauptadmin")) {
											if (!cfg.getBoolean("Admins." + p.getUniqueId().toString() + ".Eingeloggt")) {
												p.sendMessage("§7[§6AdminLogin§7] §cDu bist nicht eingeloggt. Bitte logge dich mit §6/admin login §cein, um diesen Befehl auszuführen.");
												return true;
											}
											// Unbanning only removes the UUID from the list. The
											// target then has no account and has to start again
											// with create.
											if (cfg.getStringList("Gebannte Spieler").contains(t.getUniqueId().toString())) {
												banned.remove(t.getUniqueId().toString());
												cfg.set("Gebannte Spieler", banned);
												try {
													cfg.save(file);
												} catch (IOException e) {
													e.printStackTrace();
												}
												p.sendMessage(plugin.prefix + "§3Du hast §4" + t.getName() + " §3vom Adminlogin entbannt.");
												t.sendMessage(plugin.prefix + "§3Du wurdest von §4" + p.getName() + " §3vom Adminlogin entbannt.");
											} else {
												p.sendMessage(plugin.prefix + "§cDieser Spieler ist nicht gebannt.");
											}
										} else {
											p.sendMessage(plugin.prefix + "§cDu bist kein Hauptadmin.");
										}
									} else {
										p.sendMessage(plugin.prefix + "§cDu bist kein Admin");
									}
								} else {
									// A two-argument call with an unknown subcommand but an online
									// target falls through to the same three-tier help shown for
									// one argument.
									if (!cfg.isSet("Admins." + p.getUniqueId().toString()) || !cfg.getBoolean("Admins." + p.getUniqueId().toString() + ".Genehmigt")) {
										p.sendMessage("§7════════ §6AdminLogin §7════════");
										p.sendMessage("§7─ §3/admin create");
										p.sendMessage("§7════════ §6AdminLogin §7════════");
									} else if (cfg.getBoolean("Admins." + p.getUniqueId().toString() + ".Genehmigt")
											&& !cfg.getBoolean("Admins." + p.getUniqueId().toString() + ".Hauptadmin")) {
										p.sendMessage("§7════════ §6AdminLogin §7════════");
										p.sendMessage("§7┌ §3/admin create");
										p.sendMessage("§7├ §3/admin login");
										p.sendMessage("§7├ §3/admin passwortvergessen");
										p.sendMessage("§7├ §3/admin neuespasswort");
										p.sendMessage("§7├ §3/admin activate <Spieler>");
										p.sendMessage("§7└ §3/admin deactivate <Spieler>");
										p.sendMessage("§7════════ §6AdminLogin §7════════");
									} else {
										p.sendMessage("§7════════ §6AdminLogin §7════════");
										p.sendMessage("§7┌ §3/admin create");
										p.sendMessage("§7├ §3/admin login");
										p.sendMessage("§7├ §3/admin passwortvergessen");
										p.sendMessage("§7├ §3/admin neuespasswort [Spieler]");
										p.sendMessage("§7├ §3/admin activate <Spieler>");
										p.sendMessage("§7├ §3/admin deactivate <Spieler>");
										p.sendMessage("§7├ §3/admin passwort <Spieler>");
										p.sendMessage("§7├ §3/admin ban <Spieler>");
										p.sendMessage("§7└ §3/admin unban <Spieler>");
										p.sendMessage("§7════════ §6AdminLogin §7════════");
									}
								}
							} else {
								p.sendMessage("§7[§6AdminLogin§7] §cDieser Spieler ist nicht online oder existiert nicht.");
							}
						} else {
							// Zero or three and more arguments end here. The condition is the
							// reverse of the one-argument help, but it produces the same tiers:
							// create only, six commands, or nine for a Hauptadmin.
							if (cfg.isSet("Admins." + p.getUniqueId().toString())
									&& cfg.getBoolean("Admins." + p.getUniqueId().toString() + ".Genehmigt")) {
								if (!cfg.getBoolean("Admins." + p.getUniqueId().toString() + ".Hauptadmin")) {
									p.sendMessage("§7════════ §6AdminLogin §7════════");
									p.sendMessage("§7┌ §3/admin create");
									p.sendMessage("§7├ §3/admin login");
									p.sendMessage("§7├ §3/admin passwortvergessen");
									p.sendMessage("§7├ §3/admin neuespasswort");
									p.sendMessage("§7├ §3/admin activate <Spieler>");
									p.sendMessage("§7└ §3/admin deactivate <Spieler>");
									p.sendMessage("§7════════ §6AdminLogin §7════════");
								} else {
									p.sendMessage("§7════════ §6AdminLogin §7════════");
									p.sendMessage("§7┌ §3/admin create");
									p.sendMessage("§7├ §3/admin login");
									p.sendMessage("§7├ §3/admin passwortvergessen");
									p.sendMessage("§7├ §3/admin neuespasswort [Spieler]");
									p.sendMessage("§7├ §3/admin activate <Spieler>");
									p.sendMessage("§7├ §3/admin deactivate <Spieler>");
									p.sendMessage("§7├ §3/admin passwort <Spieler>");
									p.sendMessage("§7├ §3/admin ban <Spieler>");
									p.sendMessage("§7└ §3/admin unban <Spieler>");
									p.sendMessage("§7════════ §6AdminLogin §7════════");
								}
							} else {
								p.sendMessage("§7════════ §6AdminLogin §7════════");
								p.sendMessage("§7─ §3/admin create");
								p.sendMessage("§7════════ §6AdminLogin §7════════");
							}
						}
					} else {
						// Sent for every /admin call by a UUID listed under "Gebannte Spieler",
						// before any argument is looked at.
						p.sendMessage("§7[§6AdminLogin§7] §4Du wurdest vom AdminLogin §4gebannt.");
					}
					// Shared exit for every path that did not return earlier. Anvil prompts opened
					// above finish their work later, in their click handlers.
					return true;
			}
}
