// Stand-in for the Cocos2d-x script bridge: evaluates no JavaScript, logs what the script would receive.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
	public static void evalString(String value) {
		Log.d("evalString", value);
	}
}
