/*
 * Keeps the player's item progress: a 5 by 4 grid of levels and amounts for regular items, the
 * selection for each of 4 slots, and unlock flags for 4 special items. Each part is saved to
 * preferences as an encoded string and read back in the constructor. Ids below 100 are regular
 * items and index the grids. Ids from 100 are special items, fixed at level 1. A selection holds
 * id + 1, so 0 means nothing is selected. Changes to a selection go through refreshGroup, which
 * updates the board's body parts and the inventory screen.
 */
package hooked.fisher.masters.bonus;

import hooked.fisher.masters.FisherBalance;
import hooked.fisher.masters.GameScreen;
import hooked.fisher.masters.board.Fishing.BodyPart;

public class Inventory {
	/**
	 * These are the rarities of regular items 0 to 4, indexed by id.
	 */
	private final int[] baseRarities = new int[] {0, 0, 0, 1, 2};
	private final int[] specialRarities = new int[] {3, 3, 3, 3};
	/**
	 * The level-up cost is indexed by the current level. An item at level 3 costs 8.
	 */
	private final int[] costs = new int[] {1, 2, 4, 8, 16, 32, 64, 128, 256};
	private int[] selected;
	private int[][] levels;
	private int[][] amounts;
	private int[] unlocked;
	private GameScreen screen;

	public Inventory(GameScreen game) {
		screen = game;
		unlocked = new int[4];
		levels = new int[5][4];
		amounts = new int[5][4];
		selected = new int[4];

		// When nothing is stored, every array keeps Java's zero default.
		String stored = GameScreen.preferences.getString("E8naHdq7Jw", "");
		if (!stored.equals("")) {
			stored = FisherBalance.decodeSaved(stored, "E8naHdq7Jw");
			// Rows are split on "!", cells on "#", and each cell holds "level amount". The cell "2
			// 3" gives level 2 and amount 3.
			String[] rows = stored.split("!");
			for (int row = 0; row < rows.length; row++) {
				String[] cells = rows[row].split("#");
				for (int col = 0; col < cells.length; col++) {
					String[] values = cells[col].split(" ");
					levels[row][col] = Integer.parseInt(values[0]);
					amounts[row][col] = Integer.parseInt(values[1]);
				}
			}
		}

		stored = GameScreen.preferences.getString("mSj4Hfqu7A", "");
		if (!stored.equals("")) {
			stored = FisherBalance.decodeSaved(stored, "mSj4Hfqu7A");
			String[] values = stored.split(" ");
			for (int i = 0; i < values.length; i++) {
				selected[i] = Integer.parseInt(values[i]);
			}
		}

		stored = GameScreen.preferences.getString("kIe7qn2xpP", "");
		if (!stored.equals("")) {
			stored = FisherBalance.decodeSaved(stored, "kIe7qn2xpP");
			String[] values = stored.split(" ");
			for (int i = 0; i < values.length; i++) {
				unlocked[i] = Integer.parseInt(values[i]);
			}
		}
	}

	/**
	 * Writes the same format the constructor parses, with levels and amounts stored together.
	 */
	private void save() {
		StringBuilder builder = new StringBuilder();
		for (int row = 0; row < levels.length; row++) {
			if (row != 0) builder.append("!");
			for (int col = 0; col < levels[row].length; col++) {
				if (col != 0) builder.append("#");
				builder.append(levels[row][col]);
				builder.append(" ");
				builder.append(amounts[row][col]);
			}
		}
		GameScreen.preferences.putString("E8naHdq7Jw", FisherBalance.encodeSaved(builder.toString(), "E8naHdq7Jw"));
		GameScreen.preferences.flush();

	}

	private void saveSelected() {
		GameScreen.preferences.putString("mSj4Hfqu7A",
				FisherBalance.encodeSaved(FisherBalance.joinInts(" ", selected), "mSj4Hfqu7A"));
		GameScreen.preferences.flush();
	}

	private void setSelected(int slot, int itemIndex) {
		selected[slot] = itemIndex;
		saveSelected();
	}

	/**
	 * Groups 0 to 2 map to the Head, Body and Arm parts. Group 3 has no body part but still
	 * refreshes its slot, the group and the appearance.
	 */
	private void refreshGroup(int index) {
		if (index == 0) {
			screen.board.updatePart(BodyPart.Head);
		} else if (index == 1) {
			screen.board.updatePart(BodyPart.Body);
		} else if (index == 2) {
			screen.board.updatePart(BodyPart.Arm);
		}
		screen.inventory.refreshSlot(index);
		screen.inventory.refresh();
		screen.board.updateGroup(index);
		screen.board.updateAppearance();
	}

	public int getLevel(int id, int slot) {
		// Special items always report level 1, so their cost is costs[1] = 2.
		return id < 100 ? levels[id][slot] : 1;
	}

	public int getCost(int id, int slot) {
		return costs[getLevel(id, slot)];
	}

	public void levelUp(int id, int slot) {
		// levelUp does not compare amount with cost itself. At level 2 with amount 5 it spends
		// costs[2] = 4, leaving amount 1 at level 3.
		amounts[id][slot] -= getCost(id, slot);
		levels[id][slot]++;
		save();
	}

	public int getSelected(int slot) {
		return selected[slot];
	}

	public int getSelectedItem(int slot) {
		// Undoes the +1 offset, so an empty slot gives -1.
		return selected[slot] - 1;
	}

	public int getAmount(int id, int slot) {
		return amounts[id][slot];
	}

	public void resetSlot(int slot) {
		setSelected(slot, 0);
		refreshGroup(slot);
	}

	public int getRarity(int id) {
		return id < 100 ? baseRarities[id] : specialRarities[id - 100];
	}

	public boolean isUnlocked(int id) {
		return unlocked[id - 100] == 1;
	}

	public void addAmount(int id, int slot, int amount) {
		// upgradeReady is set when the amount was zero, or when this addition crosses the cost.
		// For example, at level 1 (cost 2) with amount 1, adding 1 reaches 2 and sets the flag.
		if (getAmount(id, slot) == 0
				|| (getAmount(id, slot) < getCost(id, slot)
						&& (getAmount(id, slot) + amount >= getCost(id, slot)))) {
			screen.board.upgradeReady[slot] = true;
		}
		amounts[id][slot] += amount;
		// The first gain for a level 0 item raises it to level 1 and marks its inventory tile. The
		// tile index is 4 * (id + 1) + slot, so id 0 in slot 2 uses tile 6.
		if (levels[id][slot] == 0 && amount > 0) {
			screen.inventory.slots[4*(id + 1)+slot].justFilled = true;
			levels[id][slot] = 1;
		}
		save();
	}

	public void unlock(int id) {
		if (id > 100) {
			screen.offerTimer.setNextTime(0L);
		}
		unlocked[id - 100] = 1;
		// Unlocking also equips the special item in slots 0 to 2.
		selectSlot(id, 0);
		selectSlot(id, 1);
		selectSlot(id, 2);
		GameScreen.preferences.putString("kIe7qn2xpP", FisherBalance.encodeSaved(
				FisherBalance.joinInts(" ", unlocked), "kIe7qn2xpP"));
		GameScreen.preferences.flush();
		screen.inventory.refresh();
	}

	public void selectSlot(int id, int slot) {
		int newId = id + 1;
		// When a regular item goes into slot 0, 1 or 2 while slot 0 holds a special item, slots 0
		// to 2 are cleared first.
		if (newId < 100 && slot != 3 && getSelectedItem(0) >= 100) {
			resetSlot(0);
			resetSlot(1);
			resetSlot(2);
		}
		setSelected(slot, newId);
		refreshGroup(slot);
	}
}
