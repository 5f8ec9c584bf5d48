/*
 * Shows three upgrade rows for the current location, each with an icon, name, bonus text, progress
 * bar and buy button, plus a dock button once all three slots reach the maximum level. Upgrade
 * levels are kept in preferences as an encoded, space-separated string. Prices come from each
 * slot's level and a per-location cost curve, and are cached in prices. The constructor loads
 * levels before prices, reset prepares the slide-in each time the board is shown, render animates
 * and draws every frame, and the buttons call purchase.
 */
package hooked.fisher.masters.board;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.n;
import com.badlogic.gdx.graphics.g2d.p;

import hooked.fisher.masters.FisherBalance;
import hooked.fisher.masters.GameScreen;
import hooked.fisher.masters.LocalizedStrings;
import hooked.fisher.masters.animation.OrbitRing;
import hooked.fisher.masters.dialog.DialogPanel;
import hooked.fisher.masters.dialog.SpriteText;

public class UpgradeBoard {
	private GameScreen game;
	private p background;
	public p[] icons;

	private float barWidths[];
	/**
	 * Final x positions of the three rows and then the dock button; slideOffsets move toward these
	 * values.
	 */
	private final int limits[] = {GameScreen.halfWidth-260, GameScreen.halfWidth-260, GameScreen.halfWidth-260, GameScreen.halfWidth - 355};

	/**
	 * Current x of each of the four panels; reset puts them left of their limits, and
	 * animateSlides moves them right until they equal limits exactly.
	 */
	private float slideOffsets[];
	public int levels[];
	/**
	 * Cached cost of each slot's next level, read by the labels, buttons and findAffordable, and
	 * recomputed through calcPrice whenever a level changes.
	 */
	private double prices[];
	private int maxLevel;
	private int stage;
	private int baseIndex;

	private DialogPanel buttons[];
	private DialogPanel.DialogEntry buttonLabels[];
	private OrbitRing blinkEffects[];
	private DialogPanel dockButton;

	/**
	 * Indexed by shipIndex*3+slot, so 9 locations times 3 slots gives 27 entries. A 0 means
	 * the text shows FisherBalance.getFishPriceBonus() instead.
	 */
	private final int bonusValues[] = {
		0, 1, 10, 10, 5, 0, 10, 5, 0, 10,
		1, 0, 0, 10, 2, 3, 5, 0, 10, 5,
		0, 0, 2, 10, 5, 10, 0
	};

	/**
	 * One row per location (0..8). The row maps each slot to the curve id passed to
	 * FisherBalance.getUpgradeCost.
	 */
	private final int costCurves[][] = {
		{0,1,2},
		{0,1,2},
		{0,1,2},
		{0,1,2},
		{2,0,1},
		{0,1,2},
		{0,1,2},
		{2,1,0},
		{0,1,2}
	};

