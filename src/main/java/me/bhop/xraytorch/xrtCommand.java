/*
 * Handles /xrt. With -v it prints a fixed version line, and with reload it re-reads settings if
 * the sender has xrt.reload. Any other use gives torches to the sender or to a named online
 * player, which requires xrt.get and a player sender.
 */
package me.bhop.xraytorch;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class xrtCommand implements CommandExecutor {
    /**
     * Plugin instance used to reload settings and to build torch items.
     */
    private XRayTorch xrt;

    xrtCommand(XRayTorch xrt) {
        this.xrt = xrt;
    }

    @Override
    public boolean onCommand(CommandSender commandSender, Command command, String alias, String[] args) {
        if (!command.getLabel().equalsIgnoreCase("xrt")) return false;
        if ((args.length == 1) && args[0].equalsIgnoreCase("-v")) {
            commandSender.sendMessage(ChatColor.GRAY + "This server is running X-Ray Torch version 1.3!");
            return true;
        }
        if ((args.length == 1) && args[0].equalsIgnoreCase("reload")) {
            if (!commandSender.hasPermission("xrt.reload")) {
                commandSender.sendMessage(ChatColor.RED + "You do not have permission to perform that command!");
            } else {
                xrt.loadSettings();
                commandSender.sendMessage(ChatColor.GREEN + "X-Ray Torch reload complete!");
            }
            return true;
        }
        if (!commandSender.hasPermission("xrt.get")) {
            commandSender.sendMessage(ChatColor.RED + "You do not have permission to perform that command!");
            // Returning false makes Bukkit show the command's usage text.
            return false;
        }
        if (!(commandSender instanceof Player)) {
            commandSender.sendMessage(ChatColor.RED + "You must be a player to perform that command!");
            return false;
        }
        Player target = (Player) commandSender;
        int num = 1;
        // With two arguments, the first is the amount and the second a player name. An unknown or
        // offline name leaves the sender as target, and a non-numeric amount keeps 1; for example,
        // /xrt 3 Steve gives Steve three.
        if (args.length == 2) {
            OfflinePlayer player = Bukkit.getPlayer(args[1]);
            if ((player != null) && (player.isOnline())) target = player.getPlayer();
            try {
                num = Integer.parseInt(args[0]);
            } catch (NumberFormatException ignored) {
            }
        }
        // A single argument other than -v or reload is read as an amount for the sender; any other
        // text gives one.
        if (args.length == 1) {
            try {
                num = Integer.parseInt(args[0]);
            } catch (NumberFormatException ignored) {
            }
        }
        ItemStack item = xrt.torch();
        item.setAmount(num);
        target.getInventory().addItem(item);
        return true;
    }
}
