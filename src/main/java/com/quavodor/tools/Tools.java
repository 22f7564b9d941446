/*
 * Static helpers for an Android app: unit conversion between px, dp and sp, a password-format
 * check, number formatting, and storage of the logged-in user's data in the private "userinfo"
 * SharedPreferences. saveLoginInfo and getUserInfoEntity share that file and its key names, so a
 * key added to one must be added to the other. checkupdateAndopenGPS asks for GPS when it is off
 * and, on Wi-Fi, calls CheckUpdate. CheckUpdate posts the installed versionCode to the server and,
 * unless the reply is "10005", opens isUpdatesDialog. CheckUpdate casts its Context to
 * BaseActivity, so it must be given one.
 */
package com.quavodor.tools;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.example.aifangtong.ApplicationUtil;
import com.example.aifangtong.BaseActivity;
import com.example.aifangtong.R;
import com.quavodor.asynchttp.ApiParams;
import com.quavodor.entity.TimeEntity;
import com.quavodor.entity.UserInfo;
import com.quavodor.entity.UserInfoEntity;
import com.quavodor.entity.keywordEntity;
import com.quavodor.entity.proInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Tools {
	/**
	 * Adding 0.5f before the int cast rounds positive results to the nearest whole unit; for
	 * example 25 px at density 2.0 gives 12.5 + 0.5 = 13.
	 */
	public static int px2dip(Context context, float pxValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (pxValue / scale + 0.5f);
	}

	/**
	 * Same rounding in the other direction: 10 dp at density 1.5 gives 15 + 0.5 = 15.5, which the
	 * cast truncates to 15.
	 */
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * Uses scaledDensity rather than density, so the user's font-size setting changes the result.
	 */
	public static int sp2px(Context context, float spValue) {
		final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
		return (int) (spValue * fontScale + 0.5f);
	}

	public static int px2sp(Context context, float pxValue) {
		final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
		return (int) (pxValue / fontScale + 0.5f);
	}

	/*
	 * 判断用户输入的是否是合法的密码：长度在6-12位之间，且含有数字（48-57），
	 * 或全部由数字、大写英文字母（65-90）、小写英文字母（97-122）组成并含有字母
	 */
	public static boolean chechInputPassWord(String str) {
		boolean flag = false;
		// str must be non-null. Lengths up to 5 and above 12 fail, so only 6 to 12 characters
		// reach the character scan.
		if (str.length() <= 5) {// 判断输入密码的长度
			flag = false;
		} else if (str.length() <= 12) {
			char[] p = str.toCharArray();// 取出密码的每一位字符
			int asc = 0;
			int count = 0;// 合法字符的个数
			boolean numflag = false;// 标记是否出现过数字
			boolean engflag = false;// 标记是否出现过字母
			for (int i = 0; i < p.length; i++) {
				asc = p[i];
				if (asc >= 48 && asc <= 57) // 判断是否是数字
				{
					count++;
					numflag = true;
				} else if (asc >= 65 && asc <= 90) // 判断是否是大写字母
				{
					count++;
					engflag = true;
				} else if (asc >= 97 && asc <= 122) // 判断是否是小写字母
				{
					count++;
					engflag = true;
				}
			}

			// One digit is enough to pass, whatever the other characters are, so "1!!!!!" is
			// accepted. Without a digit, every character must be a letter or digit and at least
			// one must be a letter: "abcdef" passes, while "abc!ef" (count 5 of 6) fails.
			if ((count == p.length && engflag) || numflag) {
				flag = true;
			}

		} else {
			flag = false;
		}
		return flag;
	}

	static SharedPreferences store;

	/**
	 * Writes the given user's fields into the "userinfo" preferences under fixed keys that
	 * getUserInfoEntity reads back. Both methods are synchronized on the Tools class, so they
	 * never interleave. ApplicationUtil.applicationContext must already be set.
	 */
	public synchronized static boolean saveLoginInfo(UserInfo userInfoEntity) {
		SharedPreferences store = ApplicationUtil.applicationContext
				.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = store.edit();
		editor.putString("day", userInfoEntity.getDay());
		editor.putString("hits", userInfoEntity.getHits());
		editor.putString("showcount", userInfoEntity.getShowcount());
		editor.putString("visit", userInfoEntity.getVisit());
		editor.putString("phonevisit", userInfoEntity.getPhonevisit());
		editor.putString("webvisit", userInfoEntity.getWebvisit());
		editor.putString("hycount", userInfoEntity.getHycount());
		editor.putString("totalkeywords", userInfoEntity.getTotalkeywords());

		editor.putString("lastproject_id", userInfoEntity.getMemberinfo()
				.getLastproject_id());

		// Keys "1" to "4" hold the counts of the first four keyword entries in list order, so the
		// list needs at least four elements; getUserInfoEntity rebuilds them with types 1 to 4.
		editor.putString("1", userInfoEntity.getKeyword().get(0).getNum());
		editor.putString("2", userInfoEntity.getKeyword().get(1).getNum());
		editor.putString("3", userInfoEntity.getKeyword().get(2).getNum());
		editor.putString("4", userInfoEntity.getKeyword().get(3).getNum());
		editor.putString("cycle", userInfoEntity.getPro().getCycle());
		editor.putString("password", userInfoEntity.getMemberinfo()
				.getPassword());
		editor.putString("phone", userInfoEntity.getMemberinfo().getPhone());
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		// Parsing and then formatting turns each date into yyyy-MM-dd, and the appended times
		// widen the range to cover the whole first and last day. A ParseException is swallowed.
		// The key that failed keeps its earlier stored value, and so does start_time when end_time
		// fails, while the remaining keys are still saved.
		try {
			editor.putString(
					"end_time",
					userInfoEntity.getTime().getEnd_time() == null ? "" : df
							.format(df.parse(userInfoEntity.getTime()
									.getEnd_time())) + " 23:59:59");
			editor.putString(
					"start_time",
					userInfoEntity.getTime().getStart_time() == null ? "" : df
							.format(df.parse(userInfoEntity.getTime()
									.getStart_time())) + " 00:00:00");
		} catch (ParseException e) {

		}

		editor.putString("created", userInfoEntity.getPro().getCreated());
		editor.putString("proname", userInfoEntity.getPro().getProname());

		editor.putString("id", userInfoEntity.getMemberinfo().getId());

		// commit writes synchronously, but its success flag is not checked, so the method returns
		// true whenever nothing above throws.
		editor.commit();
		return true;
	}

	/**
	 * Builds a new UserInfo from the keys written by saveLoginInfo, and a missing key yields "".
	 * Any exception is printed and the partly filled object is still returned, so the result is
	 * never null.
	 */
	public synchronized static UserInfo getUserInfoEntity() {

		UserInfo userInfoEntity = new UserInfo();
		try {
			SharedPreferences store = ApplicationUtil.applicationContext
					.getSharedPreferences("userinfo", Context.MODE_PRIVATE);

			userInfoEntity.setDay(store.getString("day", ""));
			userInfoEntity.setHits(store.getString("hits", ""));
			userInfoEntity.setShowcount(store.getString("showcount", ""));
			userInfoEntity.setVisit(store.getString("visit", ""));
			userInfoEntity.setPhonevisit(store.getString("phonevisit", ""));
			userInfoEntity.setWebvisit(store.getString("webvisit", ""));
			userInfoEntity.setHycount(store.getString("hycount", ""));

			userInfoEntity
					.setTotalkeywords(store.getString("totalkeywords", ""));

			UserInfoEntity temp = new UserInfoEntity();
			temp.setLastproject_id(store.getString("lastproject_id", ""));
			temp.setPhone(store.getString("phone", ""));

			temp.setId(store.getString("id", ""));
			temp.setPassword(store.getString("password", ""));

			userInfoEntity.setMemberinfo(temp);

			ArrayList<keywordEntity> keyword = new ArrayList<keywordEntity>();

			// The key names "1" to "4" double as the keyword type values.
			for (int i = 1; i <= 4; i++) {
				keywordEntity keywordEntity = new keywordEntity();
				keywordEntity.setNum(store.getString(i + "", ""));

				keywordEntity.setType(i);
				keyword.add(keywordEntity);
			}
			userInfoEntity.setKeyword(keyword);
			proInfo pro = new proInfo();
			pro.setCycle(store.getString("cycle", ""));
			pro.setProname(store.getString("proname", ""));
			pro.setCreated(store.getString("created", ""));
			userInfoEntity.setPro(pro);

			TimeEntity timeEntity = new TimeEntity();
			timeEntity.setEnd_time(store.getString("end_time", ""));
			timeEntity.setStart_time(store.getString("start_time", ""));
			userInfoEntity.setTime(timeEntity);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return userInfoEntity;
	}

	/**
	 * Sends the installed versionCode as the "num" POST parameter to the checkversion endpoint
	 * through the calling BaseActivity's executeRequest. When showProgreess is false, a "no new
	 * version" reply or a network error shows no toast, which is how checkupdateAndopenGPS calls
	 * it.
	 */
	public static void CheckUpdate(final Context context,
			final boolean showProgreess) {

		try {

			PackageManager packageManager = context.getPackageManager();
			PackageInfo packInfo = packageManager.getPackageInfo(
					context.getPackageName(), 0);
			final int ApkVersion = packInfo.versionCode;

			String url = UrlConstant.getHttpUrl(UrlConstant.checkversion);

			StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
					new Response.Listener<String>() {
						@Override
						public void onResponse(String response) {

							// The progress dialog is dismissed on every successful reply, even
							// when showProgreess is false.
							try {
								System.out.println("response" + response);
								((BaseActivity) context)
										.dismissProgressDialog();

								// A result of "10005" means the installed version is current, and
								// any other result string opens the update dialog. A missing
								// "result" or malformed JSON is printed and ignored.
								JSONObject jsonObject = new JSONObject(response);
								String result = jsonObject.getString("result");
								if ("10005".equals(result)) {
									if (showProgreess) {
										Toast.makeText(context, "无最新版本", Toast.LENGTH_SHORT)
												.show();
									}

								} else {
									final String url = UrlConstant
											.getHttpUrl("");
									isUpdatesDialog(context, url);
								}
							} catch (JSONException e) {

								e.printStackTrace();
							}

						}
					}, new Response.ErrorListener() {

						@Override
						public void onErrorResponse(VolleyError error) {

							if (showProgreess) {
								((BaseActivity) context).dismissProgressDialog();
								Toast.makeText(context,
										R.string.loading_fail_text, Toast.LENGTH_SHORT).show();
							}

						}
					}) {

				@Override
				protected Map<String, String> getParams() {
					// Volley calls this when it builds the POST body, so the server receives the
					// versionCode captured before the request was created.
					return new ApiParams().with("num",
							ApkVersion + "");
				}
			};

			((BaseActivity) context).executeRequest(stringRequest);

		} catch (Exception e1) {

			// Reached when the version lookup or the request setup throws.
			if (showProgreess) {
				((BaseActivity) context).dismissProgressDialog();
			}

		}

	}

	/**
	 * Shows a confirm/cancel dialog built from the dialog_exit layout with the update message.
	 * Confirm starts ApplicationUtil.httpDownload and closes the dialog; cancel or a touch outside
	 * only closes it.
	 */
	public static void isUpdatesDialog(final Context context, final String path) {
		final Dialog dialog = new Dialog(context, R.style.dialog);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setContentView(R.layout.dialog_exit);

		Button btnCancel = (Button) dialog.getWindow().findViewById(
				R.id.btnCancel);

		TextView info = (TextView) dialog.getWindow().findViewById(R.id.info);
		info.setText(context.getString(R.string.soft_update_info));
		Button btnConfirm = (Button) dialog.getWindow().findViewById(
				R.id.btnConfirm);

		btnConfirm.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				ApplicationUtil.httpDownload();
				dialog.dismiss();
			}
		});

		btnCancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		dialog.show();
	}

	/**
	 * Snapshot of the active network taken in checkupdateAndopenGPS. It is static so the dismiss
	 * listener can read it later. Each call overwrites it, and it is not queried again when the
	 * dialog is dismissed.
	 */
	private static NetworkInfo networkInfo;

	public static void checkupdateAndopenGPS(final Context context) {

		ConnectivityManager cManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		// Null when no network is active; the checks below then skip the update check.
		networkInfo = cManager.getActiveNetworkInfo();

		LocationManager locationManager = (LocationManager) context
				.getSystemService(Context.LOCATION_SERVICE);
		boolean ok = locationManager
				.isProviderEnabled(LocationManager.GPS_PROVIDER);

		// With GPS off, the user is asked to open location settings. The update check runs only
		// after this dialog closes, whether by confirm, cancel or an outside touch, because each
		// of these triggers the dismiss listener.
		if (!ok) {

			final Dialog dialog = new Dialog(context, R.style.dialog);
			dialog.setCanceledOnTouchOutside(true);
			dialog.setContentView(R.layout.dialog_exit);
			Button btnCancel = (Button) dialog.getWindow().findViewById(
					R.id.btnCancel);
			Button btnConfirm = (Button) dialog.getWindow().findViewById(
					R.id.btnConfirm);

			TextView info_text = (TextView) dialog.getWindow().findViewById(
					R.id.info);

			info_text.setText("请打开GPS开关");

			btnConfirm.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					Intent intent = new Intent();
					intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
					// NEW_TASK lets the settings screen start even when context is not an
					// Activity.
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);

					dialog.dismiss();
				}
			});

			btnCancel.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});

			dialog.show();

			// 连接WiFi时 检查最新版本
			dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

				@Override
				public void onDismiss(DialogInterface dialog) {
					// Only Wi-Fi triggers the check, so mobile data or no network skips it.
					if (networkInfo != null) {

						if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
							CheckUpdate(context, false);

						}

					}

				}
			});

		} else {
			// 连接WiFi时 检查最新版本
			if (networkInfo != null) {

				if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
					CheckUpdate(context, false);

				}

			}

		}

	}

	/**
	 * Null returns "", and values below 1000 come back as the original string unchanged.
	 */
	public static String getNum(String num) {

		if (num == null) {
			return "";
		} else {
			try {
				float tempnum = Float.parseFloat(num);

				if (tempnum < 1000) {

				} else if (tempnum >= 1000) {

					// Expresses the count in units of ten thousand ("W"), truncated rather than
					// rounded to two decimals: "123456" gives 1234.56, then 1234, then 12.34, so
					// the result is "12.34W".
					tempnum = (float) ((int) (tempnum / 100)) / 100;
					num = String.valueOf(tempnum) + "W";

				} else {
					// Reached only for NaN, because both comparisons above are false for it.
					// Unparsable text also becomes "0" through the catch.
					num = "0";
				}
			} catch (Exception ex) {
				num = "0";
			}
			return num;
		}

	}

	// 保留两位的函数

	static double convert(double value) {
		// Math.round rounds halves upward; for example 1.236 becomes 123.6, then 124, then 1.24.
		long l1 = Math.round(value * 100); // 四舍五入
		// Dividing the long by the int 100 would be integer division and give 1 in that example.
		double ret = l1 / 100.0; // 注意：使用 100.0 而不是 100
		return ret;
	}

}
