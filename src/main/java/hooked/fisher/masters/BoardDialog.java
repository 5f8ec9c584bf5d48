/*
 * Shows one board at a time, picking artwork, button layout and labels from an integer dialog id
 * and sliding it in and out frame by frame. showDialogWithArgs stores the id and up to four ints
 * in args, rebuilds the three shared DialogPanel buttons and sets bounds. render then advances
 * openProgress, moves bounds.x and calls the draw method for the id, which re-places the buttons
 * each frame. Button taps reach handleButton, which acts on the game by dialogId and args and
 * usually calls hide. hide only clears dialogOpen; render finishes the slide-out and then clears
 * showing.
 */
package hooked.fisher.masters;

import b.c.a.t.m;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.n;
import com.badlogic.gdx.graphics.g2d.p;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.TimeUtils;

import hooked.fisher.masters.anim.skeleton.AnimationState;
import hooked.fisher.masters.anim.skeleton.AnimationStateData;
import hooked.fisher.masters.anim.skeleton.SkeletonActor;
import hooked.fisher.masters.anim.skeleton.SkeletonLoader;
import hooked.fisher.masters.anim.skeleton.SkeletonData;
import hooked.fisher.masters.effects.ItemEffect;
import hooked.fisher.masters.engine.core.util.TextureFactory;
import hooked.fisher.masters.lib.gfx.core.TimeFormat;
import hooked.fisher.masters.animation.OrbitRing;
import hooked.fisher.masters.animation.PingPongMover;
import hooked.fisher.masters.dialog.DialogPanel;
import hooked.fisher.masters.dialog.SpriteText;

/**
 * Holds one dialog at a time: dialogId, args and bounds describe the current board. showing stays
 * true until the slide-out finishes, even after dialogOpen has gone false. The three DialogPanel
 * buttons and the stage are built once and reused for every id.
 */
public class BoardDialog {

    /**
     * Loads every sprite the dialogs use once, so showDialogWithArgs only swaps regions and
     * labels. The three AnimationState objects share one SkeletonData read from
     * animations/girl.json, and only dialogGirlAnim is advanced in this class. Each button's
     * listener forwards its own fixed index, 0, 1 or 2, to handleButton, so those indexes and the
     * order of the buttons array must stay in step. The sizes given here are replaced by setBounds
     * in the show branches.
     */
    public BoardDialog(GameScreen game) {
        this.game = game;
        background = TextureFactory.fromColor(Color.BLACK);
        waveTexture = GameScreen.findSprite("board_wave");
        spinIcon = GameScreen.findSprite("icon_spin");
        spinButton = GameScreen.findSprite("button_spin");
        boxButton = GameScreen.findSprite("button_box");
        rayEffect = GameScreen.findSprite("ray_effect");
        chestButton = GameScreen.findSprite("button_chest");
        slotLine = GameScreen.findSprite("inv_slot_line");
        dialogBar = GameScreen.findSprite("board_dialog_bar");
        barrelButton = GameScreen.findSprite("button_barrel");
        missionButton = GameScreen.findSprite("button_mission");
        blinkEffect = new OrbitRing(GameScreen.findSprite("blink_up"), 5, 0, 0, 240, 240, false);
        SkeletonData girlData = new SkeletonLoader(GameScreen.atlas).readSkeletonData(b.c.a.g.e.a("animations/girl.json"));
        girlActor = new SkeletonActor(girlData);
        dialogGirlAnim = new AnimationState(new AnimationStateData(girlData));
        tutorialGirlAnim = new AnimationState(new AnimationStateData(girlData));
        shopGirlAnim = new AnimationState(new AnimationStateData(girlData));
        // The stage is built with GameScreen.virtualWidth and virtualHeight. Its n() value is used
        // later both for the touch test in render and for the f value copied into polygonBatch.e()
        // in the skeleton passes.
        stage = new b.c.a.v.a.h(new com.badlogic.gdx.utils.v0.b_2(GameScreen.virtualWidth, GameScreen.virtualHeight, GameScreen.stage.n()));
        // args holds four ints and is never cleared between shows, so any slot a caller leaves out
        // keeps whatever the previous dialog left there.
        args = new int[4];
        touchPos = new Vector3();
        bounds = new Rectangle();
        hideBounds = new Rectangle();
        // pulse starts with the values -1 and 1. drawNewShipDialog and drawFisherDialog each
        // advance it by twice the frame delta and pass its position as the last argument for the
        // ship sprite.
        pulse = new PingPongMover(-1, 1);
        buttons = new DialogPanel[]{
                new DialogPanel(GameScreen.findSprite("button5"), 0, 0, 417, 126, new b.c.a.v.a.k.b_2() {
                    @Override public void b(b.c.a.v.a.f event, float x, float y) {
                        handleButton(0);
                    }
                }),
                new DialogPanel(GameScreen.findSprite("button12"), 0, 0, 163, 72, new b.c.a.v.a.k.b_2() {
                    @Override public void b(b.c.a.v.a.f event, float x, float y) {
                        handleButton(1);
                    }
                }),
                new DialogPanel(GameScreen.findSprite("button12"), 0, 0, 163, 72, new b.c.a.v.a.k.b_2() {
                    @Override public void b(b.c.a.v.a.f event, float x, float y) {
                        handleButton(2);
                    }
                })
        };
        stage.a(buttons[0]);
        stage.a(buttons[1]);
        stage.a(buttons[2]);
    }

    private m background;
    private p waveTexture, slotLine;
    public p dialogBar;
    private p itemIcon, boardRegion, spinIcon, spinButton, boxButton, rayEffect, chestButton, barrelButton, missionButton, rateIcon;
    public SkeletonActor girlActor;
    public AnimationState dialogGirlAnim, tutorialGirlAnim, shopGirlAnim;
    /**
     * dialogId picks the branch in showDialogWithArgs, handleButton, hide and render.
     * slideDistance is the whole-number distance the board travels, set at the end of each show.
     */
    private int dialogId, slideDistance;
    /**
     * showing gates render and stays true through the slide-out. rateClaimPending is cleared on
     * every show and set only by the first tap in dialog 109.
     */
    public boolean showing, rateClaimPending;
    private b.c.a.v.a.h stage;
    /**
     * openProgress runs from 0 to 1 while opening and back to 0 while closing. spinAngle is one
     * accumulator shared by the ray, the spin icon and the sale badge, and it is never wrapped.
     */
    private float openProgress, spinAngle;
    private OrbitRing blinkEffect;
    private GameScreen game;
    /**
     * dialogOpen is true from show until hide. Unlike showing it drops at once, and that drop is
     * what starts the slide-out in render.
     */
    private boolean dialogOpen;
    private int[] args;
    private Vector3 touchPos;
    /**
     * bounds is the board rectangle and moves every frame while sliding. hideBounds is the same
     * rectangle grown by 60 on each side; a tap must land outside it to close the dialog.
     */
    private Rectangle bounds, hideBounds;
    private PingPongMover pulse;
    private DialogPanel[] buttons;
    /**
     * Only dialog 104 assigns priceLabel, and only drawChestTimerDialog writes to it. It keeps its
     * last value when another dialog is shown.
     */
    private DialogPanel.DialogEntry priceLabel;

    /**
     * Passes a single 0, so args[0] becomes 0 and args[1] to args[3] keep their earlier values.
     */
    public void showDialog(int id) {
        showDialogWithArgs(id, 0);
    }

