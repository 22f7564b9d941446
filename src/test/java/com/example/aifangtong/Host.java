package com.example.aifangtong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubs.ApiStub;

/** Helpers of the tests: the API stand-in per test, waiting on the main looper, following intents. */
public abstract class Host {
	public static final String PHONE = "13800000000", PASSWORD = "abc123";
	static ApiStub stub;

	/** The stand-in's address; UrlConstant reads it once from the aifangtong.server property. */
	public static String address() throws IOException {
		String address = System.getProperty("aifangtong.server");
		if (address == null) {
			try (ServerSocket socket = new ServerSocket(0)) {
				address = "http://127.0.0.1:" + socket.getLocalPort();
			}
			System.setProperty("aifangtong.server", address);
		}
		return address;
	}

	@Before
	public void startStub() throws IOException {
		stub = ApiStub.start(Integer.parseInt(address().substring(address().lastIndexOf(':') + 1)));
	}

	@After
	public void stopStub() {
		stub.stop();
	}

	/** Runs the main looper until the condition holds (20 s at most). */
	public static void waitUntil(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 1000; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call())
				return;
			Thread.sleep(20);
		}
		throw new AssertionError("timed out");
	}

	/** Waits for the activity that the given one starts, checks its class and brings it up. */
	public static <T extends Activity> T next(final Activity from, Class<T> cls) throws Exception {
		waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** Starts the activity that the manifest declares as launcher, as a phone's launcher does. */
	@SuppressWarnings("unchecked")
	public static Activity launch() throws Exception {
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		return Robolectric.buildActivity((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent)
				.setup().get();
	}

	/** Hands the finished activity's result back to the one that started it for a result. */
	public static void finishTo(Activity child, Activity parent) {
		assertTrue(child.isFinishing());
		shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
	}

	public static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	public static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	public static void click(View view) {
		assertTrue(view.performClick());
	}

	/** Logs the seed's member in through the login screen and brings up the dashboard. */
	public static MainActivity login() throws Exception {
		LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
		type(login, R.id.phone, PHONE);
		type(login, R.id.pas, PASSWORD);
		click(login.findViewById(R.id.btnLogin));
		return next(login, MainActivity.class);
	}
}
