/*
 * One row of the special suit list, for special item id index. The row shows the hero and suit
 * sprites, the suit's title and income text, and a button. When the suit is unlocked, the button
 * equips it in slots 0 to 2, or clears all three if they already hold it. When it is locked, the
 * button opens the shop. refresh makes the button's sprite and label match that state. draw places
 * the row by the scroll offset and darkens it while locked.
 */
package hooked.fisher.masters.bonus;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.n;
import com.badlogic.gdx.graphics.g2d.p;
import hooked.fisher.masters.GameScreen;
import hooked.fisher.masters.GameScreen.Panel;
import hooked.fisher.masters.LocalizedStrings;
import hooked.fisher.masters.board.InventoryScreen;
import hooked.fisher.masters.dialog.DialogPanel;
import hooked.fisher.masters.dialog.SpriteText;

public class SideSlot {

	public DialogPanel panel;
	private float x;
	private float offsetY;
	private p heroSprite;
	private p suitSprite;
	private int index;
	private InventoryScreen screen;
	private DialogPanel.DialogEntry equipLabel;

	public SideSlot(InventoryScreen screen, int index, float posX, float offsetY) {
		this.x = posX;
		this.offsetY = offsetY;
		this.index = index;
		this.screen = screen;
		// Sprite numbers are index + 1, so the row for id 100 uses "inv_hero_101" and
		// "inv_suit_101".
		int number = index + 1;
		heroSprite = GameScreen.findSprite("inv_hero_" + number);
		suitSprite = GameScreen.findSprite("inv_suit_" + number);
		// The button starts at y 0. draw moves it each frame with setPanelY.
		panel = new DialogPanel(GameScreen.findSprite("inv_button_equip"), posX + 581, 0, 163, 72, new b.c.a.v.a.k.b_2() {

			@Override
			public void b(b.c.a.v.a.f event, float x, float y) {
				onTap();
			}
			
		});
		equipLabel = panel.addLabel("", 0.5f, Color.WHITE);
		panel.setWarnOnMove(true);
	}

	private void onTap() {
		if (screen.game.items.isUnlocked(index)) {
			// The suit counts as equipped only when all three slots store its id + 1.
			if (screen.game.items.getSelected(0) - 1 == index && screen.game.items.getSelected(1) - 1 == index && screen.game.items.getSelected(2) - 1 == index) {
				screen.game.items.resetSlot(0);
				screen.game.items.resetSlot(1);
				screen.game.items.resetSlot(2);
			} else {
				screen.game.items.selectSlot(index, 0);
				screen.game.items.selectSlot(index, 1);
				screen.game.items.selectSlot(index, 2);
			}
		} else {
			screen.game.setPanel(Panel.Shop);
		}
	}

	public void setY(float yDifference) {
		offsetY = yDifference;
	}

	public void refresh() {
		if (screen.game.items.isUnlocked(index)) {
			if (screen.game.items.getSelected(0) - 1 == index
					&& screen.game.items.getSelected(1) - 1 == index && screen.game.items.getSelected(2) - 1 == index) {
				panel.setRegion(GameScreen.findSprite("inv_button_unequip"));
				equipLabel.setText(LocalizedStrings.unequipButton);
				equipLabel.setColor(GameScreen.colorSilver);
			} else {
				panel.setRegion(GameScreen.findSprite("inv_button_equip"));
				equipLabel.setText(LocalizedStrings.equipButton);
				equipLabel.setColor(Color.WHITE);
			}
		} else {
			panel.setRegion(GameScreen.findSprite("inv_button_equip"));
			equipLabel.setText(LocalizedStrings.buyButton);
			equipLabel.setColor(Color.WHITE);
		}
	}
	
	public void draw(n batcher, float yOffset) {
		// Rows for ids above 100 are skipped completely while locked. Id 100 is always drawn, and
		// is darkened when locked.
		if (index > 100) {
			panel.a(screen.game.items.isUnlocked(index));
			if (!screen.game.items.isUnlocked(index)) return;
		}
		
		float y = yOffset + (screen.area.y + offsetY);
		
		batcher.a(screen.slotSpecRegion, x, y, 771, 202);
		batcher.a(suitSprite, x + 107 - suitSprite.b()/2, y + 101 - suitSprite.a()/2, suitSprite.b(), suitSprite.a());
		batcher.a(heroSprite, panel.a(1) - heroSprite.b()/2, y + 186 - heroSprite.a(), heroSprite.b(), heroSprite.a());

		SpriteText.draw(LocalizedStrings.superSuitName, 0.45f, x + 202, y + 154, 0f, Color.WHITE);
		// The title and income texts are indexed from 0 by index - 100.
		SpriteText.draw(LocalizedStrings.seaTitles[index - 100], 0.55f, x + 202, y + 119, 0f, GameScreen.colorRedHex);
		SpriteText.draw(LocalizedStrings.incomeBonusTexts[index - 100], 0.45f, x + 202, y + 75, 0f, Color.GRAY);

		if (!screen.game.items.isUnlocked(index)) {
			// A locked row gets a second pass of its background with the colour arguments 0, 0, 0,
			// 0.5, and Color.WHITE is passed right after.
			batcher.a(0, 0, 0, 0.5f);
			batcher.a(screen.slotSpecRegion, x, y, 771, 202);
			batcher.a(Color.WHITE);
		}
		
		// The button sits 12 units above the row's bottom and is drawn last, so it lies on top of
		// the row and any darkening.
		panel.setPanelY(y + 12);
		panel.draw(batcher);
	}
	
}