    /**
     * Accepts at most four params, since they are copied into the four-slot args; a fifth makes
     * System.arraycopy throw ArrayIndexOutOfBoundsException after only the banner call and
     * dialogId have changed. For example showDialogWithArgs(106, 2, 1) sets args[0] to 2 and
     * args[1] to 1 and leaves args[2] and args[3] alone.
     */
    public void showDialogWithArgs(int id, int... params) {
        game.platform.setBannerVisible(true);
        dialogId = id;
        System.arraycopy(params, 0, args, 0, params.length);
        rateClaimPending = false;
        showing = true;
        dialogOpen = true;
        // The stage is passed to b.c.a.g.d.a here, and hide passes game.inputMultiplexer to the
        // same call, so the two pair up once per show and close.
        b.c.a.g.d.a(stage);
        // openProgress restarts at 0 even when a dialog replaces one that is still sliding, so
        // render brings the new board in from -bounds.width.
        openProgress = 0;

        // Ids 106, 108 and 200 leave the current panel and mode alone. Every other id closes an
        // open panel or, with no panel open, turns Upgrade mode back into Fish mode; at most one
        // of the two changes happens per show.
        if (id != 108 && id != 106 && id != 200) {
            if (game.panel != GameScreen.Panel.None) {
                game.setPanel(GameScreen.Panel.None);
            } else if (game.mode == GameScreen.Mode.Upgrade) {
                game.setMode(GameScreen.Mode.Fish);
            }
        }
        // Each range picks the board image and a starting rectangle. Its first value is minus the
        // width, which is the same -bounds.width that render computes at progress 0. Ids above 200
        // other than 300 keep the rectangle from the previous dialog.
        if (id < 100) {
            boardRegion = GameScreen.findSprite("board_dialog");
            // The sub-100 board starts at y 374 and is 880 by 1243. Dialogs 0 and 2 adjust y or
            // height afterwards and dialog 4 replaces the whole rectangle, each before placing its
            // buttons.
            bounds.set(-880, 374, 880, 1243);
        } else if (id < 200) {
            boardRegion = GameScreen.findSprite("board_dialog");
            // Ids 100 to 199 share one 661 by 407 board at y 560, so the buttons they place at
            // bounds.y + 37 all sit at 597.
            bounds.set(-661, 560, 661, 407);
        } else if (id == 200) {
            boardRegion = GameScreen.findSprite("board_upgrade");
            bounds.set(-776, 623, 776, 280);
        } else if (id == 300) {
            boardRegion = GameScreen.findSprite("board_mail");
            bounds.set(-874, 400, 874, 1107);
        } else {
            boardRegion = GameScreen.findSprite("board_dialog");
        }
        // All dialogs share these three buttons, so each show wipes their labels, state and
        // visibility. Button 0 is re-shown below, and each branch shows the other buttons it
        // needs. The x passed to setBounds is 0 because the draw methods set x every frame from
        // the sliding bounds.x.
        for (DialogPanel button : buttons) {
            button.setEnabled(true);
            button.resetState();
            button.clearEntries();
            button.setVisible(false);
        }
        buttons[0].setVisible(true);
        // Dialog 0 sets bounds.y to 422 and bounds.height to 1244 before placing its button. The button
        // lands at 422 + 220 = 642, the same value dialog 1 gets from 374 + 268.
        if (id == 0) {
            boardRegion = GameScreen.findSprite("board_newship");
            bounds.height = 1244;
            bounds.y = 422;
            buttons[0].setRegion(GameScreen.findSprite("button5"));
            buttons[0].setBounds(0, bounds.y + 220, 417, 127);
            buttons[0].addLabel(LocalizedStrings.goFishButton, 0.9F, Color.BLACK);
            GameScreen.soundEffects.playNewShip();
        } else if (id == 1) {
            boardRegion = GameScreen.findSprite("board_newfisher");
            buttons[0].setRegion(GameScreen.findSprite("button5"));
            buttons[0].setBounds(0, bounds.y + 268, 417, 127);
            buttons[0].addLabel(LocalizedStrings.goFishButton, 0.9F, Color.BLACK);
            GameScreen.soundEffects.playNewShip();
        } else if (id == 2) {
            boardRegion = GameScreen.findSprite("board_offline");
            dialogGirlAnim.setAnimation(0, "passiveincome", true);
            bounds.height = 1196;
            buttons[0].setRegion(GameScreen.findSprite("button5"));
            // Dialogs 2 and 3 keep y 374 but use height 1196, and both place button 0 at 374 + 235
            // = 609 and button 1 at 374 + 389 = 763.
            buttons[0].setBounds(0, bounds.y + 235, 417, 127);
            buttons[0].addLabel(LocalizedStrings.goFishButton, 0.9F, Color.BLACK);
            buttons[1].setRegion(GameScreen.findSprite("button14"));
            buttons[1].setBounds(0, bounds.y + 389, 539, 127);
            buttons[1].addLabel(LocalizedStrings.doubleIncomeText, 0.9F, 0, 103, 539, Color.WHITE);
            // The trailing tags 1 and 2 match the values drawOfflineDialog passes to
            // setCurrentStage: 2 when an ad can be shown, 1 otherwise.
            buttons[1].addStagedEntry(LocalizedStrings.loadingAdsText, 0.4F, 0, 40, 539, Color.WHITE, 1);
            buttons[1].addStagedEntry(LocalizedStrings.byWatchingAdsText, 0.4F, 0, 40, 539, Color.WHITE, 2);
            buttons[1].setVisible(true);
        } else if (id == 3) {
            boardRegion = GameScreen.findSprite("board_offline");
            dialogGirlAnim.setAnimation(0, "passiveincome", true);
            bounds.height = 1196;
            buttons[0].setRegion(GameScreen.findSprite("button5"));
            buttons[0].setBounds(0, bounds.y + 235, 417, 127);
            // Here button 0 restarts and button 1 continues; handleButton ties index 0 to hide
            // followed by sendProgress and index 1 to restoreProgress.
            buttons[0].addLabel(LocalizedStrings.restartButton, 0.9F, 0, 103, 417, Color.BLACK);
            buttons[0].addLabel(LocalizedStrings.progressLostWarning, 0.4F, 0, 40, 417, Color.BLACK);
            buttons[1].setRegion(GameScreen.findSprite("button14"));
            buttons[1].setBounds(0, bounds.y + 389, 539, 127);
            buttons[1].addLabel(LocalizedStrings.continueButton, 0.9F, 0, 103, 539, Color.WHITE);
            buttons[1].addLabel(LocalizedStrings.loadCloudSaveText, 0.4F, 0, 40, 539, Color.WHITE);
            buttons[1].setVisible(true);
        } else if (id == 4) {
            game.shop.updatePrices();
            // The offer index always comes from offerTimer.rewardIndex and overrides any args[0]
            // from the caller. The offerPrices entries at +4 and +12 and the purchase ids in
            // handleButton all key off it.
            args[0] = game.offerTimer.rewardIndex;
            // With its own rectangle, dialog 4 puts button 0 at 340 + 567 = 907 and button 1 at
            // 340 + 180 = 520.
            bounds.set(-810, 340, 810, 1246);
            boardRegion = GameScreen.findSprite("board_special");
            buttons[0].setRegion(GameScreen.findSprite("special_button"));
            buttons[0].setBounds(0, bounds.y + 567, 492, 121);
            buttons[0].addLabel(LocalizedStrings.buyButton, 0.6F, 100, 64, 2, GameScreen.colorYellow);
            buttons[0].addLabel(GameScreen.offerPrices[args[0] + 12], 0.4F, 324, 110, 2, Color.WHITE);
            buttons[0].addLabel(GameScreen.offerPrices[args[0] + 4], 0.6F, 324, 60, 2, GameScreen.colorCharcoal);
            // strike-through line over the old price
            int strikeWidth = SpriteText.measureWidth(GameScreen.offerPrices[args[0] + 12], 0.4F);
            int strikeHeight = SpriteText.measureHeight(GameScreen.offerPrices[args[0] + 12], 0.4F, strikeWidth, false);
            // The image spans the measured text plus 2 on each side. For a width of 80 and height
            // of 20 it starts at 324 - 40 - 2 = 282 and 110 - 20 - 2 = 88 and measures 84 by 24.
            buttons[0].addImageEntry(GameScreen.findSprite("sale_line"), 324 - strikeWidth / 2 - 2, 110 - strikeHeight - 2, strikeWidth + 4, strikeHeight + 4);
            buttons[1].setRegion(GameScreen.findSprite("shop_button1"));
            buttons[1].setBounds(0, bounds.y + 180, 270, 73);
            buttons[1].addLabel(LocalizedStrings.buyButton, 0.45F, 70, 49, 2, GameScreen.colorYellow);
            // Offer 1 shows offerPrices[11], offer 2 shows offerPrices[12], and any other offer shows
            // offerPrices[10]. handleButton buys 11, 12 or 10 for offers 1, 2 or 3.
            buttons[1].addLabel(GameScreen.offerPrices[args[0] == 1 ? 11 : args[0] == 2 ? 12 : 10], 0.45F, 184, 49, 2, GameScreen.colorCharcoal);
            buttons[1].setVisible(true);
        } else if (id == 100) {
            buttons[0].setRegion(GameScreen.findSprite("button9"));
            buttons[0].setBounds(0, bounds.y + 37, 267, 72);
            buttons[0].addLabel(LocalizedStrings.takeButton, 0.5F, Color.BLACK);
            buttons[1].setRegion(GameScreen.findSprite("button12"));
            buttons[1].setBounds(0, bounds.y + 37, 163, 72);
            // The +5 label matches the reward of 5 that drawMissionDialog prints next to the money
            // icon.
            buttons[1].addLabel("+5", 0.5F, 64, 50, 84, Color.WHITE);
            buttons[1].setVisible(true);
        } else if (id == 102) {
            buttons[0].setRegion(GameScreen.findSprite("button9"));
            buttons[0].setBounds(0, bounds.y + 37, 267, 72);
            buttons[0].addLabel(LocalizedStrings.takeButton, 0.5F, Color.BLACK);
            buttons[1].setRegion(GameScreen.findSprite("button11"));
            buttons[1].setBounds(0, bounds.y + 37, 163, 72);
            buttons[1].addLabel("X2", 0.5F, 64, 50, 84, Color.WHITE);
            buttons[1].setVisible(true);

        } else if (id == 101 || id == 103) {
            buttons[0].setRegion(GameScreen.findSprite("button10"));
            buttons[0].setBounds(0, bounds.y + 37, 328, 72);
            buttons[0].addLabel(LocalizedStrings.openButton, 0.5F, 85, 50, 220, Color.BLACK);
            buttons[1].setRegion(GameScreen.findSprite("button13"));
            buttons[1].setBounds(0, bounds.y + 37, 102, 72);
            buttons[1].addLabel(LocalizedStrings.removeButton, 0.4F, GameScreen.colorSilver);
            // Ids 101 and 103 share this layout; they differ only in the ad type and the runner
            // counter that handleButton clears.
            buttons[1].setVisible(true);
        } else if (id == 104) {
            buttons[0].setRegion(GameScreen.findSprite("button9"));
            buttons[0].setBounds(0, bounds.y + 37, 267, 72);
            buttons[0].addWrappedStagedEntry(LocalizedStrings.openButton, 0.5F, true, Color.BLACK, 2);
            buttons[0].addStagedEntry(LocalizedStrings.openNowButton, 0.5F, 9, 48, 162, Color.BLACK, 1);
            // The stage-1 entries form the paid layout and the stage-2 entry the free one;
            // drawChestTimerDialog chooses stage 2 while chests.isReady is true. The icon below is
            // named from args[0], so args[0] = 2 loads button_ibox2.
            buttons[0].addStagedImageEntry(game.moneyIcon, 171, 24, 24, 24, 1);
            // The label is kept so drawChestTimerDialog can rewrite the price while the chest is not
            // free.
            priceLabel = buttons[0].addStagedEntry("", 0.5F, 203, 48, 0, GameScreen.colorYellow, 1);
            itemIcon = GameScreen.findSprite("button_ibox" + args[0]);
        } else if (id == 105) {
            // tripled picks the x3 icon, the same flag drawSpinDialog uses to choose between
            // tripleEndTime and doubleEndTime.
            itemIcon = GameScreen.findSprite(game.board.tripled ? "icon_x3" : "icon_x2");
            buttons[0].setRegion(GameScreen.findSprite("button18"));
            buttons[0].setBounds(0, bounds.y + 37, 424, 72);
            buttons[0].addLabel(LocalizedStrings.watchAdsButton, 0.5F, 88, 50, 336, Color.BLACK);
            blinkEffect.reset();
        } else if (id == 106) {
            // An item counts as equipped when getSelected for its slot returns the item index plus
            // one, so a 0 from getSelected matches no item.
            boolean equipped = game.items.getSelected(args[1]) == (args[0] + 1);
            // args[2] caches the level-up price. drawItemDialog and handleButton both read it
            // instead of calling getCost again, so it stays fixed for this show even if the level
            // changes.
            args[2] = FisherBalance.getCost(args[0], args[1]);
            buttons[0].setRegion(GameScreen.findSprite("button9"));
            buttons[0].setBounds(0, bounds.y + 37, 267, 72);
            buttons[0].addLabel(LocalizedStrings.levelUpButton, 0.5F, 9, 48, 162, Color.BLACK);
            buttons[0].addImageEntry(game.moneyIcon, 171, 24, 24, 24);
            buttons[0].addLabel(String.valueOf(args[2]), 0.5F, 203, 48, 0, GameScreen.colorYellow);
            buttons[1].setRegion(GameScreen.findSprite(equipped ? "inv_button_unequip" : "inv_button_equip"));
            buttons[1].setBounds(0, bounds.y + 37, 163, 72);
            buttons[1].addLabel(equipped ? LocalizedStrings.unequipButton : LocalizedStrings.equipButton, 0.5F, equipped ? GameScreen.colorSilver : Color.WHITE);
            buttons[1].setVisible(true);
            // The icon name is the slot name followed by the item index plus one, so item 0 in
            // slot 1 loads slotNames[1] followed by 1.
            itemIcon = GameScreen.findSprite(game.inventory.slotNames[args[1]] + (args[0] + 1));
        } else if (id == 107) {
            dialogGirlAnim.setAnimation(0, "passiveincome", true);
            buttons[0].setRegion(GameScreen.findSprite("button9"));
            buttons[0].setBounds(0, bounds.y + 37, 267, 72);
            buttons[0].addLabel(LocalizedStrings.stayFishButton, 0.5F, Color.BLACK);
            buttons[1].setRegion(GameScreen.findSprite("button13"));
            buttons[1].setBounds(0, bounds.y + 37, 102, 72);
            buttons[1].addLabel(LocalizedStrings.quitButton, 0.4F, GameScreen.colorSilver);
            buttons[1].setVisible(true);
        } else if (id == 108) {
            // args[1] is stored encoded from here on, and every read of it for this dialog goes
            // through decodeAmount. Callers therefore pass the plain value.
            args[1] = FisherBalance.encodeAmount(args[1]);
            buttons[0].setRegion(GameScreen.findSprite("shop_button1"));
            buttons[0].setBounds(0, bounds.y + 37, 270, 74);
            buttons[0].addLabel(LocalizedStrings.buyButton, 0.5F, 6, 49, 162, Color.BLACK);
            buttons[0].addImageEntry(game.moneyIcon, 160, 25, 24, 24);
            buttons[0].addLabel(String.valueOf(FisherBalance.decodeAmount(args[1])), 0.5F, 192, 49, 0, GameScreen.colorYellow);
            itemIcon = GameScreen.findSprite("shop_icon_info");
        } else if (id == 109) {
            buttons[0].setRegion(GameScreen.findSprite("button9"));
            buttons[0].setBounds(0, bounds.y + 37, 267, 72);
            buttons[0].addLabel(LocalizedStrings.rateUsButton, 0.5F, Color.BLACK);
            itemIcon = GameScreen.findSprite("icon_star");
            // itemIcon holds the star that drawRateDialog repeats five times, while rateIcon is
            // the large picture at the board's left.
            rateIcon = GameScreen.findSprite("button_ratein");
        } else if (id == 200) {
            buttons[0].setVisible(false);
            // Dialog 200 shows no button at all, so it closes only through a tap outside
            // hideBounds in render.
            itemIcon = GameScreen.findSprite("icon_team");
        } else if (id == 300) {
            itemIcon = GameScreen.findSprite("banner_rag");
            buttons[0].setRegion(GameScreen.findSprite("button15"));
            // Dialog 300 keeps its 874 by 1107 board at y 400, putting button 0 at 998, button 1
            // at 435 and the close icon, button 2, at 1457.
            buttons[0].setBounds(0, bounds.y + 598, 580, 127);
            buttons[0].addLabel(LocalizedStrings.updateNowButton, 0.9F, Color.BLACK);
            buttons[1].setRegion(GameScreen.findSprite("button16"));
            buttons[1].setBounds(0, bounds.y + 35, 580, 127);
            buttons[1].addLabel(LocalizedStrings.downloadNowButton, 0.9F, Color.WHITE);
            buttons[1].setVisible(true);
            buttons[2].setRegion(GameScreen.findSprite("icon_close"));
            buttons[2].setBounds(0, bounds.y + 1057, 37, 37);
            buttons[2].a(0, buttons[2].getY() - 13, 127, 63);
            buttons[2].setVisible(true);
        }
        // hideBounds grows bounds by 60 on every side. For dialog 1, bounds -880, 374, 880, 1243
        // gives -940, 314, 1000, 1363; render later replaces only its x as the board slides.
        hideBounds.set(bounds.x - 60, bounds.y - 60, bounds.width + 120, bounds.height + 120);
        // For width 880 this is halfWidth + 440, truncated to an int. render multiplies it by
        // openProgress in both directions of the slide.
        slideDistance = (int) (GameScreen.halfWidth + (bounds.width / 2));
    }

