/*
 * Runs the game as an Android activity and implements PlatformBridge so GameScreen can reach
 * analytics, Play Games sign-in and saves, purchases, ads, Firebase database values and local
 * notifications. onCreate builds a full-size game view with a hidden banner AdView pinned to the
 * bottom, and sets up analytics and PlayGamesManager. Billing, Unity Ads, MobileAds, the banner
 * unit id and three daily reminders are set up only in initialize. View changes requested by the
 * game are posted to the UI thread, and the Unity Ads and purchase callbacks at the end report
 * finished ads and purchases back to screen.
 */
package hooked.fisher.masters;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.badlogic.gdx.math.MathUtils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.database.l;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import hooked.fisher.masters.util.access.guard.AccessGuard;

import java.util.Calendar;
import java.util.Locale;

public class AndroidLauncher extends b.c.a.r.a.a_2 implements PlatformBridge, IUnityAdsListener, b.b.a.a.a.c.c_2 {
	/**
	 * Assigned in onCreate and used for back presses, purchases, ad callbacks and update messages,
	 * so it is null before onCreate runs.
	 */
	public GameScreen screen;
	private com.facebook.z.g facebookLogger;
	private FirebaseAnalytics analytics;
	private PlayGamesManager services;
	/**
	 * Stays null until initialize runs; onDestroy, l and onActivityResult check for that, so any
	 * other code that uses it must run after initialize.
	 */
	private b.b.a.a.a.c billing;
	
	private AdView adView;
	private AlarmManager alarmManager;
	
	/************************* MAIN ACTIONS *************************/
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		b.c.a.r.a.c config = new b.c.a.r.a.c();
		config.n = true;
		config.j = false;
		config.h = false;
		
		com.facebook.z.g.a(getApplication());
		facebookLogger = com.facebook.z.g.b(this);
     	analytics = FirebaseAnalytics.getInstance(this);
     	services = new PlayGamesManager(this);
		
     	// Game layer
		screen = new GameScreen(this);
		
     	// The returned View is added to the RelativeLayout below rather than set as content
     	// directly, so the banner can be layered over it.
     	View game = a(screen, config);
     	
     	// Add to layout AdView
     	RelativeLayout layout = new RelativeLayout(this);
     	RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
     	layout.setLayoutParams(lp);
     	// Added first with MATCH_PARENT both ways, so the game fills the layout and the adView
     	// added later is drawn on top of it.
     	layout.addView(game, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
     	// Banner params: full width, its own height, pinned to the bottom edge and centered
     	// horizontally.
     	lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
     	lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
     	
     	adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
     	layout.addView(adView, lp);
		
		// Apply changes
        setContentView(layout);
        
        // The banner starts disabled and GONE, so it takes no layout space until
        // setBannerVisible(true).
        adView.setEnabled(false);
        adView.setVisibility(View.GONE);
        
        alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
	}
	
	@Override
	protected void onResume() {
		// Silent sign-in is tried on every resume, not only the first.
		services.signInSilently();
		super.onResume();
	}

	@Override
	public void onDestroy() {
		if(billing != null) billing.f();
		super.onDestroy();
	}
	
	@Override
	public void onBackPressed() {
		// super.onBackPressed is not called, so the default back handling of the activity does not
		// run here.
		screen.onBackPressed();
	}

	/**************** PLATFORM METHODS ****************/
	
	@Override
	public void logEvent(String eventName) {
		// Each event goes to Firebase Analytics with an empty parameter Bundle, and by name alone
		// to facebookLogger.
		analytics.logEvent(eventName, new Bundle());
		
		facebookLogger.a(eventName); 
	}
	
	public void logCrash(String message) {
		// Writes to standard output only; PriceLoaderTask reports its caught exceptions through
		// this.
		System.out.println("[CRASH] " + message);
	}

	@Override
	public String getLanguage() {
		// Returns the lowercase language code of the device locale, such as "en".
		return Locale.getDefault().getLanguage();
	}

	@Override
	public void startSignIn() {
		services.startSignIn(0);
	}

	@Override
	public void showAchievements() {
		services.showAchievements();
	}

	@Override
	public void restartApp() {
		// An explicit Intent for this class; the current activity is not finished here.
		startActivity(new Intent(this, AndroidLauncher.class));
	}
	
	@Override
	public void loadBannerAd() {
		// Posted with runOnUiThread because views may only be changed on the UI thread, whichever
		// thread the game calls from.
		runOnUiThread(new Runnable() {
			public void run() {
				adView.loadAd(new AdRequest.Builder().build());
			}
		});
	}
	
