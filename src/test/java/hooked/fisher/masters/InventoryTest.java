/*
 * Checks the inventory's item cards and super suits through the inventory panel and directly
 * through Inventory and FisherBalance. Each test starts a fresh game in setUp, then places cards
 * or unlocks suits before acting, so the values checked come only from those steps. Items are
 * addressed by id and body slot, and equipping changes FisherBalance's multiplier and fish values,
 * which the tests compare before and after.
 */
package hooked.fisher.masters;

import static org.junit.Assert.*;

import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hooked.fisher.masters.bonus.Inventory;

/** Item cards (dialog 106) and super suits in the inventory panel, and their rules. */
@RunWith(RobolectricTestRunner.class)
public class InventoryTest {
    private GameHarness h;
    private Inventory items;

    @Before
    public void setUp() {
        h = GameHarness.started();
        items = h.game.items;
    }

    private void openInventory() {
        h.bar(GameHarness.INVENTORY);
        assertEquals(GameScreen.Panel.Inventory, h.game.panel);
    }

    /** Taps the grid card of item id in body slot, then a button of dialog 106 (0 LEVEL UP, 1 EQUIP/UNEQUIP). */
    private void tapCard(int id, int slot, int button) {
        // Grid cards sit 200 apart across slots and 242 apart down by id, from (265, 951); e.g. id
        // 0 in slot 1 is at (465, 951).
        h.tap(265 + 200 * slot, 951 - 242 * id);
        h.frames(20);
        assertEquals(106, h.dialog());
        // Button 0 is 299 and button 1 is 539 from the dialog's corner, both 73 up.
        h.tapDialog(button == 0 ? 299 : 539, 73);
        h.frames(20);
    }

    @Test
    public void levelUpEquipAndUnequipAnItemCard() {
        h.game.inventory.placeItem(0, 1, 2); // two body cards, as a chest gives them
        // 10 crystals, exactly the price, so the level-up leaves none.
        h.game.board.addCrystals(10);
        float plain = FisherBalance.getMultiplier();
        openInventory();
        tapCard(0, 1, 0);
        // Level 2 spends both cards and every crystal; the dialog stays open, so the next tap at
        // 539 equips.
        assertEquals(2, items.getLevel(0, 1));
        assertEquals(0, items.getAmount(0, 1));
        assertEquals(0, h.game.board.getCrystals());
        h.tapDialog(539, 73); // EQUIP
        h.frames(20);
        assertEquals(1, items.getSelected(1));
        assertFalse(h.game.dialog.showing);
        // plain was read before equipping, so equipping must raise the multiplier and unequipping
        // bring it back exactly.
        assertTrue(FisherBalance.getMultiplier() > plain);
        tapCard(0, 1, 1); // UNEQUIP
        assertEquals(0, items.getSelected(1));
        assertEquals(plain, FisherBalance.getMultiplier(), 0);
    }

    @Test
    public void superSuitEquipClearAndShop() {
        // Unlocking suit 101 already dresses rows 0 to 2, raising computeValue(1) to 15; clearing
        // them drops it to 10.
        items.unlock(101); // the suit_2 purchase; it dresses rows 0-2
        assertEquals(15, FisherBalance.computeValue(1), 0);
        openInventory();
        h.tap(464, 1246); // the long slot clears rows 0-2
        for (int row = 0; row < 3; row++) assertEquals(0, items.getSelected(row));
        assertEquals(10, FisherBalance.computeValue(1), 0);
        h.touch(MotionEvent.ACTION_DOWN, 165, 300); // drag the list up to the suit rows
        // The drag moves in steps of 100 with a frame between them so the list follows; 90 frames
        // let it settle before the tap.
        for (int y = 400; y <= 1100; y += 100) { h.frames(1); h.touch(MotionEvent.ACTION_MOVE, 165, y); }
        h.touch(MotionEvent.ACTION_UP, 165, 1100);
        h.frames(90);
        h.tap(841, 250); // EQUIP of suit 101
        // Equipping suit 101 puts 102 in every row 0 to 2, the id getSelected reports for it.
        for (int row = 0; row < 3; row++) assertEquals(102, items.getSelected(row));
        assertEquals(15, FisherBalance.computeValue(1), 0);
        h.tap(841, 492); // BUY of suit 100, not owned
        assertEquals(GameScreen.Panel.Shop, h.game.panel);
    }

    @Test
    public void cardCostsAndLevelUpPrice() {
        // Card cost doubles per level: 1 at level 0, 2 at level 1, 4 at level 2; the crystal price
        // is 10, 10, 15.
        assertEquals(1, items.getCost(0, 0));
        assertEquals(10, FisherBalance.getCost(0, 0)); // level 0 is priced as level 1
        h.game.inventory.placeItem(0, 0, 3); // the first card makes the item level 1
        assertEquals(1, items.getLevel(0, 0));
        // Three cards cover the next level's 2, so upgradeReady is set for item 0.
        assertTrue(h.game.board.upgradeReady[0]);
        assertEquals(2, items.getCost(0, 0));
        items.levelUp(0, 0);
        assertEquals(1, items.getAmount(0, 0));
        assertEquals(4, items.getCost(0, 0));
        assertEquals(15, FisherBalance.getCost(0, 0));
        assertEquals(20, FisherBalance.getCost(4, 0)); // rarity 2 adds 10
    }

    @Test
    public void inventorySavesAndRestores() {
        h.game.inventory.placeItem(1, 2, 3);
        items.unlock(102);
        items.selectSlot(1, 2); // a plain item in rows 0-2 takes the suit off first
        // A second Inventory over the same game reads the saved state back, so the checks show
        // what placeItem, unlock and selectSlot stored.
        Inventory restored = new Inventory(h.game);
        assertEquals(1, restored.getLevel(1, 2));
        assertEquals(3, restored.getAmount(1, 2));
        assertEquals(0, restored.getSelected(0));
        assertEquals(2, restored.getSelected(2));
        assertTrue(restored.isUnlocked(102));
        assertFalse(restored.isUnlocked(101));
    }
}
