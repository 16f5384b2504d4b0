/*
 * Handles the chroneenuuid command. The sender must hold chroneenuuid.use, and then the first
 * argument picks one of alts, reload, help or menu, each gated by its own permission and an
 * argument count. Every reply text is read from the config with its colour codes translated and
 * its placeholders filled in. Console senders are refused for all subcommands, so the menu branch
 * can cast the sender to Player.
 */
package mc.chroneenuuid.hu.commands;

import mc.chroneenuuid.hu.Main;
import mc.chroneenuuid.hu.events.ColorUtils;
import mc.chroneenuuid.hu.menu.Menu;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

public class Commands implements Listener, CommandExecutor {

	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
			if (cmd.getName().equalsIgnoreCase("chroneenuuid")) {
				if (cmd.getName().equalsIgnoreCase("chroneenuuid")) {
					if (sender.hasPermission("chroneenuuid.use")) {
						// With no arguments, the usage text is sent and false is returned, which
						// also makes Bukkit print the command's usage line; every other path
						// returns true.
						if (args.length == 0) {
							sender.sendMessage(ColorUtils.translateColorCodes(Main.getInstance().getConfig().getString("Használat")));
							return false;
						}
						else if(!(sender instanceof Player)) {
							sender.sendMessage(ColorUtils.translateColorCodes(Main.getInstance().getConfig().getString("Játékosnak-kell-lenni")));
							return true;
						}
						else if (args[0].equalsIgnoreCase("alts")) {
							// Needs exactly the target name, as in chroneenuuid alts Steve; one or
							// three arguments get the alts usage text instead.
							if (args.length == 2) {
								//If has permission
								if (sender.hasPermission("chroneenuuid.alts")) {
									// Matches only an online player with exactly that name, so an
									// offline player falls into the not-found message.
									Player t = Bukkit.getServer().getPlayerExact(args[1]);
									//If t is not null
									if (t != null) {
										// %ember% becomes the display name, which may differ from
										// the account name, and %azonosító% becomes the UUID.
										sender.sendMessage(ColorUtils.translateColorCodes(Main.getInstance().getConfig().getString("Alts-információk")).replace("%ember%", t.getDisplayName() + "").replace("%azonosító%", t.getUniqueId().toString() + ""));
									}
									//If t is not online
									else {
										sender.sendMessage(ColorUtils.translateColorCodes(Main.getInstance().getConfig().getString("Játékos-nem-található")).replace("%ember%", args[1] + ""));
									}
								}
							//If player has not alts permission
							else {
									sender.sendMessage(ColorUtils.translateColorCodes(Main.getInstance().getConfig().getString("Nincs-hozzáférésed")));
								}
							}
							//If syntax isn't correct
							else {
								sender.sendMessage(ColorUtils.translateColorCodes(Main.getInstance().getConfig().getString("Alts-használata")));
							}
						}
						else if (args[0].equalsIgnoreCase("reload")) {
							// args.length is at least 1 here, so this branch accepts only a bare
							// reload.
							if (args.length <= 1) {
								if (sender.hasPermission("chroneenuuid.reload")) {
									//Reloading config.yml
									Main.getInstance().reloadConfig();
									// The message is read after reloadConfig, so it comes from the
									// freshly loaded file; both %version% and %ver% take the
									// description version.
									sender.sendMessage(ColorUtils.translateColorCodes(Main.getInstance().getConfig().getString("Reload")).replace("%version%", Main.getInstance().file.getVersion()).replace("%ver%", Main.getInstance().file.getVersion()));
								}
								//If player has not reload permission
									else {
									sender.sendMessage(ColorUtils.translateColorCodes(Main.getInstance().getConfig().getString("Nincs-hozzáférésed")));
								}
							}
							else {
								sender.sendMessage(ColorUtils.translateColorCodes(Main.getInstance().getConfig().getString("Reload-használata")));
							}
						}
						else if (args[0].equalsIgnoreCase("help")) {
							// As with reload, only the bare help subcommand passes; extra
							// arguments get the general usage text.
							if (args.length <= 1) {
								if (sender.hasPermission("chroneenuuid.help")) {
									//Help command
									sender.sendMessage(ColorUtils.translateColorCodes(Main.getInstance().getConfig().getString("Parancsok-kilistázása")).replace("%version%", Main.getInstance().file.getVersion()).replace("%ver%", Main.getInstance().file.getVersion()));
								}
							//If player has not help permission
									else {
									sender.sendMessage(ColorUtils.translateColorCodes(Main.getInstance().getConfig().getString("Nincs-hozzáférésed")));
								}
							}
							else {
									sender.sendMessage(ColorUtils.translateColorCodes(Main.getInstance().getConfig().getString("Használat")));
								}
						}
						else if (args[0].equalsIgnoreCase("menu")) {
							if (args.length <= 1) {
								if (sender.hasPermission("chroneenuuid.menu")) {
								Player p = (Player)sender;
									// After translation, any remaining '&' is also turned into
									// '§'.
									p.sendMessage(ColorUtils.translateColorCodes(Main.getInstance().getConfig().getString("Védelem-beállítási-menü.Menü-üzenet")).replace('&', '§'));
									// The player is added to Menu.open before the inventory built
									// by Menu.menu(p) is opened.
									Menu.open.add(p);
									p.openInventory(Menu.menu(p));
								}
								//If player has not menu permission
								else {
									sender.sendMessage(ColorUtils.translateColorCodes(Main.getInstance().getConfig().getString("Nincs-hozzáférésed")));
								}
							}	
							else {
								sender.sendMessage(ColorUtils.translateColorCodes(Main.getInstance().getConfig().getString("Menu-használata")).replace('&', '§'));
							}
						}
						//If syntax isn't correct
						else {
							// Any first argument other than the four subcommands, compared without
							// regard to case, gets this syntax message.
							sender.sendMessage(ColorUtils.translateColorCodes(Main.getInstance().getConfig().getString("Szintaxis")));
						}
					}
					//If player has not permission
					else {
						// Sent to any sender lacking chroneenuuid.use, before any subcommand or
						// argument is examined.
						sender.sendMessage(ColorUtils.translateColorCodes(Main.getInstance().getConfig().getString("Játékosnak-nem-létezik")));
					}
				}
			}
			return true;
	}
	
}
