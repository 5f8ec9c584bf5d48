/*
 * Keeps a fixed list of prize slots, draws them as a paged grid of cards and lets the player claim
 * each one by tapping it. Each slot pairs an item id (-1 when empty) with a claim flag. The slots
 * are loaded from preferences in the constructor and written back after every change. awardItem
 * fills the next empty slot. setTouch records a tap or press and handleSwipe compares it with a
 * later x to turn pages. draw consumes the tap once and claims a card under it.
 */
package hooked.fisher.masters.board;

import com.badlogic.gdx.graphics.g2d.n;
import com.badlogic.gdx.graphics.g2d.p;
import com.badlogic.gdx.math.Rectangle;

import hooked.fisher.masters.FisherBalance;
import hooked.fisher.masters.GameScreen;
import hooked.fisher.masters.dialog.DialogPanel;
import hooked.fisher.masters.dialog.SpriteText;
import hooked.fisher.masters.effects.ClaimEvent;
import hooked.fisher.masters.effects.GemEffect;
import hooked.fisher.masters.ui.ClipRegion;
import hooked.fisher.masters.engine.core.util.Collision;

public class PrizeBoard {
    /**
     * touchY holds -1 when no tap is waiting. draw resets it after every frame, so a tap set by
     * setTouch is checked against the cards for one frame only. touchX is also set to -1, by
     * handleSwipe, once a swipe has turned a page.
     */
    private float touchX;
    private float touchY;
    /**
     * Set whenever any filled slot still has claim flag 0. It is recomputed on load and after a
     * claim, and set directly by awardItem.
     */
    public boolean hasReward;

    private GameScreen game;
    private Rectangle viewport;


    private p boardAward;
    private p cashbackIcon;
    private p emptyIcon;
    private p[] swipeIcons;
    private DialogPanel leftArrow;
    private DialogPanel rightArrow;
    /**
     * Zero-based page index, kept between 0 and pageCount - 1 by changePage. draw and the
     * indicators read it.
     */
    private int page;
    private int pageCount;
    private int cardCount;
    private int indicatorGap;
    /**
     * One row per sprite across the three sprite arrays. Column 0 is the item id, or -1 if the
     * slot is empty. Column 1 is the claim flag.
     */
    private int[][] slots;


    public PrizeBoard(GameScreen game, Rectangle viewport) {
        this.game = game;
        this.viewport = viewport;

        boardAward = GameScreen.findSprite("board_award");
        cashbackIcon = GameScreen.findSprite("icon_cashback");
        emptyIcon = GameScreen.findSprite("icon_empty");
        swipeIcons = new p[]{GameScreen.findSprite("icon_swipe_select"), GameScreen.findSprite("icon_swipe_selected")};
        // Both arrows call changePage, so they turn pages in the same way that swipes do.
        leftArrow = new DialogPanel(GameScreen.findSprite("icon_slide"), viewport.x + 151, viewport.y + 28, 15, 39, new b.c.a.v.a.k.b_2() {
            @Override
            public void b(b.c.a.v.a.f actor, float x, float y) {
                changePage(-1);
            }
        });
        rightArrow = new DialogPanel(GameScreen.findSprite("icon_slide"), viewport.x + 726, viewport.y + 28, 15, 39, new b.c.a.v.a.k.b_2() {
            @Override
            public void b(b.c.a.v.a.f actor, float x, float y) {
                changePage(1);
            }
        });
        leftArrow.a(leftArrow.o() - 32, leftArrow.p() - 20, 80, 80);
        rightArrow.a(rightArrow.o() - 32, rightArrow.p() - 20, 80, 80);
        rightArrow.setFrameFlip(true, false);

        page = 0;
        pageCount = 5;
        cardCount = pageCount * 9;
        // With 5 pages this is (480 - 320) / 4 = 40, so five 64-wide indicators with 40 between
        // them span exactly 480.
        indicatorGap = (480 - pageCount * 64) / (pageCount - 1);
        slots = new int[game.fishSprites.length + game.unfishSprites.length + game.specialFishSprites.length][2];
        // Every slot starts empty. Saved data, if any, then overwrites slots in order from index
        // 0.
        for (int i = 0; i < slots.length; i++)
            slots[i][0] = -1;

        // The saved text holds one "id flag" pair per slot, with pairs joined by "!". For example,
        // "3 1!-1 0" means item 3 claimed, then an empty slot.
        String encoded = GameScreen.preferences.getString("gE3caFhq3D", "");
        if (!encoded.equals("")) {
            String saved = FisherBalance.decodeSaved(encoded, "gE3caFhq3D");
            String[] fishCaught = saved.split("!");
            for (int i = 0; i < fishCaught.length; i++) {
                String[] info = fishCaught[i].split(" ");
                slots[i][0] = Integer.parseInt(info[0]);
                slots[i][1] = Integer.parseInt(info[1]);
            }
        }
        updateHasReward();
    }

