/*
 * Runs a fishing game as one application object that also takes pointer input. create sets up the
 * virtual 1920-high layout and camera. The first render frames fade in an intro, call loadAssets
 * once, and wait for a tap. After that, each frame updates the board, draws the scene for the
 * current Mode, overlays any Panel, and finishes with the tutorial, dialogs, chests and the map
 * splash. Input is scaled into virtual units and routed by panel first, then by mode. Prices,
 * settings and a 16-field progress string are kept in the shared Preferences object.
 */
package hooked.fisher.masters;

import b.c.a.l;
import b.c.a.t.j;
import b.c.a.t.m;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.c;
import com.badlogic.gdx.graphics.g2d.f;
import com.badlogic.gdx.graphics.g2d.n;
import com.badlogic.gdx.graphics.g2d.o;
import com.badlogic.gdx.graphics.g2d.p;
import com.badlogic.gdx.graphics.glutils.r;
import com.badlogic.gdx.math.Rectangle;

import hooked.fisher.masters.board.Fishing;
import hooked.fisher.masters.board.InventoryScreen;
import hooked.fisher.masters.board.MainMenuScreen;
import hooked.fisher.masters.board.MapScreen;
import hooked.fisher.masters.board.PrizeBoard;
import hooked.fisher.masters.board.SpinPanel;
import hooked.fisher.masters.board.UpgradeBoard;
import hooked.fisher.masters.bonus.ChestScreen;
import hooked.fisher.masters.bonus.FadeEffect;
import hooked.fisher.masters.bonus.Inventory;
import hooked.fisher.masters.bonus.LearnBoard;
import hooked.fisher.masters.bonus.RewardTimer;
import hooked.fisher.masters.engine.core.util.Collision;
import hooked.fisher.masters.engine.core.util.FrameTimer;
import hooked.fisher.masters.engine.core.util.LicenseCheck;
import hooked.fisher.masters.engine.core.util.PrimitiveRenderer;
import hooked.fisher.masters.engine.core.util.TextureFactory;
import hooked.fisher.masters.animation.PingPongMover;
import hooked.fisher.masters.animation.ValueRamp;
import hooked.fisher.masters.dialog.DialogPanel;
import hooked.fisher.masters.dialog.SpriteText;
import hooked.fisher.masters.ui.loading.LoadingLayer;

public class GameScreen extends ApplicationAdapter implements l {
    /**
     * The full-screen view. setMode returns to Fish when the current non-Fish mode is requested
     * again.
     */
    public enum Mode {
        None,
        Fish,
        Upgrade,
        Map
    }
    /**
     * The overlay drawn above the current mode; None means no overlay. setPanel closes a panel
     * when the panel already open is requested again.
     */
    public enum Panel {
        None,
        Shop,
        Award,
        Setup,
        Inventory
    }

    /**
     * Picks the reward onAdCompleted grants. showAd plays an interstitial for None and a rewarded
     * video for every other value.
     */
    public enum AdType {
        None,
        X2,
        Mission,
        Chest,
        Barrel,
        Box,
        DoubleIncome,
        DoubleDaily,
        DoubleBoss,
        Spin
    }

    /**
     * Only stores the bridge; the rest of the setup waits for create and loadAssets.
     */
    public GameScreen(PlatformBridge platform)
    {
        this.platform = platform;
    }

    public PlatformBridge platform;

    private b.c.a.p.e assetManager;

    private n batch;
    public static b.c.a.v.a.h stage;

    public static o atlas;

    public com.badlogic.gdx.graphics.g2d.l polygonBatch;
    public LoadingLayer loadingLayer;
    private j camera;
    /**
     * Virtual units per physical pixel, taken from the height. On a 2340-pixel-high screen, scale
     * is 1920 / 2340, about 0.82.
     */
    public static float scale;
    /**
     * Set once in create. extraWidth is virtualHeight minus virtualWidth, so on a 1080 x 1920
     * screen it is 840.
     */
    public static int virtualWidth, virtualHeight, extraWidth, halfWidth, halfHeight;

    public static SoundEffects soundEffects;

    public l inputMultiplexer;

    private m backgroundTexture;
    private PingPongMover pulse;
    /**
     * -1 while no map transition is running; animateSplash moves it between 0 and 1.8.
     */
    private float splashTimer;
    /**
     * Ranges from 0 to 2 during the intro and is set to 3 when the game starts; render tests for 3
     * to skip the intro branch.
     */
    private float introTimer;
    private p dialogSprite, handIcon;
    public p crystalIcon, moneyIcon, bestIcon, attentionIcon;
    private p[] splashSprites;
    public p barUpgrade1, barUpgrade2, netBarUp;
    public p[] fishSprites, trashSprites, unfishSprites, specialFishSprites, bombSprites, shipSprites, bossSprites;
    public f frameSprite;
    /**
     * True while splashTimer rises toward a fully covered screen, false while it falls back.
     */
    private boolean fadingIn;
    public m whiteTexture;
    public static Preferences preferences;
    /**
     * render uses this both to call loadAssets only once and to slow the intro rate from 3 to 2
     * afterwards.
     */
    private boolean initialized;

