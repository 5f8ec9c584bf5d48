/*
 * Puts a Recorder into b.c.a.g.c before the harness runs any frames. From then on, effects record
 * their file paths and the theme records whether it is playing. start runs 90 frames, taps the
 * screen centre and runs 30 more. The tests then flip the Setup rows, or call the SoundEffects
 * play methods by reflection, and read the Recorder. savedMusicOffKeepsTheThemeQuiet calls start
 * again after saving settings, so the order of building a new Recorder and then calling start
 * matters there.
 */
package hooked.fisher.masters;

import static org.junit.Assert.*;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The sound effects follow the SOUND row (soundOn), the looping theme the MUSIC row (musicOn). */
@RunWith(RobolectricTestRunner.class)
public class SoundTest {
    /** Stands in for the device's audio in this test: records the effects played and whether the theme plays. */
    static class Recorder implements b.c.a.Audio {
        final List<String> played = new ArrayList<>();
        boolean themePlaying;

        @Override
        public b.c.a.q.b_2 a(b.c.a.s.a_2 file) {
            return new b.c.a.q.b_2() {
                // Every play records the path of the file the effect came from, so played keeps
                // one entry per play, duplicates included.
                @Override public long a(float volume) { played.add(file.path()); return 0; }
                @Override public void a() { }
            };
        }

        @Override
        public b.c.a.q.a_2 b(b.c.a.s.a_2 file) {
            return new b.c.a.q.a_2() {
                @Override public void a(boolean looping) { }
                @Override public void b(float volume) { }
                // Only play and pause change the flag; looping and volume calls are ignored.
                @Override public void play() { themePlaying = true; }
                @Override public void pause() { themePlaying = false; }
                @Override public void a() { }
            };
        }
    }

    Recorder audio = new Recorder();
    GameHarness h;

    @Before
    public void start() {
        h = new GameHarness();
        b.c.a.g.c = audio;
        h.frames(90);
        h.tap(GameScreen.halfWidth, GameScreen.halfHeight);
        h.frames(30);
    }

    /** The SOUND row flips soundOn, which silences the effects (the team button's click); the MUSIC row flips musicOn, which stops and restarts the theme. */
    @Test
    public void settingsRowsSilenceEffectsAndTheme() {
        assertTrue(audio.themePlaying);
        h.bar(GameHarness.SETUP);
        h.tap(SettingsTest.LEFT, SettingsTest.SOUND);
        assertFalse(h.game.soundOn);
        assertTrue(h.game.musicOn);
        // Cleared here, so only the team button's click could appear in played.
        audio.played.clear();
        h.tap(SettingsTest.TEAM, SettingsTest.ICONS);
        assertEquals(200, h.dialog());
        assertTrue(audio.played.isEmpty());

        h.frames(20);
        // The outside tap closes the team dialog, with frames on both sides as in SettingsTest.
        h.tap(540, 1500);
        h.frames(20);
        h.tap(SettingsTest.RIGHT, SettingsTest.SOUND);
        assertTrue(h.game.soundOn);
        // Turning music off pauses the theme, and the next tap plays it again.
        h.tap(SettingsTest.RIGHT, SettingsTest.MUSIC);
        assertFalse(h.game.musicOn);
        assertFalse(audio.themePlaying);
        h.tap(SettingsTest.RIGHT, SettingsTest.MUSIC);
        assertTrue(audio.themePlaying);
    }

    /** Each of the 15 play methods plays its own effect, and none plays with soundOn off. */
    @Test
    public void everyEffectPlaysOnlyWhenOn() throws Exception {
        List<Method> plays = new ArrayList<>();
        for (Method m : SoundEffects.class.getDeclaredMethods()) {
            if (m.getName().startsWith("play")) plays.add(m);
        }
        // Exactly 15 declared methods whose names start with play are expected, so adding or
        // renaming one changes this count.
        assertEquals(15, plays.size());
        h.game.soundOn = false;
        audio.played.clear();
        // Each method is invoked on the static GameScreen.soundEffects with no arguments, so every
        // play method must take none.
        for (Method m : plays) m.invoke(GameScreen.soundEffects);
        assertTrue(audio.played.isEmpty());
        h.game.soundOn = true;
        for (Method m : plays) m.invoke(GameScreen.soundEffects);
        // Fifteen distinct paths means no two play methods share a file.
        assertEquals(15, new HashSet<>(audio.played).size());
    }

    /** A saved MUSIC off (kaG7qVbd6O "2 1 0 1") leaves the theme paused from the start. */
    @Test
    public void savedMusicOffKeepsTheThemeQuiet() {
        h.controller.pause().stop().destroy();
        GameHarness.save("kaG7qVbd6O", "2 1 0 1");
        // A new Recorder is made before start assigns the field, so the restarted game's theme
        // state is recorded from false.
        audio = new Recorder();
        start();
        assertFalse(h.game.musicOn);
        assertFalse(audio.themePlaying);
    }
}
