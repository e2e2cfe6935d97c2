/*
 * Handles the /report command for players: with no arguments it prints help, "list" opens the
 * shared report inventory, and any other first argument files a report against the player of that
 * name. A filed report is appended to the "Reports" list from the plugin config, the config is
 * saved, the report is broadcast to holders of report.recieve, and the inventory is rebuilt
 * through Utilities. Cooldowns live in the static Report.cooldown map keyed by player name, and
 * runRemove counts them down once per second. The static tag is set by Report.onEnable before this
 * executor is registered.
 */
package me.pelsavio.report.command;

import java.util.List;

import me.pelsavio.report.handlers.Utilities;
import me.pelsavio.report.main.Report;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class Cmd implements CommandExecutor {
	
	private Report plugin;
	private Utilities utili;
	/**
	 * Prefix put before plugin messages; static so the listeners can read it too, filled from
	 * "prefix-tag" at enable.
	 */
	public static String tag;
	public Cmd(Report pl, Utilities u) {
		this.plugin = pl;
		this.utili = u;
	}
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// The cast below and the name-keyed cooldown need a Player, so other senders get an error
		// and stop here.
		if(!(sender instanceof Player)) {
			sender.sendMessage(tag + ChatColor.RED + "You must be logged into the server to use this command!");
			return true;
		}
		Player p = (Player) sender;
		if(cmd.getName().equalsIgnoreCase("report")) {
			if(args.length == 0) {
				p.sendMessage(ChatColor.GRAY + "" +  ChatColor.UNDERLINE + "Report Commands Help: ");
				p.sendMessage(" ");
				p.sendMessage(tag + ChatColor.DARK_GRAY + "" + ChatColor.UNDERLINE + "How to remove a report?:");
				p.sendMessage(" ");
				p.sendMessage(tag + ChatColor.GRAY + "Easy.. All you do is do the command, '/report list'. And click on a report. And then it'll remove that report!");
				p.sendMessage(" ");
				p.sendMessage(tag + ChatColor.GRAY + "/report list - Gets a list of reports!");
				p.sendMessage(tag + ChatColor.GRAY + "/report <player> <reason> - reports a player for a reason!");
				return true;
			}
			if(args[0].equalsIgnoreCase("list")) {
				if(!p.hasPermission("report.list")) {
					p.sendMessage(tag + ChatColor.RED + "You don't have enough privilages to see the list of reports!");
					return true;
				}
				try {
					List<String> reports = (List<String>) plugin.getConfig().getList("Reports");
					// An empty list gets a message instead of opening an empty inventory; a
					// missing "Reports" key gives null, which lands in the NullPointerException
					// catch and ends the command without a message.
					if(reports.isEmpty()) {
						p.sendMessage(tag + ChatColor.GREEN + "There are currently no reports!");
						return true;
					}
					// Rebuilt from the config before opening, so the view matches the current
					// list.
					utili.updateListInventory();
					p.openInventory(Utilities.list);
					p.sendMessage(tag + ChatColor.GREEN + "Here are a list of reports!");
				} catch(IndexOutOfBoundsException ioobe) {
					return true;
				} catch(NullPointerException npe) {
					return true;
				}
			} else {
				if(!p.hasPermission("report.someone")) {
					p.sendMessage(tag + ChatColor.RED + "You don't have enough privilages to report someone!");
					return true;
				}
				// While an entry exists, the number shown is the remaining seconds that runRemove
				// is counting down.
				if(Report.cooldown.containsKey(p.getName())) {
					p.sendMessage(tag + ChatColor.RED + "Please wait another " + ChatColor.DARK_RED + Report.cooldown.get(p.getName()) + "" + ChatColor.RED +" before reporting another player!");
					return true;
				}
				try {
					List<String> reports = (List<String>) plugin.getConfig().getList("Reports");
					@SuppressWarnings("deprecation")
					OfflinePlayer target = Bukkit.getOfflinePlayer(args[0]);
					// A name that is neither online nor known to the server is refused before any
					// reason is checked.
					if(!target.isOnline() && !target.hasPlayedBefore()) {
						p.sendMessage(tag + ChatColor.RED + "The player, " + ChatColor.DARK_RED + "" + args[0] + "" + ChatColor.RED + " has never played before!");
						return true;
					}
					// A name with no reason asks for one and files nothing.
					if(args.length == 1) {
						p.sendMessage(tag + ChatColor.RED + "What's your reason to reporting, " + ChatColor.DARK_RED + "" + target.getName() + "" + ChatColor.RED + "!");
						return true;
					} else {
						StringBuilder str = new StringBuilder();
						// Each word gets a trailing space, so "/report Bob spam bots" builds "spam
						// bots ", length 10, and that length with the trailing space is what is
						// compared to "Length".
						for(int i = 1; i < args.length; i++) {
							str.append(args[i] + " ");
						}
						if(str.length() > plugin.getConfig().getInt("Length")) {
							p.sendMessage(tag + ChatColor.RED + "Ahh.. Mate, the maximum length for a report is " + plugin.getConfig().getInt("Length") + "!");
							return true;
						}
						String message = str.toString();
						// The stored text carries its own section-sign colour codes; the inventory
						// shows it as item lore.
						reports.add("§f[§2Reporter: §a" + p.getName() + "§f][§cReporting: §4" + target.getName() + "§f] §a" + message);
						// Holders of report.bypass get no cooldown entry, and runRemove only
						// starts a timer when an entry exists.
						if(!p.hasPermission("report.bypass")) {
							Report.cooldown.put(p.getName(), plugin.getConfig().getInt("cooldown"));
							runRemove(p);
						}
						plugin.saveConfig();
						p.sendMessage(tag + ChatColor.GREEN + "Report has been made successfully. Hopfully a staff will get back to you shortly!");
						for(Player online : Bukkit.getOnlinePlayers()) {
							if(online.hasPermission("report.recieve")) {
								// Each receiver gets a block framed by the title line; %player%,
								// %target% and %reason% are replaced before '&' codes are
								// translated.
								online.sendMessage(ChatColor.DARK_PURPLE + ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("report-alert-title")));
								online.sendMessage(tag + ChatColor.DARK_GREEN + ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("report-report-reporter").replace("%player%", p.getName())));
								online.sendMessage(tag + ChatColor.DARK_GREEN + ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("report-report-reporting").replace("%target%", target.getName())));
								online.sendMessage(tag + ChatColor.DARK_GREEN + ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("report-report-reason").replace("%reason%", message)));
								online.sendMessage(ChatColor.DARK_PURPLE + ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("report-alert-title")));
							}
						}
						// Rebuilt so anyone viewing the shared inventory sees the new report.
						utili.updateListInventory();
					}
				} catch (NullPointerException exception) {
					return true;
				}
			}
		}
		// Returning true on every path means Bukkit never prints the command's usage text.
		return true;
	}
	/**
	 * Starts a repeating task: the first run is immediate, then one run every 20 ticks. With a
	 * cooldown of 3 it lowers the player's entry to 0 over three runs and clears it on the fourth,
	 * about 3 seconds later.
	 */
	public void runRemove(Player player) {
		// onCommand puts the entry just before calling, so this guard passes on that path.
		if(Report.cooldown.containsKey(player.getName())) {
			// Counts this player's cooldown down once per second until it runs out
			new BukkitRunnable() {
				@Override
				public void run() {
					if(Report.cooldown.get(player.getName()) <= 0) {
						Report.cooldown.remove(player.getName());
						player.sendMessage(tag + ChatColor.RED + ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("cooldown_finish_message")));
						cancel();
					} else {
						Report.cooldown.put(player.getName(), Report.cooldown.get(player.getName()) - 1);
					}
				}
			}.runTaskTimer(plugin, 0L, 20L);
		}
	}
}