    /**
     * Area of the Award and Setup panels. Its y rests at 159; setPanel drops it below the screen
     * and render slides it back up.
     */
    private Rectangle panelBounds;
    public Fishing board;
    public UpgradeBoard upgrade;
    public Inventory items;
    public m redTexture;
    private DialogPanel closeButton;
    public boolean[] awardCursorHint;
    public boolean soundOn, musicOn, vibrationOn;
    public static int language;
    /**
     * Holds the requested mode while the splash covers the screen; animateSplash applies it.
     */
    public Mode mode, pendingMode;
    public Panel panel;
    /**
     * One FadeEffect per press, drawn and pruned each frame by updateTouchPoints.
     */
    public com.badlogic.gdx.utils.a<FadeEffect> touchPoints;
    public ValueRamp wave;
    /**
     * Set on the starting tap. onBackPressed, pause and unlockShipAchievements do nothing until
     * then.
     */
    private boolean gameStarted;
    public RewardTimer offerTimer;
    public b.c.a.s.a_2 smokeEffect;
    public BoardDialog dialog;
    public SpinPanel shop;
    private MainMenuScreen setup;
    public PrizeBoard award;
    public InventoryScreen inventory;
    public MapScreen map;
    public LearnBoard tutorial;
    public ChestScreen chests;
    public String messageTitle, messageText;
    public Settings settings;
    /**
     * Set by showAd and read by onAdCompleted. It is not cleared afterwards, so the next showAd
     * overwrites it.
     */
    private AdType adType;
    public r shapeRenderer;

    /**
     * Refreshed every frame from the platform; showAd does nothing while it is false.
     */
    public boolean canShowAd;
    /**
     * productIds and offerPrices are parallel arrays of 16 entries, matched by index.
     */
    public static String[] productIds = new String[] { "gold_1", "gem_1", "gem_2", "gem_3",
            "special_offer_suit_1", "special_offer_suit_2", "special_offer_suit_3", "special_offer_suit_4", "special_offer_money_1",
            "special_offer_boost_1", "special_offer_boost_2", "special_offer_gold_1", "special_offer_chest_1",
            "sos_sale2", "sos_sale3", "sos_sale4"
    };
    /**
     * Default texts. loadPrices replaces them from saved data, and updatePrices from platform
     * data.
     */
    public static String[] offerPrices = new String [] { "4.99 $", "1.99 $", "4.99 $", "9.99 $",
            "24.99 $", "4.99 $", "7.99 $", "11.99 $", "19.99 $",
            "7.99 $", "7.99 $", "2.99 $", "3.99 $",
            "11.99 $", "16.99 $", "24.99 $"
    };
    
    public static Color textColor = Color.valueOf("424242"), colorSkyBlue = Color.valueOf("49D2FF"), colorBlue = Color.valueOf("001D27");
    public static Color colorCharcoal = Color.valueOf("2B2B2B"), colorSilver = Color.valueOf("A7A7A7"), colorGreen = Color.valueOf("00BF2B");

    public static Color colorRed = Color.valueOf("FD202F"), colorDarkRed = Color.valueOf("C5000D");
    public static Color colorPurple = Color.valueOf("9B6DE8"), colorPale = Color.valueOf("CDDDE6");
    public static Color colorTeal = Color.valueOf("014B63");
    public static Color colorRedHex = Color.valueOf("#FD202F");
    public static Color colorCream = Color.valueOf("FFF3B6");
    public static Color colorYellow = Color.valueOf("FFD600");

    /**
     * Plays the two-sprite transition used when entering or leaving the map. A splashTimer of -1
     * means idle. It first rises at 3 per second to 1.8 (about 0.6 s), then falls back to 0 (about
     * 0.33 s).
     */
    private void animateSplash(float delta) {
        if (splashTimer == -1) return;
        if (fadingIn) {
            splashTimer += 3 * delta;
            if (splashTimer >= 1.8f) {
                // The splash is fully closed here (openness = 0), so the deferred mode switch happens
                // out of sight. ignoreSplash is needed because splashTimer is not -1 at this point.
                splashTimer = 1;
                fadingIn = false;
                setMode(pendingMode, true);
            }
        }
        else {
            splashTimer -= 3 * delta;
            if (splashTimer <= 0) {
                fadingIn = true;
                splashTimer = -1;
            }
        }
        // openness is 1 when open and 0 when closed; values of splashTimer above 1 hold it closed.
        // At openness = 1 the top sprite sits at y = 1920, just above the 1920-high view, and the
        // bottom one at y = -1286, just below it. At openness = 0 they span 719 to 1920 and 0 to
        // 1286, overlapping to cover the screen.
        float openness = 1- ((splashTimer > 1) ? 1 : splashTimer);
        // Worked example: on the way out, splashTimer 0.5 gives openness 0.5, so the top sprite is
        // at y = 600.5 + 719 = 1319.5 and the bottom one at -643. halfWidth - 720 centres both
        // 1440-wide sprites.
        batch.a(splashSprites[0], halfWidth -720, 1201 *openness + 719, 1440, 1201);
        batch.a(splashSprites[1], halfWidth -720, -1286 *openness, 1440, 1286);
    }

