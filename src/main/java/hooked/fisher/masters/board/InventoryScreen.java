/*
 * Builds an inventory board with four equipped slots at fixed positions, and a scrolling area
 * below them that holds twenty inventory slots in a five-by-four grid and four side slots, all
 * clipped to clipBounds. Touch input goes through touchDown, touchDragged and touchUp, or through
 * scrolled, and sets scrollOffset directly or starts a fling with scrollVelocity. Each render call
 * recomputes maxScroll and the side-slot positions from the unlocked items, then applies the fling
 * physics, then draws with the final offset. onShow passes every slot panel and the long button to
 * GameScreen.stage and returns the scroll to the top.
 */
package hooked.fisher.masters.board;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.n;
import com.badlogic.gdx.graphics.g2d.p;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.TimeUtils;

import hooked.fisher.masters.GameScreen;
import hooked.fisher.masters.LocalizedStrings;
import hooked.fisher.masters.bonus.ItemSlot;
import hooked.fisher.masters.bonus.SideSlot;
import hooked.fisher.masters.dialog.DialogPanel;
import hooked.fisher.masters.dialog.SpriteText;
import hooked.fisher.masters.ui.ClipRegion;

public class InventoryScreen {

	public GameScreen game;
	public Rectangle area;

	private p boardInvRegion;
	public p addRegion;
	public p setRegion;
	public p slotSpecRegion;
	public p levelUpRegion;
	public p[] slotRegions;

	public final String[] slotNames = {"inv_head", "inv_body", "inv_arm", "inv_dron"};

	public Color overlayColor;
	public Color[] rarityColors;

	public ItemSlot[] slots;
	public SideSlot[] sideSlots;
	private DialogPanel longSlotButton;

	public Rectangle clipBounds;

	/**
	 * Ranges from 0 (top) to maxScroll, but a drag can carry it past either bound;
	 * applyScrollPhysics then eases it back while flinging.
	 */
	private float scrollOffset;
	private float dragStartOffset;
	/**
	 * Set at the start of every render, so it reflects unlocks made since the last frame.
	 */
	private int maxScroll;
	/**
	 * -1 means no touch began inside clipBounds; it is a sentinel rather than a coordinate.
	 */
	private float touchY;
	private long touchDownTime;
	private float scrollVelocity;
	private boolean flinging;

	private static final int BOARD_HEIGHT = 1289;

	private static final int itemSlotButtonY = 691;

	public InventoryScreen(GameScreen game, Rectangle area) {
		this.game = game;
		this.area = area;

		boardInvRegion = GameScreen.findSprite("board_inv");
		addRegion = GameScreen.findSprite("inv_add");
		setRegion = GameScreen.findSprite("inv_set");
		slotSpecRegion = GameScreen.findSprite("inv_slot_spec");
		levelUpRegion = GameScreen.findSprite("inv_levelup");

		slotRegions = new p[4];
		slotRegions[0] = GameScreen.findSprite("inv_slot0");
		slotRegions[1] = GameScreen.findSprite("inv_slot1");
		slotRegions[2] = GameScreen.findSprite("inv_slot2");
		slotRegions[3] = GameScreen.findSprite("inv_slot3");

		overlayColor = new Color(1f, 1f, 1f, 0.5f);
		rarityColors = new Color[]{
				Color.valueOf("878787"),
				Color.valueOf("0FBBF4"),
				Color.valueOf("00751A"),
				Color.valueOf("97000A")
		};

		// Indices 0-3 are equipped slots and indices 4-23 are grid slots, with row i and column j
		// at 4 + 4i + j; placeItem depends on this layout.
		slots = new ItemSlot[24];
		sideSlots = new SideSlot[4];
		for (int i = 0; i < 4; i++) {
			// Equipped slots use level -1 and sit 295 above the first grid row.
			slots[i] = new ItemSlot(this, -1, i, area.x + 21 + 65 + i * 200, itemSlotButtonY + 295);
			// getSelected is one higher than the value handed to setSlot; refreshSlot applies the
			// same minus one.
			slots[i].setSlot(game.items.getSelected(i) - 1, i);
		}
		int slotIndex = 4;
		for (int i = 0; i < 5; i++) {
			for (int j = 0; j < 4; j++) {
				// Each grid row sits 242 below the one before it, so row 4 is at itemSlotButtonY -
				// 968.
				slots[slotIndex] = new ItemSlot(this, i, j, area.x + 21 + 65 + j * 200, itemSlotButtonY - 242 * i);
				slotIndex++;
			}
		}

		for (int i = 0; i < sideSlots.length; i++) {
			// Side slot ids run 100 to 103. The constructor stacks them below the fifth grid row,
			// and render later moves the unlocked ones.
			sideSlots[i] = new SideSlot(this, i + 100, area.x + 21 + 65, itemSlotButtonY - 242 * (i + 5));
		}
		longSlotButton = new DialogPanel(GameScreen.findSprite("inv_slot4_long"), area.x + 21 + 65, 0, 571, 203, new b.c.a.v.a.k.b_2() {
			@Override
			public void b(b.c.a.v.a.f actor, float x, float y) {
				// Clicking the long button clears equipped slots 0 to 2 and leaves slot 3 alone.
				game.items.resetSlot(0);
				game.items.resetSlot(1);
				game.items.resetSlot(2);
			}
		});

		// Only y changes after construction: render copies area.y into it every frame.
		clipBounds = new Rectangle(GameScreen.halfWidth - 383, 0, 796, 934);
		touchY = -1;
	}

