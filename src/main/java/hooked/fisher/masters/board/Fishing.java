/*
 * Runs the fishing scene. GameScreen calls update each frame for timers, input results and
 * tutorial steps; renderScene then ticks the spawn timers, spawns, moves and draws every group of
 * items, the net or the boss, the boat, the hero and the bars; renderOverlay draws the flying
 * rewards over the dialogs. Touches set a target that the net eases toward, and dragging a loaded
 * net above the water starts a haul: reelProgress runs from 0 to 1 and endHaul then empties the
 * net. The many public fields are state shared with the Hook, Hazard, Fish and other parts that
 * are handed this board. Setup has to run in order: the constructor, initialize, postInitialize,
 * then start on the first tap.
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
import hooked.fisher.masters.anim.skeleton.AnimationState;
import hooked.fisher.masters.anim.skeleton.AnimationStateData;
import hooked.fisher.masters.anim.skeleton.SkeletonActor;
import hooked.fisher.masters.anim.skeleton.SkeletonData;
import hooked.fisher.masters.anim.skeleton.SkeletonLoader;
import hooked.fisher.masters.animation.PingPongMover;
import hooked.fisher.masters.animation.ScrollingStrip;
import hooked.fisher.masters.bonus.Alien;
import hooked.fisher.masters.bonus.BgFish;
import hooked.fisher.masters.bonus.BonusCharges;
import hooked.fisher.masters.bonus.BonusRunner;
import hooked.fisher.masters.bonus.Cloud;
import hooked.fisher.masters.bonus.Drone;
import hooked.fisher.masters.bonus.Fish;
import hooked.fisher.masters.bonus.Gull;
import hooked.fisher.masters.bonus.GullAttack;
import hooked.fisher.masters.bonus.Hazard;
import hooked.fisher.masters.bonus.Hook;
import hooked.fisher.masters.bonus.Rod;
import hooked.fisher.masters.bonus.ScorePopup;
import hooked.fisher.masters.bonus.ShotSprite;
import hooked.fisher.masters.bonus.Sparkle;
import hooked.fisher.masters.dialog.DialogPanel;
import hooked.fisher.masters.dialog.SpriteText;
import hooked.fisher.masters.effects.ClaimEvent;
import hooked.fisher.masters.effects.CoinEffect;
import hooked.fisher.masters.effects.GemEffect;
import hooked.fisher.masters.effects.ItemEffect;
import hooked.fisher.masters.engine.core.util.Collision;
import hooked.fisher.masters.engine.core.util.TextureFactory;
import hooked.fisher.masters.lib.gfx.core.TimeFormat;

/**
 * The fishing scene: the boat and its hero at the surface, the net the player drags through the
 * water, and everything that swims, flies or floats around them. It also owns the two
 * currencies, the ship progress and the top and bottom bars. Its state is saved under three of
 * the keys GameScreen.sendProgress lists: fj8SnqG5dR (money, crystals, ship, pending boss chest,
 * x2/x3 end times, rate flag), jHa6E4avH0 (fisher levels) and kUbe6qi8Gs (inventory marks).
 */
public class Fishing {
    /**
     * Hero slots dressed by updatePart: the ordinal is the inventory row, and the lowercased name
     * is both the skeleton slot and the sprite prefix, so Head with item 2 shows inv_head3.
     */
    public enum BodyPart {
        Head,
        Body,
        Arm
    }

    /**
     * The water line. Items swim below it (y 200 to 1180), the sky and the drone are above it.
     */
    private static final float WATER_Y = 1250;
    /**
     * Ship from which the hazard warnings of tutorial steps 10 to 13 apply: bombs from ship 2,
     * barrels from 3, torpedoes from 4 and batteries from 8, as Hazard picks its types.
     */
    private static final int[] hazardShips = {2, 3, 4, 8};

    public GameScreen game;

    // Progress
    public int shipIndex;
    /**
     * One level per ship; load fills them in saved order.
     */
    public int[] fisherLevels;
    public double incomeTotal;
    /**
     * Copied from incomeTotal in postInitialize and paid by claimOfflineIncome; start shows dialog
     * 2 only when it is above 0.
     */
    public double offlineIncome;
    /**
     * Stays -1 until UpgradePanel sets it for a boss fight; hitBoss passes it to the map when the
     * boss falls.
     */
    public int bossPanel;
    /**
     * Becomes 1 when a boss is beaten and stays 1 until the chest is paid; because it is saved,
     * update opens chest 5 again after a restart.
     */
    public int pendingBossChest;
    public SkeletonData heroData;
    /**
     * For each ship, the hero's offset from the hull's drawing corner; filled from the ship
     * sprites in the constructor.
     */
    public float[][] heroOffsets;
    /**
     * Four inventory marks saved under kUbe6qi8Gs; if any one is true, the inventory bar button
     * gets the attention icon.
     */
    public boolean[] upgradeReady;
    /**
     * One boost per ship index, capped at 3, so ship 0 has none. It bounds the boost buttons that
     * are drawn, put on the stage and picked by openBoostBox.
     */
    public int unlockedBoosts;

    // Currencies, both held shifted so they do not sit in memory as plain numbers
    private double money;
    /**
     * Held as FisherBalance.encodeAmount gives it; getCrystals decodes it.
     */
    private int crystals;
    /**
     * Recomputed on every overlay frame as the sum of the coin effects still flying.
     */
    public double pendingCoins;
    public int pendingCrystals;
    /**
     * Set to 1.1 on a catch and shrunk by 0.5 per second, so the money counter pulses for 0.2 s.
     */
    public float moneyTextScale;

    // Rewards
    public boolean doubled, tripled, fishRainActive;
    /**
     * Wall-clock end times in milliseconds; they are saved, so an x2 or x3 survives a restart.
     */
    public long doubleEndTime, tripleEndTime;
    /**
     * Set once the rate dialog has been shown, and saved as 1 or 0.
     */
    private boolean rateShown;
    /** The text the board last read or wrote under fj8SnqG5dR; another one there is a restored cloud save. */
    private String savedState;

    // Scene
    public com.badlogic.gdx.utils.a<CoinEffect> coinEffects;
    public com.badlogic.gdx.utils.a<GemEffect> gemEffects;
    public com.badlogic.gdx.utils.a<ItemEffect> itemEffects;
    public com.badlogic.gdx.utils.a<ClaimEvent> claimEvents;
    public com.badlogic.gdx.utils.a<ScorePopup> floatingTexts;
    public com.badlogic.gdx.utils.a<ShotSprite> splashes;
    public com.badlogic.gdx.utils.a<Sparkle> sparkles;
    /**
     * Everything the net can catch, the specials included; each Hook is given netPos every frame.
     */
    public com.badlogic.gdx.utils.a<Hook> hooks;
    public com.badlogic.gdx.utils.a<Fish> fishes;
    public com.badlogic.gdx.utils.a<Hazard> hazards;
    public com.badlogic.gdx.utils.a<GullAttack> enemies;
    public com.badlogic.gdx.utils.a<Gull> gulls;
    public com.badlogic.gdx.utils.a<BgFish> bgFishes;
    public com.badlogic.gdx.utils.a<Alien> aliens;
    /**
     * Starts with five clouds, and bgFishes with three, from initialize.
     */
    public com.badlogic.gdx.utils.a<Cloud> cloudPool;
    /**
     * Sparks from spawnParticles; drawParticles drops them once their life runs out.
     */
    private com.badlogic.gdx.utils.a<Particle> particles;

