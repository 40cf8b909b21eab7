/*
 * Drives the plugin end to end on the stubbed server: each test enables it through Server.load,
 * fires events through the plugin manager, then checks type ids and "stick" tags via row, captured
 * chat lines or the settings file. Delayed effects appear only after a test calls tick. firstStart
 * deletes the settings file before each test, so tests start as a first run unless they write one.
 */
package renvara.stickyblock;

import static org.junit.Assert.*;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.event.block.*;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.Before;
import org.junit.Test;

public class StickyBlockTest {
	Server server = new Server();
	World world = new World();
	File settings = StickyBlock.settingsFile;
	List<String> messages = new ArrayList<String>();
	Player player = new Player() {
		public void sendMessage(String message) {
			// Drops each section sign and the character after it, so assertions compare uncoloured
			// text.
			messages.add(message.replaceAll("\u00a7.", ""));
		}
	};

	@Before
	public void firstStart() {
		new File("plugins").mkdir();
		settings.delete();
		new File("plugins/stickyBlock/data").delete();
		// 64 of item 341; a first sticking right click spends one, leaving 63.
		player.setItemInHand(new ItemStack(341, 64));
	}

	JavaPlugin start() throws Exception {
		// Each call enables a new plugin instance, while the server's plugin manager and scheduler
		// carry over.
		return server.load(getClass().getClassLoader());
	}

	void call(Object event) throws Exception {
		server.getPluginManager().callEvent(event);
	}

	Block at(int x, int z) {
		return world.getBlockAt(x, 0, z);
	}

	void click(Action action, Block block) throws Exception {
		call(new PlayerInteractEvent(player, action, block));
	}

	// type id x at x = 2 .. last, all but the last sticky
	void build(int z, int last) throws Exception {
		for (int x = 2; x <= last; x++) {
			at(x, z).setTypeId(x);
			// Right-clicks all but the last, so build(0, 5) gives "0 2* 3* 4* 5 " in row.
			if (x < last)
				click(Action.RIGHT_CLICK_BLOCK, at(x, z));
		}
	}

	// type ids at x = 1 .. 5, "*" if sticky
	String row(int z) {
		String row = "";
		for (int x = 1; x < 6; x++)
			row += at(x, z).getTypeId() + (at(x, z).hasMetadata("stick") ? "* " : " ");
		return row;
	}

	void pull(int z) throws Exception {
		call(new BlockPistonRetractEvent(at(0, z), BlockFace.EAST));
	}

	@Test
	public void enableWritesDefaultSettings() throws Exception {
		start();
		assertEquals("# StickyBlock 1.0 settings file #\n---General settings---\nBlocks=12\n",
				Settings.getContents(settings));
		assertTrue(new File("plugins/stickyBlock/data").isDirectory());
	}

	@Test
	public void rightClickWithSlimeballMakesStickyOnceAndLeftClickTells() throws Exception {
		start();
		click(Action.RIGHT_CLICK_BLOCK, at(1, 0));
		click(Action.RIGHT_CLICK_BLOCK, at(1, 0));
		assertEquals(63, player.getItemInHand().getAmount());
		click(Action.LEFT_CLICK_BLOCK, at(1, 0));
		click(Action.LEFT_CLICK_BLOCK, at(2, 0));
		player.setItemInHand(new ItemStack(1, 64));
		click(Action.RIGHT_CLICK_BLOCK, at(2, 0));
		click(Action.LEFT_CLICK_BLOCK, at(1, 0));
		assertEquals("0* 0 0 0 0 ", row(0));
		// After item 1 goes in hand, neither the right click on (2, 0) nor the left click on (1,
		// 0) sends a line.
		assertEquals("[<AutoBuild> This sticks together ;), <AutoBuild> This block is already sticky!, "
				+ "<AutoBuild> This block is sticky!, <AutoBuild> No slime to find here!]", messages.toString());
	}

	@Test
	public void pushMovesEveryTag() throws Exception {
		start();
		build(0, 5);
		call(new BlockPistonExtendEvent(at(1, 0), Arrays.asList(at(2, 0), at(3, 0), at(4, 0)), BlockFace.EAST));
		// The stub world moves no blocks, so only the tags shift one step east: 2*, 3*, 4* become
		// 3*, 4*, 5* while type ids stay.
		assertEquals("0 2 3* 4* 5* ", row(0));
	}

	@Test
	public void retractPullsEachStickyRowNextTick() throws Exception {
		start();
		build(0, 4);
		build(5, 4);
		pull(0);
		pull(5);
		assertEquals("0 2* 3* 4 0 ", row(0));
		server.getScheduler().tick();
		// After one tick both rows move one step west, the plain block 4 along with the sticky 2
		// and 3.
		assertEquals("2* 3* 4 0 0 ", row(0));
		assertEquals("2* 3* 4 0 0 ", row(5));
	}

	@Test
	public void placedFadingOrBrokenBlockLosesTag() throws Exception {
		start();
		build(0, 5);
		call(new BlockPlaceEvent(at(2, 0)));
		call(new BlockFadeEvent(at(3, 0)));
		call(new BlockBreakEvent(at(4, 0)));
		assertEquals("0 2 3 4 5 ", row(0));
	}

	@Test
	public void disableLogs() throws Exception {
		// messages.add returns true, so records are still logged as well as captured.
		Logger.getLogger("Minecraft").setFilter(record -> messages.add(record.getMessage()));
		start().onDisable();
		assertEquals("[StickyBlock was disabled!]", messages.toString());
	}

	@Test
	public void laterStartsReadTheSettingsFile() throws Exception {
		// Files.write does not create parent folders, so the folder must exist first.
		new File("plugins/stickyBlock").mkdir();
		Settings.setContents(settings, "#\n-\nBlocks=2\n");
		start();
		build(0, 5);
		pull(0);
		server.getScheduler().tick();
		// With Blocks=2 only 2 and 3 follow the piston, leaving x = 3 empty while 4* and 5 stay.
		assertEquals("2* 3* 0 4* 5 ", row(0));
		Settings.setContents(settings, "");
		start();
		assertTrue(Settings.getContents(settings).endsWith("Blocks=12\n"));
		Settings.setContents(settings, "#\n-\nBlocks=abc\n");
		try {
			start();
			fail();
		} catch (NumberFormatException e) {
		}
	}
}