    /**
     * The tap sound plays even when the page is already at either end and does not move.
     */
    private void changePage(int change) {
        GameScreen.soundEffects.playTap();
        if (page + change < pageCount && page + change >= 0)
            page += change;
    }

    private void updateHasReward() {
        hasReward = false;
        for (int i = 0; i < slots.length; i++) {
            if (slots[i][0] != -1 && slots[i][1] == 0) {
                hasReward = true;
                break;
            }
        }
    }

    /**
     * Writes every slot, including empty ones, so the saved text always holds slots.length pairs
     * in the same order that the constructor reads them back.
     */
    private void saveSlots() {
        StringBuilder saved = new StringBuilder();
        for (int i = 0; i < slots.length; i++) {
            if (i != 0)
                saved.append("!");
            saved.append(slots[i][0]);
            saved.append(" ");
            saved.append(slots[i][1]);
        }
        GameScreen.preferences.putString("gE3caFhq3D", FisherBalance.encodeSaved(saved.toString(), "gE3caFhq3D"));
        GameScreen.preferences.flush();
    }

    /**
     * Ids below 100 index fishSprites, ids below 1000 index unfishSprites after subtracting 100,
     * and larger ids index specialFishSprites after subtracting 1000. For example, 105 maps to
     * unfishSprites[5].
     */
    public void awardItem(int item) {
        // slots[i][1]: 0 = reward can be claimed, 1 = reward claimed
        if (slots[slots.length - 1][0] != -1)
            return;
        // The scan stops at the first match or the first empty slot. An item already placed before
        // that empty slot is therefore ignored, and a new item takes the lowest free index.
        for (int i = 0; i < slots.length; i++) {
            if (slots[i][0] == item)
                return;
            if (slots[i][0] == -1) {
                slots[i][0] = item;
                saveSlots();
                hasReward = true;
                // Queues the award animation at the board's claim point, using the same
                // id-to-sprite mapping as draw.
                game.board.claimEvents.add(new ClaimEvent(game.board.getClaimX(), game.board.getClaimY(),
                        item < 100 ? game.fishSprites[item] : item < 1000 ? game.unfishSprites[item - 100] : game.specialFishSprites[item - 1000]));
                break;
            }
        }
    }

    /**
     * Jumps to the page of the first unclaimed prize. When there is none, it jumps to the page of
     * the last claimed one.
     */
    public void updatePage() {
        GameScreen.stage.a(leftArrow);
        GameScreen.stage.a(rightArrow);

        int slot = -1;
        for (int i = 0; i < slots.length; i++) {
            if (slots[i][0] != -1 && slots[i][1] == 0) {
                slot = i;
                break;
            }
        }
        // When no slot is found here, slot stays -1. Java integer division then gives -1 / 9 = 0,
        // so the first page is shown.
        if (slot == -1) {
            for (int i = 0; i < slots.length; i++) {
                if (slots[i][1] == 1)
                    slot = i;
            }
        }
        page = slot / 9;
    }