    // Net and fishing state
    private Vector2 netPos;
    private float targetX, targetY;
    /**
     * Where the haul began: the net rises from there and returns there in endHaul. swingTime
     * counts the seconds since the net reached the boat.
     */
    private float haulFromX, haulFromY, swingTime;
    /**
     * True from a touch that may move the net until touch up, a haul, a boss fight or Fish mode
     * resets it; it also picks the hero's fishing animation.
     */
    private boolean dragging;
    public boolean bossFight;
    /**
     * Starts at FisherBalance.getBaseCapacity and falls by the shot damage on each hit; the health
     * bar shows its share of that start value.
     */
    public int bossHealth;
    public int droneShots;
    public b.c.a.v.a.b_2 bossActor;
    /**
     * Blocks new net touches during a haul or a boss fight. endHaul and the boss kill release it
     * only when the other one is not still running.
     */
    public boolean catchingLocked;
    public float stunTime;
    /**
     * Wall-clock ends of a stun and a slow. update turns stunUntil into stunTime in seconds, and
     * while slowed the net moves at 400 instead of 2000 per second.
     */
    public long stunUntil, slowUntil;
    /**
     * Items in the net and how many it holds. A full net shows the take call, and at tutorial step
     * 0 it advances the tutorial.
     */
    public int hookedCount, hookCapacity;
    public boolean magnetActive;
    public boolean baitHooked;
    /**
     * One-frame flags for the hooks: set in update, read by each Hook during renderScene, and
     * cleared right after the hooks' passes.
     */
    public boolean hookCut, hookShaken;
    public boolean bossHoldsNet;
    /**
     * 0 while the net is free, 0.01 up to 1 while it rises, and 1 while the catch swings aboard;
     * startHaul sets 0.01 so a running haul is never mistaken for a free net.
     */
    public float reelProgress;
    public boolean shieldActive;
    /**
     * Handled by update on the next frame, which turns it into hookCut and plays the blast.
     */
    public boolean bombHitPending;
    /**
     * Stun state of the previous frame, so hookShaken is true only on the frame a stun begins.
     */
    private boolean wasStunned;
    /**
     * Set by tickFishing from Hook's timers and read by spawn in the same frame.
     */
    private boolean specialsDue;

    // Owned parts
    public Rod missionState;
    public DialogPanel missionButton;
    public BonusRunner runner;
    public BonusCharges boosts;
    /**
     * Disabled until showIndicator finds a reward waiting in them.
     */
    public DialogPanel chestIndicator, barrelIndicator, boxIndicator;
    public DialogPanel[] rewardIndicators;
    /**
     * The five indicators in column order; each is drawn and put on the stage only while active.
     */
    private DialogPanel[] indicators;
    private Drone drone;
    private SkeletonData gullData;
    private SkeletonActor hero;
    private AnimationState heroState;
    /**
     * The hero animation now running; setHeroAnimation skips a repeat of the same name so the loop
     * does not restart every frame.
     */
    private String heroAnimation;
    public SkeletonActor fishActor;
    public AnimationState specialAnim;
    /**
     * Dialogs held back until the plain fishing screen is showing; update shows at most one per
     * frame, the user message first.
     */
    private boolean offerPending, userMessagePending;

    // Sprites
    public m fadeTexture;
    public p glowTexture, bubbleRegion, pointerRegion, runningIcon;
    private p netRegion, bossRegion;
    private m waterTexture, barTexture, healthTexture;
    private ScrollingStrip waves;
    private PingPongMover bossSway;
    /**
     * The boss's x without sway; drawBoss adds the sway position every frame.
     */
    private float bossX;

    // Bars and buttons
    private DialogPanel[] barButtons;
    private DialogPanel[] boostButtons;
    private DialogPanel rewardButton;
    private String banner;
    /**
     * Seconds left for the banner; endHaul sets it to 2.
     */
    private float bannerTimer;
    /**
     * The tutorial step update last saw; -2 makes the first update treat any step as new.
     */
    private int knownStep;

    /**
     * Only what MapScreen and UpgradeBoard read in their constructors is set here: they are built
     * right after the board and before initialize(). FisherBalance.session.board is not set yet,
     * so nothing here may ask FisherBalance for ship-dependent values.
     */
    public Fishing(GameScreen game) {
        this.game = game;
        fisherLevels = new int[9];
        upgradeReady = new boolean[4];
        // Zero goes through the same offset and encoding that getCoins and getCrystals undo, so a
        // fresh game reads 0 of each.
        money = FisherBalance.addOffset(0);
        crystals = FisherBalance.encodeAmount(0);
        moneyTextScale = 1;
        bossPanel = -1;
        // Runs after the defaults are set, because load only overwrites fields whose key exists.
        load();

        heroData = new SkeletonLoader(GameScreen.atlas).readSkeletonData(b.c.a.g.e.a("animations/hero.json"));
        // The hero stands a third of the way along the deck of each ship sprite.
        heroOffsets = new float[9][2];
        for (int i = 0; i < heroOffsets.length; i++) {
            heroOffsets[i][0] = game.shipSprites[i].b() * 0.35f;
            heroOffsets[i][1] = game.shipSprites[i].a() * 0.55f;
        }

        // ChestScreen shows the timed chests' indicators in its constructor.
        chestIndicator = createIndicator("button_chest", 0, 101);
        barrelIndicator = createIndicator("button_barrel", 1, 102);
        boxIndicator = createIndicator("button_box", 2, 103);
        // Both reward indicators open dialog 104; only their row tells them apart.
        rewardIndicators = new DialogPanel[]{createIndicator("button_ibox1", 3, 104),
                createIndicator("button_ibox2", 4, 104)};
        indicators = new DialogPanel[]{chestIndicator, barrelIndicator, boxIndicator, rewardIndicators[0],
                rewardIndicators[1]};
    }

    /**
     * Indicators sit in a column on the left, below the top bar. A tap opens the dialog of the
     * reward they hold; the timed chests pass their chest slot (1 or 2) to dialog 104.
     */
    private DialogPanel createIndicator(String region, final int row, final int dialogId) {
        // Rows are 130 apart, starting 420 below the top: row 0 sits at virtualHeight - 420 and
        // row 4 at virtualHeight - 940.
        DialogPanel indicator = new DialogPanel(GameScreen.findSprite(region), 10, GameScreen.virtualHeight - 420 - row * 130,
                110, 116, new b.c.a.v.a.k.b_2() {
            @Override
            public void b(b.c.a.v.a.f event, float x, float y) {
                GameScreen.soundEffects.playTap();
                // Subtracting 2 turns rows 3 and 4 into chest slots 1 and 2.
                if (dialogId == 104) game.dialog.showDialogWithArgs(104, row - 2, 0);
                else game.dialog.showDialog(dialogId);
            }
        });
        // Kept hidden until showIndicator enables it for a waiting reward.
        indicator.setEnabled(false);
        return indicator;
    }

