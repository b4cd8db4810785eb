// Stand-in for the DH SDK's entry (sign-in, billing and share service, not rebuilt).
// Init succeeds; a payment always answers unpaid. Other answers come only through callback.
package com.dh;

import android.app.Activity;

import com.dh.callback.IDHSDKCallback;

public class DHSDK {
	public static IDHSDKCallback callback;

	public static void init(Activity activity, IDHSDKCallback sdkCallback) {
		callback = sdkCallback;
		callback.onDHSDKResult(0, 0, "");
	}

	public static void pay(String price) {
		callback.onDHSDKResult(2, 1, "unpaid");
	}
}
