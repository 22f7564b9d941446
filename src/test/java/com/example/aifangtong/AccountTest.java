/*
 * Robolectric tests of the account flows against the HTTP server at address(). They cover the
 * password change, logout, the back-key exit dialog, the update dialog with its download
 * notification, and the GPS prompt. Screens are driven through helpers inherited from Host, and
 * results are read from Robolectric shadows for toasts, dialogs, notifications and started
 * intents. loginAtStub asks the server directly, so a password change is checked both in the app's
 * saved user and in the password the server accepts.
 */
package com.example.aifangtong;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.widget.TextView;

import com.quavodor.tools.Tools;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Scanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountTest extends Host {

	/** The stand-in's answer to a login with this password. */
	static String loginAtStub(String password) throws Exception {
		// setDoOutput makes HttpURLConnection send a POST, with the form fields written as the
		// body below.
		HttpURLConnection http = (HttpURLConnection) new URL(address() + "/index.php/admin/HttpAPP/login?").openConnection();
		http.setDoOutput(true);
		try (OutputStream out = http.getOutputStream()) {
			out.write(("phone=" + PHONE + "&password=" + password).getBytes(StandardCharsets.UTF_8));
		}
		try (InputStream in = http.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
			// The \A delimiter makes Scanner return the whole body as one token; an empty body
			// would make next() throw NoSuchElementException.
			return scanner.useDelimiter("\\A").next();
		}
	}

	@Test
	public void changePassword() throws Exception {
		MainActivity main = login();
		click(main.findViewById(R.id.changePassword));
		ChangePasswordActivity change = next(main, ChangePasswordActivity.class);
		assertEquals(PHONE, text(change, R.id.phone));
		// Each row holds the old password, the new one, the repeat and the expected toast. The
		// rows run from an empty old password through a missing new password, a missing repeat and
		// a mismatch, ending with a wrong old password.
		String[][] steps = { { "", "", "", "请输入密码" }, { "x", "", "", "请输入新密码" }, { "x", "new789", "", "请再次输入新密码" },
				{ "x", "new789", "new780", "两次输入的密码不一致" }, { "abc124", "new789", "new789", "请输入正确的原始密码" } };
		for (String[] step : steps) {
			type(change, R.id.password, step[0]);
			type(change, R.id.newpassword, step[1]);
			type(change, R.id.newpassword1, step[2]);
			click(change.findViewById(R.id.button1));
			assertEquals(step[3], ShadowToast.getTextOfLatestToast());
		}
		// Before the valid change, the server answers the old password with code 10004.
		assertTrue(loginAtStub(PASSWORD).contains("10004"));

		type(change, R.id.password, PASSWORD);
		click(change.findViewById(R.id.button1));
		// The saved password is only read after the screen has finished.
		waitUntil(change::isFinishing);
		assertEquals("new789", Tools.getUserInfoEntity().getMemberinfo().getPassword());
		// After the change the new password gets 10004 and the old one 10001, which shows that the
		// server's password changed as well.
		assertTrue(loginAtStub("new789").contains("10004"));
		assertTrue(loginAtStub(PASSWORD).contains("10001"));
	}

	@Test
	public void logOutAndBackKey() throws Exception {
		MainActivity main = login();
		click(main.findViewById(R.id.exit));
		// Cancelling the exit dialog must close it and leave the main screen open.
		Dialog dialog = ShadowDialog.getLatestDialog();
		click(dialog.findViewById(R.id.btnCancel));
		assertFalse(dialog.isShowing());
		assertFalse(main.isFinishing());
		click(main.findViewById(R.id.exit));
		click(ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm));
		// Confirming logout clears the saved phone and returns to login; a fresh launch then also
		// lands on login.
		assertEquals("", Tools.getUserInfoEntity().getMemberinfo().getPhone());
		next(main, LoginActivity.class);
		assertTrue(main.isFinishing());
		next(launch(), LoginActivity.class);

		main = login();
		// Back is sent as a down and an up event; the screen asks for confirmation instead of
		// finishing at once.
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertFalse(main.isFinishing());
		dialog = ShadowDialog.getLatestDialog();
		assertEquals("确定要退出吗？", ((TextView) dialog.findViewById(R.id.info)).getText().toString());
		click(dialog.findViewById(R.id.btnConfirm));
		assertTrue(main.isFinishing());
		// Leaving by the back key starts no other screen and keeps the saved phone, unlike logout.
		assertNull(shadowOf(main).getNextStartedActivity());
		assertEquals(PHONE, Tools.getUserInfoEntity().getMemberinfo().getPhone());
	}

	static void onWifi() {
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Reports an active, connected Wi-Fi network, the condition under which the update tests
		// run.
		shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
	}

	/** Logs in on Wi-Fi and waits for the update dialog. */
	static Dialog updateDialog() throws Exception {
		onWifi();
		login();
		// The wait ends once the latest dialog has a btnConfirm; its info text must then be the
		// update message.
		waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm) != null);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.soft_update_info),
				((TextView) dialog.findViewById(R.id.info)).getText().toString());
		return dialog;
	}

	static Notification notification() {
		NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// Looks up the notification posted with id 102.
		return shadowOf(manager).getNotification(102);
	}

	static String title(Notification notification) {
		// Returns null instead of throwing, so waitUntil can poll before the notification exists.
		return notification == null ? null : String.valueOf(shadowOf(notification).getContentTitle());
	}

	@Test
	public void updateDownloadsAndOffersInstall() throws Exception {
		click(updateDialog().findViewById(R.id.btnConfirm));
		waitUntil(() -> "下载完成".equals(title(notification())));
		File apk = new File(RuntimeEnvironment.getApplication().getFilesDir(), "aiFangTong.apk");
		// The file downloaded into the app's files directory must match the local apk byte for
		// byte.
		assertArrayEquals(Files.readAllBytes(new File("stubs/files/apk/aifangtong.apk").toPath()), Files.readAllBytes(apk.toPath()));
		// The finished notification opens the downloaded file with ACTION_VIEW and the
		// package-archive MIME type, the form Android uses to install an apk.
		Intent install = shadowOf(notification().contentIntent).getSavedIntent();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals(apk.getPath(), install.getData().getPath());
		assertEquals("application/vnd.android.package-archive", install.getType());
	}

	@Test
	public void failedDownloadIsNotified() throws Exception {
		Dialog dialog = updateDialog();
		// Stopping the server before the confirm makes the download fail, and the notification
		// title must become 下载失败.
		stub.stop();
		click(dialog.findViewById(R.id.btnConfirm));
		waitUntil(() -> "下载失败".equals(title(notification())));
	}

	@Test
	public void nothingNewerShowsNoDialog() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// With versionCode 2 installed, the test expects no update dialog after login.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 2;
		onWifi();
		LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
		type(login, R.id.phone, PHONE);
		type(login, R.id.pas, PASSWORD);
		click(login.findViewById(R.id.btnLogin));
		Dialog progress = ShadowDialog.getLatestDialog();
		next(login, MainActivity.class);
		// About half a second of idling (25 × 20 ms) gives a late update dialog time to appear
		// before the check.
		for (int i = 0; i < 25; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		// The latest dialog is still the login progress dialog, so no update dialog was opened.
		assertEquals(progress, ShadowDialog.getLatestDialog());
	}

	@Test
	public void gpsPrompt() throws Exception {
		Activity activity = Robolectric.setupActivity(LoginActivity.class);
		LocationManager location = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		// With GPS enabled no dialog appears; once it is disabled, the prompt's confirm opens the
		// location settings.
		Tools.checkupdateAndopenGPS(activity);
		assertNull(ShadowDialog.getLatestDialog());

		shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		Tools.checkupdateAndopenGPS(activity);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("请打开GPS开关", ((TextView) dialog.findViewById(R.id.info)).getText().toString());
		click(dialog.findViewById(R.id.btnConfirm));
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
	}
}