    /**
     * The second setup step: it creates the object groups, textures, buttons and owned parts.
     * postInitialize must follow it.
     */
    public void initialize() {
        coinEffects = new com.badlogic.gdx.utils.a<>();
        gemEffects = new com.badlogic.gdx.utils.a<>();
        itemEffects = new com.badlogic.gdx.utils.a<>();
        claimEvents = new com.badlogic.gdx.utils.a<>();
        floatingTexts = new com.badlogic.gdx.utils.a<>();
        splashes = new com.badlogic.gdx.utils.a<>();
        sparkles = new com.badlogic.gdx.utils.a<>();
        hooks = new com.badlogic.gdx.utils.a<>();
        fishes = new com.badlogic.gdx.utils.a<>();
        hazards = new com.badlogic.gdx.utils.a<>();
        enemies = new com.badlogic.gdx.utils.a<>();
        gulls = new com.badlogic.gdx.utils.a<>();
        bgFishes = new com.badlogic.gdx.utils.a<>();
        aliens = new com.badlogic.gdx.utils.a<>();
        cloudPool = new com.badlogic.gdx.utils.a<>();
        particles = new com.badlogic.gdx.utils.a<>();

        // Solid textures for the rope dots and spark fades, the water, the bar backgrounds and the
        // boss health.
        fadeTexture = TextureFactory.fromColor(Color.WHITE);
        waterTexture = TextureFactory.fromHex("0094D6");
        barTexture = TextureFactory.fromColor(new Color(0, 0, 0, 0.45f));
        healthTexture = TextureFactory.fromHex("D90000");
        glowTexture = GameScreen.findSprite("blink_up");
        bubbleRegion = GameScreen.findSprite("bubble");
        pointerRegion = GameScreen.findSprite("pointer");
        runningIcon = game.attentionIcon;
        netRegion = GameScreen.findSprite("net");
        waves = new ScrollingStrip(GameScreen.findSprite("map_wave"), WATER_Y - 40, 477, 79, 2, GameScreen.virtualWidth, true);
        bossSway = new PingPongMover(-40, 40);

        netPos = new Vector2();
        // The net starts under the rope's tie point, 120 left of the boat x, and 400 below the
        // water line.
        netPos.x = getBoatX() - 120;
        netPos.y = WATER_Y - 400;
        targetX = netPos.x;
        targetY = netPos.y;
        bossActor = new b.c.a.v.a.b_2();

        // The mission button must exist before the Rod, whose constructor hides it.
        missionButton = new DialogPanel(GameScreen.findSprite("button_mission"), GameScreen.virtualWidth - 140,
                GameScreen.virtualHeight - 280, 120, 126, new b.c.a.v.a.k.b_2() {
            @Override
            public void b(b.c.a.v.a.f event, float x, float y) {
                GameScreen.soundEffects.playTap();
                // Dialog 100 gets the mission's stage, its state raised to at least 0, and its
                // target.
                game.dialog.showDialogWithArgs(100, missionState.getStage(), Math.max(0, missionState.getState()),
                        missionState.getTarget());
            }
        });
        missionState = new Rod(this);
        drone = new Drone(this);
        runner = new BonusRunner(this);
        boosts = new BonusCharges(this);
        gullData = new SkeletonLoader(GameScreen.atlas).readSkeletonData(b.c.a.g.e.a("animations/gull.json"));
        hero = new SkeletonActor(heroData);
        heroState = new AnimationState(new AnimationStateData(heroData));
        // The hero starts idle; update switches it to fishing while the player drags or hauls.
        setHeroAnimation("idle");

        // The first clouds and fish are built with true; the ones spawn adds later use the other
        // constructor.
        for (int i = 0; i < 5; i++) cloudPool.add(new Cloud(true));
        for (int i = 0; i < 3; i++) bgFishes.add(new BgFish(true));

        rewardButton = new DialogPanel(GameScreen.findSprite("icon_x2"), 10, GameScreen.virtualHeight - 260, 100, 92,
                new b.c.a.v.a.k.b_2() {
            @Override
            public void b(b.c.a.v.a.f event, float x, float y) {
                GameScreen.soundEffects.playTap();
                // An active x2 or x3 shows its time; otherwise the button offers x2 for an ad.
                if (doubled || tripled) game.dialog.showDialog(105);
                else game.showAd(GameScreen.AdType.X2);
            }
        });
        // Stacked 130 apart from y 450 on the right; each tap passes the button's index to
        // useBoost.
        boostButtons = new DialogPanel[3];
        for (int i = 0; i < boostButtons.length; i++) {
            final int index = i;
            boostButtons[i] = new DialogPanel(GameScreen.findSprite("daily_bust" + (i + 1)), GameScreen.virtualWidth - 130,
                    450 + i * 130, 110, 110, new b.c.a.v.a.k.b_2() {
                @Override
                public void b(b.c.a.v.a.f event, float x, float y) {
                    useBoost(index);
                }
            });
        }
        // Upgrade and Map are modes, the other four are panels.
        String[] icons = {"bar_upgrade", "bar_map", "bar_shop", "bar_award", "bar_setup", "bar_inventory"};
        barButtons = new DialogPanel[icons.length];
        // Six equal cells across the width, each button 110 wide and centred in its cell: for a
        // width of 720 the cell is 120 and button i sits at 120 i + 5.
        float cell = GameScreen.virtualWidth / (float) icons.length;
        for (int i = 0; i < icons.length; i++) {
            final int index = i;
            barButtons[i] = new DialogPanel(GameScreen.findSprite(icons[i]), cell * i + (cell - 110) / 2, 20, 110, 110,
                    new b.c.a.v.a.k.b_2() {
                @Override
                public void b(b.c.a.v.a.f event, float x, float y) {
                    GameScreen.soundEffects.playTap();
                    // Index 0 and 1 switch mode; the rest open panels in icon order.
                    if (index == 0) game.setMode(GameScreen.Mode.Upgrade);
                    else if (index == 1) game.setMode(GameScreen.Mode.Map);
                    else if (index == 2) game.setPanel(GameScreen.Panel.Shop);
                    else if (index == 3) game.setPanel(GameScreen.Panel.Award);
                    else if (index == 4) game.setPanel(GameScreen.Panel.Setup);
                    else game.setPanel(GameScreen.Panel.Inventory);
                }
            });
        }
        knownStep = -2;
    }

    /**
     * Needs the tutorial, the upgrades and the inventory, which GameScreen builds after initialize().
     */
    public void postInitialize() {
        // Ship-dependent values are asked for only from here on, once FisherBalance can reach this
        // board.
        hookCapacity = FisherBalance.getSlots();
        // Ship 0 gets no boosts, ship 2 gets two, and ship 3 or later all three.
        unlockedBoosts = Math.min(3, shipIndex);
        // MapScreen has added what the fishers earned while the game was closed.
        offlineIncome = incomeTotal;
        Hook.resetTimers();
        Hazard.resetSpawnTimer();
        runner.resetTimers();
        // The first gull attack comes after 10 to 20 s; spawn sets 25 to 45 s for later ones.
        GullAttack.spawnTimer = MathUtils.random(10f, 20f);
        Alien.spawnTimer = 0.65f;
        Fish.spawnTimer = 1;
        Hook.regularFishCooldown = 1;
        // Dress the hero and the drone from the saved outfit, now that the inventory exists.
        updatePart(BodyPart.Head);
        updatePart(BodyPart.Body);
        updatePart(BodyPart.Arm);
        updateGroup(3);
    }

    /**
     * The first tap after the intro. GameScreen has no mode or panel before this, so the board
     * sets Fish mode first, then shows the offline income; update opens a boss chest left from
     * the last session once that dialog is gone.
     */
    public void start() {
        game.setMode(GameScreen.Mode.Fish);
        if (offlineIncome > 0) game.dialog.showDialog(2);
    }

    /**
     * Each key holds FisherBalance's encoded form of numbers joined by spaces; a missing key
     * leaves the constructor's defaults.
     */
    private void load() {
        String saved = savedState = GameScreen.preferences.getString("fj8SnqG5dR", "");
        if (!saved.equals("")) {
            // The field order must match save: coins, crystals, ship, boss chest, x2 end, x3 end,
            // rate flag.
            String[] parts = FisherBalance.decodeSaved(saved, "fj8SnqG5dR").split(" ");
            money = FisherBalance.addOffset(Double.parseDouble(parts[0]));
            crystals = FisherBalance.encodeAmount(Integer.parseInt(parts[1]));
            shipIndex = Integer.parseInt(parts[2]);
            pendingBossChest = Integer.parseInt(parts[3]);
            doubleEndTime = Long.parseLong(parts[4]);
            tripleEndTime = Long.parseLong(parts[5]);
            rateShown = Integer.parseInt(parts[6]) == 1;
        }
        // A bonus whose end passed while the game was closed starts switched off; with no save
        // both end times are 0 and so already past.
        doubled = doubleEndTime > TimeUtils.millis();
        tripled = tripleEndTime > TimeUtils.millis();
        saved = GameScreen.preferences.getString("jHa6E4avH0", "");
        if (!saved.equals("")) {
            String[] parts = FisherBalance.decodeSaved(saved, "jHa6E4avH0").split(" ");
            for (int i = 0; i < parts.length; i++) {
                fisherLevels[i] = Integer.parseInt(parts[i]);
            }
        }
        saved = GameScreen.preferences.getString("kUbe6qi8Gs", "");
        if (!saved.equals("")) {
            String[] parts = FisherBalance.decodeSaved(saved, "kUbe6qi8Gs").split(" ");
            for (int i = 0; i < parts.length; i++) {
                upgradeReady[i] = Integer.parseInt(parts[i]) == 1;
            }
        }
    }

