/*
 * Opens the Setup panel on a started game before each test and taps it at fixed points. LEFT and
 * RIGHT are x values and the row constants are y values. Tests check GameScreen's static language,
 * the instance switch flags, recorded intents, dialog numbers and sign-in state. A restart goes
 * through the controller's pause, stop and destroy followed by a new started harness, so only
 * saved preferences carry state across. After each test, Play services and English are reset,
 * because language is static and would leak into other tests.
 */
package hooked.fisher.masters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;

import hooked.fisher.masters.bonus.Hazard;
import hooked.fisher.masters.dialog.DialogPanel;

import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVibrator;

/** The Setup panel (MainMenuScreen) and GameScreen.Settings. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    // The panel rests at x 93, y 159; arrows and icons are tapped at their centres.
    static final float LEFT = 544, RIGHT = 903, LANGUAGE = 959, SOUND = 842, MUSIC = 725, VIBRATION = 608;
    /**
     * ICONS is the y of the icon row, and PLAY, RATING and TEAM are the x values of its buttons.
     */
    static final float ICONS = 406, PLAY = 254, RATING = 540, TEAM = 823;
    GameHarness h;

    @Before
    public void openSetup() {
        h = GameHarness.started();
        h.bar(GameHarness.SETUP);
        // Cleared after the panel opens, so nextStarted sees only intents from the test's own
        // taps.
        h.clearStarted();
        assertEquals(GameScreen.Panel.Setup, h.game.panel);
    }

    @After
    public void restore() {
        GameHarness.resetPlayServices();
        GameHarness.restoreEnglish();
    }

    /** The right arrow wraps English (2) round to Russian (1) and the texts follow. */
    @Test
    public void languageArrowSwitchesTheTexts() {
        assertEquals(2, GameScreen.language);
        // The English label is kept so the test can check that the texts change and then come back
        // exactly.
        String english = LocalizedStrings.languageLabel;
        h.tap(RIGHT, LANGUAGE);
        assertEquals(1, GameScreen.language);
        assertFalse(english.equals(LocalizedStrings.languageLabel));
        // LEFT from Russian (1) returns to English (2).
        h.tap(LEFT, LANGUAGE);
        assertEquals(2, GameScreen.language);
        assertEquals(english, LocalizedStrings.languageLabel);
    }

    /** A bomb that hits the net vibrates only while the switch is on. */
    @Test
    public void vibrationRowToggles() {
        ShadowVibrator vibrator = shadowOf((Vibrator) h.activity.getSystemService(Context.VIBRATOR_SERVICE));
        // Either arrow flips a row's switch: RIGHT turns vibration off here, and LEFT at the later
        // tap turns it back on.
        h.tap(RIGHT, VIBRATION);
        assertFalse(h.game.vibrationOn);
        // Each hit uses a fresh Hazard on the board, and one frame lets the vibration request
        // happen.
        HazardTest.hit(new Hazard(h.game.board));
        h.frames(1);
        assertFalse(vibrator.isVibrating());
        h.tap(LEFT, VIBRATION);
        assertTrue(h.game.vibrationOn);
        HazardTest.hit(new Hazard(h.game.board));
        h.frames(1);
        assertTrue(vibrator.isVibrating());
    }

    /** Kept in kaG7qVbd6O: a new session reads back language, music, sound and vibration. */
    @Test
    public void settingsSurviveARestart() {
        h.tap(RIGHT, LANGUAGE);
        h.tap(LEFT, SOUND);
        // LEFT flips vibration from its default on to off. Music is never tapped, so after the
        // restart it reads true.
        h.tap(LEFT, VIBRATION);
        h.controller.pause().stop().destroy();
        GameScreen game = GameHarness.started().game;
        assertEquals(1, GameScreen.language);
        assertFalse(game.soundOn);
        assertTrue(game.musicOn);
        assertFalse(game.vibrationOn);
    }

    /** The first run takes the device language: "ru" gives Russian. */
    @Test
    public void firstRunDetectsRussian() {
        h.controller.pause().stop().destroy();
        // Clearing and flushing the preferences makes the next start a first run, which reads the
        // device locale.
        GameScreen.preferences.clear();
        GameScreen.preferences.flush();
        Locale before = Locale.getDefault();
        Locale.setDefault(new Locale("ru"));
        try {
            GameHarness.started();
            assertEquals(1, GameScreen.language);
        } finally {
            // The default locale is put back even if the assertion fails, so later tests keep
            // theirs.
            Locale.setDefault(before);
        }
    }

    /** Signed out, the Google Play button signs in and then loads the cloud save (dialog 3). */
    @Test
    public void playButtonSignsInAndLoadsTheCloudSave() {
        // The player starts signed out because resetPlayServices runs after every test. The
        // sign-in result and two frames lead to dialog 3.
        h.tap(PLAY, ICONS);
        h.signInResult(Activity.RESULT_OK);
        h.frames(2);
        assertTrue(h.activity.isSignedIn());
        assertEquals(3, h.dialog());
    }

    /** The rating button signs in first, then opens the achievements screen. */
    @Test
    public void ratingButtonOpensAchievementsAfterSignIn() {
        h.tap(RATING, ICONS);
        h.signInResult(Activity.RESULT_OK);
        h.frames(2);
        Intent shown = h.nextStarted();
        assertEquals("com.google.android.gms.games.VIEW_ACHIEVEMENTS", shown.getAction());
        // The achievements intent opens without any game dialog showing.
        assertFalse(h.game.dialog.showing);
    }

    /** Signed in, the button is lit, and signs out. */
    @Test
    public void playButtonSignsOutWhenSignedIn() {
        // Signs in through the rating button, then clears the achievements intent it started, so
        // the final null shows that the sign-out tap started nothing.
        h.tap(RATING, ICONS);
        h.signInResult(Activity.RESULT_OK);
        h.frames(2);
        h.clearStarted();
        // Reflection reads GameScreen's private setup field, then that object's gamePlayButton.
        DialogPanel play = (DialogPanel) GameHarness.field(GameHarness.field(h.game, "setup"), "gamePlayButton");
        assertTrue(play.isActive());
        h.tap(PLAY, ICONS);
        assertFalse(h.activity.isSignedIn());
        assertFalse(play.isActive());
        assertEquals(null, h.nextStarted());
    }

    /** The team dialog opens over the panel and an outside tap closes it. */
    @Test
    public void teamDialogClosesOnOutsideTap() {
        h.tap(TEAM, ICONS);
        assertEquals(200, h.dialog());
        h.frames(20);
        // Frames run before and after the outside tap at (540, 1500). The panel stays Setup, so
        // the tap closed only the dialog.
        h.tap(540, 1500);
        h.frames(20);
        assertFalse(h.game.dialog.showing);
        assertEquals(GameScreen.Panel.Setup, h.game.panel);
    }

    /** The privacy caption opens the policy page. */
    @Test
    public void privacyCaptionOpensThePolicy() {
        // The tap at (540, 230) lands on the privacy caption; the check is only that the data URL
        // ends in privacy_policy.html.
        h.tap(540, 230);
        Intent view = h.nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertTrue(view.getDataString().endsWith("privacy_policy.html"));
    }
}
