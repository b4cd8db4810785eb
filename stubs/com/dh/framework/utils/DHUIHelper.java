// Stand-in for the DH SDK's UI helper: a plain Android toast.
package com.dh.framework.utils;

import android.app.Activity;
import android.widget.Toast;

public class DHUIHelper {
	public static void ShowToast(Activity activity, String text) {
		Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
	}
}