    /**
     * The order matters. findSprite needs the atlas loaded first. Settings calls refreshViews, so
     * the tutorial and all views must exist before it is built. closeButton uses panelBounds, which is
     * created in create().
     */
    private void loadAssets() {
        // Runs inside the intro frame in render. initialized stays false until the final line, so
        // a second call cannot start while this one is under way.
        initialized = false;
        fadingIn = true;
        splashTimer = -1;

        polygonBatch = new com.badlogic.gdx.graphics.g2d.l();
        loadingLayer = new LoadingLayer();
        loadingLayer.setActive(true);

        // Create 2D font
        c font = new c(b.c.a.g.e.a("font/font.fnt"));
        font.o().e().a(TextureFilter.Linear, TextureFilter.Linear);
        font.n().a(80);

        FisherBalance.start(this);
        PrimitiveRenderer.init(camera, TextureFactory.fromColor(Color.WHITE));
        SpriteText.init(font, batch);

        platform.checkBalance();

        // Reads preferences, which create must already have set.
        loadPrices();
        awardCursorHint = new boolean[] { true };

        // Load the atlas
        assetManager = new b.c.a.p.e();
        assetManager.b("atlases/fisher.atlas", o.class);
        assetManager.m();
        // The atlas is static, and every findSprite call in this method reads it.
        atlas = assetManager.a("atlases/fisher.atlas");

        smokeEffect = b.c.a.g.e.a("effects/smoke.efx");
        redTexture = TextureFactory.fromHex("D90000");

        barUpgrade1 = findSprite("board_upgrade_bar1");
        dialogSprite = findSprite("dialog1");
        barUpgrade2 = findSprite("board_upgrade_bar2");
        crystalIcon = findSprite("icon_crystal");
        handIcon = findSprite("icon_hand");
        netBarUp = findSprite("net_barup");
        bestIcon = findSprite("icon_best");
        moneyIcon = findSprite("icon_money");
        attentionIcon = findSprite("icon_attention");
        
        splashSprites = new p[] { findSprite("splash1"), findSprite("splash2") };
        frameSprite = new f(findSprite("board_upgrade_bar2"), 7, 7, 0, 0);

        // The array lengths set how many numbered regions are looked up, for example fish1 to
        // fish31.
        fishSprites = new p[31]; shipSprites = new p[9]; bombSprites = new p[10]; bossSprites = new p[8]; unfishSprites = new p[9];
        trashSprites = new p[7];
        specialFishSprites = new p[] { findSprite("fish_star"), findSprite("fish_alien"), findSprite("fish_gold"), findSprite("unfish_pearl")
        };
        // Index i holds the region numbered i + 1, so fishSprites[0] is "fish1".
        for (int i = 0; i < fishSprites.length; i++) {
            fishSprites[i] = findSprite("fish" + (i + 1));
        }
        for (int i = 0; i < shipSprites.length; i++) {
            shipSprites[i] = findSprite("ship" + (i + 1));
        }
        for (int i = 0; i < bombSprites.length; i++) {
            bombSprites[i] = findSprite("bomb" + (i + 1));
        }
        for (int i = 0; i < bossSprites.length; i++) {
            bossSprites[i] = findSprite("boss" + (i + 1));
        }
        for (int i = 0; i < unfishSprites.length; i++) {
            unfishSprites[i] = findSprite("unfish" + (i + 1));
        }
        for (int i = 0; i < trashSprites.length; i++) {
            trashSprites[i] = findSprite("trash" + (i + 1));
        }
        // The listener closes any open panel and calls soundEffects.reset(). soundEffects is only
        // built further down, but the listener runs on a later press, when it exists.
        closeButton = new DialogPanel(findSprite("icon_close"),
                panelBounds.x + 811, panelBounds.y + 983, 37, 37, new b.c.a.v.a.k.b_2() {
            @Override
            public void b(b.c.a.v.a.f event, float x, float y) {
                setPanel(Panel.None);
                soundEffects.reset();
            }
        });
        closeButton.a(closeButton.o() - 45, closeButton.p() - 13, 127, 63);
        items = new Inventory(this);

        dialog = new BoardDialog(this);

        // All views take this GameScreen. The four panels are also given panelBounds.
        board = new Fishing(this);
        upgrade = new UpgradeBoard(this);
        map = new MapScreen(this);
        shop = new SpinPanel(this, panelBounds);
        setup = new MainMenuScreen(this, panelBounds);
        award = new PrizeBoard(this, panelBounds);
        inventory = new InventoryScreen(this, panelBounds);

        // Board setup is split in two: initialize runs before the timer, tutorial, settings,
        // sounds and chests are built, and postInitialize runs once they exist.
        board.initialize();
        offerTimer = new RewardTimer(this);
        tutorial = new LearnBoard(this);
        settings = new Settings();
        soundEffects = new SoundEffects(this);
        pulse = new PingPongMover();
        pulse.position = 0;
        chests = new ChestScreen(this);
        board.postInitialize();

        refreshViews();
        platform.initialize();
        platform.checkForUpdate();

        b.c.a.g.d.a(inputMultiplexer);
        // Check the license
        LicenseCheck.check("ZXBpY19maXNoZXI=");
        // Set last, so render's intro logic only treats loading as done once every object above
        // exists.
        initialized = true;
    }
    /**
     * Restores the price texts saved by updatePrices: decodes them, splits on "-" and copies them
     * into offerPrices by position. An empty saved value keeps the defaults. More than 16 parts
     * would run past the array and throw.
     */
    private void loadPrices() {
        // Преобразовываем строку сохранения в массив отдельных значений
        String savedPrices = FisherBalance.decodeText(preferences.getString("jw5CamUt1R", ""));
        if (!savedPrices.equals("")) {
            String[] parts = savedPrices.split("-");
            for (int i=0; i<parts.length; i++) {
                offerPrices[i] = parts[i];
            }
        }
    }

    public static void openStorePage()
    {
        b.c.a.g.f.a("https://play.google.com/store/apps/details?id=hooked.fisher.masters");
    }
    /**
     * Reacts to three status strings. "X" calls onInvalid, "XX" calls b.c.a.g.a.a(), and "XXX"
     * throws an Error. Any other status does nothing. setMode and setPanel call this first, so the
     * check runs on every view change.
     */
    public void checkLicense()
    {
        if (LicenseCheck.getStatus() .equals("X"))
            LicenseCheck.onInvalid();
        else if (LicenseCheck.getStatus().equals("XX"))
            b.c.a.g.a.a();
        else if (LicenseCheck.getStatus().equals("XXX"))
            throw new Error("Access denied");
    }
    @Override
    public void create() {
        // Set first, because loadAssets, loadPrices and Settings all read it.
        GameScreen.preferences = b.c.a.g.a.a("fisher");

        virtualHeight = 1920;
        // The multiply comes before the integer divide to keep precision. For example, on a 1080 x
        // 2340 screen, 1920 * 1080 / 2340 = 886, so halfWidth is 443.
        virtualWidth = (virtualHeight * b.c.a.g.b.getWidth() / b.c.a.g.b.getHeight());
        extraWidth = virtualHeight - virtualWidth;
        halfHeight = virtualHeight /2;
        halfWidth = virtualWidth /2;
        scale = virtualHeight / (float)b.c.a.g.b.getHeight();

        camera = new j();
        stage = new b.c.a.v.a.h(new com.badlogic.gdx.utils.v0.b_2(virtualWidth, virtualHeight, camera));
        inputMultiplexer = new b.c.a.k(this, stage);
        batch = new n();
        shapeRenderer = new r();

        backgroundTexture = new m("images/fon.png");
        backgroundTexture.a(TextureFilter.Linear, TextureFilter.Linear);
        whiteTexture = TextureFactory.fromColor(Color.WHITE);
        // 893 units wide and centred, with halfWidth - 447 as its left edge. y = 159 is its
        // resting height.
        panelBounds = new Rectangle(halfWidth - 447, 159, 893, 1033);
        touchPoints = new com.badlogic.gdx.utils.a<>();
        wave = new ValueRamp();
    }

