// Stand-in for the DH SDK's answer interface.
package com.dh.callback;

public interface IDHSDKCallback {
	void onDHSDKResult(int code, int resultCode, String msg);
}
