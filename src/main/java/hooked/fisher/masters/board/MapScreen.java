/*
 * Draws and drives the scrollable world map: ships, stones, route points, upgrade panels, fishers
 * and fog are laid out from fixed coordinate tables and shifted each frame by drawOffsetY, which
 * render derives from scrollY. Touch input flows through touchDown, dragTo and touchUp into
 * scrollY and a fling velocity that updateFling decays and clamps at the start of each render.
 * Buying a ship or hiring a fisher spends coins on game.board, then refreshes the prices, buttons
 * and scroll limit that render reads. A millisecond timer starts random events on hired fishers'
 * panels. Event states, cooldowns and panel end times are written to preferences as encoded
 * space-separated lists that the constructor reads back.
 */
package hooked.fisher.masters.board;

import b.c.a.t.j;
import b.c.a.t.m;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.n;
import com.badlogic.gdx.graphics.g2d.p;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.TimeUtils;

import hooked.fisher.masters.FisherBalance;
import hooked.fisher.masters.GameScreen;
import hooked.fisher.masters.LocalizedStrings;
import hooked.fisher.masters.fishing.widgets.Cloud;
import hooked.fisher.masters.fishing.widgets.Floater;
import hooked.fisher.masters.fishing.widgets.HelpBubble;
import hooked.fisher.masters.fishing.widgets.SpinningSprite;
import hooked.fisher.masters.fishing.widgets.UpgradePanel;
import hooked.fisher.masters.anim.skeleton.AnimationState;
import hooked.fisher.masters.anim.skeleton.AnimationStateData;
import hooked.fisher.masters.anim.skeleton.SkeletonActor;
import hooked.fisher.masters.anim.skeleton.SkeletonData;
import hooked.fisher.masters.anim.skeleton.SkeletonLoader;
import hooked.fisher.masters.ui.ClipRegion;
import hooked.fisher.masters.engine.core.util.TextureFactory;
import hooked.fisher.masters.animation.OrbitRing;
import hooked.fisher.masters.animation.PingPongMover;
import hooked.fisher.masters.animation.ValueRamp;
import hooked.fisher.masters.animation.WrappingStrip;
import hooked.fisher.masters.dialog.DialogPanel;
import hooked.fisher.masters.dialog.SpriteText;

public class MapScreen {
    /**
     * Price of the lowest-index unhired fisher on an unlocked ship, or 0 when none is waiting;
     * hasNotification treats 0 as nothing to buy.
     */
    private double fisherPrice;
    /**
     * Map scroll, kept in [-maxScroll, 0] once a fling settles; more negative shows more of the
     * upper map. render adds 159 to it to form drawOffsetY.
     */
    private float scrollY;
    private float drawOffsetY;
    private float flingVelocity;
    /**
     * scrollY minus the pointer y at touch down, so dragStartScroll + pointerY is the starting
     * scroll moved by the pointer's travel.
     */
    private float dragStartScroll;
    private float dragStartY;
    /**
     * Backdated by one millisecond in touchDown so touchUp never divides by zero.
     */
    private long dragStartTime;
    /**
     * Point index whose ship can be bought next, or -1 once the ninth ship (index 8) is unlocked.
     */
    private int nextShipIndex;
    /**
     * maxScroll before the latest updateMaxScroll; the outgoing fog line is drawn at this height
     * during a transition.
     */
    private int previousMaxScroll;
    private int highlightedFisher;
    public float spinAngle;
    public int maxScroll;
    /**
     * Y of each of the nine upgrade panels; the constructor places even panels 448 left of centre
     * and odd ones 30 left of it.
     */
    private final int[] panelOffsetsY = {306, 836, 1320, 1760, 2313, 2808, 3299, 3847, 0};
    /**
     * X from the screen centre and y relative to drawOffsetY for each of the nine stone sprites.
     */
    private final int[][] stonePositions = {{234, 125}, {-565, 710}, {224, 1056}, {-562, 1606}, {232, 2027},
            {-600, 2640}, {243, 3091}, {-584, 3675}, {-720, 4255}};
    /**
     * X from the screen centre and y relative to drawOffsetY for ships 0 to 8; render draws only
     * those up to shipIndex.
     */
    private final int[][] shipPositions = {{-370, 50}, {153, 530}, {-437, 1030}, {126, 1430}, {-459, 2016},
            {50, 2450}, {-573, 2977}, {52, 3514}, {-560, 4037}};
    /**
     * Offset of each of the eight fishers on its ship; for mirrored even-index fishers drawShips
     * measures the x offset back from the ship's far end.
     */
    private final int[][] fisherOffsets = {{95, 75}, {94, 90}, {97, 91}, {81, 96}, {95, 104}, {95, 134}, {85, 115},
            {118, 115}};
    /**
     * Ten route points. render and snapToSlot use the first nine; the tenth is read only by
     * updateMaxScroll when shipIndex is 8.
     */
    private final int[][] pointPositions = {{-42, 48}, {-187, 522}, {19, 1054}, {-227, 1515}, {22, 2027},
            {-227, 2484}, {22, 3010}, {-227, 3483}, {22, 4028}, {0, 4490}};
    /**
     * Four dot offsets for each leg, relative to point i, drawn between point i and point i + 1;
     * eight legs join the nine drawn points.
     */
    private final int[][][] pathDots = {{{119, 214}, {171, 302}, {127, 390}, {48, 446}},
            {{26, 216}, {43, 324}, {84, 418}, {147, 493}}, {{66, 200}, {68, 288}, {25, 377}, {-54, 433}},
            {{66, 196}, {83, 303}, {123, 398}, {187, 472}}, {{66, 196}, {68, 285}, {25, 363}, {-54, 429}},
            {{66, 210}, {83, 317}, {123, 412}, {187, 486}}, {{66, 213}, {68, 300}, {25, 378}, {-54, 445}},
            {{66, 229}, {83, 336}, {123, 431}, {187, 505}}};
    public GameScreen game;
    private int fisherCount;
    private p netSprite;
    public p floaterRegion;
    public p spinRegion;
    private p hereSprite;
    private p stoneWave;
    private p fisherButtonBase;
    private p[] fogSprites;
    public p[] boardSprites;
    public p[] pointSprites;
    private p[] stoneSprites;
    private m backgroundColor;
    private m shadowColor;
    public m waterColor;
    private OrbitRing blink;
    private WrappingStrip wave;
    public WrappingStrip[] strips;
    private com.badlogic.gdx.graphics.g2d.g smoke;
    public SkeletonActor[] fisherSkeletons;
    private UpgradePanel[] panels;
    private AnimationState[] fisherStates;
    private DialogPanel[] hireButtons;
    private SkeletonActor hero;
    private AnimationState heroState;
    private DialogPanel shipButton;
    private DialogPanel[] pointButtons;
    private PingPongMover[] fogMovers;
    private PingPongMover shadowAlpha;
    private PingPongMover shipRocking;
    public ValueRamp shakeRamp;
    private ValueRamp stoneWaveScale;
    public com.badlogic.gdx.utils.a<Floater> floaters;
    public com.badlogic.gdx.utils.a<Cloud> clouds;
    public com.badlogic.gdx.utils.a<HelpBubble> bubbles;
    private SpinningSprite[] spinners;
    /**
     * Wall-clock millis at which checkEventTimer fires the next random event; -1 pauses the timer.
     */
    private long nextEventTime;
    private double shipPrice;
    /**
     * Runs from 1 down past -0.5 while the old fog line slides out; -1 means no transition is
     * running.
     */
    private float fogTransition;
    private boolean flinging;
    /**
     * Per-fisher count of getFreeSlot calls to wait before that fisher can be picked again.
     */
    private int[] cooldowns;