    /**
     * Each frame is either an intro frame, which returns early, or a game frame; introTimer
     * reaching 3 moves it to the second kind for good.
     */
    @Override
    public void render() {
        FrameTimer.update();
        float delta = FrameTimer.getDelta();
        wave.stepDown(delta);
        if (b.c.a.g.d.d(131)) {
            onBackPressed();
        }

        // Polled every frame so showAd sees current availability.
        canShowAd = platform.isRewardedVideoReady();

        // Slides an opening panel up at 4000 units per second and clamps it at 159. For example,
        // from -874 at 60 fps each frame adds about 66.7, so it takes about 0.26 s to arrive.
        if (panelBounds.y < 159) {
            panelBounds.y += 4000 * delta;
            if (panelBounds.y > 159) panelBounds.y = 159;
        }
        else if (panelBounds.y > 159) panelBounds.y = 159;
        // Clear the screen with a simple color
        b.c.a.g.g.a(colorSkyBlue.r , colorSkyBlue.g, colorSkyBlue.b, 1);
        b.c.a.g.g.k(16384);

        camera.a();
        batch.a(camera.f);
        batch.b();

        if (introTimer != 3) { // Show the intro splash and wait for the user to tap/click
            // Advances by a fixed 1/60 per frame regardless of delta. The fade from 0 to 1 takes
            // 20 frames at rate 3, and after loading the bar fills from 1 to 2 in 30 frames at
            // rate 2.
            introTimer += (initialized ? 2 : 3) * (1 / 60f);
            // The clamp makes the exact test introTimer == 2 below reachable.
            if (introTimer > 2) introTimer = 2;
            // The alpha is min(introTimer, 1), so the background fades in over the first phase and
            // then stays opaque.
            batch.a(1, 1, 1, introTimer > 1 ? 1 : introTimer);
            batch.a(backgroundTexture, halfWidth -720, 0, 1440, virtualHeight);

            if (introTimer >= 1) {
                if (!initialized) {
                    // Runs on the first frame introTimer reaches 1, blocking that frame. Resetting
                    // introTimer to 1 makes the progress bar start empty.
                    loadAssets();
                    introTimer = 1;
                }
                // Show the loading progress bar
                batch.a(whiteTexture, halfWidth - ((introTimer -1) *753) /2, 165, (introTimer -1) *753, 44);
            }
            if (introTimer == 2) {
                pulse.move(0.03f);
                SpriteText.draw(LocalizedStrings.tapToStartText, 0.8f, 0, 272, virtualWidth, new Color(1,1,1,pulse.position));
                if (b.c.a.g.d.b()) {
                    // Setting 3 ends the intro permanently; later frames go straight to the game
                    // branch.
                    introTimer = 3;
                    board.start();
                    pulse = new PingPongMover(20);

                    platform.loadBannerAd();
                    backgroundTexture.a();
                    // Tutorial step -1 marks a first run, which signs in and advances the
                    // tutorial. Otherwise the current progress is uploaded with sendProgress.
                    if (tutorial.getStep() == -1) {
                        platform.signIn();
                        tutorial.advance();
                    }
                    else sendProgress();
                    // Must come before unlockShipAchievements, which returns early while
                    // gameStarted is false.
                    gameStarted = true;
                    unlockShipAchievements();
                }
            }
            // Intro frames still draw touch effects, then reset the tint and close the batch
            // before returning, skipping all game logic.
            updateTouchPoints(delta);
            batch.a(Color.WHITE);
            batch.c();
            return;
        }
        // The flag may be set through setPendingProgress at any time. The restore dialog only
        // opens on the first game frame after that, and only once.
        if (restoreDialogPending) {
            restoreDialogPending = false;
            dialog.showDialog(3);
        }
        offerTimer.tick();

        board.update(delta);
        board.missionState.update(delta);
        map.checkEventTimer();
        // In map mode the scene is not drawn, but the board background and hidden state still
        // advance, so time keeps passing under the map.
        if (mode != Mode.Map) {
            board.renderScene(camera, batch, delta);
        }
        else {
            board.updateBackground(delta);
            board.updateWhileHidden(delta);
        }

        // Fish and None draw nothing extra here; the board scene above is their whole view.
        switch (mode) {
            case Upgrade:
                upgrade.render(batch, delta);
                break;
            case Map:
                map.render(camera, batch, delta);
                board.renderMapOverlay(batch, delta);
                break;
        }

        // Inventory and Shop draw their own backing. The other panels get dialogSprite stretched
        // over panelBounds, with the close button 983 units above the panel's bottom.
        if (panel != Panel.None) {
            if (panel == Panel.Inventory) {
                closeButton.setPanelY(panelBounds.y + 1240);
            }
            else if (panel == Panel.Shop) {
                closeButton.setPanelY(panelBounds.y + 1509);
            }
            else {
                batch.a(dialogSprite, panelBounds.x, panelBounds.y, panelBounds.width, panelBounds.height);
                closeButton.setPanelY(panelBounds.y + ((panel == Panel.Shop) ? 1442 : 983));
            }
            closeButton.e(closeButton.p() - 13);

            switch (panel) {
                case Shop:
                    shop.render(camera, batch, delta);
                    break;
                case Award:
                    award.draw(batch, delta);
                    break;
                case Setup:
                    setup.draw(batch, delta);
                    break;
                case Inventory:
                    inventory.render(batch, delta);
                    break;
            }
            // Drawn after the panel contents so it stays on top of them.
            closeButton.draw(batch);
        }

        // The top and bottom bars are drawn here in every state except Fish mode with no panel
        // open.
        if (mode != Mode.Fish || panel != Panel.None) {
            board.renderTopBar(batch, delta);
            board.renderBottomBar(batch, delta);
        }
        // The draw order fixes the layering: tutorial, dialog, board overlay, touch effects,
        // chests, then the splash last so it covers everything during a map transition.
        tutorial.drawMapTutorial(camera, batch, delta);
        tutorial.drawStepTutorial(camera, batch, delta);
        dialog.render(batch, delta);
        board.renderOverlay(batch, delta);
        updateTouchPoints(delta);

        chests.render(camera, batch, delta);
        animateSplash(delta);
        batch.c();
    }

