package hooked.fisher.masters;

/**
 * Platform services the shared game code calls; AndroidLauncher implements them on Android.
 */
public interface PlatformBridge {
	void logEvent(String arg0);
	String getLanguage2();
	
	void showAchievements();
	void showLeaderboards();
	void restartApp();
	
	void loadBannerAd();
	void setBannerVisible(boolean arg0);

	void purchase(int arg0);
	
	boolean isSignedIn();
	void signIn();
	void signOut();
	void unlockAchievement(String arg0);
	void submitScore(int arg0);
	void checkBalance();
	void checkForUpdate();
	void initialize();
	
	// Unity Ads
	void showVideoAd();
	
	boolean isRewardedVideoReady();
	void showRewardedVideo();
}