    /**
     * Writes all three keys and flushes them; every currency change calls it.
     */
    public void save() {
        // savedState keeps the text just written, which onPause compares against.
        GameScreen.preferences.putString("fj8SnqG5dR", savedState = FisherBalance.encodeSaved(FisherBalance.joinObjects(" ",
                getCoins(), getCrystals(), shipIndex, pendingBossChest, doubleEndTime, tripleEndTime,
                rateShown ? 1 : 0), "fj8SnqG5dR"));
        GameScreen.preferences.putString("jHa6E4avH0", FisherBalance.encodeSaved(FisherBalance.joinInts(" ", fisherLevels), "jHa6E4avH0"));
        int[] marks = new int[upgradeReady.length];
        for (int i = 0; i < marks.length; i++) marks[i] = upgradeReady[i] ? 1 : 0;
        GameScreen.preferences.putString("kUbe6qi8Gs", FisherBalance.encodeSaved(FisherBalance.joinInts(" ", marks), "kUbe6qi8Gs"));
        GameScreen.preferences.flush();
    }

    /** Saves, unless a cloud save was restored under the board since it last saved: that one must survive the exit. */
    public void onPause() {
        if (GameScreen.preferences.getString("fj8SnqG5dR", "").equals(savedState)) save();
    }

    // Currencies

    public double getCoins() {
        return FisherBalance.subtractOffset(money);
    }

    public void addCoins(double amount) {
        addCoins(amount, false);
    }

    /**
     * A price may take money below 0 while bought coins still fly in (pendingCoins); a loss with
     * popup, a gull's theft, takes at most what there is. With popup, the amount rises over the
     * boat, green or red by its sign.
     */
    public void addCoins(double amount, boolean popup) {
        // A gull's theft from 30 coins with amount -50: total -20, raised to max(-20, min(30, 0))
        // = 0. With -10 already owed, total -60 becomes max(-60, -10) = -10, so a theft never
        // deepens a debt.
        double total = getCoins() + amount;
        if (popup && amount < 0) total = Math.max(total, Math.min(getCoins(), 0));
        money = FisherBalance.addOffset(total);
        // The popup rises from the rope's tie point, 150 above the boat.
        if (popup) floatingTexts.add(new ScorePopup(amount, getBoatX() - 120, getBoatY() + 150));
        save();
    }

    public int getCrystals() {
        return FisherBalance.decodeAmount(crystals);
    }

    public void addCrystals(int amount) {
        // Decode, add, re-encode; a negative amount spends.
        crystals = FisherBalance.encodeAmount(getCrystals() + amount);
        save();
    }

    // Ships

    /**
     * The new ship starts its own upgrades, fish and hazards; what still swims from the old
     * location is cleared. MapScreen opens the new-ship dialog (0) for it.
     */
    public void unlockShip(int ship) {
        shipIndex = ship;
        unlockedBoosts = Math.min(3, shipIndex);
        // The new ship's upgrades start from their first level.
        game.upgrade.resetLevels();
        hooks.clear();
        hazards.clear();
        fishes.clear();
        hookedCount = 0;
        reelProgress = 0;
        // A boss fight still running keeps catching locked.
        catchingLocked = bossFight;
        hookCapacity = FisherBalance.getSlots();
        Hook.resetTimers();
        Hazard.resetSpawnTimer();
        runner.resetTimers();
        save();
    }

    public void claimOfflineIncome() {
        // Dialog 2 claims on every close and once more on its ad button, which is what doubles it.
        if (offlineIncome > 0) coinEffects.add(new CoinEffect(GameScreen.halfWidth, GameScreen.halfHeight, offlineIncome));
    }

    public void onEnterFishing() {
        // A trip from the map starts the special catches and the hazards afresh.
        Hook.resetTimers();
        Hazard.resetSpawnTimer();
    }

    public void onFishMode() {
        // Drops a drag that was in progress when another mode opened.
        dragging = false;
    }

    /**
     * After an upgrade: the net size may have grown.
     */
    public void refresh() {
        hookCapacity = FisherBalance.getSlots();
    }

    public void checkLicense() {
        game.checkLicense();
    }

    // Boss fight

    /**
     * Starts the rescue fight against boss sprite boss. UpgradePanel then sets bossPanel, the map
     * panel whose fisher is saved when the boss is beaten.
     */
    public void startBossFight(int boss) {
        bossFight = true;
        catchingLocked = true;
        dragging = false;
        bossRegion = game.bossSprites[boss];
        // The same value drawBoss divides by for the health bar.
        bossHealth = FisherBalance.getBaseCapacity();
        droneShots = FisherBalance.rollSmallCount();
        // Otherwise shots from an earlier fight would show on the new boss.
        splashes.clear();
        float width = bossRegion.b() * 1.5f, height = bossRegion.a() * 1.5f;
        // The boss is drawn at 1.5 times its sprite, centred across the screen around y 650.
        bossX = GameScreen.halfWidth - width / 2;
        bossActor.a(bossX, 650 - height / 2, width, height);
        bossActor.a(width / 2, height / 2);
    }

    public void shootAt(float x, float y) {
        // A drone shot spends one of droneShots and then hits like a tap.
        droneShots--;
        hitBoss(x, y);
    }

    /**
     * x and y are inside bossActor. Each hit takes the shot damage of the upgrades and the outfit.
     */
    private void hitBoss(float x, float y) {
        // A shot arriving after the kill does nothing.
        if (!bossFight) return;
        splashes.add(new ShotSprite(x, y));
        // The damage is cast to int, so 12.7 takes 12.
        bossHealth -= (int) FisherBalance.getShotDamage();
        if (bossHealth <= 0) {
            bossHealth = 0;
            bossFight = false;
            // Catching stays locked only while a haul is still running.
            catchingLocked = reelProgress > 0;
            spawnParticles(bossActor.o() + bossActor.n() / 2, bossActor.p() + bossActor.d() / 2, 1, 0, 40, Color.WHITE);
            GameScreen.soundEffects.playExplosion();
            // Kept until ChestScreen has paid the boss chest, so a restart opens it again.
            pendingBossChest = 1;
            // Saved at once, so the pending chest is on disk before the map and the chest screen
            // react.
            save();
            game.map.onBossBeaten(bossPanel);
            game.chests.open(5);
        }
    }

    // Catch

    /**
     * A hauled fish, crate or special has landed in the boat and been paid.
     */
    public void onItemCaught() {
        moneyTextScale = 1.1f;
    }

    /**
     * A hauled rock landed. Hook passes 0: rocks pay nothing.
     */
    public void collectLoot(double value) {
    }

    private void startHaul() {
        // Locks touches and starts the rise; the net's position is kept as the place it returns
        // to.
        catchingLocked = true;
        reelProgress = 0.01f;
        swingTime = 0;
        haulFromX = netPos.x;
        haulFromY = netPos.y;
        dragging = false;
        GameScreen.soundEffects.playFishHold();
    }

    /**
     * The haul has emptied the net into the boat. A clean catch earns a captain title, a net with
     * trash a complaint.
     */
    private void endHaul() {
        reelProgress = 0;
        hookedCount = 0;
        // The net is unlocked unless a boss fight began during the haul.
        catchingLocked = bossFight;
        // Net and target both go back to where the haul began, so the net does not glide back from
        // the boat.
        netPos.x = targetX = haulFromX;
        netPos.y = targetY = haulFromY;
        // MathUtils.random(n) includes n, so length - 1 can pick any entry.
        banner = baitHooked
                ? LocalizedStrings.failureMessages[MathUtils.random(LocalizedStrings.failureMessages.length - 1)]
                : LocalizedStrings.captainTitles[MathUtils.random(LocalizedStrings.captainTitles.length - 1)];
        bannerTimer = 2;
        baitHooked = false;
        int step = game.tutorial.getStep();
        // Step 1 is the first haul; at step 9 a visible hint is hidden.
        if (step == 1) game.tutorial.advance();
        else if (step == 9 && game.tutorial.isActive()) game.tutorial.hide();
        // The rate request comes once, after the first haul on the second ship.
        if (!rateShown && shipIndex >= 1 && !game.dialog.showing) {
            rateShown = true;
            game.dialog.showDialog(109);
        }
        save();
    }