    /**
     * Runs from the tapped button's listener with its index. resetState and the tap sound come
     * first for every id, before any check can return. The branch is picked by dialogId rather
     * than by which buttons are visible, so an index with no matching case does nothing, and ids
     * without a branch, such as 0 and 1, reach the final else and hide.
     */
    private void handleButton(int index) {
        buttons[index].resetState();
        GameScreen.soundEffects.playTap();
        if (dialogId == 100) {
            // This return also covers index 1, so neither button acts until the mission is
            // complete; drawMissionDialog keeps button 1 out of the frame in that state as well.
            if (!buttons[0].isActive()) return;
            if (index == 0) {
                game.board.missionState.spawnResult(false);
                // Taking the reward hides the dialog while the ad button leaves it open, here and
                // in dialog 102.
                hide();
            } else {
                game.showAd(GameScreen.AdType.Mission);
            }
        } else if (dialogId == 102) {
            if (index == 0) {
                game.board.openBarrel(false);
                hide();
            } else {
                game.showAd(GameScreen.AdType.Barrel);
            }
        } else if (dialogId == 101 || dialogId == 103) {
            if (index == 0) {
                game.showAd(dialogId == 101 ? GameScreen.AdType.Chest : GameScreen.AdType.Box);
            } else {
                // Removing a chest or box hides its board indicator, zeroes the matching runner
                // counter, chestCrystals for 101 or boxBoost for 103, and saves runner before
                // closing.
                game.board.hideIndicator(dialogId == 101 ? game.board.chestIndicator : game.board.boxIndicator);
                if (dialogId == 101) {
                    game.board.runner.chestCrystals = 0;
                } else if (dialogId == 103) {
                    game.board.runner.boxBoost = 0;
                }
                game.board.runner.save();
                hide();
            }
        } else if (dialogId == 104) {
            if (index == 0) {
                // A free chest skips both the coin check and the charge. Otherwise args[1] is
                // compared with getCrystals() plus pendingCrystals and then subtracted. rewardIndicators
                // is indexed by args[0] - 1, so this dialog needs args[0] of at least 1.
                if (game.chests.isReady(args[0]) || game.board.getCrystals() + game.board.pendingCrystals >= args[1]) {
                    if (!game.chests.isReady(args[0]))
                        game.board.addCrystals(-args[1]);
                    game.board.hideIndicator(game.board.rewardIndicators[args[0] - 1]);
                    hide();
                    game.chests.open(args[0]);
                    game.chests.resetSlot(args[0]);
                }
            }
        } else if (dialogId == 105) {
            hide();
            game.setPanel(GameScreen.Panel.Shop);
        } else if (dialogId == 106) {
            if (index == 0) {
                // Items at level 0 act on neither button: index 0 falls through to the index 1
                // test, which fails, and index 1 needs a nonzero level too. So only an owned item
                // can be levelled, equipped or unequipped.
                if (game.items.getLevel(args[0], args[1]) != 0) {
                    if (game.items.getAmount(args[0], args[1]) >= game.items.getCost(args[0], args[1])) {
                        if (game.board.getCrystals() + game.board.pendingCrystals >= args[2]) {
                            game.board.addCrystals(-args[2]);
                            GameScreen.soundEffects.playAward();
                            blinkEffect.reset();
                            game.items.levelUp(args[0], args[1]);
                        }
                    }
                    // A level-up attempt returns without hiding whether or not it succeeded, so
                    // the dialog stays open and blinkEffect.reset restarts the effect around the
                    // item. The coin test here adds pendingCrystals, while drawItemDialog enables
                    // the button from getCrystals alone.
                    return;
                }
            }
            if (index == 1) {
                if (game.items.getLevel(args[0], args[1]) != 0) {
                    // The same plus-one rule as in showDialogWithArgs: a match unequips by
                    // resetting the slot, anything else selects this item. Either change during
                    // tutorial step 4 moves the tutorial on.
                    if (game.items.getSelected(args[1]) == (args[0] + 1)) {
                        game.items.resetSlot(args[1]);
                    } else {
                        game.items.selectSlot(args[0], args[1]);
                    }
                    if (game.tutorial.getStep() == 4)
                        game.tutorial.advance();
                    hide();
                }
            }
        } else if (dialogId == 107) {
            if (index == 0) {
                hide();
            } else {
                b.c.a.g.a.a();
            }
        } else if (dialogId == 2) {
            if (index == 0) {
                hide();
            } else if (index == 1) {
                // The ad button acts only while canShowAd is true, the flag drawOfflineDialog also
                // uses to enable it, and the dialog stays open after the ad starts.
                if (game.canShowAd) {
                    game.showAd(GameScreen.AdType.DoubleIncome);
                    game.board.claimOfflineIncome();
                }
            }
        } else if (dialogId == 3) {
            if (index == 0) {
                hide();
                // Restart hides first and then calls sendProgress; continue calls restoreProgress
                // and leaves the dialog open.
                game.sendProgress();
            } else if (index == 1) {
                game.restoreProgress();
            }
        } else if (dialogId == 108) {
            // Dialog 108 shows only button 0, and any index passing this coin test buys. With too
            // few coins the tap does nothing and the dialog stays.
            if (game.board.getCrystals() + game.board.pendingCrystals >= FisherBalance.decodeAmount(args[1])) {
                hide();
                // Chest 0 stays 0 and the others shift up by one (1 opens 2, 2 opens 3). This is
                // the same mapping drawChestInfoDialog uses for rarity.
                game.chests.open(args[0] != 0 ? args[0] + 1 : 0);
                game.board.addCrystals(-FisherBalance.decodeAmount(args[1]));
            }
        } else if (dialogId == 300) {
            // Index 0 opens the store page, index 1 passes a fixed string to b.c.a.g.f.a, and
            // index 2, the close icon, hides. Only the close icon closes the board.
            if (index == 0) {
                GameScreen.openStorePage();
            } else if (index == 1) {
                b.c.a.g.f.a("https://play.google.com/store/apps/details?id=mr.gun.run.shooter.stickman");
            } else {
                hide();
            }
        } else if (dialogId == 109) {
            // The rate dialog takes two taps. The first opens the store page, sets rateClaimPending
            // and relabels the button; the second grants the item and closes. In between,
            // rateClaimPending also blocks closing by a tap outside.
            if (rateClaimPending) {
                game.inventory.placeItem(0, 3, 1);
                // The effect starts at bounds.x + 10 - 46 and bounds.y + 276 - 41.5, which is
                // bounds.x - 36 and bounds.y + 234.5 at the moment of the tap. hide comes after
                // it, so the board is still in its open position.
                game.board.itemEffects.add(new ItemEffect(3, bounds.x + 10 - 46, bounds.y + 276 - 41.5F, GameScreen.findSprite("inv_dron1")));
                game.refreshViews();
                hide();
            } else {
                GameScreen.openStorePage();
                rateClaimPending = true;
                buttons[0].clearEntries();
                buttons[0].addLabel(LocalizedStrings.collectButton, 0.5F, Color.BLACK);
            }
        } else if (dialogId == 4) {
            if (index == 0) {
                // Button 0 buys the offer index plus 4, so offer 1 buys 5 and offer 3 buys 7,
                // matching the offerPrices[args[0] + 4] label. Button 1 buys nothing for offers
                // outside 1 to 3, and neither purchase hides the dialog.
                game.platform.purchase(args[0] + 4);
            } else if (index == 1) {
                if (args[0] == 1) {
                    game.platform.purchase(11);
                } else if (args[0] == 2) {
                    game.platform.purchase(12);
                } else if (args[0] == 3) {
                    game.platform.purchase(10);
                }
            }
        } else {
            // Every id without its own branch, such as 0, 1 and 200, closes on any button.
            hide();
        }
    }

