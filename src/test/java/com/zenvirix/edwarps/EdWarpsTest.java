/*
 * Drives the plug-in end to end: each test starts a fresh StandInServer on a temporary folder,
 * feeds it lines such as "Bo at w 0 0 0", "Bo grant <permission>", "Bo /edwarp set" or "Bo click
 * 35", and compares what it prints or the files written under plugins/EDWarps. Printed lines read
 * "[name] text" with the colour codes removed. A player must be placed with an "at" line before
 * any other line for that player works.
 */
package com.zenvirix.edwarps;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;

/** Each job through the stand-in server, with Main enabled as plugin.yml names it. */
class EdWarpsTest {
	@TempDir
	File carpeta;
	/**
	 * Collects everything the server prints; send clears it first, so each call returns only its
	 * own output.
	 */
	private final ByteArrayOutputStream salida = new ByteArrayOutputStream();
	private StandInServer server;

	@BeforeEach
	void start() throws Exception {
		// A new server here also re-reads whatever files are already in carpeta, which
		// warpsOutliveRestart relies on.
		server = new StandInServer(carpeta, new PrintStream(salida, true));
	}

	private String send(String... lineas) {
		salida.reset();
		for (String linea : lineas) {
			server.handle(linea);
		}
		return salida.toString();
	}

	private void setWarp(String jugador, String lugar) {
		// Places the player, grants edwarps.setwarp and sets the warp there; the output is thrown
		// away.
		send(jugador + " at " + lugar, jugador + " grant edwarps.setwarp", jugador + " /edwarp set");
	}

	private String file(String nombre) throws Exception {
		// The data folder is plugins/ plus the name in plugin.yml, as StandInServer builds it.
		return Files.readString(carpeta.toPath().resolve("plugins/EDWarps/" + nombre));
	}

	@Test
	void helpList() {
		assertTrue(send("Bo at w 0 0 0", "Bo grant edwarps.main", "Bo /edwarp").contains("[Bo] /edwarp visit <user-warp> | Go to a player's warp"));
	}

	@Test
	void adminVersion() {
		// Without edwarps.admin the version is refused; after the grant it prints the version from
		// plugin.yml.
		assertEquals("[Bo] [EDWarps] You lack the permission.\n", send("Bo at w 0 0 0", "Bo /aedwarp version"));
		assertEquals("[Bo] EDWarps The plugin version is: 1.0\n", send("Bo grant edwarps.admin", "Bo /aedwarp version"));
	}

	@Test
	void reloadReadsChangedMessages() throws Exception {
		// Edits the copy that onEnable wrote to disk, so only a reload can pick up the change.
		Files.writeString(carpeta.toPath().resolve("plugins/EDWarps/messages.yml"), file("messages.yml").replace("This help", "Changed"));
		send("Bo at w 0 0 0", "Bo grant edwarps.admin");
		assertEquals("[Bo] [EDWarps] Files reloaded.\n", send("Bo /aedwarp reload"));
		assertTrue(send("Bo /aedwarp").contains("[Bo] /aedwarp | Changed"));
	}

	@Test
	void consoleRefused() {
		String no = "[console] [EDWarps] Only players can use this.\n";
		// The console holds every permission, yet both commands refuse it, so the refusal does not
		// come from a permission.
		assertEquals(no + no, send("console /edwarp", "console /aedwarp version"));
	}

	@Test
	void setStoresBlockPositionOnce() throws Exception {
		assertEquals("[Bo] [EDWarps] You lack the permission.\n", send("Bo at w 12.7 64.2 -3.4", "Bo /edwarp set"));
		assertEquals("[Bo] [EDWarps] Warp set here.\n", send("Bo grant edwarps.setwarp", "Bo /edwarp set"));
		// x 12.7, y 64.2, z -3.4 are stored as 12.0, 64.0, -4.0: the block's corner, floored, so
		// negative values go down.
		assertTrue(file("warps.yml").contains("owner: Bo\n  world: w\n  x: 12.0\n  y: 64.0\n  z: -4.0"));
		assertEquals("[Bo] [EDWarps] You already own a warp.\n", send("Bo /edwarp set"));
	}