    // Effects

    public void spawnParticles(float x, float y, float scale, int kind, int count, Color color) {
        // Adds count sparks at one point; scale multiplies both their speed and size by 0.5 +
        // scale.
        for (int i = 0; i < count; i++) {
            particles.add(new Particle(x, y, scale, kind, color));
        }
    }

    public float getClaimX() {
        // Claims land at the rope's tie point.
        return getBoatX() - 120;
    }

    public float getClaimY() {
        return getBoatY() + 100;
    }

    public float getBoatX() {
        // The boat, rope, hero, popups and claims all take their place from this point, 80 right
        // of the centre.
        return GameScreen.halfWidth + 80;
    }

    public float getBoatY() {
        return WATER_Y + 60;
    }

    // Indicators and rewards

    public void showIndicator(DialogPanel indicator) {
        // Enabling it lets onViewChanged add it later; it goes on the stage now only on the plain
        // fishing screen.
        indicator.setEnabled(true);
        if (game.mode == GameScreen.Mode.Fish && game.panel == GameScreen.Panel.None && !indicator.q()) {
            GameScreen.stage.a(indicator);
        }
    }

    public void hideIndicator(DialogPanel indicator) {
        indicator.setEnabled(false);
        indicator.t();
    }

    /**
     * The gold chest, opened by an ad, holds the crystals the runner put in it.
     */
    public void openChestReward() {
        // A chest with no crystals is still closed and reset.
        if (runner.chestCrystals > 0) gemEffects.add(new GemEffect(chestIndicator.o() + 55, chestIndicator.p() + 58, runner.chestCrystals));
        runner.chestCrystals = 0;
        runner.save();
        hideIndicator(chestIndicator);
    }

    /**
     * The parameter hides the doubled field: it doubles only this barrel's money, so 500 becomes
     * 1000, whatever the x2 timer says.
     */
    public void openBarrel(boolean doubled) {
        if (runner.barrelMoney > 0) {
            coinEffects.add(new CoinEffect(barrelIndicator.o() + 55, barrelIndicator.p() + 58,
                    runner.barrelMoney * (doubled ? 2 : 1)));
        }
        runner.barrelMoney = 0;
        runner.save();
        hideIndicator(barrelIndicator);
    }

    /**
     * The boost box gives one charge of a random unlocked boost.
     */
    public void openBoostBox() {
        // The range is 0 to unlockedBoosts - 1 and never below 0: with 2 unlocked it is 0 or 1,
        // and with none it is always 0.
        int index = MathUtils.random(0, Math.max(0, unlockedBoosts - 1));
        boosts.addCount(index, 1);
        itemEffects.add(new ItemEffect(3, boxIndicator.o() + 55, boxIndicator.p() + 58,
                GameScreen.findSprite("daily_bust" + (index + 1))));
        runner.boxBoost = 0;
        runner.save();
        hideIndicator(boxIndicator);
    }

    /**
     * x2 and x3 each last FisherBalance.getMaxWait(); a new one extends a running one.
     */
    public void activateDouble() {
        doubled = true;
        // A new bonus extends from now or from a later end: with 10 min left and a 30 min wait,
        // the new end is 40 min ahead.
        doubleEndTime = Math.max(TimeUtils.millis(), doubleEndTime) + FisherBalance.getMaxWait();
        save();
    }

    public void activateTriple() {
        tripled = true;
        tripleEndTime = Math.max(TimeUtils.millis(), tripleEndTime) + FisherBalance.getMaxWait();
        save();
    }

    /**
     * A boost runs while its charge cools down: 0 is the magnet, 1 the shield against hazards,
     * 2 the fish rain with a price bonus. Using one at tutorial step 8 moves the tutorial on.
     */
    private void useBoost(int index) {
        // Comparing the count before and after tells whether useCharge spent a charge; only then
        // does step 8 move on.
        int before = boosts.getCount(index);
        boosts.useCharge(index);
        if (boosts.getCount(index) < before) {
            if (game.tutorial.getStep() == 8) game.tutorial.advance();
        }
    }

    /**
     * True while the magnet runs; Hazard then lets hazards pass the net.
     */
    public boolean isMagnetActive() {
        return magnetActive;
    }

    // Outfit

    /**
     * Dresses the hero's slot with the equipped item of that row, or the default look.
     */
    public void updatePart(BodyPart part) {
        // A negative item means nothing is equipped and shows look 1; item k shows look k + 1.
        int item = game.items.getSelectedItem(part.ordinal());
        String name = part.name().toLowerCase();
        hero.findSlot(name).getAttachment().setRegion(GameScreen.findSprite("inv_" + name + (item < 0 ? 1 : item + 1)));
    }

    /**
     * Row 3 is the drone: an equipped drone flies in, none sends it away.
     */
    public void updateGroup(int row) {
        // Only the drone row has anything to update here.
        if (row != 3) return;
        int item = game.items.getSelectedItem(3);
        if (item < 0) {
            drone.reset();
        } else {
            drone.setIndex(item);
            drone.resetCooldown();
        }
    }

    public void updateAppearance() {
        // Clearing the name makes setHeroAnimation restart the animation even when the name is
        // unchanged.
        heroAnimation = null;
        setHeroAnimation(dragging ? "fishing" : "idle");
    }

    private void setHeroAnimation(String name) {
        if (name.equals(heroAnimation)) return;
        heroAnimation = name;
        heroState.setAnimation(0, name, true);
    }

    /**
     * Called when RewardTimer opens a special offer. The offer dialog (4) is shown once the player
     * is back on the plain fishing screen.
     */
    public void loadSpecialAnim() {
        // The skeleton is loaded once and reused for later offers.
        if (fishActor == null) {
            SkeletonData data = new SkeletonLoader(GameScreen.atlas).readSkeletonData(b.c.a.g.e.a("animations/special1.json"));
            fishActor = new SkeletonActor(data);
            specialAnim = new AnimationState(new AnimationStateData(data));
            specialAnim.setAnimation(0, "animtion0", true);
        }
        offerPending = true;
    }

    public void onUserChanged() {
        // May come from another thread; the message waits for the next frame.
        userMessagePending = true;
    }

    public void refreshTexts() {
        // Clearing first keeps repeated calls from stacking labels.
        missionButton.clearEntries();
        missionButton.addLabel(LocalizedStrings.missionLabel, 0.4f, 0, 20, 120, Color.WHITE);
    }

    // Input

    private boolean isFishing() {
        // The plain fishing screen: Fish mode, no panel, no dialog and no chest opening.
        return game.mode == GameScreen.Mode.Fish && game.panel == GameScreen.Panel.None && !game.dialog.showing
                && !game.chests.active;
    }

    /**
     * The bars and the on-screen buttons take their own taps.
     */
    private boolean onButton(int x, int y) {
        // Taps below y 160 or in the top 130 belong to the bars.
        if (y < 160 || y > GameScreen.virtualHeight - 130) return true;
        DialogPanel[] side = {missionButton, rewardButton, chestIndicator, barrelIndicator, boxIndicator,
                rewardIndicators[0], rewardIndicators[1], boostButtons[0], boostButtons[1], boostButtons[2]};
        for (DialogPanel button : side) {
            // Only buttons that pass both their q and r checks and contain the point take the tap.
            if (button.q() && button.r() && Collision.pointInRect(x, y, button.o(), button.p(), button.n(), button.d())) {
                return true;
            }
        }
        return false;
    }

    public void touchDown(int x, int y) {
        if (!isFishing() || onButton(x, y)) return;
        // During the boss fight a tap can only attack, and only when it lands on the boss.
        if (bossFight) {
            if (Collision.pointInRect(x, y, bossActor.o(), bossActor.p(), bossActor.n(), bossActor.d())) {
                hitBoss(x - bossActor.o(), y - bossActor.p());
            }
            return;
        }
        // Ignored while a haul runs.
        if (catchingLocked) return;
        dragging = true;
        targetX = x;
        targetY = y;
        GameScreen.soundEffects.playNetThrow();
    }