    public void hide() {
        // Only an open dialog closes, so the follow-ups below run once per show; an x2 ad, which
        // opens no dialog, or a second close during the slide-out repeats none of them.
        if (!dialogOpen) return;
        dialogOpen = false;
        b.c.a.g.d.a(game.inputMultiplexer);
        // Dialog 0 unlocks the achievement for board.shipIndex, dialog 1 highlights fisher args[0]
        // on the map and dialog 2 claims the offline income, whether a button or an outside tap
        // closed it.
        if (dialogId == 0) {
            game.platform.unlockAchievement(game.board.shipIndex);
        } else if (dialogId == 1) {
            game.map.highlightFisher(args[0]);
        } else if (dialogId == 2) {
            game.board.claimOfflineIncome();
        }
        // showing is left true here; render keeps sliding the board out and clears it once
        // openProgress reaches 0.
        game.platform.setBannerVisible(false);
    }

    /**
     * bounds.x changes every frame during the slide, so callers get the board's current left edge,
     * not its resting one.
     */
    public float getBoundsX() {
        return bounds.x;
    }

    public float getBoundsY() {
        return bounds.y;
    }

    /**
     * Dialog 3 is also the only one that render never closes on an outside tap.
     */
    public boolean isCloudSaveDialog() {
        return dialogId == 3;
    }

    /**
     * Called once per frame with the frame delta in seconds. The slide updates bounds first, then
     * come the background, board, dialog bar, the draw method for the id, button 0, tutorial
     * pointers and the outside-tap test, so every step uses this frame's bounds.x.
     */
    public void render(n batch, float delta) {
        if (!showing) return;

        // slide the board in while open, out after hide()
        if (dialogOpen) {
            if (openProgress < 1) {
                openProgress = Math.min(1, openProgress + delta * 5);
                // Opening moves bounds.x from -bounds.width to -bounds.width + slideDistance, which is
                // halfWidth - bounds.width / 2. For width 880 it ends at halfWidth - 440. At delta * 5
                // the slide finishes in 0.2 s, about 12 frames at 60 fps.
                bounds.x = -bounds.width + (slideDistance * openProgress);
            }
        } else {
            if (openProgress > 0) {
                openProgress = Math.max(0, openProgress - delta * 5);
                // Closing covers the same distance toward the right: at openProgress 0 bounds.x
                // equals GameScreen.virtualWidth, so the board leaves on the side opposite to
                // where it came in. At delta * 5 this also takes 0.2 s.
                bounds.x = GameScreen.virtualWidth - (slideDistance * openProgress);
            }
            // showing is cleared in the same frame that progress reaches 0, and that frame still
            // finishes drawing.
            if (openProgress == 0) {
                showing = false;
            }
        }
        // Only the x of hideBounds follows the slide; its y and size stay as set at show time.
        hideBounds.x = bounds.x - 60;
        // The fourth value is openProgress * 0.7, so it climbs from 0 to 0.7 while the board
        // slides in and falls back while it slides out. Color.WHITE is passed back right after,
        // before any board piece.
        batch.a(1, 1, 1, openProgress * 0.7F);
        batch.a(background, -10, 0, GameScreen.virtualWidth + 20, GameScreen.virtualHeight);
        batch.a(Color.WHITE);

        // Ids from 200 up get no boardRegion here: drawTeamDialog offsets it by 130,
        // drawMailDialog passes its title first, and ids above 200 other than 300 get no board at
        // all.
        if (dialogId < 200) {
            batch.a(boardRegion, bounds.x, bounds.y, bounds.width, bounds.height);
        }
        // The bar sits 166 right of and 140 above the board origin for every id from 100 to 199
        // except 108.
        if (dialogId >= 100 && dialogId < 200 && dialogId != 108) {
            batch.a(dialogBar, bounds.x + 166, bounds.y + 140, 423, 72);
        }

        // An id that matches none of these gets only the background, board, bar and button 0.
        if (dialogId == 0) {
            drawNewShipDialog(batch, delta);
        } else if (dialogId == 1) {
            drawFisherDialog(batch, delta);
        } else if (dialogId == 2) {
            drawOfflineDialog(batch, delta);
        } else if (dialogId == 3) {
            drawWelcomeDialog(batch, delta);
        } else if (dialogId == 4) {
            drawSpecialDialog(batch, delta);
        } else if (dialogId == 100) {
            drawMissionDialog(batch);
        } else if (dialogId == 102) {
            drawBarrelDialog(batch);
        } else if (dialogId == 101) {
            drawChestDialog(batch);
        } else if (dialogId == 103) {
            drawBoxDialog(batch);
        } else if (dialogId == 104) {
            drawChestTimerDialog(batch);
        } else if (dialogId == 105) {
            drawSpinDialog(batch, delta);
        } else if (dialogId == 106) {
            drawItemDialog(batch, delta);
        } else if (dialogId == 107) {
            drawExitDialog(batch, delta);
        } else if (dialogId == 108) {
            drawChestInfoDialog(batch);
        } else if (dialogId == 200) {
            drawTeamDialog(batch);
        } else if (dialogId == 300) {
            drawMailDialog(batch);
        } else if (dialogId == 109) {
            drawRateDialog(batch);
        }

        // Dialog 105 draws button 0 inside drawSpinDialog, ahead of the spin icon. The draw
        // methods that show button 1 call its draw before this line, so button 0 comes after
        // button 1.
        if (dialogId != 105)
            buttons[0].draw(batch);
        // These are tutorial hints. Mission step 3 points at button 0 of dialog 104. Step 4 points
        // at button 1 of dialog 106, only for item 0 in slot 1 and only when getSelectedItem(1) is
        // nonzero.
        if (dialogId == 104 && game.tutorial.getStep() == 3) {
            batch.a(game.board.pointerRegion, buttons[0].getX() + 60, buttons[0].getY() - 130, 47.5F, 161, 95, 161, game.wave.value, game.wave.value, 0);
        } else if (dialogId == 106 && game.tutorial.getStep() == 4 && game.items.getSelectedItem(1) != 0 && args[0] == 0 && args[1] == 1) {
            batch.a(game.board.pointerRegion, buttons[1].getX() + 48, buttons[1].getY() - 130, 47.5F, 161, 95, 161, game.wave.value, game.wave.value, 0);
        }

        // a tap outside the board closes the dialog
        if (dialogId != 3 && !rateClaimPending && b.c.a.g.d.b()) {
            touchPos.x = b.c.a.g.d.b(0);
            touchPos.y = b.c.a.g.d.a(0);
            stage.n().a(touchPos);
            // A tap closes only when the board is fully open and lands both outside hideBounds and
            // below virtualHeight - 150. A tap during either slide or in the top 150 units does
            // nothing, and dialog 3 or a pending rate claim skips the test entirely.
            if (openProgress == 1 && !hideBounds.contains(touchPos.x, touchPos.y) && touchPos.y < GameScreen.virtualHeight - 150) {
                hide();
            }
        }
    }