    /**
     * Loads sprites and skeletons, builds the buttons and panels, then restores the three saved
     * lists and adds every panel's income to the board total.
     */
    public MapScreen(GameScreen gameScreen) {
        game = gameScreen;
        fisherCount = 8;
        netSprite = GameScreen.findSprite("net");
        floaterRegion = GameScreen.findSprite("map_fish");
        spinRegion = GameScreen.findSprite("map_watershape");
        hereSprite = GameScreen.findSprite("map_here");
        stoneWave = GameScreen.findSprite("map_stone_wave");
        fisherButtonBase = GameScreen.findSprite("map_button_fisher1");
        fogSprites = new p[]{GameScreen.findSprite("fog1"), GameScreen.findSprite("fog2")};
        boardSprites = new p[]{GameScreen.findSprite("map_board1"), GameScreen.findSprite("map_board2"),
                GameScreen.findSprite("map_board3"), GameScreen.findSprite("map_board4")};
        pointSprites = new p[]{GameScreen.findSprite("map_point1"), GameScreen.findSprite("map_point2"),
                GameScreen.findSprite("map_point3")};
        stoneSprites = new p[9];
        for (int i = 0; i < stoneSprites.length; i++) {
            stoneSprites[i] = GameScreen.findSprite("map_stone" + (i + 1));
        }
        backgroundColor = TextureFactory.fromHex("00C0FF");
        shadowColor = TextureFactory.fromHex("313131");
        waterColor = TextureFactory.fromHex("00B7F3");
        blink = new OrbitRing(GameScreen.findSprite("blink_up"), 5, 0.0f, 0.0f, 240.0f, 240.0f, false);
        wave = new WrappingStrip(GameScreen.findSprite("map_wave"), 0.0f, 0.0f, 477, 79);
        strips = new WrappingStrip[]{new WrappingStrip(boardSprites[2], 0.0f, 0.0f, 503, 57),
                new WrappingStrip(boardSprites[2], 0.0f, 0.0f, 503, 57)};
        strips[1].flip(true, false);
        smoke = new com.badlogic.gdx.graphics.g2d.g();
        smoke.a(game.smokeEffect, GameScreen.atlas);
        smoke.c(0.9f);
        smoke.l().f().a(true);
        smoke.l().f().b().a(70.0f, 110.0f);
        smoke.l().f().g().c(70.0f);
        smoke.l().f().d().c(1000.0f);
        smoke.m();
        int count = fisherCount;
        fisherSkeletons = new SkeletonActor[count];
        panels = new UpgradePanel[9];
        fisherStates = new AnimationState[count];
        hireButtons = new DialogPanel[count];
        SkeletonData[] skeletonData = new SkeletonData[count];
        hero = new SkeletonActor(game.board.heroData);
        hero.c().b(0.8f);
        heroState = new AnimationState(new AnimationStateData(game.board.heroData));
        heroState.setAnimation(0, "idle", true);
        // Each fisher skeleton is read from its own numbered JSON file and starts looping idle;
        // the default mix of 0.5 blends the later switches made in drawShips.
        for (int i = 0; i < fisherCount; i++) {
            skeletonData[i] = new SkeletonLoader(GameScreen.atlas)
                    .readSkeletonData(b.c.a.g.e.a("animations/map_fisher" + (i + 1) + ".json"));
            fisherSkeletons[i] = new SkeletonActor(skeletonData[i]);
            fisherStates[i] = new AnimationState(new AnimationStateData(skeletonData[i]));
            fisherStates[i].getData().setDefaultMix(0.5f);
            setFisherAnimation(i, "idle");
            // Copied into a final local so each listener hires the fisher its own button was built
            // for.
            final int index = i;
            hireButtons[i] = new DialogPanel(GameScreen.findSprite("map_button_fisher2"), 0.0f, 0.0f, 275.0f,
                    107.0f, new b.c.a.v.a.k.b_2() {
                @Override
                public void b(b.c.a.v.a.f event, float x, float y) {
                    GameScreen.soundEffects.playTap();
                    hireFisher(index);
                }
            });
            hireButtons[i].setTouchWidth(186.0f);
            hireButtons[i].setWarnOnMove(true);
        }
        for (int i = 0; i < panels.length; i++) {
            // Panels alternate sides down the map: even indices at halfWidth - 448, odd ones at
            // halfWidth - 30, each at its panelOffsetsY height.
            panels[i] = new UpgradePanel(this, i, GameScreen.halfWidth + (i % 2 == 0 ? -448 : -30),
                    panelOffsetsY[i]);
        }
        shipButton = new DialogPanel(GameScreen.findSprite("map_button_ship"), 0.0f, 0.0f, 454.0f, 167.0f,
                new b.c.a.v.a.k.b_2() {
            @Override
            public void b(b.c.a.v.a.f event, float x, float y) {
                GameScreen.soundEffects.playTap();
                buyShip();
            }
        });
        pointButtons = new DialogPanel[9];
        for (int i = 0; i < pointButtons.length; i++) {
            final int index = i;
            // Unlocked points (index up to shipIndex) start with pointSprites[2], locked ones with
            // pointSprites[1]; pointSprites[0] is drawn as the path dot.
            pointButtons[i] = new DialogPanel(pointSprites[i <= game.board.shipIndex ? 2 : 1], 0.0f, 0.0f, 174.0f,
                    174.0f, new b.c.a.v.a.k.b_2() {
                @Override
                public void b(b.c.a.v.a.f event, float x, float y) {
                    onPointTapped(index);
                }
            });
            pointButtons[i].setWarnOnMove(true);
            pointButtons[i].setFrameFlip(i % 2 == 1, false);
        }
        shipButton.setWarnOnMove(true);
        fogMovers = new PingPongMover[]{new PingPongMover(0.0f, 0.05f), new PingPongMover(0.0f, 0.05f)};
        shadowAlpha = new PingPongMover();
        shipRocking = new PingPongMover(-1.0f, 1.0f);
        shakeRamp = new ValueRamp();
        stoneWaveScale = new ValueRamp();
        stoneWaveScale.value = 1.0f;
        floaters = new com.badlogic.gdx.utils.a<>();
        clouds = new com.badlogic.gdx.utils.a<>();
        bubbles = new com.badlogic.gdx.utils.a<>();
        // Five clouds exist from the start; drawClouds adds more as its timer runs out.
        for (int i = 0; i < 5; i++) {
            clouds.add(new Cloud(this, true));
        }
        spinners = new SpinningSprite[]{new SpinningSprite(this, -658.0f, 165.0f, 0.89f),
                new SpinningSprite(this, -330.0f, 454.0f, 0.59f), new SpinningSprite(this, 297.0f, 632.0f, 1.0f),
                new SpinningSprite(this, 236.0f, 1094.0f, 0.88f), new SpinningSprite(this, -562.0f, 1200.0f, 0.87f),
                new SpinningSprite(this, 216.0f, 1617.0f, 1.0f), new SpinningSprite(this, -503.0f, 1774.0f, 0.66f),
                new SpinningSprite(this, 208.0f, 2169.0f, 1.0f), new SpinningSprite(this, -575.0f, 2212.0f, 0.97f),
                new SpinningSprite(this, 178.0f, 2685.0f, 1.0f), new SpinningSprite(this, -498.0f, 2720.0f, 0.8f),
                new SpinningSprite(this, 178.0f, 3189.0f, 1.0f), new SpinningSprite(this, -591.0f, 3253.0f, 0.98f),
                new SpinningSprite(this, -511.0f, 3809.0f, 0.95f)};
        nextEventTime = FisherBalance.nextEventTime();
        shipPrice = FisherBalance.shipPrice();
        fogTransition = -1.0f;
        flinging = false;
        cooldowns = new int[9];
        // Event states come back as nine space-separated ints in panel order; entries of -1 leave
        // that panel's state as constructed.
        String states = GameScreen.preferences.getString("hiAw315Bfi", "");
        if (!states.equals("")) {
            String[] parts = FisherBalance.decodeSaved(states, "hiAw315Bfi").split(" ");
            for (int i = 0; i < parts.length; i++) {
                int state = Integer.parseInt(parts[i]);
                if (state != -1) {
                    panels[i].setEventState(state);
                }
            }
        }
        // Cooldowns are parsed in the same order saveCooldowns writes them.
        String savedCooldowns = GameScreen.preferences.getString("Kd7hakO9qe", "");
        if (!savedCooldowns.equals("")) {
            String[] parts = FisherBalance.decodeSaved(savedCooldowns, "Kd7hakO9qe").split(" ");
            for (int i = 0; i < parts.length; i++) {
                cooldowns[i] = Integer.parseInt(parts[i]);
            }
        }
        // End times are restored in the order saveStartTimes writes them.
        String startTimes = GameScreen.preferences.getString("jAf5Bfi8Qe", "");
        if (!startTimes.equals("")) {
            String[] parts = FisherBalance.decodeSaved(startTimes, "jAf5Bfi8Qe").split(" ");
            for (int i = 0; i < parts.length; i++) {
                panels[i].setEndTime(Long.parseLong(parts[i]));
            }
        }
        // Both updates read game.board.shipIndex; the first updateMaxScroll runs with
        // previousMaxScroll 0, so it starts no fog slide.
        updateFisherPrice();
        updateMaxScroll();
        // Each panel's income is added into the board's running total here, once per construction.
        for (int i = 0; i < panels.length; i++) {
            game.board.incomeTotal += panels[i].getIncome();
        }
    }