    /**
     * Dragging the net up to the surface with something in it hauls it into the boat.
     */
    public void touchDragged(int x, int y) {
        if (!dragging || catchingLocked) return;
        targetX = x;
        targetY = y;
        // With the net empty, dragging above the water only moves the target; the net stays
        // clamped at WATER_Y - 60.
        if (y > WATER_Y - 40 && hookedCount > 0) startHaul();
    }

    public void touchUp(int x, int y) {
        // The net stops following the finger but still finishes its move to the last target.
        dragging = false;
    }

    // Frame

    /**
     * Runs every frame in every mode, before the scene is drawn.
     */
    public void update(float delta) {
        long now = TimeUtils.millis();
        // Seconds of stun left: 1500 ms gives 1.5.
        stunTime = stunUntil > now ? (stunUntil - now) / 1000f : 0;
        boolean stunned = stunTime > 0;
        // The frame a barrel hits, the net shakes everything loose; a bomb cuts it.
        hookShaken = stunned && !wasStunned;
        wasStunned = stunned;
        // The bomb is handled here rather than where it hits, so hookCut is set before the hooks
        // read it in renderScene.
        if (bombHitPending) {
            bombHitPending = false;
            hookCut = true;
            GameScreen.soundEffects.playExplosion();
            GameScreen.soundEffects.vibrate(300);
            spawnParticles(netPos.x, netPos.y, 0.9f, 0, 30, Color.RED);
        }
        // The boost flags follow the cooldowns of the three charges.
        magnetActive = boosts.isFirstCoolingDown();
        shieldActive = boosts.isSecondCoolingDown();
        fishRainActive = boosts.isThirdCoolingDown();
        if (doubled && doubleEndTime < now) doubled = false;
        if (tripled && tripleEndTime < now) tripled = false;
        // Opens the boss chest again whenever nothing else covers the screen, until it is paid.
        if (pendingBossChest == 1 && !game.chests.active && !game.dialog.showing) game.chests.open(5);
        // GameScreen runs update only after start(); the game stops while the boss holds the net.
        bossHoldsNet = bossFight;
        if (moneyTextScale > 1) moneyTextScale = Math.max(1, moneyTextScale - 0.5f * delta);
        if (bannerTimer > 0) bannerTimer -= delta;

        // the net follows the finger, slowly while electrified
        if (reelProgress == 0 && !bossFight) {
            // The step length this frame: at 60 fps 2000 gives about 33 pixels and 400 about 6.7.
            float speed = (slowUntil > now ? 400 : 2000) * delta;
            float toX = MathUtils.clamp(targetX, 60, GameScreen.virtualWidth - 60) - netPos.x;
            float toY = MathUtils.clamp(targetY, 220, WATER_Y - 60) - netPos.y;
            float distance = (float) Math.sqrt(toX * toX + toY * toY);
            // When this frame's step would reach the target, the net snaps onto it instead of
            // overshooting and jittering.
            if (distance <= speed) {
                netPos.x += toX;
                netPos.y += toY;
            } else {
                netPos.x += toX / distance * speed;
                netPos.y += toY / distance * speed;
            }
        } else if (reelProgress > 0) {
            // The net rises to the boat in half a second; then its catch swings aboard.
            if (reelProgress < 1) {
                // delta * 2 takes the haul from 0.01 to 1 in about half a second; at 1 the net
                // sits 20 above the water, under the rope's tie point.
                reelProgress = Math.min(1, reelProgress + delta * 2);
                netPos.x = haulFromX + (getBoatX() - 120 - haulFromX) * reelProgress;
                netPos.y = haulFromY + (WATER_Y + 20 - haulFromY) * reelProgress;
            } else if (hookedCount <= 0 || swingTime > 4) {
                // An item lost on the way would keep the count up; 4 s is far more than any swing.
                endHaul();
            }
        }
        // Idle only while the net is neither dragged nor hauled.
        setHeroAnimation(dragging || reelProgress > 0 ? "fishing" : "idle");

        int step = game.tutorial.getStep();
        // Runs once per tutorial step change.
        if (step != knownStep) {
            knownStep = step;
            // The treasure of tutorial step 3 comes with the runner, which holds still for a tap.
            if (step == 3) runner.selectBonus();
        }
        // Step 0 ends when the net is full; step 5 ends once its hint is closed and every upgrade
        // is bought.
        if (step == 0 && hookedCount >= hookCapacity) game.tutorial.advance();
        else if (step == 5 && !game.tutorial.isActive() && game.upgrade.isFullyUpgraded()) game.tutorial.advance();

        // Held messages wait until the plain fishing screen is showing.
        if (isFishing()) {
            if (userMessagePending) {
                userMessagePending = false;
                game.dialog.showDialog(300);
            } else if (offerPending) {
                offerPending = false;
                game.dialog.showDialog(4);
            }
        }
    }

    /**
     * Timers of the sky and the background fish. Each class re-rolls its own static when an
     * instance is built.
     */
    public void updateBackground(float delta) {
        Cloud.spawnTimer -= delta;
        // The gull timer runs at a tenth of the speed.
        Gull.spawnTimer -= delta * 0.1f;
        BgFish.spawnTimer -= delta;
    }

    /**
     * On the map nothing of the sea is drawn, so nothing swims; the timers run on, and the fishers'
     * auto catch pays straight away instead of jumping into the boat.
     */
    public void updateWhileHidden(float delta) {
        tickFishing(delta);
        if (Fish.spawnTimer < 0) {
            Fish.spawnTimer = 1;
            // Pays one of the ship's three fish, index ship * 3 to ship * 3 + 2: on ship 2 that is
            // 6, 7 or 8.
            addCoins(FisherBalance.computeValue(shipIndex * 3 + MathUtils.random(0, 2)));
        }
    }

    /**
     * Counts the fishing timers down; renderScene then spawns from them, and updateWhileHidden
     * pays from them.
     */
    private void tickFishing(float delta) {
        specialsDue = Hook.anyTimerExpired(delta);
        Hazard.tickSpawnTimer(delta);
        // the fish rain boost triples the fish
        Hook.regularFishCooldown -= delta * FisherBalance.getMultiplier() * (fishRainActive ? 3 : 1);
        // The fish timer runs at FisherBalance's rate, and the alien timer at one hundredth of
        // real time.
        Fish.spawnTimer -= delta * FisherBalance.getRate();
        Alien.spawnTimer -= delta * 0.01f;
        // Gull attacks count down only from tutorial step 6 on, and never during a boss fight.
        if (game.tutorial.getStep() >= 6 && !bossFight) GullAttack.spawnTimer -= delta;
    }

    /**
     * A negative timer means an object is due; GullAttack is the only timer reset here.
     */
    private void spawn() {
        if (Cloud.spawnTimer < 0) cloudPool.add(new Cloud());
        if (Gull.spawnTimer < 0) gulls.add(new Gull());
        if (BgFish.spawnTimer < 0) bgFishes.add(new BgFish());
        // During a boss fight the sky still fills, but nothing new enters the water.
        if (bossFight) return;
        if (specialsDue) hooks.add(new Hook(this));
        // A special and a regular catch can both arrive in the same frame.
        if (Hook.regularFishCooldown < 0) hooks.add(new Hook(this));
        if (Hazard.spawnTimer < 0) {
            hazards.add(new Hazard(this));
            // The first hazard of each kind brings its warning, tutorial steps 10 to 13.
            int step = game.tutorial.getStep();
            // Steps 9 to 12 each wait for their hazard's ship: at step 10 the index is 1, so on
            // ship 2 the tutorial stays until ship 3.
            if (step >= 9 && step < 13 && shipIndex >= hazardShips[step - 9]) game.tutorial.advance();
        }
        if (Fish.spawnTimer < 0) fishes.add(new Fish(this));
        if (Alien.spawnTimer < 0) {
            aliens.add(new Alien());
        }
        if (GullAttack.spawnTimer < 0) {
            enemies.add(new GullAttack(this, gullData));
            GullAttack.spawnTimer = MathUtils.random(25f, 45f);
        }
    }