	@Override
	public void setBannerVisible(final boolean visible) {
		runOnUiThread(new Runnable() {
			public void run() {
				// Enabled state and visibility always switch together; GONE also frees the
				// banner's layout space.
				if(visible) {
					adView.setEnabled(true);
					adView.setVisibility(View.VISIBLE);
				}else{
					adView.setEnabled(false);
					adView.setVisibility(View.GONE);
				}
			}
		});
	}
	
	@Override
	public void l() {
		// The price lookups start only once billing exists, that is after initialize, and run off
		// the UI thread in PriceLoaderTask.
		if(billing != null) {
			System.out.println("Start initialize");
			
			new PriceLoaderTask().execute();
		} else System.out.println("BP is null");
	}
	
	@Override
	public void purchase(int productIndex) {
		// Returns silently when AccessGuard.isAllowed() is false.
		if(!AccessGuard.isAllowed()) return;
		
		// productIndex indexes GameScreen.productIds, so an index outside its bounds throws
		// ArrayIndexOutOfBoundsException.
		billing.a(this, GameScreen.productIds[productIndex]);
	}
	
	@Override
	public boolean isSignedIn() {
		return services.isSignedIn();
	}

	@Override
	public void signIn() {
		services.loadGame();
	}

	@Override
	public void signOut() {
		services.signOut();
	}

	@Override
	public void saveGame(String progress) {
		services.saveGame(progress); 
	}

	@Override
	public void unlockAchievement(int index) {
		services.unlockAchievement(index);
	}
	
	@Override
	public void checkBalance() {
		// Loads the full balance only when the number stored here exceeds FisherBalance.version:
		// remote 7 against local 6 fetches it, 6 against 6 does nothing.
		final com.google.firebase.database.d ref = com.google.firebase.database.f.c().a().a("tools/version/balance");
		
		ref.a(new l() {
			
			@Override
			public void a(com.google.firebase.database.a_2 snapshot) {
				ref.b(this);
				
				// The stored value must be numeric text, or Integer.parseInt throws
				// NumberFormatException.
				int balanceVersion = Integer.parseInt(snapshot.d().toString());
				
				if(balanceVersion > FisherBalance.version) { 
					sendBalanceToGame(balanceVersion);
				}
			}
			
			@Override
			public void a(com.google.firebase.database.b_2 error) {}
		});
	}
	
	private void sendBalanceToGame(final int balanceVersion) {
		final com.google.firebase.database.d ref = com.google.firebase.database.f.c().a().a("balance");
		
		ref.a(new l() {
			@Override
			public void a(com.google.firebase.database.a_2 snapshot) {
				ref.b(this);
				
				// Builds the version followed, for each child row, by "-" and ten space-separated
				// values in the key order below; version 7 with two rows gives "7-v1 … v10-v1 …
				// v10". A missing key appends the text "null", since StringBuilder.append does
				// that for a null Object.
				StringBuilder saveData = new StringBuilder();
				saveData.append(balanceVersion);
				
				for(com.google.firebase.database.a_2 row : snapshot.a()) {
					saveData.append("-");
					saveData.append(row.a("fishPrice").d()).append(" ");
					saveData.append(row.a("fishRange").d()).append(" ");
					saveData.append(row.a("shipPrice").d()).append(" ");
					saveData.append(row.a("upgradeParam1").d()).append(" ");
					saveData.append(row.a("upgradeParam2").d()).append(" ");
					saveData.append(row.a("upgradeParam3").d()).append(" ");
					saveData.append(row.a("upgradeParam4").d()).append(" ");
					saveData.append(row.a("idlePrice").d()).append(" ");
					saveData.append(row.a("idleProfit").d()).append(" ");
					saveData.append(row.a("idleTime").d());
				}
			
				// The whole string is saved in one call, only after every row has been appended.
				FisherBalance.saveData(saveData.toString());
			}

			@Override
			public void a(com.google.firebase.database.b_2 error) {
			}
		});
	}
	
	/**************** LISTENERS ****************/

	@Override
	public void j() {}

	@Override
	public void a(String productId, b.b.a.a.a.i details) {
		// The shop is told about every purchase first, including the four special_offer_suit ids.
		screen.shop.onPurchase(productId);
		
		// Every product except the special offer suits is handed back to billing
		if(productId.equals("special_offer_suit_1")) {
			
		} else if(productId.equals("special_offer_suit_2")) {

		} else if(productId.equals("special_offer_suit_3")) {
			
		} else if(productId.equals("special_offer_suit_4")) {

		} else {
			billing.a(productId);
		}
	}


	@Override
	public void a(int errorCode, Throwable error) {}
	