    /**
     * AdType.None is an interstitial and is only logged. DoubleDaily, DoubleBoss and Spin grant
     * their reward without closing the dialog.
     */
    public void onAdCompleted() {
        // Every branch except None, DoubleDaily, DoubleBoss and Spin closes the dialog first.
        // DoubleIncome only closes the dialog and logs an event here.
        if (adType == AdType.None) platform.logEvent("Просмотр_рекламы");
        else {
            if (adType == AdType.X2) {
                dialog.hide();
                board.activateDouble();
                platform.logEvent("Просмотр_рекламы_X2");
            }
            else if (adType == AdType.Mission) {
                dialog.hide();
                board.missionState.spawnResult(true);
                platform.logEvent("Просмотр_рекламы_миссия");
            }
            else if (adType == AdType.Chest) {
                dialog.hide();
                board.openChestReward();
                platform.logEvent("Просмотр_рекламы_сундук");
            }
            else if (adType == AdType.Barrel) {
                dialog.hide();
                board.openBarrel(true);
                platform.logEvent("Просмотр_рекламы_бочка");
            }
            else if (adType == AdType.Box) {
                dialog.hide();
                board.openBoostBox();
                platform.logEvent("Просмотр_рекламы_буст");
            }
            else if (adType == AdType.DoubleIncome) {
                dialog.hide();
                platform.logEvent("Просмотр_рекламы_доход");
            }
            else if (adType == AdType.DoubleDaily) {
                // DoubleDaily and DoubleBoss both call collectRewards(true); they differ only in
                // the event they log.
                chests.collectRewards(true);
                platform.logEvent("Просмотр_рекламы_ежедневный_сундук");
            }
            else if (adType == AdType.DoubleBoss) {
                chests.collectRewards(true);
                platform.logEvent("Просмотр_рекламы_сундук_босса");
            }
            else if (adType == AdType.Spin) {
                shop.spin();
                platform.logEvent("Просмотр_рекламы_рулетка");
            }
        }
    }

    /**
     * Checks in order: nothing happens before the game starts or while chests are active. An open
     * dialog closes, except the cloud-save dialog, which stays, and the key is still used up. An
     * open panel closes. In Fish mode dialog 107 opens, and any other mode returns to Fish.
     */
    public void onBackPressed() { // Handle the back key
        if (!gameStarted) return;
        if (chests.active) return;
        if (dialog.showing) {
            if (!dialog.isCloudSaveDialog()) dialog.hide();
            return;
        }
        if (panel != Panel.None) setPanel(Panel.None);
        else {
            if (mode == Mode.Fish) {
                dialog.showDialog(107);
            }
            else setMode(Mode.Fish);
        }
    }

    /**
     * Unlocks the ship achievements 0 up to shipIndex, never past 8. With shipIndex 3,
     * achievements 0 to 3 are unlocked.
     */
    public void unlockShipAchievements() {
        if (!gameStarted) return;
        // Calls unlockAchievement again for every ship already reached, so earlier unlocks are
        // repeated on each call.
        for (int i=0; i <9; i++) { // Unlock the achievement of each ship reached
            if (board.shipIndex >= i)
                platform.unlockAchievement(i);
        }
    }

    /**
     * Imports the string passed to setPendingProgress, which must not be null. It splits on single
     * spaces in the same field order sendProgress writes. preferences.clear wipes every key first,
     * including settings and saved prices. A field of "?" was missing when sent, so its key stays
     * unset. Fields beyond the sixteenth are ignored. The app then restarts so everything reloads
     * from the new preferences.
     */
    public void restoreProgress() {
        platform.logEvent("Восстановление_прогресса");
        String[] parts = pendingProgress.split(" ");
        preferences.clear();

        if (parts.length > 0) { if (!parts[0] .equals("?")) preferences.putString("mSj4Hfqu7A", parts[0]); }
        if (parts.length > 1) { if (!parts[1] .equals("?")) preferences.putString("fj8SnqG5dR", parts[1]); }
        if (parts.length > 2) { if (!parts[2] .equals("?")) preferences.putString("E8naHdq7Jw", parts[2]); }
        if (parts.length > 3) { if (!parts[3] .equals("?")) preferences.putString("kIe7qn2xpP", parts[3]); }
        if (parts.length > 4) { if (!parts[4] .equals("?")) preferences.putString("jHa6E4avH0", parts[4]); }
        if (parts.length > 5) { if (!parts[5] .equals("?")) preferences.putString("gE3caFhq3D", parts[5]); }
        if (parts.length > 6) { if (!parts[6] .equals("?")) preferences.putString("hFn4kq3Sco", parts[6]); }
        if (parts.length > 7) { if (!parts[7] .equals("?")) preferences.putString("kUbe6qi8Gs", parts[7]); }
        if (parts.length > 8) { if (!parts[8] .equals("?")) preferences.putString("kT6nWahHa6", parts[8]); }
        if (parts.length > 9) { if (!parts[9] .equals("?")) preferences.putString("jGr7wGqv6H", parts[9]); }
        if (parts.length > 10) { if (!parts[10] .equals("?")) preferences.putString("kU3bAg6Qva", parts[10]); }
        if (parts.length > 11) { if (!parts[11] .equals("?")) preferences.putString("hiAw315Bfi", parts[11]); }
        if (parts.length > 12) { if (!parts[12] .equals("?")) preferences.putString("kIw7a1Ndx0", parts[12]); }
        if (parts.length > 13) { if (!parts[13] .equals("?")) preferences.putString("iJde7vAq3L", parts[13]); }
        if (parts.length > 14) { if (!parts[14] .equals("?")) preferences.putString("jAf5Bfi8Qe", parts[14]); }
        if (parts.length > 15) { if (!parts[15] .equals("?")) preferences.putString("Kd7hakO9qe", parts[15]); }

        preferences.flush();
        b.c.a.g.a.a();
        platform.restartApp();
    }

