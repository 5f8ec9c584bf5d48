/*
 * Checks LocalizedStrings for each language index by reading its public static fields through
 * reflection and flattening strings, string arrays and string tables into (field name, text)
 * pairs. loadStrings fills those fields from GameScreen.language, so each test either sets that
 * index and reloads, or saves it before a start. The After hook restores English so that later
 * tests read English texts.
 */
package hooked.fisher.masters;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** LocalizedStrings in language 1 (Russian) and 2 (English); language 0 blanks them. */
@RunWith(RobolectricTestRunner.class)
public class TextTest {

    /** Every text LocalizedStrings holds (fields, array and table entries), by name. */
    static List<String[]> texts() throws IllegalAccessException {
        List<String[]> all = new ArrayList<>();
        for (Field f : LocalizedStrings.class.getDeclaredFields()) {
            // Only public fields are read, and f.get(null) assumes each is static; any value that
            // is neither a table nor an array is cast to String.
            if (!Modifier.isPublic(f.getModifiers())) continue;
            Object v = f.get(null);
            if (v instanceof String[][]) {
                // Table rows are flattened, so one name pairs with many texts, and a failing
                // assertion names the field but not the entry's index.
                for (String[] row : (String[][]) v) for (String s : row) all.add(new String[] {f.getName(), s});
            } else if (v instanceof String[]) {
                for (String s : (String[]) v) all.add(new String[] {f.getName(), s});
            } else {
                all.add(new String[] {f.getName(), (String) v});
            }
        }
        return all;
    }

    @After
    public void backToEnglish() {
        GameHarness.restoreEnglish();
    }

    /** A player with Russian saved sees Russian texts; the tutorial's message is its first step's. */
    @Test
    public void savedRussianLoadsRussianTexts() {
        // Saving "1 1 1 1" under this key before the start is what gives language 1, as the next
        // asserts show.
        GameHarness.save("kaG7qVbd6O", "1 1 1 1");
        GameHarness h = GameHarness.started();
        assertEquals(1, GameScreen.language);
        assertEquals("ru", LocalizedStrings.languageCode);
        assertEquals("\u0420\u042b\u0411\u0410\u041b\u0418\u0422\u042c", LocalizedStrings.goFishButton);
        // The tutorial's private message field is read by reflection and must equal the first
        // tutorial text.
        assertEquals(LocalizedStrings.tutorialMessages[0], GameHarness.field(h.game.tutorial, "message"));
    }

    /** Both languages fill every text the views read, and the tables have the lengths their readers index. */
    @Test
    public void bothLanguagesFillEveryText() throws Exception {
        for (int language = 1; language <= 2; language++) {
            GameScreen.language = language;
            // The fields keep whatever the last load chose, so loadStrings must follow each change
            // of language.
            LocalizedStrings.loadStrings();
            for (String[] t : texts()) {
                assertNotNull(t[0], t[1]);
                assertFalse(t[0], t[1].isEmpty());
            }
            // Fixed counts for the tutorial and boat ad texts, and pairwise equal lengths, because
            // upgrade names and bonus texts are read at the same index, and so are rarity names
            // and descriptions.
            assertEquals(14, LocalizedStrings.tutorialMessages.length);
            assertEquals(3, LocalizedStrings.boatAdTexts.length);
            assertEquals(LocalizedStrings.upgradeNames.length, LocalizedStrings.upgradeBonusTexts.length);
            assertEquals(LocalizedStrings.chestRarityNames.length, LocalizedStrings.chestDescriptions.length);
        }
        // The loop ends on language 2, so English is already loaded when the test finishes, before
        // the After hook runs.
        assertEquals("en", LocalizedStrings.languageCode);
    }

    /** Language 0 makes every text "" except the three tap prompts, which bypass selectByIndex. */
    @Test
    public void languageZeroBlanksAllButTheTapPrompts() throws Exception {
        GameScreen.language = 0;
        LocalizedStrings.loadStrings();
        for (String[] t : texts()) {
            // Prompt fields are recognised only by the tapTo name prefix, so any field named that
            // way is exempt from blanking.
            if (t[0].startsWith("tapTo")) assertFalse(t[1].isEmpty());
            else assertEquals(t[0], "", t[1]);
        }
    }
}