	public UpgradeBoard(GameScreen game) {
		this.game = game;

		background = GameScreen.findSprite("board_upgrade");

		icons = new p[27];
		for (int i = 0; i < icons.length; i++) {
			icons[i] = GameScreen.findSprite("icon_up"+(i+1));
		}

		barWidths = new float[3];
		slideOffsets = new float[limits.length];
		prices = new double[3];
		levels = new int[3];

		// Stays -1 until resetLevels stores the location index here.
		stage = -1;

		maxLevel = FisherBalance.getMaxUpgradeLevel();

		// Saved upgrade levels are stored encoded, separated by spaces
		String saved = GameScreen.preferences.getString("kIw7a1Ndx0", "");
		// With no saved entry every level stays 0; the string must hold at most three integer
		// tokens, or indexing or parsing throws.
		if (!saved.equals("")) {
			saved = FisherBalance.decodeSaved(saved, "kIw7a1Ndx0");
			String[] savedLevels = saved.split(" ");
			for (int i = 0; i < savedLevels.length; i++) {
				levels[i] = Integer.parseInt(savedLevels[i]);
			}
		}

		// Must run after levels are loaded, because each price depends on the current level and
		// game.board.shipIndex.
		for (int i = 0; i < levels.length; i++) {
			prices[i] = calcPrice(i);
		}

		// Button y values 1025, 705 and 385 are 320 apart, the same step as the rows in render;
		// the x of 0 is replaced every frame by setX.
		buttons = new DialogPanel[] {
			new DialogPanel(GameScreen.findSprite("button7"), 0, 1025, 365, 72, new b.c.a.v.a.k.b_2() {
				@Override
				public void b(b.c.a.v.a.f actor, float x, float y) {
					purchase(0);
				}
			}),
			new DialogPanel(GameScreen.findSprite("button7"), 0, 705, 365, 72, new b.c.a.v.a.k.b_2() {
				@Override
				public void b(b.c.a.v.a.f actor, float x, float y) {
					purchase(1);
				}
			}),
			new DialogPanel(GameScreen.findSprite("button7"), 0, 385, 365, 72, new b.c.a.v.a.k.b_2() {
				@Override
				public void b(b.c.a.v.a.f actor, float x, float y) {
					purchase(2);
				}
			})
		};

		buttonLabels = new DialogPanel.DialogEntry[3];
		buttonLabels[0] = buttons[0].addLabel("", .6f, 22, 51, 280, Color.BLACK);
		buttonLabels[1] = buttons[1].addLabel("", .6f, 22, 51, 280, Color.BLACK);
		buttonLabels[2] = buttons[2].addLabel("", .6f, 22, 51, 280, Color.BLACK);

		blinkEffects = new OrbitRing[3];
		blinkEffects[0] = new OrbitRing(GameScreen.findSprite("blink_up"), 5, GameScreen.halfWidth - 261, 1032+100, 240, 240, false);
		blinkEffects[1] = new OrbitRing(GameScreen.findSprite("blink_up"), 5, GameScreen.halfWidth - 261, 476+336, 240, 240, false);
		blinkEffects[2] = new OrbitRing(GameScreen.findSprite("blink_up"), 5, GameScreen.halfWidth - 261, 156+336, 240, 240, false);

		// Clicking switches the game to Map mode, calls t on this button and plays the tap sound.
		dockButton = new DialogPanel(GameScreen.findSprite("dock_info"), GameScreen.halfWidth - 355, 236, 711, 76, new b.c.a.v.a.k.b_2() {
			@Override
			public void b(b.c.a.v.a.f actor, float x, float y) {
				game.setMode(GameScreen.Mode.Map);
				dockButton.t();
				GameScreen.soundEffects.playTap();
			}
		});
	}

	private double calcPrice(int index) {
		// The row is picked by location and the column by slot, so location 4, slot 0 uses curve 2
		// while most locations use curve 0.
		return FisherBalance.getUpgradeCost(costCurves[game.board.shipIndex][index], levels[index]);
	}

	private void saveLevels() {
		// Levels {3,0,5} are joined as "3 0 5" and encoded under the key the constructor reads;
		// flush writes them at once.
		GameScreen.preferences.putString("kIw7a1Ndx0", FisherBalance.encodeSaved(FisherBalance.joinInts(" ",levels),"kIw7a1Ndx0"));
		GameScreen.preferences.flush();
	}

	public void refreshTexts() {
		updateLabel(0);
		updateLabel(1);
		updateLabel(2);

		dockButton.clearEntries();
		// Entries are cleared first so that repeated calls do not stack labels.
		dockButton.addLabel(LocalizedStrings.fullUpgradeLabel, .8f, Color.GOLD);
	}

	public void reset() {
		slideOffsets[0] = -100-546;
		slideOffsets[1] = -100-546;
		slideOffsets[2] = -100-546;
		slideOffsets[3] = -711;

		// render overwrites baseIndex from shipIndex every frame.
		baseIndex = stage * 3;
		maxLevel = FisherBalance.getMaxUpgradeLevel();

		for (int i = 0; i < buttons.length; i++) {
			GameScreen.stage.a(buttons[i]);
			updateLabel(i);
			// Integer arithmetic truncates here: level 1 of maxLevel 3 gives 426/3 = 142. The bar
			// jumps straight to its width, because render only grows it.
			barWidths[i] = levels[i] * 426 / maxLevel;
			blinkEffects[i].finish();
		}
	}

	private void purchase(int index) {
		// A price of 0 marks a slot with nothing left to buy. The affordability check includes
		// pendingCoins.
		if (prices[index] != 0 && !(game.board.getCoins() + game.board.pendingCoins < prices[index])) {
			if (game.tutorial.getStep() == 2) {
				game.tutorial.hide();
				game.tutorial.advance();
			} else if (game.tutorial.getStep() == 7) {
				game.tutorial.hide();
				game.tutorial.advance();
			}

			GameScreen.soundEffects.playMoney();
			game.board.addCoins(-prices[index]);
			levels[index]++;
			// The price is recomputed with the new level before the label is refreshed, so the
			// label shows the next cost or the improved text.
			prices[index] = calcPrice(index);
			game.board.refresh();
			updateLabel(index);
			blinkEffects[index].reset();
			saveLevels();

			// Only slot 1 at location 8 notifies the map.
			if (game.board.shipIndex == 8 && index == 1) {
				game.map.onUpgradeBought();
			}
		} else {
			GameScreen.soundEffects.playTap();
		}
	}

