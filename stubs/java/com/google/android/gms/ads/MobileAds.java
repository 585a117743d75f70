// Stand-in for the ads SDK (com.google.android.gms.ads): no ad service is reached, so there is
// nothing to set up.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    /**
     * Unlike the SDK's initialize, this sets nothing up.
     */
    public static void initialize(Context context, String applicationId) {
    }
}