    /**
     * Ticks the timers, spawns, then draws from back to front; most groups get a second pass only
     * after all their members have drawn.
     */
    public void renderScene(j camera, n batch, float delta) {
        updateBackground(delta);
        tickFishing(delta);
        spawn();

        // sky
        for (Cloud cloud : cloudPool) cloud.draw(batch, delta);
        for (Cloud cloud : cloudPool) cloud.recycle(this);
        for (Gull gull : gulls) gull.updateAndDraw(batch, delta);
        for (Gull gull : gulls) gull.checkOffscreen(this);
        for (Alien alien : aliens) alien.updateAndDraw(batch, delta, this);
        for (Alien alien : aliens) alien.checkEscape(this);

        // water
        batch.a(waterTexture, 0, 0, GameScreen.virtualWidth, WATER_Y);
        for (BgFish fish : bgFishes) fish.updateAndDraw(batch, delta);
        for (BgFish fish : bgFishes) fish.checkOffscreen(this);
        for (Sparkle sparkle : sparkles) sparkle.updateAndDraw(batch, delta, bubbleRegion);
        for (Sparkle sparkle : sparkles) sparkle.removeIfDone(this);
        for (Hazard hazard : hazards) hazard.updateAndDraw(batch, delta, netPos);
        for (Hazard hazard : hazards) hazard.removeIfOffscreen();
        // Once the net reaches the boat, the hooks swing their catch aboard and swingTime counts
        // toward endHaul's 4 s limit.
        boolean swingToBoat = reelProgress >= 1;
        if (swingToBoat) swingTime += delta;
        for (Hook hook : hooks) hook.updateAndDraw(batch, delta, netPos, 1, swingToBoat);
        for (Hook hook : hooks) hook.updateDropping(batch, delta);
        for (Hook hook : hooks) hook.checkCatch(swingToBoat);
        // The one-frame hook flags are cleared after every hook has read them.
        hookCut = false;
        hookShaken = false;
        for (Fish fish : fishes) fish.updateAndDraw(batch, delta);
        for (Fish fish : fishes) fish.onCaught();

        // The boss replaces the net for the whole fight.
        if (bossFight) drawBoss(batch, delta);
        else drawNet(batch);

        // boat, hero and gulls
        p boat = game.shipSprites[shipIndex];
        float boatLeft = getBoatX() - boat.b() * 0.6f, boatBottom = WATER_Y - boat.a() * 0.3f;
        // The hull hides what falls into the boat; the hero stands on it.
        batch.a(boat, boatLeft, boatBottom, boat.b(), boat.a());
        // The hero and gull skeletons are drawn through game.polygonBatch between these batch
        // switches, so they sit over the hull and under the waves.
        batch.c();
        game.polygonBatch.e().set(camera.f);
        game.polygonBatch.b();
        // The hero stands at the ship's own offset from the hull's drawing corner.
        hero.setPosition(boatLeft + heroOffsets[shipIndex][0], boatBottom + heroOffsets[shipIndex][1]);
        heroState.update(delta);
        heroState.apply(hero);
        hero.updateWorldTransform();
        game.loadingLayer.drawLayer(game.polygonBatch, hero);
        for (GullAttack gull : enemies) game.loadingLayer.drawLayer(game.polygonBatch, gull.update(delta));
        game.polygonBatch.d();
        game.polygonBatch.c();
        batch.a(camera.f);
        batch.b();
        // The pointer over each gull is tutorial step 7's "scare them away".
        if (game.tutorial.getStep() == 7 && game.tutorial.isActive()) {
            for (GullAttack gull : enemies) gull.drawPointer(batch);
        }
        for (GullAttack gull : enemies) gull.checkRemoval();
        drone.updateAndDraw(batch, delta);
        // Waves are drawn after the boat, so the hull sits in the water.
        waves.scrollAndDraw(batch, 40, delta);

        runner.updateAndDraw(batch, delta);
        renderMapOverlay(batch, delta);
        drawParticles(batch, delta);
        if (bannerTimer > 0) {
            SpriteText.drawTextStyled(banner, 0.7f, 0, WATER_Y + 420, GameScreen.virtualWidth, 1, true, Color.WHITE);
        }
        drawHints(batch);

        // The buttons and bars are drawn only on the plain fishing screen.
        if (game.mode == GameScreen.Mode.Fish && game.panel == GameScreen.Panel.None) {
            drawButtons(batch, delta);
            renderTopBar(batch, delta);
            renderBottomBar(batch, delta);
        }
    }

    /**
     * The rope runs from the boat down to the net. A stunned net is green, a slowed one yellow.
     * Over a full net the "FULL! TAKE!" call shows.
     */
    private void drawNet(n batch) {
        float fromX = getBoatX() - 120, fromY = getBoatY();
        float dx = netPos.x - fromX, dy = netPos.y - fromY;
        // One 4-pixel dot every 12 pixels: a 300-pixel rope gets 25 dots.
        int dots = (int) (Math.sqrt(dx * dx + dy * dy) / 12);
        for (int i = 0; i < dots; i++) {
            batch.a(fadeTexture, fromX + dx * i / dots - 2, fromY + dy * i / dots - 2, 4, 4);
        }
        if (stunTime > 0) batch.a(Color.GREEN);
        else if (slowUntil > TimeUtils.millis()) batch.a(Color.YELLOW);
        batch.a(netRegion, netPos.x - 90, netPos.y - 90, 180, 180);
        batch.a(Color.WHITE);
        if (hookCapacity > 0) {
            // The fill bar is up to 120 wide: 3 items of 5 give 72, and min keeps an overfull net
            // at full width.
            batch.a(game.netBarUp, netPos.x - 60, netPos.y - 115, 120f * Math.min(hookedCount, hookCapacity) / hookCapacity, 14);
        }
        if (hookedCount >= hookCapacity && reelProgress == 0) {
            SpriteText.draw(LocalizedStrings.fullTakeMessage, 0.5f, netPos.x - 1, netPos.y + 140, 2, Color.GOLD);
        }
    }

    private void drawBoss(n batch, float delta) {
        bossSway.move(30 * delta);
        bossActor.d(bossX + bossSway.position);
        // The sway runs from -40 to 40, so the scale grows from 1 at the left end to 1.1 at the
        // right.
        float scale = 1 + (bossSway.position + 40) / 800;
        batch.a(bossRegion, bossActor.o(), bossActor.p(), bossActor.f(), bossActor.g(), bossActor.n(), bossActor.d(),
                scale, scale, 0);
        for (ShotSprite shot : splashes) shot.draw(batch, delta, bossActor, false);
        for (ShotSprite shot : splashes) shot.removeIfDone(this);
        float full = FisherBalance.getBaseCapacity();
        batch.a(barTexture, GameScreen.halfWidth - 210, bossActor.p() + bossActor.d() + 30, 420, 24);
        // The bar is 416 wide at full health and 208 at half.
        batch.a(healthTexture, GameScreen.halfWidth - 208, bossActor.p() + bossActor.d() + 32, 416 * bossHealth / full, 20);
        SpriteText.draw(LocalizedStrings.tapToBattleText, 0.7f * game.wave.value, GameScreen.halfWidth - 1,
                bossActor.p() - 40, 2, Color.GOLD);
    }

    /**
     * Tutorial pointers: on the net while it should be moved or hauled (steps 0 and 1), on the
     * first boost at step 8.
     */
    private void drawHints(n batch) {
        if (!game.tutorial.isActive()) return;
        int step = game.tutorial.getStep();
        float pulse = game.wave.value;
        // The net pointer shows only while the net is free and the boss is not out.
        if ((step == 0 || step == 1) && !bossFight && reelProgress == 0) {
            batch.a(pointerRegion, netPos.x + 20, netPos.y - 240, 47.5f, 161, 95, 161, pulse, pulse, 0);
        } else if (step == 8 && unlockedBoosts > 0) {
            batch.a(pointerRegion, boostButtons[0].o() - 30, boostButtons[0].p() - 150, 47.5f, 161, 95, 161, pulse, pulse, 0);
        }
    }

