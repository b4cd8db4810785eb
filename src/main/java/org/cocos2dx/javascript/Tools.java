/*
 * Checks three runtime permissions and asks for them under request code 1001. The host activity
 * must pass its permission results to onRequestPermissionsResult, which only records whether a
 * rationale may still be shown. It does not ask again.
 */
package org.cocos2dx.javascript;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class Tools {

    /**
     * This activity is used for every permission check and request.
     */
    private Activity _activity = null;

    AlertDialog mPermissionDialog;
    /**
     * Starts as true. It turns false once a denied permission reports that no rationale should be
     * shown, for example after the user chose not to be asked again.
     */
    boolean ifHasClickNoMoreDisplay = true;

    // 需要申请的权限
    @SuppressLint("InlinedApi")
    private String[] permissions = {
            android.Manifest.permission.READ_PHONE_STATE,
            android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    List<String> mPermissionList = new ArrayList<>();

    public Tools(Activity activity) {
        _activity = activity;
    }

    public void CheckPermissions() {

        if(!checkPermissionAllGranted()){
            // Requests all three permissions, including any already granted. The answer arrives
            // later through the activity's callback with the same code, 1001.
            ActivityCompat.requestPermissions(_activity, permissions, 1001);
        }
    }


    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results for other request codes are ignored, as is an empty result array, which Android
        // delivers when the request is interrupted.
        if (requestCode == 1001 && grantResults != null && grantResults.length > 0) {
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    if (ifHasClickNoMoreDisplay) {
                        // Only denied entries update the flag. Once it turns false it stays
                        // false, because the check above skips later results.
                        ifHasClickNoMoreDisplay = ActivityCompat.shouldShowRequestPermissionRationale(_activity, permissions[i]);
                    }
                }
            }
        }
    }

    /**
     * Returns false at the first permission not yet granted, so it returns true only if all three
     * are granted.
     */
    public boolean checkPermissionAllGranted() {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(_activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }

        return true;
    }

}
