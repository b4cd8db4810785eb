/*
 * Runs AppActivity under Robolectric and checks how SDK answers, sent through the callback that
 * DHSDK.init stored, become script calls, toasts and changes to static flags. Each setUp resets
 * the static flags and starts a fresh activity. Most tests go through answer, which sends one
 * result, drains the main looper and returns the log written since the previous clear.
 */
package org.cocos2dx.javascript;

import static android.Manifest.permission.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.os.Looper;

import com.dh.DHSDK;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
	private AppActivity activity;

	@Before
	public void setUp() {
		// Static fields outlive a single test, so they are reset before the activity is built;
		// otherwise the isInit check could pass on a value left by an earlier test.
		DHSDKCallback.isInit = false;
		AppActivity.ShowLinkBtn = true;
		activity = Robolectric.buildActivity(AppActivity.class).setup().get();
	}

	/** Delivers an SDK answer, runs the queued script calls and gives back the log since the last call. */
	private static String answer(int code, int resultCode, String msg) {
		DHSDK.callback.onDHSDKResult(code, resultCode, msg);
		// Script calls are posted to the main looper, so without idling it the returned log would
		// not contain them yet.
		shadowOf(Looper.getMainLooper()).idle();
		StringBuilder log = new StringBuilder();
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			log.append(item.tag).append(": ").append(item.msg).append('\n');
		}
		// Clearing means the next call returns only its own lines, which the second login check
		// relies on.
		ShadowLog.clear();
		return log.toString();
	}

	@Test
	public void startAsksPermissionsAndInitsSdk() {
		ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
		assertEquals(1001, request.requestCode);
		assertArrayEquals(new String[] {READ_PHONE_STATE, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
		assertTrue(DHSDKCallback.isInit);
	}

	@Test
	public void permissionAnswerReachesTools() {
		int denied = PackageManager.PERMISSION_DENIED;
		activity.onRequestPermissionsResult(1001, new String[] {READ_PHONE_STATE}, new int[] {denied});
		assertFalse(activity.tools.ifHasClickNoMoreDisplay);
	}

	@Test
	public void loginSendsFieldsAndLinkButton() {
		String log = answer(1, 0, "{\"logintype\":\"LoginType_Quick_Visitor\",\"uid\":\"7\"}");
		assertTrue(log.contains("evalString: DHAndSdkTools.getInstance().onSDKLoginBack({\"logintype\":\"LoginType_Quick_Visitor\",\"uid\":\"7\",\"isShowLinkbtn\":true})"));
		assertTrue(log.contains("AppActivity: LoginEvent"));
		// A phone login must give isShowLinkbtn false, while the visitor login above gave true;
		// the flag is appended after the SDK's own fields.
		log = answer(1, 0, "{\"logintype\":\"LoginType_Phone\"}");
		assertTrue(log.contains("onSDKLoginBack({\"logintype\":\"LoginType_Phone\",\"isShowLinkbtn\":false})"));
	}

	@Test
	public void payRecordsPriceAndOnlyPaidAnswerUpdates() {
		// The log is cleared first so the isEmpty check sees only what pay itself caused: its
		// answer of code 2 with result 1 must send nothing to the script.
		ShadowLog.clear();
		AppActivity.pay("6.00");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("6.00", AppActivity.adjust_price);
		assertTrue(ShadowLog.getLogsForTag("evalString").isEmpty());
		String log = answer(2, 0, "{}");
		assertTrue(log.contains("AppActivity: PayEvent: 6.00"));
		assertTrue(log.contains("evalString: DHAndSdkTools.getInstance().updatePayResult()"));
	}

	@Test
	public void bindHidesLinkButtonOrShowsItAgain() {
		assertTrue(answer(23, 0, "{}").contains("evalString: DHAndSdkTools.getInstance().LinkAccountCallback()"));
		assertFalse(AppActivity.ShowLinkBtn);
		// A bind answer with result 1 and an empty message sets the flag back to true.
		answer(23, 1, "");
		assertTrue(AppActivity.ShowLinkBtn);
	}

	@Test
	public void shareToasts() {
		answer(6, 0, "");
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void logoutSendsRoleDataAndFinishes() {
		assertTrue(answer(3, 0, "").contains("evalString: DHAndSdkTools.getInstance().subRoleData(1)"));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void realNameToastsVerifiedAdult() {
		answer(22, 0, "{\"isAdult\":1,\"isRealNameAuth\":1}");
		assertEquals("已实名, 已成年", ShadowToast.getTextOfLatestToast());
	}
}