    private void drawParticles(n batch, float delta) {
        for (Particle particle : particles) particle.updateAndDraw(batch, delta);
        // Dead sparks are removed in a loop of their own, after all have drawn.
        for (Particle particle : particles) {
            if (particle.life <= 0) particles.c(particle, false);
        }
        batch.a(Color.WHITE);
    }

    /**
     * The side buttons of the fishing screen: the rewards waiting in their indicators, the x2
     * button, the mission and the unlocked boosts with their charges.
     */
    private void drawButtons(n batch, float delta) {
        for (DialogPanel indicator : indicators) {
            if (indicator.isActive()) indicator.draw(batch);
        }
        // The x2 button shows while a bonus runs or an ad can be shown; when both bonuses run, the
        // timer shows the x3 end.
        if (doubled || tripled || game.canShowAd) {
            rewardButton.setRegion(GameScreen.findSprite(tripled ? "icon_x3" : "icon_x2"));
            rewardButton.draw(batch);
            if (doubled || tripled) {
                SpriteText.draw(TimeFormat.format(tripled ? tripleEndTime : doubleEndTime), 0.35f,
                        rewardButton.o() + 49, rewardButton.p() - 10, 2, Color.WHITE);
            }
        }
        for (int i = 0; i < unlockedBoosts; i++) {
            DialogPanel button = boostButtons[i];
            // A boost's button is disabled while its charge cools down.
            button.setEnabled(!boosts.isCoolingDown(i));
            button.draw(batch);
            SpriteText.draw("" + boosts.getCount(i), 0.45f, button.o() + 54, button.p() + 10, 2, Color.WHITE);
        }
    }

    public void renderTopBar(n batch, float delta) {
        float top = GameScreen.virtualHeight;
        batch.a(barTexture, 0, top - 120, GameScreen.virtualWidth, 120);
        batch.a(game.moneyIcon, 20, top - 95, 70, 70);
        SpriteText.draw(FisherBalance.format(getCoins()), 0.6f * moneyTextScale, 100, top - 35, 0, Color.WHITE);
        batch.a(game.crystalIcon, GameScreen.halfWidth + 40, top - 95, 70, 70);
        SpriteText.draw("" + getCrystals(), 0.6f, GameScreen.halfWidth + 120, top - 35, 0, Color.WHITE);
        if (game.mode == GameScreen.Mode.Fish && missionButton.r()) missionButton.draw(batch);
    }

    /**
     * The attention mark shows what is waiting: an affordable upgrade, news on the map, a prize to
     * claim or a card to level up.
     */
    public void renderBottomBar(n batch, float delta) {
        batch.a(barTexture, 0, 0, GameScreen.virtualWidth, 150);
        // One mark per bar button, in initialize's icon order; shop and setup never get one.
        boolean[] marks = {game.upgrade.findAffordable() >= 0, game.map.hasNotification(), false,
                game.award.hasReward, false, upgradeReady[0] || upgradeReady[1] || upgradeReady[2] || upgradeReady[3]};
        for (int i = 0; i < barButtons.length; i++) {
            barButtons[i].draw(batch);
            if (marks[i]) batch.a(game.attentionIcon, barButtons[i].o() + 80, barButtons[i].p() + 80, 40, 40);
        }
    }

    /**
     * The rising amounts; over the map they are all that is left of the scene.
     */
    public void renderMapOverlay(n batch, float delta) {
        for (ScorePopup popup : floatingTexts) popup.updateAndDraw(delta);
        for (ScorePopup popup : floatingTexts) popup.removeIfExpired(this);
    }

    /**
     * Drawn over the dialogs: everything that flies to a counter or a button. The amounts still on
     * the way count as pending, so prices can already be paid with them.
     */
    public void renderOverlay(n batch, float delta) {
        float top = GameScreen.virtualHeight;
        // Coins fly to the money icon and gems to the crystal icon in the top bar.
        for (CoinEffect coin : coinEffects) coin.updateAndDraw(batch, delta, 55, top - 60);
        for (CoinEffect coin : coinEffects) coin.removeIfDone(this);
        // Rebuilt from scratch every frame, so a finished effect stops counting at once.
        pendingCoins = 0;
        for (CoinEffect coin : coinEffects) pendingCoins += coin.getAmount();
        for (GemEffect gem : gemEffects) gem.updateAndDraw(batch, delta, GameScreen.halfWidth + 75, top - 60);
        for (GemEffect gem : gemEffects) gem.removeIfDone(this);
        pendingCrystals = 0;
        for (GemEffect gem : gemEffects) pendingCrystals += gem.getAmount();
        for (ItemEffect item : itemEffects) {
            // Kind 4 items fly to the x2 button; every other kind flies to the inventory button.
            if (item.getKind() == 4) item.updateAndDraw(batch, delta, rewardButton.o() + 50, rewardButton.p() + 46);
            else item.updateAndDraw(batch, delta, barButtons[5].o() + 55, barButtons[5].p() + 55);
        }
        for (ItemEffect item : itemEffects) item.removeIfDone(this);
        // Claims fly to the award button.
        for (ClaimEvent claim : claimEvents) claim.updateAndDraw(batch, delta, barButtons[3].o() + 55, barButtons[3].p() + 55);
        for (ClaimEvent claim : claimEvents) claim.removeIfDone(this);
    }

    /**
     * GameScreen clears the stage on every mode or panel change; the bars' buttons go back on,
     * and on the plain fishing screen its side buttons too.
     */
    public void onViewChanged() {
        for (DialogPanel button : barButtons) GameScreen.stage.a(button);
        if (game.mode != GameScreen.Mode.Fish || game.panel != GameScreen.Panel.None) return;
        GameScreen.stage.a(missionButton);
        GameScreen.stage.a(rewardButton);
        // Only the unlocked boosts' buttons go back on the stage.
        for (int i = 0; i < unlockedBoosts; i++) GameScreen.stage.a(boostButtons[i]);
        for (DialogPanel indicator : indicators) {
            if (indicator.isActive()) GameScreen.stage.a(indicator);
        }
    }

    /**
     * One spark of spawnParticles. Kind 0 bursts evenly all round; other kinds spray upward and
     * fall back.
     */
    private class Particle {
        private float x, y, speedX, speedY, size, life;
        private boolean falling;
        private Color color;

        private Particle(float x, float y, float scale, int kind, Color color) {
            this.x = x;
            this.y = y;
            this.color = color;
            falling = kind != 0;
            // Falling sparks leave between 0.4 and 2.74 radians, an upward fan from about 23 to
            // 157 degrees; kind 0 may leave in any direction.
            float angle = falling ? MathUtils.random(0.4f, 2.74f) : MathUtils.random(MathUtils.PI2);
            // At scale 1 the speed is 300 to 900 and the size 12 to 30.
            float speed = MathUtils.random(200f, 600f) * (0.5f + scale);
            speedX = MathUtils.cos(angle) * speed;
            speedY = MathUtils.sin(angle) * speed;
            size = MathUtils.random(8f, 20f) * (0.5f + scale);
            life = 1;
        }

        /**
         * A spark lives 0.7 s and fades as it goes.
         */
        private void updateAndDraw(n batch, float delta) {
            // life runs from 1 to 0 and also serves as the alpha.
            life -= delta / 0.7f;
            x += speedX * delta;
            y += speedY * delta;
            // Gravity of 1500 per second pulls falling sparks back down.
            if (falling) speedY -= 1500 * delta;
            // The last step still moves the spark, but it is not drawn once its life is gone.
            if (life <= 0) return;
            batch.a(color.r, color.g, color.b, life);
            batch.a(fadeTexture, x - size / 2, y - size / 2, size, size);
        }
    }
}
