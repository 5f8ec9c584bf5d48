/*
 * One tile in the inventory grid. It shows an item icon in a rarity frame, plus its level and its
 * amount against the level-up cost, and a level-up or "new" badge when one applies. An index of -1
 * makes the tile a placeholder with the add icon, and taps on it do nothing. Tapping a regular
 * item opens dialog 106 with its index and row. Tapping a special item resets that row's
 * selection. setSlot can point the tile at another item, and that also refreshes the frame.
 */
package hooked.fisher.masters.bonus;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.n;
import com.badlogic.gdx.graphics.g2d.p;
import hooked.fisher.masters.GameScreen;
import hooked.fisher.masters.LocalizedStrings;
import hooked.fisher.masters.board.InventoryScreen;
import hooked.fisher.masters.dialog.DialogPanel;
import hooked.fisher.masters.dialog.SpriteText;

public class ItemSlot {
	public DialogPanel panel;
	private p icon;
	public boolean justFilled;
	private int index;
	private int row;
	private InventoryScreen screen;
	private float baseY;
	private boolean empty;

	public ItemSlot(InventoryScreen screen, int index, int row, final float x, float y) {
		baseY = y;
		this.screen = screen;
		panel = new DialogPanel(GameScreen.findSprite("inv_slot0"), x, y, 172f, 202f, new b.c.a.v.a.k.b_2() {

			@Override
			public void b(b.c.a.v.a.f event, float posX, float posY) {
				onTap();
			}
			
		});
		// empty is fixed from the constructor's index. A later setSlot changes index but not
		// empty.
		empty = index == -1;
		if (!empty) {
			panel.setWarnOnMove(true);
		}
		setSlot(index, row);
	}

	private void onTap() {
		GameScreen.soundEffects.playTap();
		if (index == -1) return;
		// A tap clears justFilled, so the "new" badge turns back into the plain level-up check.
		justFilled = false;
		if (index < 100) {
			screen.game.dialog.showDialogWithArgs(106, index, row);
		} else {
			screen.game.items.resetSlot(row);
		}
	}

	public void setSlot(int index, int row) {
		this.index = index;
		this.row = row;
		if (this.index == -1) {
			icon = screen.addRegion;
		} else {
			// Icon sprites are named by the row's slot name plus id + 1. For id 0 that is the slot
			// name followed by "1".
			icon = GameScreen.findSprite(screen.slotNames[this.row] + (this.index + 1));
		}
		refreshIcon();
	}
	
	public void refreshIcon() {
		if (index == -1 || screen.game.items.getLevel(index, row) == 0) {
			panel.setRegion(GameScreen.findSprite("inv_slot0"));
		} else {
			// The frame sprite number is the item's rarity plus one, and inv_slot0 is kept for
			// placeholders and level 0.
			panel.setRegion(GameScreen.findSprite("inv_slot" + (screen.game.items.getRarity(index) + 1)));
		}
	}
	
	public void draw(n batcher, float yOffset) {
		// The position is recomputed every frame from the screen area, the tile's own base y and
		// the scroll offset.
		panel.setPanelY(screen.area.y + baseY + yOffset);
		if (!empty) {
			panel.a(panel.p() < screen.clipBounds.y + screen.clipBounds.height);
		}
		panel.draw(batcher);
		
		// Level 0 icons are drawn with the Color.BLACK colour, which is reset to Color.WHITE straight after.
		if (index != -1 && screen.game.items.getLevel(index, row) == 0) {
			batcher.a(Color.BLACK);
		}
		batcher.a(icon, panel.a(1) - icon.b()/2, panel.b(1) - icon.a()/2, icon.b(), icon.a());
		if (index != -1 && screen.game.items.getLevel(index, row) == 0) {
			batcher.a(Color.WHITE);
		}

		// The selection stores id + 1, so this highlights the tile of the selected item.
		if (!empty && screen.game.items.getSelected(row) == index + 1) {
			batcher.a(screen.setRegion, panel.o() + 4, panel.p() + 5, 164, 192);
		}
		
		if (index == -1) {
			return;
		}
		
		// The badge appears once the amount covers the cost, or while the item is newly filled.
		// justFilled swaps the label to the "new" text.
		if (index < 100 && (screen.game.items.getAmount(index, row) >= screen.game.items.getCost(index, row) || justFilled)) {
			batcher.a(screen.levelUpRegion, panel.o() + 4, panel.p() + 39, 165, 42);
			SpriteText.draw(justFilled ? LocalizedStrings.newLabel : LocalizedStrings.levelUpButton, 0.4f, panel.o() + 77, panel.p() +  70, 2f, GameScreen.colorCharcoal);
		}

		// Special items in rows 1 and 2 show no text. In the other rows they show "MAX" and "1/1".
		if (index >= 100 && (row == 1 || row == 2)) return;
		String textLabel = index < 100 ? LocalizedStrings.levelAbbrev + screen.game.items.getLevel(index, row) : "MAX";
		SpriteText.draw(textLabel, 0.45f, panel.o(), panel.p() + 196, panel.n(), screen.overlayColor);
		
		textLabel = index < 100 ? screen.game.items.getAmount(index, row) + "/" + screen.game.items.getCost(index, row) : "1/1";
		SpriteText.draw(textLabel, 0.4f, panel.o(), panel.p() + 30, panel.n(), screen.overlayColor);
	}

}