    /**
     * Dialog 0's board. args[0] is the ship index for both fishSprites and shipSprites, so it must
     * be valid in shipSprites and three times it plus 2 must be valid in fishSprites. Every
     * element is offset from the sliding bounds.
     */
    private void drawNewShipDialog(n batch, float delta) {
        this.drawSpinRay(batch, delta);
        // Three copies of pointSprites[2], 137 square, sit at 180, 371 and 556 from the left edge,
        // one under each of the three fish icons placed below.
        batch.a(game.map.pointSprites[2], this.bounds.x + 180.0F, this.bounds.y + 721.0F, 137.0F, 137.0F);
        batch.a(game.map.pointSprites[2], this.bounds.x + 371.0F, this.bounds.y + 721.0F, 137.0F, 137.0F);
        batch.a(game.map.pointSprites[2], this.bounds.x + 556.0F, this.bounds.y + 721.0F, 137.0F, 137.0F);
        // Each ship index owns three consecutive fishSprites, e.g. index 2 uses 6, 7 and 8. Each one
        // is drawn at 0.8 scale, centred on 254, 439 and 625 from the board's left.
        itemIcon = game.fishSprites[args[0] * 3];
        batch.a(this.itemIcon, this.bounds.x + 254.0F - this.itemIcon.b() * 0.8F / 2.0F, this.bounds.y + 790.0F - this.itemIcon.a() * 0.8F / 2.0F, this.itemIcon.b() * 0.8F, this.itemIcon.a() * 0.8F);
        itemIcon = game.fishSprites[args[0] * 3 + 1];
        batch.a(this.itemIcon, this.bounds.x + 439.0F - this.itemIcon.b() * 0.8F / 2.0F, this.bounds.y + 790.0F - this.itemIcon.a() * 0.8F / 2.0F, this.itemIcon.b() * 0.8F, this.itemIcon.a() * 0.8F);
        itemIcon = game.fishSprites[args[0] * 3 + 2];
        batch.a(this.itemIcon, this.bounds.x + 625.0F - this.itemIcon.b() * 0.8F / 2.0F, this.bounds.y + 790.0F - this.itemIcon.a() * 0.8F / 2.0F, this.itemIcon.b() * 0.8F, this.itemIcon.a() * 0.8F);
        itemIcon = game.shipSprites[args[0]];
        this.pulse.move(delta * 2.0F);
        // The ship's x is bounds.width minus its b(), halved, from the left edge, and
        // pulse.position, just advanced by twice the delta, is the last argument.
        batch.a(this.itemIcon, this.bounds.x + (this.bounds.width - this.itemIcon.b()) / 2.0F, this.bounds.y + 390.0F, this.itemIcon.b() / 2, this.itemIcon.a() / 3, this.itemIcon.b(), this.itemIcon.a(), 0.9F, 0.9F, this.pulse.position);
        batch.a(this.waveTexture, this.bounds.x + 140.0F, this.bounds.y + 172.0F, 602.0F, 281.0F);
        SpriteText.draw(LocalizedStrings.newShipBanner, 0.9F, this.bounds.x, this.bounds.y + 1071.0F, this.bounds.width, Color.WHITE);
        SpriteText.draw(LocalizedStrings.newFishBanner, 0.6F, this.bounds.x, this.bounds.y + 923.0F, this.bounds.width, Color.WHITE);
        SpriteText.draw(LocalizedStrings.newAreaOpenBanner, 0.6F, this.bounds.x, this.bounds.y + 413.0F, this.bounds.width, Color.WHITE);
        // The button's x is reapplied every frame because bounds.x changes while the board slides.
        this.buttons[0].setX(this.bounds.x + 232.0F);
    }

    /**
     * Dialog 1's board. args[0] indexes shipSprites and fisherSkeletons and feeds the income and
     * duration lookups, so it must be valid for all of them.
     */
    private void drawFisherDialog(n batch, float delta) {

        this.drawSpinRay(batch, delta);
        itemIcon = game.shipSprites[args[0]];
        this.pulse.move(2.0F * delta);
        // The skeleton is drawn through game.polygonBatch between batch.c() and batch.b(). Both use
        // stage.n().f, so the skeleton lines up with what batch draws.
        batch.c();
        game.polygonBatch.e().set(this.stage.n().f);
        game.polygonBatch.b();
        // placeFisher's x uses 0.9 times the ship sprite's b(), the same 0.9 passed as the ship's
        // two scale values below.
        game.map.placeFisher(args[0], this.bounds.x + (this.bounds.width - this.itemIcon.b() * 0.9F) / 2.0F, this.bounds.y + 460.0F);
        game.map.fisherSkeletons[args[0]].setFlipX(false);
        // The 1.2 passed through c().b is put back to 1.0 right after drawFisher, so the map's own
        // use of that skeleton sees 1.0 again.
        game.map.fisherSkeletons[args[0]].c().b(1.2F);
        game.map.drawFisher(0.0F, args[0]);
        game.polygonBatch.d();
        game.polygonBatch.c();
        game.map.fisherSkeletons[args[0]].c().b(1.0F);
        batch.a(this.stage.n().f);
        batch.b();
        batch.a(this.itemIcon, this.bounds.x + (this.bounds.width - this.itemIcon.b()) / 2.0F, this.bounds.y + 437.0F, this.itemIcon.b() / 2, this.itemIcon.a() / 3, this.itemIcon.b(), this.itemIcon.a(), 0.9F, 0.9F, this.pulse.position);
        batch.a(this.waveTexture, this.bounds.x + 140.0F, this.bounds.y + 219.0F, 602.0F, 281.0F);
        SpriteText.draw(LocalizedStrings.newFisherBanner, 0.9F, this.bounds.x, this.bounds.y + 1116.0F, this.bounds.width, Color.WHITE);
        SpriteText.draw(LocalizedStrings.newIncomeBanner, 0.6F, this.bounds.x, this.bounds.y + 960.0F, this.bounds.width, Color.WHITE);
        // Income is fisherIncome(args[0], 1) through FisherBalance.format with a $ suffix; the
        // next line shows TimeFormat.format of the current time plus getDurationMs(args[0]).
        SpriteText.draw(FisherBalance.format(FisherBalance.fisherIncome(args[0], 1)) + " $", 0.7F, this.bounds.x, this.bounds.y + 914.0F, this.bounds.width, Color.GOLD);
        SpriteText.draw(TimeFormat.format(TimeUtils.millis() + FisherBalance.getDurationMs(args[0])), 0.7F, this.bounds.x, this.bounds.y + 850.0F, this.bounds.width, GameScreen.colorBlue);
        this.buttons[0].setX(this.bounds.x + 233.0F);
    }

    /**
     * Dialog 3's board, the cloud save prompt. The girl sits at 220 and 256 from the board origin
     * and goes through update, apply and updateWorldTransform in the same order as in
     * drawOfflineDialog and drawExitDialog.
     */
    private void drawWelcomeDialog(n batch, float delta) {
        this.drawSpinRay(batch, delta);
        batch.c();
        game.polygonBatch.e().set(this.stage.n().f);
        game.polygonBatch.b();
        this.girlActor.setPosition(this.bounds.x + 220.0F, this.bounds.y + 256.0F);
        this.dialogGirlAnim.update(delta);
        this.dialogGirlAnim.apply(this.girlActor);
        // The time scale is set every frame before updateWorldTransform. dialogGirlAnim plays the
        // "passiveincome" animation that showDialogWithArgs sets for dialogs 2, 3 and 107.
        this.girlActor.getState().setTimeScale(6.0F);
        this.girlActor.updateWorldTransform();
        game.loadingLayer.drawLayer(game.polygonBatch, this.girlActor);
        game.polygonBatch.d();
        game.polygonBatch.c();
        batch.a(this.stage.n().f);
        batch.b();
        batch.a(this.waveTexture, this.bounds.x + 140.0F, this.bounds.y + 187.0F, 602.0F, 281.0F);
        SpriteText.draw(LocalizedStrings.captainText, 0.9F, this.bounds.x, this.bounds.y + 1085.0F, this.bounds.width, Color.BLACK);
        SpriteText.draw(LocalizedStrings.playedBeforeText, 0.65F, this.bounds.x + 313.0F, this.bounds.y + 910.0F, 0.0F, Color.WHITE);
        SpriteText.draw(LocalizedStrings.continuePrompt, 0.6F, this.bounds.x + 354.0F, this.bounds.y + 760.0F, 0.0F, GameScreen.colorBlue);
        this.buttons[0].setX(this.bounds.x + 233.0F);
        this.buttons[1].setX(this.bounds.x + 171.0F);
        this.buttons[1].draw(batch);
    }

    /**
     * Dialog 2's board. It runs the same girl sequence as drawWelcomeDialog and then prints
     * board.offlineIncome through FisherBalance.format at 1.1 scale.
     */
    private void drawOfflineDialog(n batch, float delta) {
        this.drawSpinRay(batch, delta);
        batch.c();
        game.polygonBatch.e().set(this.stage.n().f);
        game.polygonBatch.b();
        this.girlActor.setPosition(this.bounds.x + 220.0F, this.bounds.y + 256.0F);
        this.dialogGirlAnim.update(delta);
        this.dialogGirlAnim.apply(this.girlActor);
        this.girlActor.getState().setTimeScale(6.0F);
        this.girlActor.updateWorldTransform();
        game.loadingLayer.drawLayer(game.polygonBatch, this.girlActor);
        game.polygonBatch.d();
        game.polygonBatch.c();
        batch.a(this.stage.n().f);
        batch.b();
        batch.a(this.waveTexture, this.bounds.x + 140.0F, this.bounds.y + 187.0F, 602.0F, 281.0F);
        SpriteText.draw(LocalizedStrings.passiveIncomeLabel, 0.9F, this.bounds.x, this.bounds.y + 1085.0F, this.bounds.width, Color.BLACK);
        SpriteText.draw(LocalizedStrings.welcomeBackText, 0.6F, this.bounds.x + 342.0F, this.bounds.y + 930.0F, 0.0F, Color.WHITE);
        SpriteText.draw(LocalizedStrings.whileYouRestedText, 0.6F, this.bounds.x + 354.0F, this.bounds.y + 781.0F, 0.0F, GameScreen.colorBlue);
        SpriteText.draw(FisherBalance.format(game.board.offlineIncome) + " $", 1.1F, this.bounds.x, this.bounds.y + 607.0F, this.bounds.width, Color.GOLD);
        // Re-evaluated each frame, so button 1 switches between the loadingAdsText stage,
        // disabled, and the byWatchingAdsText stage, enabled, as canShowAd changes while the
        // dialog is open.
        this.buttons[1].setCurrentStage(this.game.canShowAd ? 2 : 1);
        this.buttons[1].setEnabled(this.game.canShowAd);
        this.buttons[0].setX(this.bounds.x + 233.0F);
        this.buttons[1].setX(this.bounds.x + 171.0F);
        this.buttons[1].draw(batch);
    }

