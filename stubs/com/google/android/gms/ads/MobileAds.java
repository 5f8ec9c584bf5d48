// Stand-in for Google Mobile Ads (com.google.android.gms.ads.MobileAds): the old initialize by app id, with nothing to set up.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    public static void initialize(Context context, String applicationId) {
    }
}