	/**
	 * Loads the price and currency of every offer in GameScreen.productIds off the UI thread and hands
	 * them to GameScreen.
	 */
	private class PriceLoaderTask extends AsyncTask<Void, Void, String> {
		/**
		 * Filled in doInBackground and read in onPostExecute; AsyncTask runs these one after the
		 * other, the second on the UI thread.
		 */
		private double[] prices;
		private String[] names;
		
		@Override
		protected String doInBackground(Void... params) {
			// Both arrays match productIds in length and index. An offer with no details keeps 0.0
			// and null.
			prices = new double[GameScreen.productIds.length];
			names = new String[GameScreen.productIds.length];
			
			b.b.a.a.a.h details;
			
			try {
				for(int pos = 0; pos < GameScreen.productIds.length; pos++) {
					details = billing.b(GameScreen.productIds[pos]);
					
					if(details != null) {
						prices[pos] = details.g; 
						names[pos] = details.f;
					}
				}
			} catch(Exception e) {
				// One exception ends the loop: earlier slots keep their values and later ones keep
				// the defaults, so failing at index 2 of 5 leaves only 0 and 1 filled.
				logCrash("cachePrice: " + e);
			}
		
			return null;
		}
		
		@Override
		protected void onPostExecute(String result) {
			// Runs on the UI thread and passes the arrays even when the loop stopped early.
			GameScreen.updatePrices(prices, names);
		}
	}

	@Override
	public void checkForUpdate() {
		final com.google.firebase.database.d ref = com.google.firebase.database.f.c().a().a("update/android/version");
		
		ref.a(new l() {
			
			@Override
			public void a(com.google.firebase.database.a_2 snapshot) {
				ref.b(this);
				
				// Both start at 0, so a missing remote value leaves networkVer at 0, which no
				// positive versionCode is below.
				int networkVer = 0;
			    int currentVer = 0;
			    
			    if(snapshot.d() != null) {
			    	networkVer = Integer.parseInt(snapshot.d().toString());
			    }
			    
			    try {
			    	currentVer = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
			    } catch(Exception e) {
			    	// If the installed version cannot be read it is set equal to the remote one,
			    	// so the comparison below fails and no message shows.
			    	currentVer = networkVer;
			    }
			    
			    // Remote 42 against installed 40 shows the message; 40 against 40 does not.
			    if(networkVer > currentVer) showUpdateMessage();
			}
			
			@Override
			public void a(com.google.firebase.database.b_2 error) {}
		});
	}
	
	private void showUpdateMessage() {
		// Returns before any database read when GameScreen.language is 0.
		if(GameScreen.language == 0) return;

		// The path ends in LocalizedStrings.languageCode, so each language reads its own title and
		// text.
		final com.google.firebase.database.d ref = com.google.firebase.database.f.c().a().a("update/android/" + LocalizedStrings.languageCode);
		
		ref.a(new l() {
			@Override
			public void a(com.google.firebase.database.a_2 snapshot) {
				ref.b(this);
				
				Object title = snapshot.a("title").d();
				Object text = snapshot.a("text").d();
				
				// Both title and text must be present, otherwise nothing is shown.
				if(title != null && text != null) {
					screen.setUpdateMessage(title.toString(), text.toString());
				}
			}

			@Override
			public void a(com.google.firebase.database.b_2 error) {}
		});
	}
	