    /**
     * Dialog 4's board. args[0], forced by showDialogWithArgs to offerTimer.rewardIndex, indexes
     * seaTitles and incomeBonusTexts and picks the pack section; any value other than 1, 2 or 3
     * leaves the lower block without text or picture.
     */
    private void drawSpecialDialog(n batch, float delta) {
        SpriteText.draw(LocalizedStrings.specialOfferLabel, 1.1F, this.bounds.x, this.bounds.y + 1150.0F, this.bounds.width, Color.GOLD);
        // The time from offerTimer.getNextTime is formatted again every frame, at +1200 above the
        // title.
        SpriteText.draw(TimeFormat.format(game.offerTimer.getNextTime()), 0.55F, this.bounds.x, this.bounds.y + 1200.0F, this.bounds.width, Color.WHITE);
        batch.a(game.shop.blockTextures[0], this.bounds.x + 74.0F, this.bounds.y + 607.0F, 664.0F, 288.0F);
        batch.a(game.shop.blockTextures[1], this.bounds.x + 74.0F, this.bounds.y + 206.0F, 664.0F, 240.0F);
        SpriteText.draw(LocalizedStrings.specialOfferLabel, 0.52F, this.bounds.x + 87.0F, this.bounds.y + 607.0F, 288.0F, this.bounds.x + 87.0F, this.bounds.y + 607.0F, 90.0F, 1, true, Color.WHITE);
        SpriteText.draw(LocalizedStrings.superSuitName, 0.45F, this.bounds.x + 165.0F, this.bounds.y + 833.0F, 0.0F, GameScreen.colorCream);
        SpriteText.draw(LocalizedStrings.seaTitles[this.args[0]], 0.55F, this.bounds.x + 165.0F, this.bounds.y + 798.0F, 0.0F, Color.GOLD);
        SpriteText.draw(LocalizedStrings.incomeBonusTexts[this.args[0]], 0.45F, this.bounds.x + 165.0F, this.bounds.y + 754.0F, 0.0F, Color.WHITE);
        int offerIndex = this.args[0];
        String detailText;
        float moneyTextWidth;
        if (offerIndex == 1) {
            SpriteText.draw(LocalizedStrings.goldPackLabel, 0.52F, this.bounds.x + 87.0F, this.bounds.y + 206.0F, 240.0F, this.bounds.x + 87.0F, this.bounds.y + 206.0F, 90.0F, 1, true, GameScreen.colorYellow);
            SpriteText.draw(LocalizedStrings.fastImprovementLabel, 0.45F, this.bounds.x + 165.0F, this.bounds.y + 400.0F, 0.0F, GameScreen.colorCream);
            detailText = game.shop.moneyText;
            moneyTextWidth = SpriteText.measureWidth(detailText, 0.55F);
            // The money icon's x is 180 plus the measured text width while the text starts at 165,
            // so the icon begins 15 past the text; a width of 120 puts it at bounds.x + 300.
            batch.a(game.moneyIcon, this.bounds.x + 180.0F + moneyTextWidth, this.bounds.y + 327.0F, 40.0F, 40.0F);
            SpriteText.draw(detailText, 0.55F, this.bounds.x + 165.0F, this.bounds.y + 363.0F, 0.0F, Color.GOLD);
            SpriteText.draw(LocalizedStrings.theCoolestLabel, 0.45F, this.bounds.x + 165.0F, this.bounds.y + 321.0F, 0.0F, Color.WHITE);
            batch.a(game.shop.goldTexture, this.bounds.x + 490.0F, this.bounds.y + 267.0F, 218.0F, 132.0F);
        } else if (offerIndex == 2) {
            SpriteText.draw(LocalizedStrings.epicPackLabel, 0.52F, this.bounds.x + 87.0F, this.bounds.y + 206.0F, 240.0F, this.bounds.x + 87.0F, this.bounds.y + 206.0F, 90.0F, 1, true, GameScreen.colorYellow);
            SpriteText.draw(LocalizedStrings.epicChestLabel, 0.45F, this.bounds.x + 165.0F, this.bounds.y + 400.0F, 0.0F, GameScreen.colorCream);
            SpriteText.draw(LocalizedStrings.luckFisherLabel, 0.55F, this.bounds.x + 165.0F, this.bounds.y + 363.0F, 0.0F, Color.GOLD);
            SpriteText.draw(LocalizedStrings.coolStuffLabel, 0.45F, this.bounds.x + 165.0F, this.bounds.y + 321.0F, 0.0F, Color.WHITE);
            batch.a(game.shop.chestTextures[3], this.bounds.x + 544.0F, this.bounds.y + 281.0F, 130.0F, 106.0F);
        } else if (offerIndex == 3) {
            SpriteText.draw(LocalizedStrings.boostPackLabel, 0.52F, this.bounds.x + 87.0F, this.bounds.y + 206.0F, 240.0F, this.bounds.x + 87.0F, this.bounds.y + 206.0F, 90.0F, 1, true, GameScreen.colorYellow);
            SpriteText.draw(LocalizedStrings.boostSetName, 0.45F, this.bounds.x + 165.0F, this.bounds.y + 400.0F, 0.0F, GameScreen.colorCream);
            SpriteText.draw(LocalizedStrings.beTheFastestText, 0.55F, this.bounds.x + 165.0F, this.bounds.y + 363.0F, 0.0F, Color.GOLD);
            detailText = SpriteText.fillPlaceholders(LocalizedStrings.boostsPerSpeciesText, 8);
            SpriteText.draw(detailText, 0.45F, this.bounds.x + 165.0F, this.bounds.y + 321.0F, 0.0F, Color.WHITE);
            batch.a(game.shop.iconSetTextures[1], this.bounds.x + 508.0F, this.bounds.y + 240.0F, 179.0F, 215.0F);
        }
        // game.board.fishActor and specialAnim are advanced here with this frame's delta, inside
        // the same batch switch used for the girl.
        batch.c();
        game.polygonBatch.e().set(this.stage.n().f);
        game.polygonBatch.b();
        this.game.board.fishActor.setPosition(this.bounds.x + 620.0F, this.bounds.y + 751.0F);
        game.board.specialAnim.update(delta);
        game.board.specialAnim.apply(game.board.fishActor);
        this.game.board.fishActor.updateWorldTransform();
        game.loadingLayer.drawLayer(game.polygonBatch, game.board.fishActor);
        game.polygonBatch.d();
        game.polygonBatch.c();
        batch.a(this.stage.n().f);
        batch.b();
        this.buttons[0].setX(this.bounds.x + 165.0F);
        this.buttons[1].setX(this.bounds.x + 165.0F);
        this.buttons[1].draw(batch);
        // The badge turns at 120 per second of delta on top of whatever the shared spinAngle
        // already held; the SALE text scale and y both follow game.wave.value.
        this.spinAngle += 120.0F * delta;
        batch.a(game.bestIcon, this.bounds.x + 584.0F, this.bounds.y + 111.0F, 108.0F, 108.0F, 216.0F, 216.0F, game.wave.value, game.wave.value, this.spinAngle);
        SpriteText.draw("SALE", game.wave.value * 0.5F, this.bounds.x + 584.0F, this.bounds.y + 226.0F + game.wave.value * 8.0F, 216.0F, GameScreen.colorYellow);
    }

    /**
     * Dialog 101's board. The count shown is runner.chestCrystals, the value handleButton zeroes
     * when button 1 removes the chest. Button 0 is enabled only while canShowAd is true, and
     * render draws it later.
     */
    private void drawChestDialog(n batch) {
        batch.a(this.chestButton, this.bounds.x - 78.0F, this.bounds.y + 184.0F, 176.0F, 185.0F);
        batch.a(game.moneyIcon, this.bounds.x + 201.0F, this.bounds.y + 159.0F, 35.0F, 35.0F);
        game.frameSprite.a(batch, this.bounds.x + 166.0F, this.bounds.y + 231.0F, 426.0F, 11.0F);
        SpriteText.draw(LocalizedStrings.goldChestLabel, 0.75F, this.bounds.x + 166.0F, this.bounds.y + 364.0F, 0.0F, GameScreen.colorSilver);
        SpriteText.draw(LocalizedStrings.freeCrystalsText, 0.5F, this.bounds.x + 166.0F, this.bounds.y + 296.0F, 0.0F, Color.WHITE);
        SpriteText.draw("" + this.game.board.runner.chestCrystals, 0.5F, this.bounds.x + 250.0F, this.bounds.y + 188.0F, 0.0F, GameScreen.colorYellow);
        this.buttons[0].setX(this.bounds.x + 166.0F);
        this.buttons[0].setEnabled(this.game.canShowAd);
        this.buttons[1].setX(this.bounds.x + 524.0F);
        this.buttons[1].draw(batch);
    }

    /**
     * Dialog 105's board. It is the only one that draws button 0 itself, so the spin icon, placed
     * 16 left of and below the button, comes after it. spinAngle grows by 150 per second of delta.
     */
    private void drawSpinDialog(n batch, float delta) {
        batch.a(this.spinButton, this.bounds.x - 78.0F, this.bounds.y + 184.0F, 176.0F, 185.0F);
        batch.a(this.itemIcon, this.bounds.x - 60.0F, this.bounds.y + 242.0F, 115.0F, 106.0F);
        game.frameSprite.a(batch, this.bounds.x + 166.0F, this.bounds.y + 231.0F, 426.0F, 11.0F);
        SpriteText.draw(LocalizedStrings.spinWheelButton, 0.75F, this.bounds.x + 166.0F, this.bounds.y + 364.0F, 0.0F, GameScreen.colorSilver);
        SpriteText.draw(LocalizedStrings.totalIncomeMultiplierLabel, 0.5F, this.bounds.x + 166.0F, this.bounds.y + 296.0F, 0.0F, Color.WHITE);
        // The end time shown is tripleEndTime when board.tripled is set, otherwise doubleEndTime.
        SpriteText.draw(TimeFormat.format(game.board.tripled ? game.board.tripleEndTime : game.board.doubleEndTime), 0.5F, this.bounds.x + 191.0F, this.bounds.y + 188.0F, 0.0F, Color.GOLD);
        this.spinAngle += 150.0F * delta;
        this.buttons[0].setX(this.bounds.x + 166.0F);
        this.buttons[0].setEnabled(this.game.canShowAd);
        this.buttons[0].draw(batch);
        batch.a(this.spinIcon, buttons[0].getX() - 16, buttons[0].getY() - 16, 52, 52, 104, 104, 1, 1, this.spinAngle);
    }