    /**
     * Exports the 16 stored values joined by single spaces, using "?" for each missing key. If
     * only the first two keys exist, the result is "a b" followed by fourteen "?" fields. A stored
     * value that contained a space would shift every later field when restoreProgress splits it.
     */
    public void sendProgress() {
        String part1 = preferences.getString("mSj4Hfqu7A", "?");
        String part2 = preferences.getString("fj8SnqG5dR", "?");
        String part3 = preferences.getString("E8naHdq7Jw", "?");
        String part4 = preferences.getString("kIe7qn2xpP", "?");
        String part5 = preferences.getString("jHa6E4avH0", "?");
        String part6 = preferences.getString("gE3caFhq3D", "?");
        String part7 = preferences.getString("hFn4kq3Sco", "?");
        String part8 = preferences.getString("kUbe6qi8Gs", "?");
        String part9 = preferences.getString("kT6nWahHa6", "?");
        String part10 = preferences.getString("jGr7wGqv6H", "?");
        String part11 = preferences.getString("kU3bAg6Qva", "?");
        String part12 = preferences.getString("hiAw315Bfi", "?");
        String part13 = preferences.getString("kIw7a1Ndx0", "?");
        String part14 = preferences.getString("iJde7vAq3L", "?");
        String part15 = preferences.getString("jAf5Bfi8Qe", "?");
        String part16 = preferences.getString("Kd7hakO9qe", "?");

        platform.saveGame(part1 +" "+ part2 +" "+ part3 +" "+ part4 +" "+ part5 +" "+ part6 +" "+
                part7 +" "+ part8 +" "+ part9 +" "+ part10 +" "+ part11 +" "+ part12 +" "+
                part13 +" "+ part14 +" "+ part15 +" "+ part16);
    }
    /**
     * Loads the strings first so each view refreshes with the current language. It is called at
     * the end of loadAssets, from the Settings constructor and from changeLanguage, so every view
     * must already exist.
     */
    public void refreshViews() {
        LocalizedStrings.loadStrings();
        tutorial.refreshMessage();
        board.refreshTexts();
        map.refreshTexts();
        shop.createLabels();
        award.refreshTexts();
        setup.refreshText();
        upgrade.refreshTexts();
        inventory.refresh();
    }
    @Override
    public void pause() {
        if (!gameStarted) return;
        board.onPause();
    }

    public void drawCursor(float x, float y) {
        batch.a(handIcon, x, y, 82, 60, 164, 121, wave.value, wave.value, 0);
    }

    public void setMode(Mode next) { setMode(next, false); }
    /**
     * Switching to or from the map does not apply at once. It stores the target in pendingMode
     * and starts the splash, and animateSplash calls back with ignoreSplash = true once the screen
     * is covered. Any other mode request while the splash runs is dropped.
     */
    public void setMode(Mode next, boolean ignoreSplash) {
        checkLicense();
        if (splashTimer != -1 && !ignoreSplash) return; // Ignore the button press if the splash animation is still active
        // Requesting the current non-Fish mode returns to Fish, so pressing the Upgrade button
        // while in Upgrade closes it. A Fish request while in Fish stays Fish.
        if (mode == next && mode != Mode.Fish) next = Mode.Fish; // Toggle the active mode

        // This runs even when the switch is deferred. Leaving the map for Fish calls onFishMode
        // once now and again when animateSplash calls back.
        if (next == Mode.Fish) board.onFishMode();

        // On the callback, splashTimer is 1 rather than -1, so this branch is skipped and the
        // switch below is applied.
        if (splashTimer == -1 && (mode == Mode.Map || next == Mode.Map)) { // Start the splash animation when switching to the map
            pendingMode = next;
            splashTimer = 0;
            return;
        }
        mode = next;
        // Any applied mode change also closes the open panel.
        panel = Panel.None;
        stage.m();
        switch (mode) {
            case Upgrade:
                upgrade.reset(); break;
            case Map:
                map.onShow(); break;
        }
        board.onViewChanged();
    }

    /**
     * Every effect is drawn before a second pass calls removeIfDone, so the drawing loop never
     * meets a list that changes under it.
     */
    private void updateTouchPoints(float delta) {
        for (FadeEffect entry: touchPoints) { entry.draw(batch, delta, this); }
        for (FadeEffect entry: touchPoints) { entry.removeIfDone(this); }
    }
    /**
     * Static, so a restore can be queued through setPendingProgress before the game frame that
     * shows dialog 3 and clears restoreDialogPending.
     */
    private static String pendingProgress;
    private static boolean restoreDialogPending;
    public static void setPendingProgress(String text) {
        pendingProgress = text;
        restoreDialogPending = true;
    }

