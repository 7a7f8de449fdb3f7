/*
 * Gives players a configurable torch item that, when right-clicked on a block, makes matching
 * blocks around the player show as barrier blocks on that player's client for a set number of
 * seconds. onEnable writes the default config, loads it into the fields through loadSettings, and
 * registers the command and this listener. place recognises the torch by comparing the held stack
 * with a freshly built torch(), consumes one, and hands off to sendXRay. sendXRay reads the
 * radius, duration and whitelist from the loaded fields and schedules the restore. loadSettings
 * can run again at any time, so it clears every list and map before refilling them.
 */
package me.bhop.xraytorch;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class XRayTorch extends JavaPlugin implements Listener {

    /**
     * Takes the fourth segment of the server class's package name, so a package ending in v1_8_R3
     * yields 1.8.R3.
     */
    private final String version = Bukkit.getServer().getClass().getPackage().getName().split("\\.")[3].replace("v", "").replace("_", ".");

    private Material TORCH_TYPE = Material.REDSTONE_TORCH_ON;
    private String TORCH_NAME;
    /**
     * A value equal to "none" suppresses the message.
     */
    private String ENABLED_MESSAGE = "none";
    private String DISABLED_MESSAGE = "none";
    private List<String> TORCH_LORE = new ArrayList<>();
    private boolean PERM_RADIUS;
    private boolean PERM_DURATION;
    private boolean WORLD_WHITELIST;
    private List<Material> G_WHITELIST = new ArrayList<>();
    /**
     * Used only when the matching permission mode is off; loadSettings replaces it from the config
     * only in that case.
     */
    private int G_RADIUS = 5;
    private int G_DURATION = 5;
    /**
     * Keys are full permission nodes, for example xrt.radius.vip mapped to the number under
     * PermRadius.vip.
     */
    private HashMap<String, Integer> P_RADIUS = new HashMap<>();
    private HashMap<String, Integer> P_DURATION = new HashMap<>();
    /**
     * Keyed by world name; worlds that are not listed fall back to G_WHITELIST in sendXRay.
     */
    private HashMap<String, List<Material>> W_WHITELIST = new HashMap<>();

    @Override
    public void onEnable() {
        if (!this.getDataFolder().exists()) this.getDataFolder().mkdirs();
        this.saveDefaultConfig();
        this.loadSettings();
        this.getCommand("xrt").setExecutor(new xrtCommand(this));
        Bukkit.getServer().getPluginManager().registerEvents(this, this);
    }

    void loadSettings() {
        // Re-reads the file from disk so the reload command sees edits; the clears below stop a
        // second load from adding duplicates.
        reloadConfig();
        TORCH_LORE.clear();
        G_WHITELIST.clear();
        P_RADIUS.clear();
        P_DURATION.clear();
        W_WHITELIST.clear();
        TORCH_TYPE = Material.matchMaterial(this.getConfig().getString("TorchItem.Material"));
        TORCH_NAME = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("TorchItem.Name"));
        for (String line : getConfig().getStringList("TorchItem.Lore")) {
            TORCH_LORE.add(ChatColor.translateAlternateColorCodes('&', line));
        }
        ENABLED_MESSAGE = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("XRaySettings.EnabledMessage"));
        DISABLED_MESSAGE = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("XRaySettings.DisabledMessage"));
        PERM_RADIUS = this.getConfig().getBoolean("XRaySettings.PermissionBasedRadius");
        PERM_DURATION = this.getConfig().getBoolean("XRaySettings.PermissionBasedDuration");
        WORLD_WHITELIST = this.getConfig().getBoolean("XRaySettings.PerWorldWhitelist");
        // In permission mode only P_RADIUS is filled and G_RADIUS keeps its earlier value.
        if (PERM_RADIUS) {
            ConfigurationSection radii = this.getConfig().getConfigurationSection("XRaySettings.PermRadius");
            for (String key : radii.getKeys(false)) {
                P_RADIUS.put("xrt.radius." + key, radii.getInt(key));
            }
        } else {
            G_RADIUS = this.getConfig().getInt("XRaySettings.Radius");
        }
        if (PERM_DURATION) {
            ConfigurationSection durations = this.getConfig().getConfigurationSection("XRaySettings.PermDuration");
            for (String key : durations.getKeys(false)) {
                P_DURATION.put("xrt.duration." + key, durations.getInt(key));
            }
        } else {
            G_DURATION = this.getConfig().getInt("XRaySettings.Duration");
        }
        if (WORLD_WHITELIST) {
            ConfigurationSection worlds = this.getConfig().getConfigurationSection("XRaySettings.WorldBlockWhitelist");
            for (String key : worlds.getKeys(false)) {
                List<Material> whitelist = new ArrayList<>();
                for (String mat : worlds.getStringList(key)) {
                    whitelist.add(Material.matchMaterial(mat));
                }
                W_WHITELIST.put(key, whitelist);
            }
        } else {
            // With per-world whitelisting on, G_WHITELIST stays empty, so worlds that are not
            // listed highlight nothing.
            for (String mat : this.getConfig().getStringList("XRaySettings.BlockWhitelist")) {
                G_WHITELIST.add(Material.matchMaterial(mat));
            }
        }
    }

    @EventHandler
    public void place(PlayerInteractEvent event) {
        // Versions 1.7 and 1.8 have no off-hand; later versions fire this event once per hand, and
        // requiring HAND stops one click from running twice.
        if (version.contains("1.8") || version.contains("1.7")) {
            if (event.getAction() != Action.RIGHT_CLICK_BLOCK) return;
        } else if (event.getAction() != Action.RIGHT_CLICK_BLOCK || event.getHand() != EquipmentSlot.HAND) return;
        ItemStack item = event.getItem();
        if (item == null) return;
        ItemStack torch = this.torch();
        // ItemStack.equals also compares amount, so the reference copy takes the held amount and a
        // stack of any size can match.
        torch.setAmount(item.getAmount());
        if (!item.equals(torch)) return;
        // Cancelling stops the torch from being placed; one item is then taken from the held
        // stack.
        event.setCancelled(true);
        item.setAmount(item.getAmount() - 1);
        sendXRay(event.getPlayer(), event.getClickedBlock());
    }

    private void sendXRay(Player player, Block clickedBlock) {
        int radius = PERM_RADIUS ? getHighestRadius(player) : G_RADIUS;
        int duration = PERM_DURATION ? getHighestDuration(player) : G_DURATION;
        // The whitelist is looked up by the player's current world.
        List<Material> whitelist = WORLD_WHITELIST ? W_WHITELIST.getOrDefault(player.getLocation().getWorld().getName(), G_WHITELIST) : G_WHITELIST;
        Location location = player.getLocation();
        // Moves to the lowest corner of the cube; the loops then cover radius*2 blocks per axis,
        // so radius 5 at x=100 scans x=95 to 104.
        location.setX(location.getBlockX() - radius);
        location.setY(location.getBlockY() - radius);
        location.setZ(location.getBlockZ() - radius);
        for (int i = 0; i < (radius * 2); i++) {
            for (int j = 0; j < (radius * 2); j++) {
                for (int k = 0; k < (radius * 2); k++) {
                    Location newLoc = location.clone();
                    newLoc.setX(location.getBlockX() + i);
                    newLoc.setY(location.getBlockY() + j);
                    newLoc.setZ(location.getBlockZ() + k);
                    Material type = newLoc.getBlock().getType();
                    for (Material whitelisted : whitelist) {
                        if (type != whitelisted) continue;
                        // Only this player's client sees the barrier, and the real block's raw
                        // data is passed along with it.
                        player.sendBlockChange(newLoc, Material.BARRIER, newLoc.getBlock().getState().getRawData());
                    }
                }
            }
        }
        // Shows the clicked block as a barrier as well, one tick after the interaction.
        Bukkit.getScheduler().runTaskLater(this, () -> player.sendBlockChange(clickedBlock.getLocation(), Material.BARRIER, clickedBlock.getState().getRawData()), 1);
        // Restore the real blocks for the player once the duration has passed
        Bukkit.getServer().getScheduler().runTaskLater(this, () -> {
            for (int i = 0; i < (radius * 2); i++) {
                for (int j = 0; j < (radius * 2); j++) {
                    for (int k = 0; k < (radius * 2); k++) {
                        Location newLoc = location.clone();
                        newLoc.setX(location.getBlockX() + i);
                        newLoc.setY(location.getBlockY() + j);
                        newLoc.setZ(location.getBlockZ() + k);
                        Block block = newLoc.getBlock();
                        // Writing the unchanged state back makes the server send the real block
                        // again, replacing the fake one.
                        block.getState().update();
                    }
                }
            }
            clickedBlock.getState().update();
            if (!DISABLED_MESSAGE.equals("none")) player.sendMessage(DISABLED_MESSAGE);
        }, duration * 20);
        if (!ENABLED_MESSAGE.equals("none")) player.sendMessage(ENABLED_MESSAGE);
    }

    /**
     * Starts at 0, so a player with none of the radius permissions gets radius 0 and nothing is
     * scanned; holding nodes worth 3 and 8 gives 8.
     */
    private int getHighestRadius(Player player) {
        int highest = 0;
        for (Map.Entry<String, Integer> entry : P_RADIUS.entrySet()) {
            if (entry.getValue() > highest && player.hasPermission(entry.getKey())) {
                highest = entry.getValue();
            }
        }
        return highest;
    }

    private int getHighestDuration(Player player) {
        // Starts at 1, so the shortest effect is one second even with no duration permission, and
        // configured values below 1 never win.
        int highest = 1;
        for (Map.Entry<String, Integer> entry : P_DURATION.entrySet()) {
            if (entry.getValue() > highest && player.hasPermission(entry.getKey())) {
                highest = entry.getValue();
            }
        }
        return highest;
    }

    /**
     * Built fresh on each call from the current settings; both the interact check and the command
     * use it, so after a reload older torches with different meta no longer match.
     */
    ItemStack torch() {
        ItemStack item = new ItemStack(TORCH_TYPE);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(TORCH_NAME);
        meta.setLore(TORCH_LORE);
        meta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES, ItemFlag.HIDE_DESTROYS, ItemFlag.HIDE_ENCHANTS, ItemFlag.HIDE_PLACED_ON, ItemFlag.HIDE_POTION_EFFECTS, ItemFlag.HIDE_UNBREAKABLE);
        item.setItemMeta(meta);
        return item;
    }
}