    /**
     * Dialog 106's board. Level, card count and cost are read again every frame, while the price
     * in args[2] stays as computed at show time.
     */
    private void drawItemDialog(n batch, float delta) {
        // An item level of 0 selects rarity slot 0, tints the icon with Color.BLACK, and shows the
        // slot name and propertyUnknownText.
        int itemLevel = this.game.items.getLevel(this.args[0], this.args[1]);
        int cardCount = this.game.items.getAmount(this.args[0], this.args[1]);
        int cardsNeeded = this.game.items.getCost(this.args[0], this.args[1]);

        // The rarity colour and the slot region share one index: 0 for an unowned item, otherwise
        // getRarity plus 1, so rarity 2 uses index 3.
        batch.a(game.inventory.rarityColors[itemLevel == 0 ? 0 : game.items.getRarity(this.args[0]) + 1]);
        batch.a(slotLine, this.bounds.x - 5, this.bounds.y, 106, 410);
        batch.a(Color.WHITE);
        batch.a(game.inventory.slotRegions[itemLevel == 0 ? 0 : game.items.getRarity(this.args[0]) + 1], this.bounds.x - 78.0F, this.bounds.y + 161.0F, 172.0F, 202.0F);
        if (itemLevel == 0) {
            batch.a(Color.BLACK);
        }
        batch.a(this.itemIcon, this.bounds.x + 8.0F - this.itemIcon.b() / 2, this.bounds.y + 262.0F - this.itemIcon.a() / 2, this.itemIcon.b(), this.itemIcon.a());
        if (itemLevel == 0) {
            batch.a(Color.WHITE);
        }

        game.frameSprite.a(batch, this.bounds.x + 166.0F, this.bounds.y + 231.0F, 426.0F, 11.0F);
        if (cardCount >= cardsNeeded) {
            // The level-up strip appears as soon as cardCount reaches cardsNeeded, whether or not
            // there are enough coins.
            batch.a(game.inventory.levelUpRegion, this.bounds.x - 78.0F + 4.0F, this.bounds.y + 161.0F + 39.0F, 165.0F, 42.0F);
            SpriteText.draw(LocalizedStrings.levelUpButton, 0.4F, this.bounds.x - 78.0F + 77.0F, this.bounds.y + 161.0F + 70.0F, 2.0F, GameScreen.colorCharcoal);
        }
        // blinkEffect orbits -78 + 86 and 161 + 101 from the board origin, which is bounds.x + 8
        // and bounds.y + 262, the same point the item icon is placed around.
        this.blinkEffect.setOrigin(this.bounds.x - 78.0F + 86.0F, this.bounds.y + 161.0F + 101.0F);
        this.blinkEffect.drawOrbit(batch, 1.5F * delta);
        String itemTitle = itemLevel > 0 ? LocalizedStrings.outfitNames[this.args[0]][this.args[1]] : LocalizedStrings.outfitSlotNames[this.args[1]];
        SpriteText.draw(itemTitle, 0.75F, this.bounds.x + 166.0F, this.bounds.y + 364.0F, 0.0F, GameScreen.colorSilver);
        // Owned items show their bonus text with getOutfitBonusPercent filled in, plus a yellow
        // (+5%) for every slot except 3; level 0 shows propertyUnknownText instead.
        String itemBonus = "[#FFFFFF]" + (itemLevel == 0 ? LocalizedStrings.propertyUnknownText : SpriteText.fillPlaceholders(LocalizedStrings.outfitBonusTexts[this.args[0]][this.args[1]], FisherBalance.getOutfitBonusPercent(this.args[0], this.args[1])) + (this.args[1] != 3 ? "[#FFD600] (+5%)" : ""));
        SpriteText.draw(itemBonus, 0.5F, this.bounds.x + 166.0F, this.bounds.y + 296.0F, 0.0F);
        // With 3 cards of 10 the line reads findMoreLabel then 7/10; once cardCount reaches
        // cardsNeeded it switches to cardsCollectedLabel.
        String itemCount = cardCount < cardsNeeded ? LocalizedStrings.findMoreLabel + ' ' + (cardsNeeded - cardCount) + '/' + cardsNeeded : LocalizedStrings.cardsCollectedLabel;
        SpriteText.draw(itemCount, 0.5F, this.bounds.x + 191.0F, this.bounds.y + 188.0F, 0.0F, GameScreen.colorYellow);
        SpriteText.draw(LocalizedStrings.levelAbbrev + itemLevel, 0.45F, this.bounds.x - 78.0F, this.bounds.y + 359.0F, 172.0F, game.inventory.overlayColor);
        SpriteText.draw(cardCount + "/" + cardsNeeded, 0.4F, this.bounds.x - 78.0F, this.bounds.y + 191.0F, 172.0F, game.inventory.overlayColor);
        this.buttons[0].setX(this.bounds.x + 166.0F);
        this.buttons[1].setX(this.bounds.x + 458.0F);
        // Level-up needs enough cards and getCrystals() of at least the price held in args[2].
        this.buttons[0].setEnabled(cardCount >= cardsNeeded && this.game.board.getCrystals() >= this.args[2]);
        // Equip and unequip stay disabled until the item has a level, matching the level check in
        // handleButton.
        this.buttons[1].setEnabled(itemLevel > 0);
        this.buttons[1].draw(batch);
    }

    /**
     * Dialog 107's board. Here the girl sits at 60 and -48 from the origin, and her skeleton pass
     * comes last in this method, after button 1.
     */
    private void drawExitDialog(n batch, float delta) {
        this.game.frameSprite.a(batch, this.bounds.x + 166.0F, this.bounds.y + 231.0F, 426.0F, 11.0F);
        SpriteText.draw(LocalizedStrings.exitButton, 0.75F, this.bounds.x + 166.0F, this.bounds.y + 364.0F, 0.0F, GameScreen.colorSilver);
        SpriteText.draw(LocalizedStrings.comeBackCaptainText, 0.5F, this.bounds.x + 166.0F, this.bounds.y + 296.0F, 0.0F, Color.WHITE);
        SpriteText.draw(LocalizedStrings.quitGameButton, 0.5F, this.bounds.x + 191.0F, this.bounds.y + 188.0F, 0.0F, GameScreen.colorYellow);
        this.buttons[0].setX(this.bounds.x + 166.0F);
        this.buttons[1].setX(this.bounds.x + 458.0F);
        this.buttons[1].draw(batch);
        batch.c();
        game.polygonBatch.e().set(this.stage.n().f);
        game.polygonBatch.b();
        this.girlActor.setPosition(this.bounds.x + 60.0F, this.bounds.y - 48.0F);
        this.dialogGirlAnim.update(delta);
        this.dialogGirlAnim.apply(this.girlActor);
        this.girlActor.getState().setTimeScale(6.0F);
        this.girlActor.updateWorldTransform();
        game.loadingLayer.drawLayer(game.polygonBatch, this.girlActor);
        game.polygonBatch.d();
        game.polygonBatch.c();
        batch.a(this.stage.n().f);
        batch.b();
    }

    /**
     * Dialog 300's board. The title goes at bounds.y + bounds.height, the board's top edge, before
     * boardRegion; render skips boardRegion for this id, so it appears only once.
     */
    private void drawMailDialog(n batch) {
        SpriteText.draw(LocalizedStrings.incomingMessageTitle, 0.9F, this.bounds.x + 51.0F, this.bounds.y + this.bounds.height, 0.0F, GameScreen.colorCharcoal);
        batch.a(this.boardRegion, this.bounds.x, this.bounds.y, this.bounds.width, this.bounds.height);
        SpriteText.draw(game.messageTitle, 0.5F, this.bounds.x + 8.0F, this.bounds.y + 965.0F, 0.0F, this.bounds.x + 8.0F, this.bounds.y + 965.0F, 90.0F, 16, true, Color.WHITE);
        SpriteText.draw(LocalizedStrings.recommendButton, 0.5F, this.bounds.x + 8.0F, this.bounds.y + 480.0F, 0.0F, this.bounds.x + 8.0F, this.bounds.y + 480.0F, 90.0F, 16, true, Color.WHITE);
        SpriteText.drawTextStyled(game.messageText, 0.5F, this.bounds.x + 124.0F, this.bounds.y + 992.0F, 580.0F, 8, true, Color.WHITE);
        SpriteText.drawTextStyled(LocalizedStrings.updateDescriptionText, 0.5F, this.bounds.x + 124.0F, this.bounds.y + 830.0F, 580.0F, 8, true, GameScreen.colorYellow);
        batch.a(this.itemIcon, this.bounds.x + 124.0F, this.bounds.y + 211.0F, 682.0F, 305.0F);
        this.buttons[0].setX(this.bounds.x + 124.0F);
        this.buttons[1].setX(this.bounds.x + 124.0F);
        // Button 2, the close icon, is moved to 789 from the left every frame, and its getX()
        // minus 45 is then passed to d.
        this.buttons[2].setX(this.bounds.x + 789.0F);
        this.buttons[2].d(this.buttons[2].getX() - 45.0F);
        this.buttons[1].draw(batch);
        this.buttons[2].draw(batch);
    }

    /**
     * Dialog 200's board. The board region starts 130 in from bounds.x and is 130 narrower,
     * leaving that strip to the 253 square team icon.
     */
    private void drawTeamDialog(n batch) {
        batch.a(this.boardRegion, this.bounds.x + 130.0F, this.bounds.y, this.bounds.width - 130.0F, this.bounds.height);
        batch.a(this.itemIcon, this.bounds.x, this.bounds.y + 13.0F, 253.0F, 253.0F);
        SpriteText.draw(LocalizedStrings.developersLabel, 0.75F, this.bounds.x + 296.0F, this.bounds.y + 237.0F, 0.0F, GameScreen.colorSilver);
        SpriteText.draw(LocalizedStrings.developerCredits, 0.6F, this.bounds.x + 296.0F, this.bounds.y + 169.0F, 0.0F, Color.WHITE);
    }

    /**
     * Dialog 100's board. args[0] is printed after missionLabel, args[1] is the progress and
     * args[2] the target; the target must be nonzero whenever progress is positive, since it
     * divides the bar width.
     */
    private void drawMissionDialog(n batch) {
        batch.a(this.missionButton, this.bounds.x - 78.0F, this.bounds.y + 184.0F, 176.0F, 185.0F);
        batch.a(this.game.moneyIcon, this.bounds.x + 386.0F, this.bounds.y + 158.0F, 35.0F, 35.0F);
        batch.a(this.game.barUpgrade1, this.bounds.x + 166.0F, this.bounds.y + 231.0F, 426.0F, 11.0F);
        if (this.args[1] > 0) {
            // Integer math: progress 3 of target 10 gives 3 * 426 / 10 = 127 wide, and progress at
            // or above the target gives at least the full 426.
            this.game.frameSprite.a(batch, this.bounds.x + 166.0F, this.bounds.y + 231.0F, this.args[1] * 426 / this.args[2], 11.0F);
        }
        SpriteText.draw(LocalizedStrings.missionLabel + ' ' + this.args[0], 0.75F, this.bounds.x + 166.0F, this.bounds.y + 364.0F, 0.0F, GameScreen.colorSilver);
        SpriteText.draw(this.game.board.missionState.getStageName(), 0.5F, this.bounds.x + 166.0F, this.bounds.y + 296.0F, 0.0F, Color.WHITE);
        if (this.args[1] >= this.args[2]) {
            SpriteText.draw(LocalizedStrings.completeLabel, 0.45F, this.bounds.x + 590.0F, this.bounds.y + 346.0F, 1.0F, Color.GOLD);
        }
        SpriteText.draw(LocalizedStrings.rewardLabel, 0.5F, this.bounds.x + 195.0F, this.bounds.y + 188.0F, 0.0F, Color.WHITE);
        SpriteText.draw("5", 0.5F, this.bounds.x + 435.0F, this.bounds.y + 188.0F, 0.0F, GameScreen.colorYellow);
        SpriteText.draw(">" + this.args[0] + "<", 1.0F, this.bounds.x - 78.0F, this.bounds.y + 302.0F, 176.0F, Color.WHITE);
        // Button 0 is enabled only once progress reaches the target, and button 1 is placed and
        // drawn only then; before that it keeps its x from an earlier frame and is not shown.
        this.buttons[0].setEnabled(this.args[1] >= this.args[2]);
        this.buttons[0].setX(this.bounds.x + 166.0F);
        if (this.buttons[0].isActive()) {
            this.buttons[1].setEnabled(this.game.canShowAd);
            this.buttons[1].setX(this.bounds.x + 458.0F);
            this.buttons[1].draw(batch);
        }
    }