    /**
     * Buys the ship at shipIndex + 1; pending coins count as spendable. The calls after unlockShip
     * recompute the price, next purchasable point, fisher price and scroll limit from board state,
     * so they stay after it.
     */
    private void buyShip() {
        if (game.board.getCoins() + game.board.pendingCoins < shipPrice) {
            return;
        }
        shipButton.playPressAnimation();
        game.board.addCoins(-shipPrice);
        int ship = game.board.shipIndex + 1;
        // The logged suffix is one-based: buying ship index 3 logs 4.
        game.platform.logEvent("Покупка_корабля_" + (ship + 1));
        game.dialog.showDialogWithArgs(0, new int[]{ship});
        game.board.unlockShip(ship);
        // The bought point switches to the unlocked sprite the constructor gives points up to
        // shipIndex.
        pointButtons[ship].setRegion(pointSprites[2]);
        shipPrice = FisherBalance.shipPrice();
        refreshShipUnlock();
        updateFisherPrice();
        updateMaxScroll();
        if (game.tutorial.getCurrent() == 0) {
            game.tutorial.show(-1);
        }
        game.sendProgress();
    }

    /**
     * Lets the map scroll until the route point after the current ship plus 650 fits below
     * virtualHeight. Example: shipIndex 2 reads point 3 at y 1515; with a virtual height of 1280,
     * maxScroll is 1515 + 650 - 1280 = 885. A negative result is clamped to 0.
     */
    private void updateMaxScroll() {
        previousMaxScroll = maxScroll;
        maxScroll = pointPositions[game.board.shipIndex + 1][1] + 650 - GameScreen.virtualHeight;
        if (maxScroll < 0) {
            maxScroll = 0;
        }
        // the fog slides away when the map grows
        if (maxScroll != 0 && previousMaxScroll != 0 && previousMaxScroll != maxScroll) {
            // Not triggered when either value is 0, so a map too short to scroll, or the first
            // call, starts no slide.
            fogTransition = 1.0f;
        }
    }

    /**
     * Only fishers below shipIndex can be hired, matching refreshShipUnlock and render. Example:
     * shipIndex 3 with fisher 0 hired and fisher 1 not gives fisherPrice(1, 0); with all three
     * hired the price stays 0.
     */
    private void updateFisherPrice() {
        fisherPrice = 0.0;
        for (int i = 0; i < game.board.shipIndex; i++) {
            if (game.board.fisherLevels[i] == 0) {
                fisherPrice = FisherBalance.fisherPrice(i, 0);
                return;
            }
        }
    }

    /**
     * Puts the ship button on the stage only while a next ship exists, and a hire button for each
     * unlocked but unhired fisher. Example: shipIndex 8 gives next + 1 = 9, so nextShipIndex stays
     * -1 and no ship button is added.
     */
    private void refreshShipUnlock() {
        shipButton.t();
        nextShipIndex = -1;
        int next = game.board.shipIndex;
        if (next + 1 < 9) {
            next++;
            nextShipIndex = next;
        }
        if (nextShipIndex != -1) {
            GameScreen.stage.addActor(shipButton);
        }
        for (int i = 0; i < game.board.shipIndex; i++) {
            if (game.board.fisherLevels[i] == 0) {
                GameScreen.stage.addActor(hireButtons[i]);
            }
        }
    }