	/**
	 * millis is a wall-clock epoch time, as RTC_WAKEUP and AlarmClockInfo both expect.
	 */
	public void scheduleNotification(long millis, String title, String text, int notificationId, Boolean test) {
		// notificationId is also the request code, so each distinct id gets its own alarm slot;
		// initialize uses 101, 102 and 103.
		PendingIntent pending = PendingIntent.getBroadcast(this, notificationId, new Intent(this, Receiver.class).putExtra("title", title).putExtra("text", text).putExtra("state", notificationId), 0);
		
		// A test call moves the time 100000 ms (100 s) later, so 1,000,000 becomes 1,100,000.
		if(test == true) millis += 100000;
		
		// The alarm call depends on API level: setAlarmClock from Lollipop, setExact from KitKat,
		// where plain set became inexact, and set below that. Setting an alarm again with an equal
		// PendingIntent replaces the earlier one.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			alarmManager.setAlarmClock(new AlarmManager.AlarmClockInfo(millis, pending), pending);
		} else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			alarmManager.setExact(AlarmManager.RTC_WAKEUP, millis, pending);
		} else {
			alarmManager.set(AlarmManager.RTC_WAKEUP, millis, pending);
		}
		
		// cancel invalidates the PendingIntent, so the alarm set above can no longer deliver it.
		if(test == true) pending.cancel();
	}
	
	@Override
	public void initialize() {
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(System.currentTimeMillis());
		
		int day = cal.get(Calendar.DAY_OF_YEAR);
		
		// From 19:00 on, the first reminder moves to the next day: at 20:30 on day 100 the alarms
		// fall at 19:00 on days 101, 102 and 103, but at 18:00 on days 100, 101 and 102.
		if(cal.get(Calendar.HOUR_OF_DAY) >= 19) day++;
		
		cal.set(Calendar.HOUR_OF_DAY, 19);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		
		// The default lenient Calendar carries a day past the last day of the year into the next
		// year.
		cal.set(Calendar.DAY_OF_YEAR, day);
		// Each reminder uses heyText as its title and a random shipMessages entry;
		// MathUtils.random(0, n - 1) includes both ends, so any of the n messages can be picked.
		scheduleNotification(cal.getTime().getTime(), LocalizedStrings.heyText, LocalizedStrings.shipMessages[MathUtils.random(0, LocalizedStrings.shipMessages.length - 1)], 101, false);
		
		cal.set(Calendar.DAY_OF_YEAR, day + 1); 
		scheduleNotification(cal.getTime().getTime(), LocalizedStrings.heyText, LocalizedStrings.shipMessages[MathUtils.random(0, LocalizedStrings.shipMessages.length - 1)], 102, false);
		
		cal.set(Calendar.DAY_OF_YEAR, day + 2); 
		scheduleNotification(cal.getTime().getTime(), LocalizedStrings.heyText, LocalizedStrings.shipMessages[MathUtils.random(0, LocalizedStrings.shipMessages.length - 1)], 103, false);
		
		billing = new b.b.a.a.a.c(this, "YOUR_PLAY_LICENSE_KEY", this);
		billing.c();
		
		UnityAds.initialize(this, "YOUR_UNITY_GAME_ID", this);
		MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");
		// The unit id and listener are set only here, so loadBannerAd needs initialize to have run
		// first.
		adView.setAdUnitId("YOUR_ADMOB_BANNER_UNIT_ID");
	    adView.setAdListener(new AdListener() {
			@Override
			public void onAdFailedToLoad(int errorCode) {}
			
			@Override
			public void onAdLoaded() {}
		});
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every result is passed to both, each only once it has been created, with no filtering by
		// requestCode here.
		if(services != null) services.onActivityResult(requestCode, data);
		if(billing != null) billing.a(requestCode, resultCode, data);
	}

	/********************ADS NETWORK ****************/	
	@Override
	public void showVideoAd() {
		// While an ad shows, b.c.a.g.d.a gets null; when the placement is not ready it gets
		// screen.inputMultiplexer, and the Unity Ads callbacks below put that value back after an
		// ad.
		if(UnityAds.isReady("video")) {
			b.c.a.g.d.a(null);
			UnityAds.show(this, "video");
		} else b.c.a.g.d.a(screen.inputMultiplexer);
	}
	
	@Override
	public boolean isRewardedVideoReady() {
		// Checks the same "rewardedVideo" placement that showRewardedVideo uses.
		return UnityAds.isReady("rewardedVideo");
	}
	
	@Override
	public void showRewardedVideo() {
		// Returns silently when AccessGuard.isAllowed() is false, before the ready check.
		if(!AccessGuard.isAllowed()) {
			return;
		}
		
		if(UnityAds.isReady("rewardedVideo")) {
			b.c.a.g.d.a(null);
			UnityAds.show(this, "rewardedVideo");
		} else b.c.a.g.d.a(screen.inputMultiplexer);
	}
	
	@Override
	public void onUnityAdsReady(String placementId) {}

	@Override
	public void onUnityAdsStart(String placementId) {}

	@Override
	public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
		// Resets only when b.c.a.g.d.a() returns something other than screen.inputMultiplexer, so
		// a repeated callback changes nothing.
		if(b.c.a.g.d.a() != screen.inputMultiplexer)
			b.c.a.g.d.a(screen.inputMultiplexer);
	}

	@Override
	public void onUnityAdsFinish(String placementId, UnityAds.FinishState result) {
		// Restores screen.inputMultiplexer for every placement and result before checking for a
		// reward.
		if(b.c.a.g.d.a() != screen.inputMultiplexer)
			b.c.a.g.d.a(screen.inputMultiplexer);
		
		// Only a completed rewardedVideo leads to onAdCompleted; a skipped or failed one gives nothing.
		if(placementId.equals("rewardedVideo") && result == UnityAds.FinishState.COMPLETED) {
			screen.onAdCompleted();
		}
	}
}
