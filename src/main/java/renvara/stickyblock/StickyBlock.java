/*
 * Makes blocks sticky by tagging them with "stick" block metadata holding 42, then carries those
 * tags and blocks along when pistons act. A right-click with item type 341 tags the clicked block
 * and uses up one held item, and a left-click reports whether it is tagged. Placing, breaking or
 * fading a block clears its tag. A piston push moves each pushed block's tag one step forward. One
 * tick after a retract, a row of tagged blocks is dragged one step back, followed by the first
 * untagged block unless the block limit stops it. That limit is read from the settings file when
 * the plugin is enabled, or written to it as a default.
 */
package renvara.stickyblock;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockFadeEvent;
import org.bukkit.event.block.BlockPistonExtendEvent;
import org.bukkit.event.block.BlockPistonRetractEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class StickyBlock extends JavaPlugin implements Listener {
	private static final Logger log = Logger
			.getLogger("Minecraft");
	private final HashMap<Player, Boolean> debugees = new HashMap<Player, Boolean>();
	static String maindir = "plugins/stickyBlock/";
	static String datadir = "plugins/stickyBlock/data/";
	static File settingsFile = new File("plugins/stickyBlock/settings.txt");
	/**
	 * Most tagged blocks one retract may drag: 12, unless the third line of the settings file
	 * overrides it.
	 */
	private int blocks = 12;
	long time = 0;

	Plugin plugin = this;

	public void onDisable() {
		log.info("StickyBlock was disabled!");
	}

	/**
	 * The data directory is made after the main one because mkdir creates only the last path
	 * element, and the main directory must exist before setUpSettings creates the settings file
	 * inside it.
	 */
	public void onEnable() {
		// make the directories
		(new File(maindir)).mkdir();
		(new File(datadir)).mkdir();

		// setup settings
		setUpSettings();

		PluginManager pm = this.getServer().getPluginManager();
		pm.registerEvents(this, this);
		PluginDescriptionFile pdfFile = this.getDescription();

		System.out.println(pdfFile.getName() + " version "
				+ pdfFile.getVersion() + " is enabled!");
	}

	@SuppressWarnings("deprecation")
	public boolean onCommand(final CommandSender csender, Command cmd, String label,
			final String[] args) {
		// commands start
		Player player = (Player) csender;
		// Always returns false, so no command is handled here.
		return false;
	}

	@EventHandler
	public void onBlockPistonExtendEvent(BlockPistonExtendEvent event) {
		if (!event.getBlocks().isEmpty()) {
			// Starts one step past the last pushed block, and each loop step moves back before
			// checking, so the first block checked is the last one listed.
			Block tb = event.getBlocks().get(event.getBlocks().size() - 1)
					.getRelative(event.getDirection());

			// Working from the far end toward the piston means a tag is moved onto a block that
			// has already been visited, so it is never moved twice. Example: with tags on A and B
			// in a row, B's tag goes to the block past B first, then A's tag goes onto B.
			for (int k = event.getLength(); k > 0; k--) {
				tb = tb.getRelative(event.getDirection().getOppositeFace());
				if (tb.hasMetadata("stick")) {
					tb.removeMetadata("stick", plugin);
					Block target = tb.getRelative(event.getDirection());
					target.setMetadata("stick", new FixedMetadataValue(this, 42));
				}
			}
		} else
			return;
	}

	@EventHandler
	public void onBlockPistonRetractEvent(BlockPistonRetractEvent event) {
		// Runs one tick later, from this event's own piston and direction.
		this.getServer().getScheduler()
				.scheduleSyncDelayedTask(this, new Runnable() {
					Block tb = event.getBlock();
					BlockFace dire = event.getDirection();

					@Override
					public void run() {
						// tb moves one step out from the piston here, and each loop step moves one
						// further before checking. Example: with the piston at P and direction D,
						// P+2D is checked first and, if tagged, moves with its tag to P+D; then
						// P+3D moves to P+2D, and so on.
						tb = tb.getRelative(dire);
						boolean pulled = false;

						for (int k = 0; ; k++) {
							// stop without the final move once the block limit is reached
							if (k >= blocks) {
								return;
							}
							tb = tb.getRelative(dire);
							if (tb.hasMetadata("stick")) {
								pulled = true;
								tb.removeMetadata("stick", plugin);
								Block target = tb.getRelative(dire
										.getOppositeFace());
								target.setMetadata("stick",
										new FixedMetadataValue(plugin, 42));
								// Only the type id is copied one step back, and the source then
								// becomes type 0.
								target.setTypeId(tb.getTypeId());
								tb.setTypeId(0);
							} else {
								break;

							}
						}
						// After the break, tb is the first untagged block, and it is pulled one
						// step as well, without a tag. If no tagged block was found, nothing
						// moves.
						if (pulled) {
							Block target = tb.getRelative(dire
									.getOppositeFace());
							target.setTypeId(tb.getTypeId());
							tb.setTypeId(0);
						}
					}
				}, 1);

	}

	@EventHandler
	public void onBlockPlaceEvent(BlockPlaceEvent event) {

		// Clears any tag left at this location, so the newly placed block does not start out
		// sticky.
		if (event.getBlock().hasMetadata("stick")) {
			event.getBlock().removeMetadata("stick", this);
		}
	}

	@EventHandler
	public void onPlayerInteract(final PlayerInteractEvent event) {
		if (event.getPlayer().getItemInHand().getTypeId() == 341) {
			if (event.getAction() == Action.RIGHT_CLICK_BLOCK) {
				// A block counts as sticky only when its first "stick" value is 42; with any other
				// value it can be tagged again.
				if ((event.getClickedBlock().hasMetadata("stick")
						&& event.getClickedBlock().getMetadata("stick").get(0)
								.asInt() == 42))
					badMsg("This block is already sticky!", event.getPlayer());
				else {
					event.getClickedBlock().setMetadata("stick",
							new FixedMetadataValue(this, 42));
					// One item from the held stack is spent for each block tagged.
					event.getPlayer()
							.getItemInHand()
							.setAmount(
									event.getPlayer().getItemInHand()
											.getAmount() - 1);
					goodMsg("This sticks together ;)", event.getPlayer());
				}

			} else if (event.getAction() == Action.LEFT_CLICK_BLOCK) {
				if ((event.getClickedBlock().hasMetadata("stick") && event
						.getClickedBlock().getMetadata("stick").get(0).asInt() == 42))
					infoMsg("This block is sticky!", event.getPlayer());
				else {
					infoMsg("No slime to find here!", event.getPlayer());
				}
			}
		}
	}

	@EventHandler
	public void onBlockBreakEvent(BlockBreakEvent event) {
		// Clearing the tag when the block goes keeps the empty spot from passing its stickiness to
		// whatever fills it later.
		if (event.getBlock().hasMetadata("stick"))
			event.getBlock().removeMetadata("stick", this);
	}

	@EventHandler
	public void onBlockFadeEvent(BlockFadeEvent event) {
		if (event.getBlock().hasMetadata("stick"))
			event.getBlock().removeMetadata("stick", this);
	}

	private void setUpSettings() {
		PluginDescriptionFile pdfFile = this.getDescription();
		Settings defaultSettings = new Settings();
		// The saved limit is used only when the file exists and its parsed lines are not empty;
		// otherwise a new file is written with the current limit.
		if (settingsFile.exists()
				&& !defaultSettings.listFromString(
						Settings.getContents(settingsFile)).isEmpty()) {
			Settings settings = new Settings();
			LinkedList<String> list = settings.listFromString(Settings
					.getContents(settingsFile));
			// Reads the third line as key=value, the same position where the else branch writes
			// "Blocks=". Example: "Blocks=20" splits into "Blocks" and "20", giving a limit of 20.
			blocks = Integer.parseInt(list.get(2).split("=")[1]);
		} else {// no file
			try {
				settingsFile.createNewFile();// create the file
				Settings settings = new Settings();
				LinkedList<String> list = new LinkedList<String>();
				list.add("# " + pdfFile.getName() + " " + pdfFile.getVersion()
						+ " settings file #");
				list.add("---General settings---");
				list.add("Blocks=" + this.blocks);
				Settings.setContents(settingsFile, settings.stringFromList(list)); // fill

			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * The three message helpers share the dark green prefix and differ only in the colour of the
	 * text after it.
	 */
	public void goodMsg(String string, Player player) {
		String out = ChatColor.DARK_GREEN + "<AutoBuild> " + ChatColor.GOLD
				+ string;
		ChatFixUtil.sendMessage(player, out);
	}

	public void badMsg(String string, Player player) {
		String out = ChatColor.DARK_GREEN + "<AutoBuild> " + ChatColor.DARK_RED
				+ string;
		ChatFixUtil.sendMessage(player, out);
	}

	public void infoMsg(String string, Player player) {
		String out = ChatColor.DARK_GREEN + "<AutoBuild> " + ChatColor.GRAY
				+ string;
		ChatFixUtil.sendMessage(player, out);
	}
}
