/*
 * Tests the plugin by typing lines into a CraftServer console and comparing everything printed to
 * standard output. Before each test, a new server loads the plugin into a temporary plugins
 * folder, and Steve (with xrt.get) and Alex join world. config edits the saved config.yml, so a
 * change shows only after a reload or a new server.
 */
package me.bhop.xraytorch;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.*;
import java.nio.file.*;

import org.bukkit.craftbukkit.v1_12_R1.CraftServer;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

class XRayTorchTest {
	/**
	 * Tail of a holds line for one torch stack, printed after its count.
	 */
	static final String TORCH = " REDSTONE_TORCH_ON §cX-Ray Torch\n";
	static final String DENIED = ": §cYou do not have permission to perform that command!\n";
	ByteArrayOutputStream out = new ByteArrayOutputStream();
	@TempDir
	File plugins;
	CraftServer server = new CraftServer();

	@BeforeEach
	void enable() throws Exception {
		System.setOut(new PrintStream(out, true));
		server.load(plugins);
		console("join Steve world xrt.get", "join Alex world");
	}

	// Returns what the lines typed into the console print.
	private String console(String... lines) throws Exception {
		out.reset();
		for (String line : lines) server.console(line);
		return out.toString();
	}

	private void config(String from, String to) throws Exception {
		// The data folder is named after plugin.yml's name, assumed here to be XRayTorch.
		Path file = new File(plugins, "XRayTorch/config.yml").toPath();
		// Plain text replace of every match, so from must appear literally in the saved file.
		Files.write(file, new String(Files.readAllBytes(file)).replace(from, to).getBytes());
	}

	@Test
	void enableKeepsAndReadsAnExistingConfig() throws Exception {
		config("&cX-Ray Torch", "Kept");
		// A new server over the same folder acts as a restart, so the edited file must survive
		// enable.
		server = new CraftServer();
		enable();
		assertEquals("1 REDSTONE_TORCH_ON Kept\n", console("Steve /xrt", "Steve holds"));
	}

	@Test
	void versionIsToldToAnyone() throws Exception {
		assertEquals("Alex: §7This server is running X-Ray Torch version 1.3!\n", console("Alex /xrt -v"));
	}

	@Test
	void reloadNeedsPermission() throws Exception {
		config("&cX-Ray Torch", "New");
		assertEquals("Steve" + DENIED + "console: §aX-Ray Torch reload complete!\n1 REDSTONE_TORCH_ON New\n",
				console("Steve /xrt reload", "console /xrt reload", "Steve /xrt", "Steve holds"));
	}

	@Test
	void giveNeedsPermissionAndAPlayer() throws Exception {
		// Steve's single torch can only come from /xrt x, so a non-numeric amount gives one torch.
		assertEquals("Alex" + DENIED + "console: §cYou must be a player to perform that command!\n1"
				+ TORCH + "3" + TORCH, console("Alex /xrt", "console /xrt", "Steve /xrt 3 Alex", "Steve /xrt x", "Steve holds", "Alex holds"));
	}

	@Test
	void torchShowsItsUserBarriersForTheDuration() throws Exception {
		// Of two torches the click uses one; both stones read BARRIER for Steve only, the ore
		// stays, and the view is back by tick 100.
		assertEquals("Steve: §aX-Ray enabled!\nSteve sees BARRIER\nSteve sees STONE\nSteve sees DIAMOND_ORE\nAlex sees STONE\n1" + TORCH
				+ "Steve sees BARRIER\nSteve: §cX-Ray disabled!\nSteve sees STONE\n", console("set world -5 59 4 STONE", "set world 5 64 0 STONE",
				"set world 2 63 2 DIAMOND_ORE", "Steve /xrt 2", "Steve click 5 64 0", "Steve sees -5 59 4", "Steve sees 5 64 0",
				"Steve sees 2 63 2", "Alex sees -5 59 4", "Steve holds", "tick 1", "Steve sees 5 64 0", "tick 99", "Steve sees 5 64 0"));
	}

	@Test
	void ignoredClicksPermissionsWorldsAndNoneMessages() throws Exception {
		config(": false", ": true");
		config("e: '", "e: none #'");
		console("set world 7 64 0 STONE", "set world 1 63 1 STONE", "set world 2 63 2 GRAVEL", "set mine 1 63 1 STONE", "Steve /xrt",
				"join Bob mine xrt.radius.large", "join Dan world xrt.get xrt.radius.small xrt.radius.large xrt.duration.short xrt.duration.long",
				"console /xrt reload", "Dan /xrt 2", "Dan /xrt 1 Alex", "Dan /xrt 1 Bob");
		// Steve's click, Dan's left and off-hand clicks, and the clicks of Alex and Bob change
		// nothing, while Dan's view lasts until tick 200.
		assertEquals("1" + TORCH + "Dan sees STONE\nDan sees BARRIER\nDan sees GRAVEL\nAlex sees STONE\nBob sees STONE\nDan sees BARRIER\n"
				+ "Dan sees STONE\n", console("Steve click 1 63 1", "Steve holds", "Dan click 0 0 0 LEFT_CLICK_BLOCK",
				"Dan click 0 0 0 RIGHT_CLICK_BLOCK OFF_HAND", "Dan sees 7 64 0", "Dan click 0 0 0", "Alex click 0 0 0", "Bob click 0 0 0",
				"Dan sees 7 64 0", "Dan sees 2 63 2", "Alex sees 1 63 1", "Bob sees 1 63 1", "tick 199", "Dan sees 7 64 0", "tick 1", "Dan sees 7 64 0"));
	}
}