    // Starts an event on a random hired fisher unless two events are already running.
    private void triggerRandomEvent() {
        // chosen stays -2 (no event) if the scan counts two running events. Otherwise it takes
        // candidate, which is -1 only when some hired fisher below shipIndex has no running event.
        int chosen = -2;
        int activeEvents = 0;
        int candidate = -2;
        int i = 0;
        while (true) {
            if (i >= game.board.shipIndex) {
                chosen = candidate;
                break;
            }
            // The scan stops on the second active panel, so when the loop completes activeEvents
            // is 0 or 1 going into the draw loop.
            if (panels[i].isActive && ++activeEvents >= 2) {
                break;
            }
            if (game.board.fisherLevels[i] > 0 && !panels[i].isActive) {
                candidate = -1;
            }
            i++;
        }
        while (chosen == -1) {
            chosen = MathUtils.random(0, game.board.shipIndex - 1);
            // Indices whose tryStart returns false, hired or not, are drawn again. The loop
            // ends only on a panel that accepted the event.
            if (!panels[chosen].tryStart()) {
                chosen = -1;
                continue;
            }
            // -1 pauses the timer when this event makes two running, or when only ship 0 is
            // unlocked. For example, with one event already running the pre-increment gives 2 and
            // the timer stops. onBossBeaten and hireFisher schedule it again.
            nextEventTime = ++activeEvents != 2 && game.board.shipIndex != 1 ? FisherBalance.nextEventTime() : -1L;
        }
        // Saved whether or not an event started.
        saveEventStates();
    }