    @Override
    public boolean b(int screenX, int screenY, int pointer, int button) {

        // Converts to virtual units and flips y so that 0 is the bottom. With scale 2, screenY 100
        // becomes 1920 - 200 = 1720.
        int scaledX = (int)(screenX *scale);
        int scaledY = (int)(virtualHeight - screenY *scale);

        // Only the first pointer is routed. Inventory, Shop and Map receive only y, and the Fish
        // board receives both coordinates. Always returns false.
        if (pointer == 0) {
            if (panel == Panel.Inventory) inventory.touchUp(scaledY);

            if (panel == Panel.Shop) shop.touchUp(scaledY);
            else if (panel == Panel.None) {
                if (mode == Mode.Fish)
                    board.touchUp(scaledX, scaledY);
                else if (mode == Mode.Map) map.touchUp(scaledY);
            }
        }


        return false;
    }

    @Override
    public boolean c(int keycode) {
        return false;
    }

    /**
     * Closes the panel when the open one is requested again. Leaving Upgrade goes through
     * setMode(Fish), which also resets the panel before the new value is set. In map mode,
     * map.onShow runs again.
     */
    public void setPanel(Panel requested) {
        checkLicense();
        if (panel == requested) requested = Panel.None;
        if (mode == Mode.Upgrade) { setMode(Mode.Fish); stage.m(); }
        else if (mode == Mode.Fish) stage.m();
        else if (mode == Mode.Map) { stage.m(); map.onShow(); }
        panel = requested;

        switch (panel) {
            case Shop:
                shop.show();
                break;
            case Award:
                award.updatePage();
                break;
            case Setup:
                setup.show();
                break;
            case Inventory:
                inventory.onShow();
                break;
        }
        board.onViewChanged();
        if (panel != Panel.None) stage.a(closeButton);
        // Each panel starts below the screen by roughly its height: -874 for Award and Setup,
        // -1399 for Shop, -1130 for Inventory. render then slides it up to 159.
        if (panel == Panel.Award || panel == Panel.Setup)
            panelBounds.y = -874;
        else if (panel == Panel.Shop)
            panelBounds.y = -1399;
        else if (panel == Panel.Inventory)
            panelBounds.y = -1130;
        // Shop sets the close button relative to the screen centre, and every other panel relative
        // to panelBounds.
        if (panel == Panel.Shop) closeButton.setX(halfWidth + 352);
        else closeButton.setX(panelBounds.x + 811);
        closeButton.d(closeButton.o() - 45);
    }

    /**
     * When no video is ready, adType keeps its previous value and no ad is requested.
     */
    public void showAd(AdType type) {
        if (!canShowAd) return;
        adType = type;
        if (adType == AdType.None) platform.showVideoAd();
        else platform.showRewardedVideo();
    }
    public void setUpdateMessage(String title, String text) {
        messageTitle = title;
        messageText = text;
        board.onUserChanged();
    }
    /**
     * Reads the static atlas, so it only works after loadAssets has loaded it.
     */
    public static p findSprite(String textureName) { return atlas.b(textureName); }

    /**
     * Assumes prices and currencies have at least 16 entries. Entries 13 to 15 are shown as twice
     * entries 5 to 7, so prices[5] = 4.99 gives "9.98 $", overwriting what the loop wrote. The
     * result is saved joined by "-", which loadPrices splits by position.
     */
    public static void updatePrices(double[] prices, String[] currencies) {
        // An index with a null currency keeps its existing text, whether that is a default or a
        // saved price.
        for (int i=0; i<productIds.length; i++) {
            if (currencies[i] != null)
                formatPrice(i, prices[i], currencies[i]);
        }
        if (currencies[5] != null) formatPrice(13, prices[5] *2, currencies[5]);
        if (currencies[6] != null) formatPrice(14, prices[6] *2, currencies[6]);
        if (currencies[7] != null) formatPrice(15, prices[7] *2, currencies[7]);

        // Saves all 16 texts, changed or not, so loadPrices restores the full list.
        preferences.putString("jw5CamUt1R", FisherBalance.encodeText(FisherBalance.joinObjects("-", offerPrices)));
        preferences.flush();
    }

    /**
     * Maps RUB and USD to symbols and keeps any other code as it is. The amount uses Java's double
     * text, so (5.0, "EUR") gives "5.0 EUR" and (4.99, "USD") gives "4.99 $".
     */
    public static void formatPrice(int index, double value, String currency) {
        if (currency.equals("RUB"))
            currency = "₽";
        else if (currency.equals("USD"))
            currency = "$";

        offerPrices[index] = value +" "+ currency;
    }

    // mouse input methods
    @Override
    public boolean a(int screenX, int screenY, int pointer, int button) {
        // Adds a touch effect for every pointer, but routes only pointer 0. Routing happens before
        // the outside-tap check, so a view still gets the press that then closes its panel.
        int scaledX = (int)(screenX *scale);
        int scaledY = (int)(virtualHeight - screenY *scale);

        touchPoints.add(new FadeEffect(scaledX, scaledY));
        if (pointer == 0) {
            if (panel == Panel.Award) award.setTouch(scaledX, scaledY);
            else if (panel == Panel.Inventory) inventory.touchDown(scaledX, scaledY);
            else if (panel == Panel.Shop) shop.touchDown(scaledX, scaledY);
            else if (panel == Panel.None) {
                if (mode == Mode.Fish)
                    board.touchDown(scaledX, scaledY);
                else if (mode == Mode.Map) map.touchDown(scaledY);
            }
        }

        // Taps in the bottom 159 units never close anything. Above that, a tap outside the open
        // panel's area closes it, and a tap outside the 833 x 1302 upgrade area returns to Fish.
        if (scaledY > 159) {
            // The inventory area is inset 21 units from panelBounds and is 874 x 1289, taller than
            // panelBounds.
            if (panel == Panel.Inventory && !Collision.pointInRect(scaledX, scaledY, panelBounds.x + 21, panelBounds.y, 874, 1289))
            { setPanel(Panel.None); return false; }

            if (panel == Panel.Shop) {
                // The shop area is centred on the screen, not on panelBounds.x, and is 870 x 1558.
                if (!Collision.pointInRect(scaledX, scaledY, halfWidth -435, panelBounds.y, 870, 1558))
                    { setPanel(Panel.None); return false; }
            }
            if (panel == Panel.Award) {
                if (!Collision.pointInRect(scaledX, scaledY, panelBounds.x, panelBounds.y, panelBounds.width, panelBounds.height))
                    { setPanel(Panel.None); return false; }
            }
            if (panel == Panel.Setup) {
                if (!Collision.pointInRect(scaledX, scaledY, panelBounds.x, panelBounds.y, panelBounds.width, panelBounds.height))
                    { setPanel(Panel.None); return false; }
            }
            if (mode == Mode.Upgrade) {
                if (!Collision.pointInRect(scaledX, scaledY, halfWidth -417, 0, 833, 1302))
                    { setMode(Mode.Fish); return false; }
            }
        }

        return false;
    }