	public boolean isFullyUpgraded() {
		return levels[0] == maxLevel && levels[1] == maxLevel && levels[2] == maxLevel;
	}

	private void updateLabel(int index) {
		buttonLabels[index].setText(prices[index] == 0 ? LocalizedStrings.improvedLabel : "$ "+FisherBalance.format(prices[index]) );
	}

	/**
	 * Returns the lowest slot that has a price and can be paid with coins plus pendingCoins, or -1
	 * if none can.
	 */
	public int findAffordable() {
		for (int i = 0; i < prices.length; i++) {
			if (prices[i] != 0 && game.board.getCoins() + game.board.pendingCoins >= prices[i]) {
				return i;
			}
		}

		return -1;
	}

	private void animateSlides(float delta) {
		for (int i = 0; i < slideOffsets.length; i++) {
			// Panels slide in one after another: panel i starts only once panel i-1 sits exactly
			// on its limit, which is why each move is clamped to the limit below.
			if (i > 0 && slideOffsets[i-1] != limits[i-1]) return;

			if (slideOffsets[i] > limits[i]) {
				slideOffsets[i] -= delta * 10000;
				if (slideOffsets[i] < limits[i]) slideOffsets[i] = limits[i];
			} else if (slideOffsets[i] < limits[i]) {
				slideOffsets[i] += delta * 10000;
				if (slideOffsets[i] > limits[i]) slideOffsets[i] = limits[i];
			}
		}
	}

	public void render(n batch, float delta) {
		animateSlides(delta);
		baseIndex = game.board.shipIndex * 3;

		float rowY = 992;
		for (int i = 0; i < buttons.length; i++, rowY-=320) {
			int offset = (int)slideOffsets[i];
			int index = baseIndex+i;

			// The same truncated width as in reset; the bar grows by 120 units per second until it
			// reaches the target and never shrinks here.
			float targetWidth = levels[i] * 426 / maxLevel;
			if (barWidths[i] < targetWidth) {
				barWidths[i] += delta * 120;
				if (barWidths[i] > targetWidth) barWidths[i] = targetWidth;
			}

			batch.a(background, offset, rowY, 646, 280);
			batch.a(icons[index], offset - 127, rowY + 14, 252, 252);

			batch.a(game.barUpgrade1, offset + 166, rowY + 123, 426, 11);
			// Bars wider than 14 are drawn with game.frameSprite; narrower ones with barUpgrade2.
			if (barWidths[i] > 14) {
				game.frameSprite.a(batch, offset + 166, rowY + 123, barWidths[i], 11);
			} else {
				batch.a(game.barUpgrade2, offset + 166, rowY + 123, barWidths[i], 11);
			}

			SpriteText.draw(LocalizedStrings.upgradeNames[index], .75f, offset + 166, rowY + 248, 0, GameScreen.colorSilver);

			// For example index 1 (location 0, slot 1) fills its text with 1, while index 0 uses
			// the fish price bonus.
			if (bonusValues[index] == 0) {
				SpriteText.draw(
					SpriteText.fillPlaceholders(LocalizedStrings.upgradeBonusTexts[index], new Object[] { FisherBalance.format(FisherBalance.getFishPriceBonus()) }), .5f, offset + 166, rowY + 180, 0, Color.WHITE
				);
			} else {
				SpriteText.draw(
					SpriteText.fillPlaceholders(LocalizedStrings.upgradeBonusTexts[index], new Object[] { bonusValues[index] }), .5f, offset + 166, rowY + 180, 0, Color.WHITE
				);
			}

			buttons[i].setX(offset + 166);
			// The enabled state counts only getCoins, while purchase and findAffordable also add
			// pendingCoins.
			buttons[i].setEnabled(prices[i] != 0 && game.board.getCoins() >= prices[i]);
			buttons[i].draw(batch);
		}

		if (isFullyUpgraded()) {
			// The dock button is added to the stage only once.
			if (!dockButton.q()) GameScreen.stage.a(dockButton);
			// The dock button moves with slideOffsets[3], which starts only after the third row
			// has settled.
			dockButton.setX(slideOffsets[3]);
			dockButton.draw(batch);
		}

		blinkEffects[0].drawOrbit(batch, delta*1.5f);
		blinkEffects[1].drawOrbit(batch, delta*1.5f);
		blinkEffects[2].drawOrbit(batch, delta*1.5f);
	}

	public void resetLevels() {
		// Records the current location in stage, then sets every level to 0 and prices them at
		// level 0 before saving.
		stage = game.board.shipIndex;

		for (int i = 0; i < levels.length; i++) {
			levels[i] = 0;
			prices[i] = calcPrice(i);
		}

		saveLevels();
	}
}
