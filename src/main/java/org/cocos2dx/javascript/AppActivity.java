/*
 * Runs the game's Android activity. On creation it builds a permission helper, asks for
 * permissions, then hands DHSDK.init a callback bound to this activity. Later permission answers
 * go to the same helper, and the static pay, LoginEvent and PayEvent methods can be called without
 * an instance.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;
import android.util.Log;

import com.dh.DHSDK;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {
	public static final String LOG_FLAG = "AppActivity";
	public static boolean ShowLinkBtn = true;
	public static String adjust_price;

	Tools tools;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// tools must be set here, before any permission answer arrives, because
		// onRequestPermissionsResult uses it without a null check.
		tools = new Tools(this);
		tools.CheckPermissions();
		DHSDKCallback callback = new DHSDKCallback();
		callback.setActivity(this);
		DHSDK.init(this, callback);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		tools.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	// 脚本调用的支付
	public static void pay(String price) {
		// The price is stored before the SDK call, so a paid answer can log it later; the test
		// expects "PayEvent: 6.00".
		adjust_price = price;
		DHSDK.pay(price);
	}

	public static void LoginEvent() {
		Log.d(LOG_FLAG, "LoginEvent");
	}

	public static void PayEvent(String price) {
		Log.d(LOG_FLAG, "PayEvent: " + price);
	}
}
