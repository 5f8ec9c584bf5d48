// Stand-in for Unity Ads 3.x (com.unity3d.ads.UnityAds): every placement is ready once initialized, and a shown ad always completes.
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class UnityAds {
    /** Set by initialize, so non-null once the SDK is initialized. */
    private static IUnityAdsListener listener;

    public enum UnityAdsError {
    }

    public enum FinishState {
        COMPLETED
    }

    /**
     * Nothing is loaded and gameId is ignored, and after this isReady is true for every placement.
     */
    public static void initialize(Activity activity, String gameId, IUnityAdsListener adsListener) {
        listener = adsListener;
    }

    public static boolean isReady(String placementId) {
        return listener != null;
    }

    /** The listener hears the ad start and then finish as completed, on the main looper. */
    public static void show(Activity activity, final String placementId) {
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onUnityAdsStart(placementId);
            listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
        });
    }
}
