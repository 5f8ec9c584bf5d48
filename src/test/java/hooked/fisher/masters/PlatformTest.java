package hooked.fisher.masters;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.database.d;
import com.google.firebase.database.f;
import com.unity3d.ads.UnityAds;

import hooked.fisher.masters.util.access.guard.AccessGuard;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Jobs 63, 67-70, 72: remote balance, ads, banner, prices and analytics (job 64 is in DialogTest). */
@RunWith(RobolectricTestRunner.class)
public class PlatformTest {
    private final d database = f.c().a();
    private final String[] defaultPrices = GameScreen.offerPrices.clone();
    private List<String> firebase, facebook;

    @Before
    public void setUp() {
        com.google.android.gms.auth.api.signin.GoogleSignIn.signedIn = null;
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run); // the price loader's background work runs at once
        firebase = FirebaseAnalytics.getInstance(null).events;
        facebook = com.facebook.z.g.b(null).events;
        firebase.clear();
        facebook.clear();
    }

    @After
    public void restore() {
        database.a("tools/version/balance").setValue(1);
        database.a("balance").setValue(null);
        System.arraycopy(defaultPrices, 0, GameScreen.offerPrices, 0, defaultPrices.length);
    }

    // Job 63: a newer balance version in the database replaces the local tables and is saved.
    @Test
    public void newerRemoteBalanceIsSavedAndApplied() {
        database.a("balance/0").setValue(Map.of("fishPrice", 10, "fishRange", 5, "shipPrice", 0, "upgradeParam1", 100,
                "upgradeParam2", 150, "upgradeParam3", 200, "upgradeParam4", 1.6, "idlePrice", 5200, "idleProfit", 3900, "idleTime", 5));
        database.a("tools/version/balance").setValue(2);

        GameHarness h = new GameHarness();
        h.frames(90);

        assertEquals(2, FisherBalance.version);
        assertEquals(5200, FisherBalance.fisherPrice(0, 0), 0);
        assertEquals("2-10 5 0 100 150 200 1.6 5200 3900 5",
                FisherBalance.decodeSaved(GameScreen.preferences.getString("k3Ga7Bw9Kq", ""), "k3Ga7Bw9Kq"));
    }

    // Jobs 67 and 72: the x2 button's rewarded video stops at AccessGuard; Unity's finish callback grants
    // the x2 and logs the view to Firebase and Facebook.
    @Test
    public void rewardedVideoStopsAtGuardAndFinishGrantsTheReward() {
        GameHarness h = GameHarness.started();
        h.tap(60, 1706); // rewardButton
        assertFalse(AccessGuard.isAllowed());
        assertSame(h.game.screen, b.c.a.g.d.a());
        assertFalse(h.game.board.doubled);

        h.activity.onUnityAdsFinish("rewardedVideo", UnityAds.FinishState.COMPLETED);

        assertTrue(h.game.board.doubled);
        assertEquals(List.of("Просмотр_рекламы_X2"), firebase);
        assertEquals(List.of("Просмотр_рекламы_X2"), facebook);
    }

    // Job 68: an interstitial takes the input while it plays and gives it back; its finish grants and logs nothing.
    @Test
    public void interstitialTakesInputUntilItFinishes() {
        GameHarness h = GameHarness.started();

        h.game.showAd(GameScreen.AdType.None);
        assertNull(b.c.a.g.d.a());
        h.frames(2);

        assertSame(h.game.screen, b.c.a.g.d.a());
        assertTrue(firebase.isEmpty());
    }

    // Job 69: the banner shows with a dialog and hides with it.
    @Test
    public void bannerShowsWhileADialogIsOpen() {
        GameHarness h = GameHarness.started();
        View banner = ((ViewGroup) h.view.getParent()).getChildAt(1);
        assertEquals(View.GONE, banner.getVisibility());

        h.activity.onBackPressed();
        assertEquals(View.VISIBLE, banner.getVisibility());

        h.frames(30);
        h.activity.onBackPressed();
        assertEquals(View.GONE, banner.getVisibility());
    }

    // Job 70: once billing is ready the store's prices replace the built-in ones and are saved.
    @Test
    public void storePricesReplaceTheBuiltInOnes() {
        b.b.a.a.a.c.addListing("gold_1", 4.99, "USD");
        GameScreen.offerPrices[0] = "";

        GameHarness h = new GameHarness();
        h.frames(90);

        assertEquals("4.99 $", GameScreen.offerPrices[0]);
        assertEquals(String.join("-", GameScreen.offerPrices),
                FisherBalance.decodeText(GameScreen.preferences.getString("jw5CamUt1R", "")));
    }

    // Job 70's rules: RUB and USD become symbols, entries 13-15 are twice 5-7, and the next start reads them back.
    @Test
    public void formattedPricesAreSavedAndReadAtTheNextStart() {
        new GameHarness().frames(90);
        double[] data = new double[16];
        String[] currencies = new String[16];
        data[5] = 2.5;
        currencies[5] = "RUB";
        data[1] = 3;
        currencies[1] = "EUR";

        GameScreen.updatePrices(data, currencies);
        String[] saved = GameScreen.offerPrices.clone();
        assertEquals("2.5 ₽", saved[5]);
        assertEquals("5.0 ₽", saved[13]);
        assertEquals("3.0 EUR", saved[1]);

        System.arraycopy(defaultPrices, 0, GameScreen.offerPrices, 0, defaultPrices.length);
        new GameHarness().frames(90);
        assertArrayEquals(saved, GameScreen.offerPrices);
    }
}