    /**
     * Dialog 104's board. args[0] picks the chest, the title colour, silver for chest 1 and green
     * otherwise, and the description, 1 or 5.
     */
    private void drawChestTimerDialog(n batch) {
        batch.a(this.itemIcon, this.bounds.x - 78.0F, this.bounds.y + 184.0F, 176.0F, 185.0F);
        this.game.frameSprite.a(batch, this.bounds.x + 166.0F, this.bounds.y + 231.0F, 426.0F, 11.0F);
        SpriteText.draw(LocalizedStrings.chestRarityNames[this.args[0]] + ' ' + LocalizedStrings.chestLabel, 0.75F, this.bounds.x + 166.0F, this.bounds.y + 364.0F, 0.0F, this.args[0] == 1 ? GameScreen.colorSilver : GameScreen.colorGreen);
        SpriteText.draw(LocalizedStrings.chestDescriptions[this.args[0] == 1 ? 1 : 5], 0.5F, this.bounds.x + 166.0F, this.bounds.y + 296.0F, 0.0F);
        SpriteText.draw(TimeFormat.format(this.game.chests.getReadyTime(this.args[0])), 0.5F, this.bounds.x + 191.0F, this.bounds.y + 188.0F, 0.0F, GameScreen.colorYellow);
        // args[1] is recomputed every frame from the chest's ready time. handleButton for dialog
        // 104 checks and charges exactly this value, so the price paid is the one from the last
        // frame drawn, not one passed in by the caller.
        this.args[1] = FisherBalance.openNowPrice(this.game.chests.getReadyTime(this.args[0]));
        this.buttons[0].setX(this.bounds.x + 166.0F);
        // Stage 2 is the free layout while the chest is ready, and the button is enabled then or
        // when getCrystals covers the price. setScale follows game.wave.value only in stage 2, and
        // resetFrame runs after the scale is set every frame.
        this.buttons[0].setCurrentStage(this.game.chests.isReady(this.args[0]) ? 2 : 1);
        this.buttons[0].setEnabled(this.game.chests.isReady(this.args[0]) || this.game.board.getCrystals() >= this.args[1]);
        this.buttons[0].setScale(this.buttons[0].getCurrentStage() == 2 ? this.game.wave.value : 1);
        this.buttons[0].resetFrame();
        if (this.buttons[0].getCurrentStage() == 1) {
            // The price text is rewritten only in the paid stage, so a price of 25 turns the label
            // into 25.
            this.priceLabel.setText(this.args[1] + "");
        }
    }

    /**
     * Dialog 103's board. It uses the drawChestDialog layout but shows randomBoostLabel instead of
     * a count; button 0 depends on canShowAd.
     */
    private void drawBoxDialog(n batch) {
        batch.a(this.boxButton, this.bounds.x - 78.0F, this.bounds.y + 184.0F, 176.0F, 185.0F);
        batch.a(this.game.moneyIcon, this.bounds.x + 190.0F, this.bounds.y + 154.0F, 44.0F, 44.0F);
        this.game.frameSprite.a(batch, this.bounds.x + 166.0F, this.bounds.y + 231.0F, 426.0F, 11.0F);
        SpriteText.draw(LocalizedStrings.boostBoxLabel, 0.75F, this.bounds.x + 166.0F, this.bounds.y + 364.0F, 0.0F, GameScreen.colorSilver);
        SpriteText.draw(LocalizedStrings.freeBoostText, 0.5F, this.bounds.x + 166.0F, this.bounds.y + 296.0F, 0.0F, Color.WHITE);
        SpriteText.draw(LocalizedStrings.randomBoostLabel, 0.5F, this.bounds.x + 260.0F, this.bounds.y + 188.0F, 0.0F, GameScreen.colorYellow);
        this.buttons[0].setX(this.bounds.x + 166.0F);
        this.buttons[0].setEnabled(this.game.canShowAd);
        this.buttons[1].setX(this.bounds.x + 524.0F);
        this.buttons[1].draw(batch);
    }

    /**
     * Dialog 102's board. It shows runner.barrelMoney, and here button 1, the X2 ad, depends on
     * canShowAd while button 0 stays enabled as showDialogWithArgs left it.
     */
    private void drawBarrelDialog(n batch) {
        batch.a(this.barrelButton, this.bounds.x - 78.0F, this.bounds.y + 184.0F, 176.0F, 185.0F);
        batch.a(this.game.moneyIcon, this.bounds.x + 190.0F, this.bounds.y + 154.0F, 44.0F, 44.0F);
        this.game.frameSprite.a(batch, this.bounds.x + 166.0F, this.bounds.y + 231.0F, 426.0F, 11.0F);
        SpriteText.draw(LocalizedStrings.goodBarrelLabel, 0.75F, this.bounds.x + 166.0F, this.bounds.y + 364.0F, 0.0F, GameScreen.colorSilver);
        SpriteText.draw(LocalizedStrings.freeCashText, 0.5F, this.bounds.x + 166.0F, this.bounds.y + 296.0F, 0.0F, Color.WHITE);
        SpriteText.draw(FisherBalance.format(this.game.board.runner.barrelMoney), 0.5F, this.bounds.x + 260.0F, this.bounds.y + 188.0F, 0.0F, Color.WHITE);
        this.buttons[0].setX(this.bounds.x + 166.0F);
        this.buttons[1].setEnabled(this.game.canShowAd);
        this.buttons[1].setX(this.bounds.x + 458.0F);
        this.buttons[1].draw(batch);
    }

    /**
     * Dialog 108's board. args[0] indexes boardTextures one higher and chestTextures directly,
     * while the text uses the shifted rarity; args[1] still holds the encoded price, so it goes
     * through decodeAmount.
     */
    private void drawChestInfoDialog(n batch) {
        batch.a(this.itemIcon, this.bounds.x + 618.0F, this.bounds.y + 364.0F, 43.0F, 43.0F);
        batch.a(this.game.shop.boardTextures[this.args[0] + 1], this.bounds.x - 78.0F, this.bounds.y + 149.0F, 172.0F, 214.0F);
        batch.a(this.game.shop.chestTextures[this.args[0]], this.bounds.x - 57.0F, this.bounds.y + 202.0F, 130.0F, 107.0F);
        // Chest 0 keeps rarity 0 and the others skip to args[0] + 1, matching the chests.open
        // index in handleButton. Rarity picks the name, colour and description.
        int rarity = this.args[0] == 0 ? 0 : this.args[0] + 1;
        // Rarity 0 is pale, 2 green, 3 purple and anything else dark red, so args[0] = 3 gives
        // rarity 4 and dark red. Rarity 1 never occurs here.
        SpriteText.draw(LocalizedStrings.chestRarityNames[rarity] + ' ' + LocalizedStrings.chestLabel, 0.75F, this.bounds.x + 166.0F, this.bounds.y + 350.0F, 0.0F, rarity == 0 ? GameScreen.colorPale : rarity == 2 ? GameScreen.colorGreen : rarity == 3 ? GameScreen.colorPurple : GameScreen.colorDarkRed);
        SpriteText.drawShadowTextStyled(LocalizedStrings.chestDescriptions[rarity], 0.5F, this.bounds.x + 166.0F, this.bounds.y + 250.0F, 460.0F, 8, true);
        this.buttons[0].setX(this.bounds.x + 166.0F);
        // The button is enabled from getCrystals alone, while handleButton also counts
        // pendingCrystals.
        this.buttons[0].setEnabled(this.game.board.getCrystals() >= FisherBalance.decodeAmount(this.args[1]));
    }

    /**
     * Dialog 109's board. The five stars start 166 from the left and step by 83, landing at 166,
     * 249, 332, 415 and 498. The reward named is outfitNames[0][3], the same 0 and 3 that
     * handleButton passes to placeItem.
     */
    private void drawRateDialog(n batch) {
        batch.a(this.rateIcon, this.bounds.x - 78.0F, this.bounds.y + 184.0F, 176.0F, 185.0F);
        SpriteText.draw(LocalizedStrings.rateGameButton, 0.75F, this.bounds.x + 166.0F, this.bounds.y + 364.0F, 0.0F, Color.WHITE);
        for (int i = 0; i < 5; ++i) {
            batch.a(this.itemIcon, this.bounds.x + 166.0F + 83 * i, this.bounds.y + 233.0F, 68.0F, 66.0F);
        }
        SpriteText.draw(LocalizedStrings.rewardLabel + ": " + LocalizedStrings.outfitNames[0][3], 0.5F, this.bounds.x + 195.0F, this.bounds.y + 188.0F, 0.0F, Color.WHITE);
        this.buttons[0].setX(this.bounds.x + 166.0F);
    }

    /**
     * Shared by dialogs 0, 1, 2 and 3. Each call adds 150 per second of delta to the shared
     * spinAngle, and both scale values follow game.wave.value.
     */
    private void drawSpinRay(n batch, float delta) {
        this.spinAngle += delta * 150.0F;
        // The ray is centred on the board: 293 is half its 586 size, subtracted from the board's
        // midpoint bounds.x + bounds.width / 2.
        batch.a(this.rayEffect, this.bounds.x + (this.bounds.width / 2) - 293, this.bounds.y + 250.0F, 293, 293, 586, 586, game.wave.value, game.wave.value, this.spinAngle);
    }
}