	/**
	 * Does nothing unless a fling is active. An offset outside the range moves back at 1000 units
	 * per second and stops on the bound. Inside the range, velocity decays by 1500 per second and
	 * snaps to 0 within ±10, and the step is clamped to [0, maxScroll]. For example, velocity 2000
	 * at delta 0.016 becomes 1976 and moves the offset by about 31.6.
	 */
	private void applyScrollPhysics(float delta) {
		if (flinging) {
			// Velocity pushing into an edge is dropped, so a fling that reaches the top or bottom
			// stops there.
			if (scrollVelocity < 0 && scrollOffset <= 0)
				scrollVelocity = 0;
			if (scrollVelocity > 0 && scrollOffset >= maxScroll)
				scrollVelocity = 0;

			if (scrollOffset < 0) {
				if (scrollOffset + 1000 * delta > 0)
					scrollOffset = 0;
				else
					scrollOffset += 1000 * delta;
			} else if (scrollOffset > maxScroll) {
				if (scrollOffset - 1000 * delta < maxScroll)
					scrollOffset = maxScroll;
				else
					scrollOffset -= 1000 * delta;
			} else {
				if (scrollVelocity > 10)
					scrollVelocity -= 1500 * delta;
				else if (scrollVelocity < -10)
					scrollVelocity += 1500 * delta;
				else
					scrollVelocity = 0;

				if (scrollVelocity != 0) {
					if ((scrollOffset + (scrollVelocity * delta)) <= 0)
						scrollOffset = 0;
					else if ((scrollOffset + (scrollVelocity * delta)) >= maxScroll)
						scrollOffset = maxScroll;
					else
						scrollOffset += scrollVelocity * delta;
				}
			}
		}
	}

	public void placeItem(int level, int index, int selectedItem) {
		game.items.addAmount(level, index, selectedItem);
		// Grid slot index is (level + 1) * 4 + index, so level 0 and index 2 refresh slots[6].
		slots[(level + 1) * 4 + index].refreshIcon();
	}

	/**
	 * Meant for equipped slots 0-3, and applies the same minus-one offset as the constructor.
	 */
	public void refreshSlot(int slot) {
		slots[slot].setSlot(game.items.getSelected(slot) - 1, slot);
	}

	public void onShow() {
		int slotIndex = 4;
		for (int i = 0; i < 5; i++) {
			for (int j = 0; j < 4; j++) {
				GameScreen.stage.a(slots[slotIndex].panel);
				slotIndex++;
			}
		}
		// Clears upgradeReady for each of the four equipped slots whenever the board is shown.
		for (int i = 0; i < 4; i++) {
			game.board.upgradeReady[i] = false;
			GameScreen.stage.a(slots[i].panel);
		}
		GameScreen.stage.a(longSlotButton);
		for (int i = 0; i < sideSlots.length; i++) {
			GameScreen.stage.a(sideSlots[i].panel);
		}
		scrollOffset = 0;
	}

	public void refresh() {
		refreshSideSlots();
	}

	public void refreshSideSlots() {
		for (int i = 0; i < sideSlots.length; i++) {
			sideSlots[i].refresh();
		}
	}

	public void touchUp(float y) {
		if (touchY == -1)
			return;
		flinging = true;
		// For example, 300 units of travel over 150 of TimeUtils.millis() gives 2000.
		scrollVelocity = 1000 * (y - touchY) / (TimeUtils.millis() - touchDownTime);
		touchY = -1;
	}

