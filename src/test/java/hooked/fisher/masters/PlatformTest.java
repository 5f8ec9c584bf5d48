/*
 * Covers remote balance, ads, banner, store prices and analytics through a harness built after
 * each test writes its inputs. setUp makes the price loader's AsyncTask work run synchronously and
 * empties the Firebase and Facebook event lists, so each test sees only its own events. restore
 * resets the database keys, GameScreen.offerPrices and the listings map. Those are static, so
 * without the reset they would carry into the next test.
 */
package hooked.fisher.masters;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.badlogic.gdx.utils.TimeUtils;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.database.d;
import com.google.firebase.database.f;

import hooked.fisher.masters.util.access.guard.AccessGuard;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Remote balance, ads, banner, prices and analytics (the offer dialog's purchase is in DialogTest). */
@RunWith(RobolectricTestRunner.class)
public class PlatformTest {
    private final d database = f.c().a();
    /**
     * The copy is taken when the test instance is built, before any test changes the static array,
     * so restore can copy it back in place.
     */
    private final String[] defaultPrices = GameScreen.offerPrices.clone();
    private List<String> firebase, facebook;

    @Before
    public void setUp() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run); // the price loader's background work runs at once
        firebase = FirebaseAnalytics.getInstance(null).events;
        facebook = com.facebook.z.g.b(null).events;
        firebase.clear();
        facebook.clear();
    }

    @After
    public void restore() {
        // Version 1 and no balance table leave later tests without a newer remote balance.
        database.a("tools/version/balance").setValue(1);
        database.a("balance").setValue(null);
        System.arraycopy(defaultPrices, 0, GameScreen.offerPrices, 0, defaultPrices.length);
        ((Map<?, ?>) GameHarness.field(b.b.a.a.a.c.class, "listings")).clear();
    }

    // A newer balance version in the database replaces the local tables and is saved.
    @Test
    public void newerRemoteBalanceIsSavedAndApplied() {
        // Entry 0's fields are saved in this order, joined by spaces after the version: 2-10 5 0
        // 100 150 200 1.6 5200 3900 5.
        database.a("balance/0").setValue(Map.of("fishPrice", 10, "fishRange", 5, "shipPrice", 0, "upgradeParam1", 100,
                "upgradeParam2", 150, "upgradeParam3", 200, "upgradeParam4", 1.6, "idlePrice", 5200, "idleProfit", 3900, "idleTime", 5));
        // Version 2 is newer than the 1 that restore leaves, and that is what makes startup take
        // the table.
        database.a("tools/version/balance").setValue(2);

        GameHarness h = new GameHarness();
        h.frames(90);

        assertEquals(2, FisherBalance.version);
        // fisherPrice(0, 0) returns the table's idlePrice of 5200.
        assertEquals(5200, FisherBalance.fisherPrice(0, 0), 0);
        assertEquals("2-10 5 0 100 150 200 1.6 5200 3900 5", GameHarness.saved("k3Ga7Bw9Kq"));
    }

    // The x2 button's rewarded video stops at AccessGuard (input stays with the game);
    // Unity's finish callback doubles every catch for 15 minutes and logs the view to Firebase and Facebook.
    @Test
    public void rewardedVideoStopsAtGuardAndFinishGrantsTheReward() {
        GameHarness h = GameHarness.started();
        // The single value is taken before the reward, so the check after finishAd can compare
        // against exactly double.
        double single = FisherBalance.computeValue(1);
        h.tap(60, 1706); // rewardButton
        assertFalse(AccessGuard.isAllowed());
        assertSame(h.game.inputMultiplexer, b.c.a.g.d.a());
        assertFalse(h.game.board.doubled);

        h.finishAd();

        assertTrue(h.game.board.doubled);
        // The doubling ends getMaxWait after now, within one second.
        assertEquals(TimeUtils.millis() + FisherBalance.getMaxWait(), h.game.board.doubleEndTime, 1000);
        assertEquals(2 * single, FisherBalance.computeValue(1), 0);
        // The same event name must appear exactly once in both the Firebase and the Facebook
        // lists.
        assertEquals(List.of("Просмотр_рекламы_X2"), firebase);
        assertEquals(List.of("Просмотр_рекламы_X2"), facebook);
    }

    // An interstitial takes the input while it plays and gives it back; its finish grants and logs nothing.
    @Test
    public void interstitialTakesInputUntilItFinishes() {
        GameHarness h = GameHarness.started();

        // The game's input multiplexer is back after two frames, and no Firebase event was logged.
        h.game.showAd(GameScreen.AdType.None);
        assertNull(b.c.a.g.d.a());
        h.frames(2);

        assertSame(h.game.inputMultiplexer, b.c.a.g.d.a());
        assertTrue(firebase.isEmpty());
    }

    // The banner shows with a dialog and hides with it.
    @Test
    public void bannerShowsWhileADialogIsOpen() {
        GameHarness h = GameHarness.started();
        // The banner is taken as the second child of the game view's parent.
        View banner = ((ViewGroup) h.view.getParent()).getChildAt(1);
        assertEquals(View.GONE, banner.getVisibility());

        // The first back press opens a dialog and the banner appears; after 30 frames the second
        // back press closes it and the banner hides.
        h.activity.onBackPressed();
        assertEquals(View.VISIBLE, banner.getVisibility());

        h.frames(30);
        h.activity.onBackPressed();
        assertEquals(View.GONE, banner.getVisibility());
    }

    // Once billing is ready the store's prices replace the built-in ones (RUB and USD as symbols,
    // entries 13-15 twice 5-7) and are saved; the next start reads them back.
    @Test
    public void storePricesReplaceTheBuiltInOnesAndAreReadAtTheNextStart() {
        b.b.a.a.a.c.addListing("gold_1", 4.99, "USD");
        b.b.a.a.a.c.addListing("gem_1", 3, "EUR");
        b.b.a.a.a.c.addListing("special_offer_suit_2", 2.5, "RUB");
        // Entry 0 is blanked so that its 4.99 $ can only come from the store listing.
        GameScreen.offerPrices[0] = "";

        new GameHarness().frames(90);
        String[] saved = GameScreen.offerPrices.clone();
        // USD and RUB become symbols after the amount, while EUR stays a code. Entry 13 is twice
        // entry 5: 2 × 2.5 = 5.0 ₽.
        assertEquals("4.99 $", saved[0]);
        assertEquals("3.0 EUR", saved[1]);
        assertEquals("2.5 ₽", saved[5]);
        assertEquals("5.0 ₽", saved[13]);

        restore(); // the store lists nothing now, and the built-in prices are back until the saved ones load
        new GameHarness().frames(90);
        // The whole array read back at the next start must match what the first start saved.
        assertArrayEquals(saved, GameScreen.offerPrices);
    }
}