    @Override
    public boolean a(int screenX, int screenY, int pointer) {
        // Routes a drag from pointer 0 using the same coordinate conversion. Award receives only x
        // as a swipe, and Inventory, Shop and Map receive only y.
        int scaledX = (int)(screenX *scale);
        int scaledY = (int)(virtualHeight - screenY *scale);
        if (pointer == 0) {
            if (panel == Panel.Award) award.handleSwipe(scaledX);
            else if (panel == Panel.Inventory) inventory.touchDragged(scaledY);
            else if (panel == Panel.Shop) shop.touchDragged(scaledY);
            else if (panel == Panel.None) {
                if (mode == Mode.Fish)
                    board.touchDragged(scaledX, scaledY);
                else if (mode == Mode.Map) map.dragTo(scaledY);
            }
        }

        return false;
    }
    @Override
    public boolean a(int amount) {
        // Routes a scroll amount to Inventory, Shop or, with no panel, the map. Fish and Upgrade
        // ignore it.
        if (panel == Panel.Inventory) inventory.scrolled(amount);
        else if (panel == Panel.Shop) shop.fling(amount);
        else if (panel == Panel.None) {
            if (mode == Mode.Map) map.startFling(amount);
        }
        return false;
    }

    @Override
    public boolean a(char character) { return false; }

    @Override
    public boolean b(int keycode) {
        return false;
    }

    @Override
    public boolean b(int screenX, int screenY) {
        return false;
    }

    /**
     * batch is created in create(), but assetManager and soundEffects only in loadAssets, so each may
     * still be null on exit.
     */
    @Override
    public void dispose() {
        if (batch != null) batch.a();
        if (assetManager != null) assetManager.a();
        if (soundEffects != null) soundEffects.dispose();
    }

    /**
     * Keeps its values in the outer class's fields and statics. The private constructor means only
     * GameScreen creates it, in loadAssets after all views exist.
     */
    public class Settings {
        private Settings() {
            // The defaults hold for any field the saved string lacks, for example a string of only
            // "2".
            language = 0; soundOn = true; musicOn = true; vibrationOn = true;

            // Saved form is "language sound music vibration" as integers, for example "2 1 1 0". A
            // non-numeric field makes Integer.parseInt throw.
            String saved = FisherBalance.decodeSaved(preferences.getString("kaG7qVbd6O", ""), "kaG7qVbd6O");
            if (!saved.equals("")) {
                String[] parts = saved.split(" ");
                if (parts.length > 0) language = Integer.parseInt(parts[0]);
                if (parts.length > 1) soundOn = (Integer.parseInt(parts[1]) == 1);
                if (parts.length > 2) musicOn = (Integer.parseInt(parts[2]) == 1);
                if (parts.length > 3) vibrationOn = (Integer.parseInt(parts[3]) == 1);
            }

            // 0 means no language was saved, or a 0 was saved. The detected language is stored at
            // once, so detection only happens when no stored language is usable.
            if (language == 0) {
                language = detectLanguage();
                saveSettings();
            }
            refreshViews();
        }

        /**
         * Returns 1 for "ru" and 2 for "en". Any other code, including null, falls back to 2, so
         * the result is always 1 or 2.
         */
        private int detectLanguage() { // By default we use the device OS language
            String lang = platform.getLanguage();
            String[] validLanguages = { "ru", "en" };
            for (int i = 0; i < validLanguages.length; i++) {
                if (validLanguages[i].equals(lang)) return i + 1;
            }
            return 2;
        }

        /**
         * Writes the four values in the order the constructor reads them, encoded with the
         * preference key.
         */
        private void saveSettings() {
            preferences.putString("kaG7qVbd6O", FisherBalance.encodeSaved(FisherBalance.joinInts(" ", new int[]{
                    language, soundOn ? 1 : 0, musicOn ? 1 : 0, vibrationOn ? 1 : 0 }), "kaG7qVbd6O"));

            preferences.flush();
        }
        /**
         * Only the music toggle updates music playback right away; toggleSound just saves.
         */
        public void toggleMusic() {
            musicOn = !musicOn;
            soundEffects.updateMusic();
            saveSettings();
        }
        public void toggleSound() {
            soundOn = !soundOn;
            saveSettings();
        }
        public void toggleVibration() { vibrationOn = !vibrationOn; saveSettings(); }
        /**
         * Wraps steps of +1 and -1 within 1 and 2: from 2, +1 gives 3 and wraps to 1; from 1, -1
         * gives 0 and wraps to 2. The views refresh before the change is saved.
         */
        public void changeLanguage(int direction) {
            language += direction;
            if (language > 2) language = 1;
            else if (language == 0) language = 2;

            refreshViews();
            saveSettings();
        }
    }
}
