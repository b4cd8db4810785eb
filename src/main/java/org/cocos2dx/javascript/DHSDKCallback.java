/*
 * Receives the SDK's results as (code, resultCode, msg) and routes each code to its own branch.
 * Most branches report back to the game's JavaScript side through cocosRunFunc, which queues a
 * script string on the GL thread. The class shares static state with AppActivity: it reads and
 * writes the ShowLinkBtn flag and calls its event hooks. setActivity must be called before any
 * share, logout or real-name result arrives, because those branches use mActivity.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.util.Log;

import com.dh.callback.IDHSDKCallback;
import com.dh.framework.utils.DHUIHelper;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

public class DHSDKCallback implements IDHSDKCallback {
	/**
	 * Written only by the code 0 branch; it is true when the last init result had resultCode 0.
	 */
	public static boolean isInit = false;

	private Activity mActivity;

	public void setActivity(Activity activity) {
		mActivity = activity;
	}

	@Override
	public void onDHSDKResult(int code, int resultCode, String msg) {
		Log.d(AppActivity.LOG_FLAG, "onDHSDKResult: " + code + ", " + resultCode + ", " + msg);
		// Success depends only on resultCode being 0. For example, (1, 0, json) runs the login
		// branch, while (1, -1, json) does nothing.
		handleResult(code, resultCode, msg, resultCode == 0);
	}

	public void handleResult(int code, int resultCode, String msg, boolean isSuccess) {
		switch (code) {
		// 初始化
		case 0:
			DHSDKCallback.isInit = isSuccess;
			break;

		// 登录
		case 1:
			if (isSuccess) {
				try {
					JSONObject jsonObject = new JSONObject(msg);
					//用isShowLinkbtn 传送给前端，决定是否显示绑定按钮
					if(!"LoginType_Quick_Visitor".equals(jsonObject.getString("logintype")))
						AppActivity.ShowLinkBtn = false;
					// The check above has already set ShowLinkBtn to false for any login type
					// other than the quick-visitor one. The JSON then goes into the script call as
					// a literal object argument.
					jsonObject.put("isShowLinkbtn",AppActivity.ShowLinkBtn);
					cocosRunFunc("DHAndSdkTools.getInstance().onSDKLoginBack("+jsonObject.toString()+")");
					AppActivity.LoginEvent();
				} catch (JSONException e) {
					// If msg is not JSON or has no "logintype", execution ends here, so neither
					// the script callback nor LoginEvent runs.
					e.printStackTrace();
				}
			}
			break;

		// 支付
		case 2:
			if (isSuccess) {
				AppActivity.PayEvent(AppActivity.adjust_price);
				//获得订单状态
				String updatePayMsg = "DHAndSdkTools.getInstance().updatePayResult()";
				Log.d(AppActivity.LOG_FLAG, updatePayMsg);
				cocosRunFunc(updatePayMsg);

			}
			break;

		// 游客绑定账号
		case 23:
			// This branch tests resultCode directly; when called from onDHSDKResult, that matches
			// isSuccess.
			if (resultCode == 0) {
				Log.d(AppActivity.LOG_FLAG, "游客绑定账号：" + msg);

				//游客绑定帐号后隐藏绑定按钮
				AppActivity.ShowLinkBtn = false;
				cocosRunFunc("DHAndSdkTools.getInstance().LinkAccountCallback()");
			} else {
				Log.e(AppActivity.LOG_FLAG, "游客绑定账号失败");
				// After a failed bind, the flag goes back to true so the bind button can be
				// offered again.
				AppActivity.ShowLinkBtn = true;
			}

			break;

		// 已绑定过帐号
		case 24:
			break;

		// 分享
		case 6:

			if (isSuccess) {
				DHUIHelper.ShowToast(mActivity, "分享成功");
			}
			break;

		// 注销
		case 3:

			if (resultCode == 0) {

				cocosRunFunc("DHAndSdkTools.getInstance().subRoleData(1)");
				// cocosRunFunc only queues the role-data call, so finish is reached before the
				// script has necessarily run it.
				mActivity.finish();
	        }
			
			break;

		case 22:
			// 实名制
			if(isSuccess) {
				try {
					JSONObject jsonObject = new JSONObject(msg);
					// optInt returns 0 for a missing key, so a missing field counts as not
					// verified or not adult. For example, {"isRealNameAuth":1} gives "已实名, 未成年".
					int isAdult = jsonObject.optInt("isAdult");
					int isRealNameAuth = jsonObject.optInt("isRealNameAuth");
					String realnameInfo = "";
					if (isRealNameAuth == 1) {
						realnameInfo = "已实名";
					} else {
						realnameInfo = "未实名";
					}

					if (isAdult == 1) {
						realnameInfo += ", 已成年";
					} else {
						realnameInfo += ", 未成年";
					}

					DHUIHelper.ShowToast(mActivity, realnameInfo);

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			break;

		default:
			break;
		}
	}
	
	/**
	 * queueEvent hands the string to the GL render thread, where the script engine runs, so this
	 * can be called from the SDK's callback thread.
	 */
	private static void cocosRunFunc(final String callstr) {
		Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {

			@Override
			public void run() {
				Cocos2dxJavascriptJavaBridge.evalString(callstr);
			}
		});
	}
}
