/*
 * Declares the platform services the game calls, such as analytics, sign-in and saves,
 * achievements, purchases, ads, remote checks and setup; AndroidLauncher implements it on Android.
 */
package hooked.fisher.masters;

public interface PlatformBridge {
	void logEvent(String eventName);
	String getLanguage();
	
	void startSignIn();
	void showAchievements();
	void restartApp();
	
	void loadBannerAd();
	void setBannerVisible(boolean visible);

	void purchase(int productIndex);
	
	boolean isSignedIn();
	void signIn();
	void signOut();
	void saveGame(String progress);
	void unlockAchievement(int index);
	void checkBalance();
	void checkForUpdate();
	void initialize();
	
	// Unity Ads
	void showVideoAd();
	
	boolean isRewardedVideoReady();
	void showRewardedVideo();
}