    public void draw(n batch, float delta) {
        leftArrow.setPanelY(viewport.y + 28);
        rightArrow.setPanelY(viewport.y + 28);
        leftArrow.e(leftArrow.p() - 20);
        rightArrow.e(rightArrow.p() - 20);
        leftArrow.draw(batch);
        rightArrow.draw(batch);

        ClipRegion.begin(batch);
        ClipRegion.setArea(viewport.x, viewport.y, viewport.width, viewport.height);
        ClipRegion.apply();

        // Pages sit side by side, each one viewport.width wide, and the whole strip is shifted
        // left by page widths. The clip region hides the pages that are not current.
        int x = (int) (viewport.x + 40 - page * viewport.width);
        int y = (int) viewport.y + 712;
        int column = 0;
        int cardOnPage = 0;
        float cardWidth = 244;
        float cardHeight = 244;
        for (int i = 0; i < cardCount; i++) {
            if (column == 3) {
                // Runs at the start of each three-card row. For example, at i = 9, (10 / 9) = 1
                // moves x one page to the right, while at i = 3 and i = 6 the division is 0 and x
                // stays on the same page.
                x = (int) (viewport.x + 40 - page * viewport.width + ((i + 1) / 9) * viewport.width);
                y -= 289;
                column = 0;
            }
            // After nine cards, y goes back to the top row, so the rows on each page sit at 712,
            // 423 and 134 above viewport.y.
            if (cardOnPage == 9) {
                y = (int) viewport.y + 712;
                cardOnPage = 0;
            }
            // Card
            batch.a(boardAward, x, y, cardWidth, cardHeight);

            float regionX = x;
            float regionY = y;
            // cardCount can exceed slots.length, and the extra cards draw as empty.
            if (i < slots.length && slots[i][0] != -1) {
                p sprite;
                if (slots[i][0] < 100) {
                    sprite = game.fishSprites[slots[i][0]];
                } else if (slots[i][0] < 1000) {
                    sprite = game.unfishSprites[slots[i][0] - 100];
                } else {
                    sprite = game.specialFishSprites[slots[i][0] - 1000];
                }
                // Fit the longer side of the sprite into the card
                float maxSize;
                int spriteSize;
                // For example, with b() = 360 and a() = 120, the first branch is taken and scale
                // is 180 / 360 = 0.5.
                if (sprite.b() > sprite.a()) {
                    maxSize = 180;
                    spriteSize = sprite.b();
                } else {
                    maxSize = 160;
                    spriteSize = sprite.a();
                }
                float scale = maxSize / spriteSize;
                // An unclaimed prize shows the pulsing cashback icon instead of the fish, scaled
                // around its centre (68, 68) by game.wave.value.
                if (slots[i][1] == 0) {
                    float pulse = game.wave.value;
                    batch.a(cashbackIcon, x + 54, y + 31, 68, 68, 136, 136, pulse, pulse, 0);
                    // The cursor hint sits on the first card only while awardCursorHint[0] is set.
                    // Claiming that card clears it.
                    if (game.awardCursorHint[0] && i == 0) {
                        game.drawCursor(x + 100, y - 14);
                    }
                    // A tap only claims a card whose flag is still 0, and the change is saved at
                    // once, so a later tap on the same card does nothing.
                    if (touchY != -1 && Collision.pointInRect(touchX, touchY, regionX, regionY, cardWidth, cardHeight)) {
                        GameScreen.soundEffects.playAward();
                        game.board.gemEffects.add(new GemEffect(touchX, touchY, FisherBalance.getConstantOne(slots[i][0])));
                        slots[i][1] = 1;
                        saveSlots();
                        updateHasReward();
                        if (i == 0)
                            game.awardCursorHint[0] = false;
                    }
                } else {
                    // Claimed prizes show their sprite centred across the card width and within
                    // its lower 198 units.
                    batch.a(sprite, regionX + (cardWidth - sprite.b() * scale) / 2, regionY + (198 - sprite.a() * scale) / 2, sprite.b() * scale, sprite.a() * scale);
                }
            } else {
                batch.a(emptyIcon, x + 35, y + 53, 174,108);
            }
            SpriteText.draw("#" + (i + 1), .55f, regionX, y + 236, cardWidth, GameScreen.colorBlue);


            x += cardWidth + 40;
            column += 1;
            cardOnPage += 1;
        }
        ClipRegion.end();

        // Indicators start at 206 and step 104 units apart. The current page uses the second swipe
        // icon.
        x = (int) viewport.x + 206;
        for (int i = 0; i < pageCount; i++) {
            batch.a(swipeIcons[i == page ? 1 : 0] , x, 37 + viewport.y,  64, 21);
            x += indicatorGap + 64;
        }
        // Clears the tap so it is not applied again on the next frame.
        touchY = -1;
    }

    /**
     * A drag of more than 250 units to the right goes back one page, and a drag of more than 250
     * to the left goes forward one. After a turn, touchX is set to -1, so further movement does
     * nothing until setTouch records a new start.
     */
    public void handleSwipe(float x) {
        if (touchX == -1)
            return;
        if (touchX + 250 < x) {
            changePage(-1);
            touchX = -1;
        }
        if (touchX - 250 > x) {
            changePage(1);
            touchX = -1;
        }
    }

    public void setTouch(float touchX, float touchY) {
        this.touchX = touchX;
        this.touchY = touchY;
    }

    public void refreshTexts() {

    }
}