    /**
     * Writes each panel's slot in panel order, separated by spaces; the constructor reads this
     * layout back and passes entries other than -1 to setEventState.
     */
    private void saveEventStates() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < panels.length; i++) {
            if (i != 0) {
                builder.append(" ");
            }
            builder.append(panels[i].slot);
        }
        GameScreen.preferences.putString("hiAw315Bfi", FisherBalance.encodeSaved(builder.toString(), "hiAw315Bfi"));
        GameScreen.preferences.flush();
    }

    /**
     * Lowest index with a running event, or -1; hasNotification only tests for a result of at
     * least 0.
     */
    public int findEventPanel() {
        for (int i = 0; i < panels.length; i++) {
            if (isPanelActive(i)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Same test as findFinishedPanel: a finished panel with no running event. This one only
     * reports whether a match exists.
     */
    public boolean hasFinishedPanel() {
        for (int i = 0; i < panels.length; i++) {
            if (panels[i].isFinished() && !panels[i].isActive) {
                return true;
            }
        }
        return false;
    }

    public int findFinishedPanel() {
        for (int i = 0; i < panels.length; i++) {
            if (panels[i].isFinished() && !panels[i].isActive) {
                return i;
            }
        }
        return -1;
    }

    // Counts cooldowns down until at least one hired fisher is free again.
    public void tickCooldowns() {
        // Each pass lowers every positive entry by one, and unhired indices never count as free.
        // Example: hired fishers 0 and 1 at {2, 1} become {1, 0} and stop, since fisher 1 is free.
        // At {2, 2}, the first pass gives {1, 1} and the recursive pass {0, 0}. The recursion ends
        // only once some hired index reaches zero.
        boolean allCooling = true;
        for (int i = 0; i < cooldowns.length; i++) {
            if (cooldowns[i] > 0) {
                cooldowns[i]--;
            }
            if (game.board.fisherLevels[i] != 0 && cooldowns[i] == 0) {
                allCooling = false;
            }
        }
        if (allCooling) {
            tickCooldowns();
        }
    }

    /**
     * Draws random indices below shipIndex until one is hired with a zero cooldown, then sets its
     * cooldown to 2 and saves. Trace: a fisher picked now is at 1 after the next call's tick and
     * cannot be drawn, then at 0 on the call after, unless tickCooldowns recursed.
     */
    public int getFreeSlot() {
        tickCooldowns();
        int index;
        do {
            index = MathUtils.random(0, game.board.shipIndex - 1);
            if (game.board.fisherLevels[index] == 0 || cooldowns[index] != 0) {
                index = -1;
            }
        } while (index == -1);
        cooldowns[index] = 2;
        saveCooldowns();
        return index;
    }

    /**
     * Writes each panel's end time in panel order, separated by spaces; the constructor parses
     * these with Long.parseLong.
     */
    public void saveStartTimes() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < panels.length; i++) {
            if (i != 0) {
                builder.append(" ");
            }
            builder.append(panels[i].getEndTime());
        }
        GameScreen.preferences.putString("jAf5Bfi8Qe", FisherBalance.encodeSaved(builder.toString(), "jAf5Bfi8Qe"));
        GameScreen.preferences.flush();
    }

    /**
     * Same space-separated layout as the other saves, built with joinInts.
     */
    public void saveCooldowns() {
        GameScreen.preferences.putString("Kd7hakO9qe",
                FisherBalance.encodeSaved(FisherBalance.joinInts(" ", cooldowns), "Kd7hakO9qe"));
        GameScreen.preferences.flush();
    }

    /**
     * Adds the point buttons to the stage, then picks one tutorial step by priority. Step 0 is
     * shown when only ship 0 is unlocked and the next is affordable, step 1 when fisher 0 is
     * unhired and affordable, and step 2 while panel 0 runs an event before the tutorial
     * completes. Otherwise -1 is shown.
     */
    public void onShow() {
        if (game.tutorial.getStep() == 6) {
            game.tutorial.hide();
        }
        for (DialogPanel button : pointButtons) {
            GameScreen.stage.addActor(button);
        }
        refreshShipUnlock();
        if (game.board.shipIndex == 0 && canBuyShip()) {
            game.tutorial.show(0);
        } else if (game.board.shipIndex > 0 && game.board.fisherLevels[0] == 0
                && game.board.getCoins() + game.board.pendingCoins >= FisherBalance.fisherPrice(0, 0)) {
            game.tutorial.show(1);
        } else if (panels[0].isActive && !game.tutorial.isCompleted()) {
            game.tutorial.show(2);
        } else {
            game.tutorial.show(-1);
        }
        blink.finish();
    }

    /**
     * Fires once the clock passes nextEventTime; -1 keeps the timer paused until hireFisher or
     * onBossBeaten sets a new time.
     */
    public void checkEventTimer() {
        long now = TimeUtils.millis();
        long next = nextEventTime;
        if (now > next && next != -1L) {
            triggerRandomEvent();
        }
    }

    /**
     * Every panel recomputes its stats, hired or not.
     */
    public void onUpgradeBought() {
        for (int i = 0; i < panels.length; i++) {
            panels[i].recalcStats();
        }
    }

    /**
     * Removal runs in a second loop, after every bubble has been updated with the current
     * drawOffsetY.
     */
    private void updateBubbles(float delta) {
        for (HelpBubble bubble : bubbles) {
            bubble.update(delta, drawOffsetY);
        }
        for (HelpBubble bubble : bubbles) {
            bubble.removeIfDone(this);
        }
    }

    /**
     * fisherPrice 0 means no fisher is waiting, so that term is skipped rather than comparing
     * coins with 0.
     */
    public boolean hasNotification() {
        return findEventPanel() >= 0 || canBuyShip() || hasFinishedPanel()
                || fisherPrice != 0.0 && game.board.getCoins() + game.board.pendingCoins >= fisherPrice;
    }

    /**
     * Scrolls so route point index sits at a fixed spot, clamped to [-maxScroll, 0]. Example:
     * index 2 gives -1054 + 48 = -1006; with maxScroll 500 this clamps to -500. Index -1 is
     * ignored, so a "none found" result from findEventPanel can be passed straight in.
     */
    public void snapToSlot(int index) {
        if (index == -1) {
            return;
        }
        scrollY = -pointPositions[index][1] + 48;
        if (scrollY > 0.0f) {
            scrollY = 0.0f;
        } else if (scrollY < -maxScroll) {
            scrollY = -maxScroll;
        }
    }

    public void restartPanel(int index) {
        panels[index].restart();
    }

    /**
     * Replaces track 0 with the named animation, looping.
     */
    private void setFisherAnimation(int index, String name) {
        fisherStates[index].setAnimation(0, name, true);
    }

    private void applyDrag(float pointerY) {
        // Stays within [-maxScroll, 0]. Out of range, the overshoot term cancels the excess
        // exactly. Example: with maxScroll 500, dragStartScroll -1450 and pointerY 900, the
        // overshoot is 50, so scrollY is -500.
        if (dragStartScroll + pointerY >= -maxScroll && dragStartScroll + pointerY <= 0.0f) {
            scrollY = dragStartScroll + pointerY;
        } else {
            float overshoot = dragStartScroll + pointerY > 0.0f ? -(dragStartScroll + pointerY)
                    : -maxScroll - (dragStartScroll + pointerY);
            scrollY = dragStartScroll + pointerY + overshoot;
        }
    }

    /**
     * Extends the panel's event and restarts the event timer only if it was paused at -1; a
     * scheduled time is kept.
     */
    public void onBossBeaten(int index) {
        game.board.missionState.tapTertiary();
        if (game.tutorial.getCurrent() == 2 && index == 0) {
            game.tutorial.complete();
        }
        panels[index].extend();
        if (nextEventTime == -1L) {
            nextEventTime = FisherBalance.nextEventTime();
        }
        saveEventStates();
    }

    /**
     * Needs full upgrades and enough coins, pending coins included.
     */
    public boolean canBuyShip() {
        return game.upgrade.isFullyUpgraded() && game.board.getCoins() + game.board.pendingCoins >= shipPrice;
    }

    /**
     * With direction 1 or -1 this starts a 2000-per-second fling. updateFling slows it by 1500 per
     * second, so it stops after about 1.33 seconds unless an edge stops it first.
     */
    public void startFling(int direction) {
        flinging = true;
        flingVelocity = direction * 2000;
    }

    /**
     * Draws the smoke at a fixed offset from stone 2, then a wave under every stone but the last,
     * then the nine stones, then a 60 by 30 shadowColor patch beside stone 1.
     */
    private void drawStones(n batch, float delta) {
        smoke.a(GameScreen.halfWidth + stonePositions[2][0] + 247, drawOffsetY + stonePositions[2][1] + 155.0f);
        smoke.d(delta * 0.5f);
        smoke.a(batch);
        for (int i = 0; i < stoneSprites.length; i++) {
            if (i < stoneSprites.length - 1) {
                float scale = stoneWaveScale.value;
                // The wave is shifted by half of (stone b() minus 452) and takes its scale from
                // stoneWaveScale.
                batch.a(stoneWave, GameScreen.halfWidth + stonePositions[i][0] + (stoneSprites[i].b() - 452) / 2,
                        drawOffsetY + stonePositions[i][1] - 40.0f, 226.0f, 41.0f, 452.0f, 41.0f, scale, scale, 0.0f);
            }
            batch.a(stoneSprites[i], GameScreen.halfWidth + stonePositions[i][0], stonePositions[i][1] + drawOffsetY,
                    stoneSprites[i].b(), stoneSprites[i].a());
        }
        // The random step changes the flicker speed each frame. shadowAlpha.position is passed
        // after three 1.0 values before the shadow draw, and Color.WHITE is passed after it.
        shadowAlpha.move(MathUtils.random(0.5f, 0.7f) * delta);
        batch.a(1.0f, 1.0f, 1.0f, shadowAlpha.position);
        batch.a(shadowColor, GameScreen.halfWidth + stonePositions[1][0] + 152,
                drawOffsetY + stonePositions[1][1] + 64.0f, 60.0f, 30.0f);
        batch.a(Color.WHITE);
    }

    public boolean isPanelActive(int index) {
        return panels[index].isActive;
    }

    /**
     * Restarts the blink ring; render draws it around this fisher's skeleton in the ship loop.
     */
    public void highlightFisher(int index) {
        blink.reset();
        highlightedFisher = index;
    }

    /**
     * Pending coins count as spendable, as in buyShip. The event timer is rescheduled
     * unconditionally, so a timer paused at -1 resumes. game.board.save runs after the level is
     * set to 1.
     */
    private void hireFisher(int index) {
        if (game.board.getCoins() + game.board.pendingCoins < FisherBalance.fisherPrice(index, 0)) {
            return;
        }
        nextEventTime = FisherBalance.nextEventTime();
        game.board.addCoins(-FisherBalance.fisherPrice(index, 0));
        game.dialog.showDialogWithArgs(1, new int[]{index});
        game.board.fisherLevels[index] = 1;
        panels[index].recalcStats();
        panels[index].restart();
        hireButtons[index].t();
        game.board.save();
        updateFisherPrice();
        if (game.tutorial.getCurrent() == 1 && index == 0) {
            game.tutorial.show(-1);
        }
    }

    /**
     * Draws one frame in this order: background, floaters, spinners, stones, fishers, bubbles,
     * ships with waves and hero, route points and buttons, panels, clouds, fog. updateFling runs
     * first so drawOffsetY, derived from scrollY, is current for every layer.
     */
    public void render(j camera, n batch, float delta) {
        updateFling(delta);
        shakeRamp.decrease(delta * 0.2f, 1.15f);
        // Table y values are relative to drawOffsetY, which is scrollY + 159; at scrollY 0 a table
        // y of 48 lands at 207.
        drawOffsetY = scrollY + 159.0f;
        batch.a(backgroundColor, 0.0f, 0.0f, GameScreen.virtualWidth, GameScreen.virtualHeight);
        drawFloaters(batch, delta);
        for (SpinningSprite spinner : spinners) {
            spinner.draw(batch, delta, drawOffsetY);
        }
        shipRocking.move(delta * 2.0f);
        stoneWaveScale.growUntil(0.03f * delta, 1.03f);
        drawStones(batch, delta);
        // Hire buttons are placed here, before drawShips, because drawShips positions each unhired
        // fisher from its button's x and y.
        for (int i = 0; i < 9; i++) {
            float x = GameScreen.halfWidth + pointPositions[i][0];
            float y = drawOffsetY + pointPositions[i][1];
            if (i < game.board.shipIndex && game.board.fisherLevels[i] == 0) {
                hireButtons[i].setPosition(x + (i % 2 == 0 ? -371 : 270), y + 81.0f);
                // The base sprite is drawn 105 above the hire button's position.
                batch.a(fisherButtonBase, hireButtons[i].getX(), 105.0f + hireButtons[i].getY(), 258.0f, 79.0f);
            }
        }
        drawShips(camera, batch, delta);
        updateBubbles(delta);
        wave.scroll(delta * 20.0f);
        // Only ships up to shipIndex are drawn.
        for (int i = 0; i < shipPositions.length; i++) {
            if (i > game.board.shipIndex) {
                break;
            }
            int side = i % 2;
            // For even ships the same call is made before and after the draw, bracketing it.
            if (side == 0) {
                game.shipSprites[i].a(true, false);
            }
            // The ship is drawn at 0.62 of its b() by a() size. The last argument is
            // shipRocking.position, plus 180 while the panel's event is active.
            batch.a(game.shipSprites[i], GameScreen.halfWidth + shipPositions[i][0], shipPositions[i][1] + drawOffsetY,
                    0.31f * game.shipSprites[i].b(), 0.26f * game.shipSprites[i].a(), game.shipSprites[i].b() * 0.62f,
                    game.shipSprites[i].a() * 0.62f, 1.0f, 1.0f, shipRocking.position + (panels[i].isActive ? 180 : 0));
            if (side == 0) {
                game.shipSprites[i].a(true, false);
            }
            // For odd ships the 477-wide wave is aligned with the far end of the scaled ship: x +
            // 0.62 × b() - 477.
            wave.setPosition(GameScreen.halfWidth + shipPositions[i][0]
                            + (side == 0 ? 0.0f : game.shipSprites[i].b() * 0.62f - 477.0f),
                    drawOffsetY + shipPositions[i][1] - 30.0f);
            if (i == game.board.shipIndex) {
                // the hero is clipped so he appears only above the wave line
                ClipRegion.begin(batch);
                ClipRegion.setArea(wave.getX(), wave.getY() + 20.0f, 477.0f, 400.0f);
                ClipRegion.apply();
                // The hero skeleton goes through game.polygonBatch, so the batches are switched
                // here and switched back after it, in the same sequence drawShips uses.
                batch.c();
                game.polygonBatch.e().set(camera.f);
                game.polygonBatch.b();
                hero.setFlipX(side == 0);
                // When flipped, the hero's x offset is measured back from the scaled ship's far
                // end. Both the offset and the ship use the 0.62 scale.
                hero.setPosition(GameScreen.halfWidth + shipPositions[i][0]
                                + (hero.getFlipX()
                                ? game.shipSprites[i].b() * 0.62f - game.board.heroOffsets[i][0] * 0.62f
                                : game.board.heroOffsets[i][0] * 0.62f),
                        drawOffsetY + shipPositions[i][1] + game.board.heroOffsets[i][1] * 0.62f);
                heroState.update(delta);
                heroState.apply(hero);
                hero.updateWorldTransform();
                game.loadingLayer.drawLayer(game.polygonBatch, hero);
                game.polygonBatch.d();
                game.polygonBatch.c();
                batch.a(camera.f);
                batch.b();
                ClipRegion.end();
            }
            wave.drawStrip(batch);
            if (i == highlightedFisher) {
                blink.setOrigin(fisherSkeletons[i].getX(), fisherSkeletons[i].getY());
                blink.drawOrbit(batch, 1.5f * delta);
            }
            // A bubble spawns once the panel's bubbleTimer passes 1, at a random x at least 30
            // inside either end of the scaled ship. Its y is left table-relative because update
            // later receives drawOffsetY.
            if (panels[i].bubbleTimer > 1.0f) {
                panels[i].bubbleTimer = 0.0f;
                bubbles.add(new HelpBubble(GameScreen.halfWidth + shipPositions[i][0] + 30
                        + MathUtils.random(game.shipSprites[i].b() * 0.62f - 60.0f), shipPositions[i][1]));
            }
        }
        for (int i = 0; i < pointButtons.length; i++) {
            float x = GameScreen.halfWidth + pointPositions[i][0];
            float y = drawOffsetY + pointPositions[i][1];
            // Point i shows fishSprites[i * 3], every third fish sprite.
            p fish = game.fishSprites[i * 3];
            // Scales the fish so its larger side is 110. Example: a 220 by 110 sprite gets 0.5, is
            // drawn 110 by 55 and is centred in the 174 box at offsets 32 and 59.5.
            float fishScale = 110.0f / (fish.b() > fish.a() ? fish.b() : fish.a());
            pointButtons[i].setPosition(x, y);
            pointButtons[i].draw(batch);
            // pathDots has eight legs, so the ninth point draws none. A leg is half transparent
            // while the point it leads to (i + 1) is beyond shipIndex.
            if (i < pathDots.length) {
                if (i + 1 > game.board.shipIndex) {
                    batch.a(1.0f, 1.0f, 1.0f, 0.5f);
                }
                for (int dot = 0; dot < 4; dot++) {
                    batch.a(pointSprites[0], pathDots[i][dot][0] + x, y + pathDots[i][dot][1], 48.0f, 48.0f);
                }
                batch.a(Color.WHITE);
            }
            int side = i % 2;
            // The same call is made before and after the fish draw for odd points.
            fish.a(side == 1, false);
            // Fish appear only on unlocked points.
            if (i <= game.board.shipIndex) {
                batch.a(fish, x + (174.0f - fish.b() * fishScale) / 2.0f, y + (174.0f - fish.a() * fishScale) / 2.0f,
                        fish.b() * fishScale, fish.a() * fishScale);
            }
            fish.a(side == 1, false);
            // The net, the marker and the localized label mark the point of the current ship.
            if (i == game.board.shipIndex) {
                batch.a(netSprite, pointButtons[i].getX() - 57.0f, pointButtons[i].getY() - 57.0f, 288.0f, 288.0f);
                batch.a(hereSprite, pointButtons[i].getX() - 41.0f, 152.0f + pointButtons[i].getY(), 257.0f, 137.0f);
                SpriteText.draw(LocalizedStrings.youreHereText, 0.6f, pointButtons[i].getX() - 41.0f,
                        pointButtons[i].getY() + 254.0f, 257.0f, Color.WHITE);
            }
            // The ship button sits beside the next point: left (-474) for even indices and right
            // (+194) for odd ones. Its text starts 88 further in on odd ones. It is shown only
            // when upgrades are complete.
            if (i == nextShipIndex) {
                shipButton.setVisible(game.upgrade.isFullyUpgraded());
                if (game.upgrade.isFullyUpgraded()) {
                    shipButton.setEnabled(game.board.getCoins() >= shipPrice);
                    if (shipButton.isActive()) {
                        // The attention badge pulses with game.wave.value while the button is
                        // active.
                        float badgeScale = game.wave.value;
                        batch.a(game.attentionIcon, 65.0f + x, 138.0f + y, 22.0f, 24.0f, 44.0f, 48.0f, badgeScale,
                                badgeScale, 0.0f);
                    }
                    shipButton.setPosition(x + (side == 0 ? -474 : 194), y - 5.0f);
                    if (side == 0) {
                        shipButton.setFrameFlip(true, false);
                    }
                    shipButton.draw(batch);
                    if (side == 0) {
                        shipButton.setFrameFlip(true, false);
                    }
                    float textX = shipButton.getX() + (side == 0 ? 0 : 88);
                    float pulse;
                    if (shipButton.isActive()) {
                        pulse = game.wave.value;
                    } else {
                        pulse = 1.0f;
                    }
                    SpriteText.draw(LocalizedStrings.buyNewShipButton, 0.7f, textX, shipButton.getY() + 146.0f, 365.0f,
                            Color.WHITE);
                    SpriteText.draw(LocalizedStrings.openNewAreaHint, 0.4f, textX, shipButton.getY() + 92.0f, 365.0f,
                            Color.WHITE);
                    String price = FisherBalance.format(shipPrice);
                    Vector2 layout = SpriteText.centerRect(365, 38, SpriteText.measureWidth(price, 0.6f), 12);
                    SpriteText.draw(price, pulse * 0.6f, textX + layout.y, 15.0f * pulse + (shipButton.getY() + 31.0f),
                            0.0f, Color.BLACK);
                    batch.a(game.moneyIcon, textX + layout.x, shipButton.getY() + 10.0f, 19.0f, 19.0f, 38.0f, 38.0f,
                            pulse, pulse, 0.0f);
                    // During tutorial step 0 a pulsing pointer is drawn under the ship button.
                    if (game.tutorial.getCurrent() == 0) {
                        float handScale = game.wave.value;
                        batch.a(game.board.pointerRegion, 136.0f + shipButton.getX(), shipButton.getY() - 108.0f, 47.5f,
                                161.0f, 95.0f, 161.0f, handScale, handScale, 0.0f);
                    }
                }
            }
            // Hire controls are drawn only for unlocked, unhired fishers. The price text and coin
            // icon pulse with game.wave.value while the button is active and stay at scale 1
            // otherwise.
            if (i < game.board.shipIndex && game.board.fisherLevels[i] == 0) {
                hireButtons[i].setEnabled(game.board.getCoins() >= FisherBalance.fisherPrice(i, 0));
                hireButtons[i].draw(batch);
                SpriteText.draw(LocalizedStrings.buyFisherButton, 0.4f, 16.0f + hireButtons[i].getX(),
                        146.0f + hireButtons[i].getY(), 0.0f, Color.WHITE);
                float pulse;
                if (hireButtons[i].isActive()) {
                    pulse = game.wave.value;
                } else {
                    pulse = 1.0f;
                }
                String price = FisherBalance.format(FisherBalance.fisherPrice(i, 0));
                Vector2 layout = SpriteText.centerRect(275, 38, SpriteText.measureWidth(price, 0.6f), 12);
                SpriteText.draw(price, pulse * 0.6f, hireButtons[i].getX() + layout.y,
                        hireButtons[i].getY() + 80.0f + 15.0f * pulse, 0.0f, Color.BLACK);
                batch.a(game.moneyIcon, hireButtons[i].getX() + layout.x, hireButtons[i].getY() + 60.0f, 19.0f, 19.0f,
                        38.0f, 38.0f, pulse, pulse, 0.0f);
                // During tutorial step 1 a pointer is drawn only at the first fisher's button.
                if (i == 0 && game.tutorial.getCurrent() == 1) {
                    float handScale = game.wave.value;
                    batch.a(game.board.pointerRegion, 198.0f + hireButtons[i].getX(), hireButtons[i].getY() - 60.0f,
                            47.5f, 161.0f, 95.0f, 161.0f, handScale, handScale, 0.0f);
                }
            }
        }
        // spinAngle and both strips advance 120 units per second, with the strips moving in
        // opposite directions.
        float step = 120.0f * delta;
        spinAngle = spinAngle + step;
        strips[0].scroll(step);
        strips[1].scroll(-120.0f * delta);
        // Panels of hired fishers are drawn in two passes, even indices then odd. The same
        // boardSprites calls follow each pass.
        for (int i = 0; i < panels.length; i += 2) {
            if (game.board.fisherLevels[i] > 0) {
                panels[i].draw(batch, delta, drawOffsetY);
            }
        }
        for (int i = 0; i < boardSprites.length; i++) {
            boardSprites[i].a(true, false);
        }
        boardSprites[2].a(false, true);
        for (int i = 1; i < panels.length; i += 2) {
            if (game.board.fisherLevels[i] > 0) {
                panels[i].draw(batch, delta, drawOffsetY);
            }
        }
        for (int i = 0; i < boardSprites.length; i++) {
            boardSprites[i].a(true, false);
        }
        boardSprites[2].a(false, true);
        drawClouds(batch, delta);
        fogMovers[0].move(MathUtils.random(0.05f, 0.2f) * delta * 0.3f);
        fogMovers[1].move(MathUtils.random(0.05f, 0.2f) * delta * 0.3f);
        // The fog is anchored to the top of the scroll range: at scrollY = -maxScroll the right
        // fog's y is virtualHeight - 301.
        float rightFogX = GameScreen.virtualWidth - 803;
        float rightFogY = scrollY + maxScroll + GameScreen.virtualHeight - 301.0f;
        // Each fog piece stretches with its PingPongMover: x scale is 1 + position and y scale is
        // 1 + half of it, so a position of 0.05 gives 1.05 and 1.025.
        batch.a(fogSprites[1], rightFogX, rightFogY, 401.0f, 150.0f, 803.0f, 301.0f, fogMovers[1].position + 1.0f,
                fogMovers[1].position * 0.5f + 1.0f, 0.0f);
        float leftFogY = scrollY + maxScroll + GameScreen.virtualHeight - 302.0f;
        batch.a(fogSprites[0], 0.0f, leftFogY, 399.0f, 151.0f, 798.0f, 302.0f, fogMovers[0].position + 1.0f,
                fogMovers[0].position * 0.5f + 1.0f, 0.0f);
        // the old fog line moves out to the sides after the map grew
        if (fogTransition != -1.0f) {
            // At 1.5 per second the run from 1 to below -0.5 lasts about a second. The old right
            // fog moves from virtualWidth - 803 (at 1) to virtualWidth (at 0) and beyond. The old
            // left fog moves from 0 to -798 over the same span.
            fogTransition = fogTransition - 1.5f * delta;
            if (fogTransition < -0.5f) {
                fogTransition = -1.0f;
            }
            float oldRightX = GameScreen.virtualWidth - fogTransition * 803.0f;
            float oldRightY = scrollY + previousMaxScroll + GameScreen.virtualHeight - 301.0f;
            batch.a(fogSprites[1], oldRightX, oldRightY, 401.0f, 150.0f, 803.0f, 301.0f, fogMovers[1].position + 1.0f,
                    fogMovers[1].position * 0.5f + 1.0f, 0.0f);
            float oldLeftX = (1.0f - fogTransition) * -798.0f;
            float oldLeftY = scrollY + previousMaxScroll + GameScreen.virtualHeight - 302.0f;
            batch.a(fogSprites[0], oldLeftX, oldLeftY, 399.0f, 151.0f, 798.0f, 302.0f, fogMovers[0].position + 1.0f,
                    1.0f + fogMovers[0].position * 0.5f, 0.0f);
        }
    }

    /**
     * Outside [-maxScroll, 0], scrollY returns to the nearer edge at 1000 per second without
     * passing it. Inside, velocity shrinks by 1500 per second, snaps to 0 within ±10, and a step
     * that would cross an edge stops on it. Example: 2000 at delta 0.016 drops to 1976 and moves
     * scrollY about 31.6.
     */
    private void updateFling(float delta) {
        if (flinging) {
            // Velocity that pushes into the edge scrollY already sits on is dropped first.
            if (flingVelocity > 0.0f && scrollY >= 0.0f) {
                flingVelocity = 0.0f;
            }
            if (flingVelocity < 0.0f && scrollY <= -maxScroll) {
                flingVelocity = 0.0f;
            }
            if (scrollY > 0.0f) {
                if (scrollY - 1000.0f * delta < 0.0f) {
                    scrollY = 0.0f;
                } else {
                    scrollY = scrollY + delta * -1000.0f;
                }
            } else if (scrollY < -maxScroll) {
                float step = delta * 1000.0f;
                if (scrollY + step > -maxScroll) {
                    scrollY = -maxScroll;
                } else {
                    scrollY = scrollY + step;
                }
            } else {
                if (flingVelocity > 10.0f) {
                    flingVelocity = flingVelocity - 1500.0f * delta;
                } else if (flingVelocity < -10.0f) {
                    flingVelocity = flingVelocity + 1500.0f * delta;
                } else {
                    flingVelocity = 0.0f;
                }
                if (flingVelocity != 0.0f) {
                    if (flingVelocity * delta + scrollY >= 0.0f) {
                        scrollY = 0.0f;
                    } else if (flingVelocity * delta + scrollY <= -maxScroll) {
                        scrollY = -maxScroll;
                    } else {
                        scrollY = scrollY + flingVelocity * delta;
                    }
                }
            }
        }
    }

    /**
     * Tapping the point right after shipIndex buys its ship once upgrades are complete. Tapping
     * any unlocked point switches to fishing. Other locked points only play the tap sound.
     */
    private void onPointTapped(int index) {
        GameScreen.soundEffects.playTap();
        if (index == game.board.shipIndex + 1 && game.upgrade.isFullyUpgraded()) {
            buyShip();
        } else if (index <= game.board.shipIndex) {
            pointButtons[index].playPressAnimation();
            game.setMode(GameScreen.Mode.Fish);
            game.board.onEnterFishing();
        }
    }

    /**
     * Floater.spawnTimer is shared through the class. When it is below 0 a floater is added and no
     * countdown happens that frame. Removal runs after all floaters are drawn.
     */
    private void drawFloaters(n batch, float delta) {
        float timer = Floater.spawnTimer;
        if (timer < 0.0f) {
            floaters.add(new Floater(this));
        } else {
            Floater.spawnTimer = timer - delta;
        }
        for (Floater floater : floaters) {
            floater.draw(batch, delta, drawOffsetY);
        }
        for (Floater floater : floaters) {
            floater.removeIfOffscreen();
        }
    }

    /**
     * Draws fishers for ships below shipIndex whose panel has no active event, switching each
     * between fishing and idle to match isRunning. Hired fishers stand on their ship, mirrored on
     * even ships. Unhired ones stand beside their hire button, which render has already placed
     * this frame.
     */
    private void drawShips(j camera, n batch, float delta) {
        batch.c();
        game.polygonBatch.e().set(camera.f);
        game.polygonBatch.b();
        for (int i = 0; i < game.board.shipIndex; i++) {
            if (!panels[i].isActive) {
                if (!fisherStates[i].getCurrent(0).getAnimation().getName().equals("fishing")
                        && panels[i].isRunning()) {
                    setFisherAnimation(i, "fishing");
                }
                if (!fisherStates[i].getCurrent(0).getAnimation().getName().equals("idle")
                        && !panels[i].isRunning()) {
                    setFisherAnimation(i, "idle");
                }
                fisherSkeletons[i].setFlipX(i % 2 == 0 && game.board.fisherLevels[i] != 0);
                if (game.board.fisherLevels[i] > 0) {
                    fisherSkeletons[i].setPosition(GameScreen.halfWidth + shipPositions[i][0]
                                    + (fisherSkeletons[i].getFlipX()
                                    ? game.shipSprites[i].b() * 0.62f - fisherOffsets[i][0]
                                    : fisherOffsets[i][0]),
                            drawOffsetY + shipPositions[i][1] + fisherOffsets[i][1]);
                } else {
                    fisherSkeletons[i].setPosition(hireButtons[i].getX() + 240.0f, hireButtons[i].getY() + 130.0f);
                }
                drawFisher(delta, i);
            }
        }
        game.polygonBatch.d();
        game.polygonBatch.c();
        batch.a(camera.f);
        batch.b();
    }

    /**
     * Fling velocity in units per second over the whole drag. Example: moving 150 in 100 ms gives
     * 1500.
     */
    public void touchUp(float y) {
        flinging = true;
        flingVelocity = (y - dragStartY) * 1000.0f / (TimeUtils.millis() - dragStartTime);
    }

    public void dragTo(float pointerY) {
        applyDrag(pointerY);
    }

    /**
     * Cloud.spawnTimer is shared like Floater's: a cloud is added when it is below 0. Cleanup runs
     * after every cloud has been drawn.
     */
    private void drawClouds(n batch, float delta) {
        float timer = Cloud.spawnTimer;
        if (timer < 0.0f) {
            clouds.add(new Cloud(this));
        } else {
            Cloud.spawnTimer = timer - delta;
        }
        for (Cloud cloud : clouds) {
            cloud.draw(batch, delta, drawOffsetY);
        }
        for (Cloud cloud : clouds) {
            cloud.cleanup();
        }
        batch.a(Color.WHITE);
    }

    /**
     * Places the fisher at x, y plus its fisherOffsets entry scaled by 1.2.
     */
    public void placeFisher(int index, float x, float y) {
        fisherSkeletons[index].setPosition(x + fisherOffsets[index][0] * 1.2f, y + fisherOffsets[index][1] * 1.2f);
    }

    /**
     * Outside Map mode the fisher is forced to idle. The state then advances by delta, is applied,
     * the world transform is refreshed and the skeleton is drawn through polygonBatch, as in
     * drawShips' batch switch.
     */
    public void drawFisher(float delta, int index) {
        if (game.mode != GameScreen.Mode.Map
                && !fisherStates[index].getCurrent(0).getAnimation().getName().equals("idle")) {
            setFisherAnimation(index, "idle");
        }
        fisherStates[index].update(delta);
        fisherStates[index].apply(fisherSkeletons[index]);
        fisherSkeletons[index].updateWorldTransform();
        game.loadingLayer.drawLayer(game.polygonBatch, fisherSkeletons[index]);
    }

    /**
     * Stops any fling and records the origin that applyDrag and touchUp measure from.
     */
    public void touchDown(float y) {
        dragStartScroll = scrollY - y;
        flinging = false;
        dragStartY = y;
        dragStartTime = TimeUtils.millis() - 1L;
    }

    public void refreshTexts() {
    }
}