	@Test
	void visit() {
		setWarp("Al", "w 1 2 3");
		setWarp("Cy", "nether -5.5 70 100.2");
		setWarp("Di", "w 9 9 9");
		send("Bo at w 0 0 0", "Bo grant edwarps.visitwarp");
		// Cy's warp was set at -5.5 70 100.2, so the visit lands on the floored -6.0 70.0 100.0.
		assertEquals("[Bo] [EDWarps] Teleported.\n[Bo] (teleported to nether -6.0 70.0 100.0)\n", send("Bo /edwarp visit Cy"));
		assertEquals("[Bo] [EDWarps] Use /edwarp visit <player>\n", send("Bo /edwarp visit"));
		assertEquals("[Bo] [EDWarps] That player has no warp.\n", send("Bo /edwarp visit Bo"));
	}

	@Test
	void deleteOnlyOwnWarp() throws Exception {
		setWarp("Al", "w 1 2 3");
		setWarp("Bo", "w 4 5 6");
		assertEquals("[Bo] [EDWarps] Warp deleted.\n", send("Bo grant edwarps.deletewarp", "Bo /edwarp delete"));
		assertFalse(file("warps.yml").contains("Bo"));
		assertTrue(file("warps.yml").contains("owner: Al"));
		assertEquals("[Bo] [EDWarps] You own no warp.\n", send("Bo /edwarp delete"));
	}

	@Test
	void warpsOutliveRestart() throws Exception {
		setWarp("Al", "w 1 2 3");
		// A second start builds a new server and plug-in on the same folder, so the warp can only
		// come from warps.yml.
		start();
		assertTrue(send("Bo at w 0 0 0", "Bo grant edwarps.visitwarp", "Bo /edwarp visit Al").contains("(teleported to w 1.0 2.0 3.0)"));
	}

	@Test
	void parsesWarpsListText() {
		assertTrue(new Main().GetMyBlockFromString(new String[] {"[]"}).isEmpty());
		List<Main.MyBlock> blocks = new Main().GetMyBlockFromString(
				"[owner: A\nworld: w\nx: 1.0\ny: 2.0\nz: 3.0\n, owner: B\nworld: end\nx: -4.0\ny: -64.0\nz: -0.5\n]".split(","));
		Main.MyBlock b = blocks.get(1);
		assertEquals("2 B end -4.0 -64.0 -0.5", blocks.size() + " " + b.jugador + " " + b.world + " " + b.x + " " + b.y + " " + b.z);
	}

	@Test
	void listOpensRequestedPage() {
		setWarp("Bo", "w 1 2 3");
		send("Bo grant edwarps.warplist");
		// One warp gives an item in slot 0 and buttons at 27 and 35, so 27 warps per page in a
		// 36-slot menu.
		assertEquals("[Bo] (opened WARPS MENU - 1)\n[Bo] (0: Bo's Warp)\n[Bo] (27: Previous page)\n[Bo] (35: Next page)\n"
				+ "[Bo] [EDWarps] Opening the warps menu.\n", send("Bo /edwarp list"));
		// Page 2 opens even with one warp, holding only the buttons.
		assertTrue(send("Bo /edwarp list 2").contains("(opened WARPS MENU - 2)\n[Bo] (27: Previous page)"));
		assertEquals("[Bo] [EDWarps] The page must be a number.\n", send("Bo /edwarp list abc"));
	}

	@Test
	void menuPagesStopAtBothEnds() {
		for (int i = 1; i <= 28; i++) {
			setWarp("P" + i, "w " + i + " 0 0");
		}
		send("P1 grant edwarps.warplist", "P1 grant edwarps.visitwarp", "P1 /edwarp list");
		// With 28 warps, page 1 holds P1 to P27, so page 2 starts with P28 in slot 0.
		assertTrue(send("P1 click 35").contains("(opened WARPS MENU - 2)\n[P1] (0: P28's Warp)\n[P1] (27: Previous page)"));
		// Next on page 2 and Previous on page 1 open nothing and print nothing.
		assertEquals("", send("P1 click 35"));
		assertTrue(send("P1 click 27").contains("(opened WARPS MENU - 1)\n[P1] (0: P1's Warp)"));
		assertEquals("", send("P1 click 27"));
	}

	@Test
	void clickingWarpTeleports() {
		setWarp("Al", "w 1 2 3");
		setWarp("Bo", "w 4 5 6");
		send("Bo grant edwarps.warplist", "Bo /edwarp list");
		// Without edwarps.visitwarp the click does nothing and prints nothing.
		assertEquals("", send("Bo click 0"));
		// Slot 0 of page 1 is Al, the first warp set.
		assertEquals("[Bo] (teleported to w 1.0 2.0 3.0)\n[Bo] [EDWarps] Teleported.\n", send("Bo grant edwarps.visitwarp", "Bo click 0"));
	}
}
