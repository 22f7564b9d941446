/*
 * Splash screen that tries to log in with the stored credentials and then, two seconds after each
 * resume, opens the main screen if that login has succeeded or the login screen otherwise.
 * onCreate sends the login request. Its reply sets the login flag through synchronized accessors,
 * and the handler reads that flag on the main thread when the timer fires.
 */
package com.example.aifangtong;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.quavodor.asynchttp.ApiParams;
import com.quavodor.asynchttp.RequestManager;
import com.quavodor.entity.UserInfoEntity;
import com.quavodor.entity.userWrapper;
import com.quavodor.tools.Tools;
import com.quavodor.tools.UrlConstant;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class WelcomeActivity extends BaseActivity {

	Timer timer = new Timer();
	/**
	 * Counts timer ticks and is never reset, so a new task after a resume continues from the old
	 * count.
	 */
	int time = 0;
	private TimerTask timerTask;
	private UserInfoEntity memberinfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_welcome);
		login();
	}

	boolean login = false;

	public synchronized boolean isLogin() {
		return login;
	}

	public synchronized void setLogin(boolean login) {
		this.login = login;
	}

	@Override
	protected void onResume() {
		// After two seconds, move on to the next screen
		timerTask = new TimerTask() {
			public void run() {
				// With a 1000 ms delay and period, time reaches 2 on the second tick, about two
				// seconds after resume.
				time++;
				if (time == 2) {
					handler.sendEmptyMessage(0);
				}
			}
		};
		timer.schedule(timerTask, 1000, 1000);
		super.onResume();
	}

	@Override
	protected void onPause() {
		// Cancels only this task; the timer survives so onResume can schedule a new task, and it
		// is cancelled for good in onDestroy.
		timerTask.cancel();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		timer.cancel();
		super.onDestroy();
	}

	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if (!isLogin()) {
				RequestManager.cancelAll(context);
				// 跳转到登陆页面
				startMyActivity(LoginActivity.class);
				finishWithAnim();
			} else {
				startMyActivity(MainActivity.class);
				finishWithAnim();
			}
		};
	};

	public void login() {
		memberinfo = Tools.getUserInfoEntity().getMemberinfo();
		// With an empty stored phone no request is sent, the flag stays false, and the handler
		// goes to the login screen.
		if (!memberinfo.getPhone().equals("")) {
			String url = UrlConstant.getHttpUrl(UrlConstant.login);
			executeRequest(new StringRequest(
					Request.Method.POST,
					url,
					login(memberinfo.getPhone(), memberinfo.getPassword()),
					errorListener()) {

				@Override
				protected Map<String, String> getParams() {
					return new ApiParams().with("phone",
							memberinfo.getPhone()).with("password",
							memberinfo.getPassword());
				}
			});
		}
	}

	Response.Listener<String> login(final String phone, final String password) {
		return new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				try {
					JSONObject json = new JSONObject(response);
					if ("10004".equals(json
							.getString("result"))) {
						Gson gson = new Gson();
						userWrapper result = gson.fromJson(response,
								userWrapper.class);
						// The password that was sent is put into the parsed member info before the
						// whole data object is saved.
						result.getData().getMemberinfo().setPassword(password);
						Tools.saveLoginInfo(result.getData());
						setLogin(true);
					}
				} catch (JSONException e) {
					dismissProgressDialog();
				}
			}
		};
	}

	@Override
	public Response.ErrorListener errorListener() {
		return new Response.ErrorListener() {

			// Errors are ignored; the flag stays false, so the timer leads to the login screen.
			@Override
			public void onErrorResponse(VolleyError error) {

			}
		};
	}
}
