/*
 * Stand-in for the Unity Ads service, which is not rebuilt here: nothing loads an ad, so none is
 * ever ready and show() has nothing to show.
 */
package com.unity3d.ads;

import android.app.Activity;

public class UnityAds {

    public static boolean isReady() {
        return false;
    }

    public static void show(Activity activity) {
    }
}
