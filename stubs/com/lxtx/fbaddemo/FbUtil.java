/*
 * Stand-in for the ad helper. The ad service is not rebuilt here: this loads and shows no ad, and
 * only logs what the game asked of it.
 */
package com.lxtx.fbaddemo;

import android.app.Activity;
import android.util.Log;

public class FbUtil {

	static final String TAG = "FbUtil";

	public static void initInterstitialAd(Activity activity) {
		Log.i(TAG, "initInterstitialAd: stand-in, no ad loaded");
	}

	public static void destroy() {
		Log.i(TAG, "destroy: stand-in, nothing to release");
	}
}