	public void render(n batch, float delta) {
		// Starts at 562 and adds 242 per unlocked item 101-103, so two unlocks give 1046. This
		// must run before applyScrollPhysics, which clamps against it.
		maxScroll = 562;
		for (int i = 101; i <= 103; i++) {
			if (game.items.isUnlocked(i)) {
				maxScroll += 242;
			}
		}
		int y = itemSlotButtonY - 242 * 5;
		// Starts at 1, so side slot 0 keeps its constructor y. Each unlocked slot stacks 242 below
		// the previous one; if only item 102 is unlocked, sideSlots[2] goes to itemSlotButtonY -
		// 1452.
		for (int i = 1; i < sideSlots.length; i++) {
			if (game.items.isUnlocked(i + 100)) {
				y -= 242;
				sideSlots[i].setY(y);
			}
		}

		applyScrollPhysics(delta);

		clipBounds.y = area.y;

		SpriteText.draw(LocalizedStrings.inventoryButton, 0.9f, area.x + 21 + 51, area.y + BOARD_HEIGHT, 0, GameScreen.colorCharcoal);
		batch.a(boardInvRegion, area.x + 21, area.y, 874, BOARD_HEIGHT);
		SpriteText.draw(LocalizedStrings.equippedLabel, 0.5f, area.x + 21 + 8, 1163 + area.y, 0, area.x + 21 + 8, 1163 + area.y, 90, 16, true, GameScreen.colorSilver);
		SpriteText.draw(LocalizedStrings.unequippedLabel, 0.5f, area.x + 21 + 8, 868 + area.y, 0, area.x + 21 + 8, 868 + area.y, 90, 16, true, GameScreen.colorSilver);
		batch.a(game.whiteTexture, area.x + 21 + 857, area.y + 111, 2, 782);
		batch.a(game.redTexture, area.x + 21 + 857, area.y + 783, 2, 110);

		// getSelectedItem(0) values of 100 and up select a title, with 100 mapping to seaTitles[0].
		longSlotButton.a(game.items.getSelectedItem(0) >= 100);
		longSlotButton.setPanelY(area.y + 986);
		longSlotButton.draw(batch);
		if (longSlotButton.r()) {
			SpriteText.draw(LocalizedStrings.seaTitles[game.items.getSelectedItem(0) - 100], 0.4f, longSlotButton.o() + 439, longSlotButton.p() + 30, 2, overlayColor);
		}
		for (int i = 0; i < 4; i++) {
			// Only the first three equipped panels receive the negated longSlotButton.r(), and
			// slot 3 is left as it is.
			if (i < 3)
				slots[i].panel.a(!longSlotButton.r());
			slots[i].draw(batch, 0);
		}

		// Everything up to ClipRegion.end is limited to clipBounds and shifted by scrollOffset.
		// The equipped slots drawn above are not.
		ClipRegion.begin(batch);
		ClipRegion.setArea(clipBounds);
		{
			ClipRegion.apply();
			for (int i = 4; i < slots.length; i++) {
				slots[i].draw(batch, scrollOffset);
			}
			for (int i = 0; i < sideSlots.length; i++) {
				sideSlots[i].draw(batch, scrollOffset);
			}

			// The tutorial pointer adds scrollOffset, so it moves with the grid it points at.
			if (game.tutorial.getStep() == 4 && game.items.getSelectedItem(1) != 0) {
				batch.a(game.board.pointerRegion,
						area.x + 344, area.y + scrollOffset + 603,
						47.5f, 161, 95, 161, game.wave.value, game.wave.value, 0);
			}
		}
		ClipRegion.end();
	}

	/**
	 * Inside the range, the offset follows the finger exactly. Outside it, the overshoot is mostly
	 * cancelled: a target of -110 gives -110 + 110 / 1.1 = -10, and maxScroll + 110 gives
	 * maxScroll + 10.
	 */
	private void moveScroll(float y) {
		if (dragStartOffset + y <= maxScroll && dragStartOffset + y >= 0)
			scrollOffset = dragStartOffset + y;
		else {
			float overshoot;
			if (dragStartOffset + y < 0)
				overshoot = -(dragStartOffset + y);
			else
				overshoot = maxScroll - (dragStartOffset + y);
			scrollOffset = dragStartOffset + y + (overshoot / 1.1f);
		}
	}

	public void touchDown(float x, float y) {
		// Touches outside clipBounds leave touchY at -1, so touchDragged and touchUp ignore them.
		if (!clipBounds.contains(x, y))
			return;
		// touchDragged must receive the absolute pointer y, not a difference. With offset 100 and a
		// touch at 500, a pointer at 560 gives 160.
		dragStartOffset = scrollOffset - y;
		// A new touch stops any running fling, so a tap freezes the list.
		flinging = false;
		touchY = y;
		// Starting one unit earlier keeps the divisor in touchUp at least one when TimeUtils.millis()
		// has not advanced.
		touchDownTime = TimeUtils.millis() - 1;
	}

	public void touchDragged(float y) {
		if (touchY == -1)
			return;
		moveScroll(y);
	}

	/**
	 * Needs no prior touchDown. One unit of velocity becomes a 2000 units-per-second fling.
	 */
	public void scrolled(int velocity) {
		flinging = true;
		scrollVelocity = velocity * 2000;
	}

}
