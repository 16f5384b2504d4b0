/*
 * Offers completions for the command's arguments: the first argument from four fixed subcommands,
 * the second after "alts" from the names of online players. Any other argument count, or a second
 * argument after another subcommand, gives an empty list.
 */
package mc.chroneenuuid.hu.events;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

/**
 * Completes /chroneenuuid: the first argument from the subcommands that Commands handles, the
 * second argument of "alts" from the names of online players.
 */
public class TabComplete implements TabCompleter {

    public List<String> onTabComplete(CommandSender sender, Command cmd, String label, String[] args) {
        List<String> completions = new ArrayList<>();
        if (args.length == 1) {
            for (String sub : Arrays.asList("alts", "reload", "help", "menu")) {
                // Only the typed text is lowercased, so "RE" still gives reload, and an empty
                // argument matches all four.
                if (sub.startsWith(args[0].toLowerCase())) {
                    completions.add(sub);
                }
            }
        }
        else if (args.length == 2 && args[0].equalsIgnoreCase("alts")) {
            for (Player p : Bukkit.getOnlinePlayers()) {
                // Both sides are lowercased, so "s" gives Steve and Sam, spelt as the players have
                // them.
                if (p.getName().toLowerCase().startsWith(args[1].toLowerCase())) {
                    completions.add(p.getName());
                }
            }
        }
        return completions;
    }
}
