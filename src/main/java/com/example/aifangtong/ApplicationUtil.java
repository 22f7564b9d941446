/*
 * Application subclass that keeps its context in a static field, initialises RequestManager, and
 * runs the app's self-update. The update downloads an APK, copies it into internal files, and
 * drives one notification through progress, failure and install-ready states. Download and
 * notification state live in static fields, so httpDownload works only after onCreate has set
 * applicationContext. The HTTP callbacks hand the file to a worker thread that copies it. The
 * worker then signals the static handler, which posts the install notification. The class also
 * defines the map keys the calendar adapter reads.
 */
package com.example.aifangtong;

import android.annotation.SuppressLint;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.quavodor.asynchttp.RequestManager;
import com.quavodor.tools.UrlConstant;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.FileAsyncHttpResponseHandler;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

import org.apache.http.Header;

@SuppressLint("SdCardPath")
public class ApplicationUtil extends Application {
	/**
	 * Set in init; it stays null until onCreate runs, and every static method here depends on it.
	 */
	public static Context applicationContext;
	/**
	 * Keys for the per-cell maps read by AdapterCalendar.
	 */
	public static String keyText = "keyText";
	public static String keyTextColor = "keyTextColor";
	public static String keyBackground = "keyBackground";
	public static String keySelecte = "keySelecte";
	static String ApkName = "aiFangTong.apk";
	static NotificationCompat.Builder mBuilder;
	static NotificationManager manager;
	static RemoteViews remoteView;
	static Notification notification;
	public static int STATUES = 0;
	public static int finish = -1;
	public static int cancle = -2;
	static boolean isdown = false;
	static PendingIntent playPendingIntent;
	private static AsyncHttpClient client;
	private static FileAsyncHttpResponseHandler downloadHandler;
	static String path = "";
	/**
	 * Last progress percentage shown. It is -1 before any download and reset to 0 at start, so an
	 * initial 0% callback does not re-post.
	 */
	static int mycount = -1;

	@Override
	public void onCreate() {
		super.onCreate();
		init();
	}

	private void init() {
		applicationContext = this;
		RequestManager.init(this);
	}

	public static void httpDownload() {
		// Posted before the request starts so the notification appears at once.
		showDownloadNotify();
		String url = UrlConstant.getHttpUrl(UrlConstant.dowloadApk);
		client = new AsyncHttpClient();
		mycount = 0;
		downloadHandler = new FileAsyncHttpResponseHandler(applicationContext) {
			@Override
			public void onSuccess(final int statusCode, final Header[] headers,
					final File file) {
				// copy the downloaded temp file to the app's own files, which only it can write, then offer installation
				Thread t = new Thread(new Runnable() {
					@Override
					public void run() {
						File oldfile = file;
						File newfile = new File(applicationContext
								.getFilesDir().getPath()
								+ "/" + ApkName);
						FileInputStream fis = null;
						FileOutputStream fos = null;
						FileChannel in = null;
						FileChannel out = null;
						try {
							fis = new FileInputStream(oldfile);
							fos = new FileOutputStream(newfile);
							in = fis.getChannel();
							out = fos.getChannel();
							in.transferTo(0, in.size(), out);
							// the installer reads it through a file URI
							newfile.setReadable(true, false);
							// Only a signal: handleMessage ignores the message and shows the
							// install notification.
							handler.sendEmptyMessage(1);
						} catch (IOException e) {
							e.printStackTrace();
							// A copy failure replaces the progress notification with the failure
							// one under the same id.
							showDownloadErrorNotify();
						} finally {
							try {
								if (fis != null) {
									fis.close();
								}
								if (in != null) {
									in.close();
								}
								if (fos != null) {
									fos.close();
								}
								if (out != null) {
									out.close();
								}
								// The temporary download is deleted whether or not the copy
								// worked; only an exception from a close skips it.
								oldfile.delete();
							} catch (IOException e) {
								e.printStackTrace();
							}
						}

					}
				});
				t.start();
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, File file) {
				showDownloadErrorNotify();
			}

			@Override
			public void onProgress(int bytesWritten, int totalSize) {
				super.onProgress(bytesWritten, totalSize);
				// refresh the notification every 4 percent
				int count = (int) ((bytesWritten * 1.0 / totalSize) * 100);
				// Repeated callbacks at the same percentage do not re-post.
				if (mycount != count) {
					if (count % 4 == 0) {
						mycount = count;
						// The rebuilt notification carries no percentage, so each refresh re-posts
						// the same text.
						showDownloadNotify();
					}
				}

			}

			@Override
			public void onRetry(int retryNo) {
				super.onRetry(retryNo);
			}
		};
		client.get(url, downloadHandler);
	}

	/**
	 * Builds and posts the ongoing "downloading" notification, replacing any earlier one with the
	 * same id.
	 */
	static void showDownloadNotify() {
		mBuilder = new NotificationCompat.Builder(applicationContext);

		mBuilder.setContentTitle(applicationContext.getString(R.string.app_name)).setContentIntent(getDefalutIntent(
				0)).setPriority(NotificationCompat.PRIORITY_DEFAULT)
				.setOngoing(true).setSmallIcon(R.drawable.notification);

		mBuilder.setContentText("下载中……").setTicker("软件更新");
		manager = (NotificationManager) applicationContext
				.getSystemService(NOTIFICATION_SERVICE);

		manager.notify(downlodApkNotifyId, mBuilder.build());
	}

	/**
	 * Not ongoing and without a content intent; shares the id, so it replaces the progress
	 * notification.
	 */
	static void showDownloadErrorNotify() {
		mBuilder = new NotificationCompat.Builder(applicationContext);
		mBuilder.setSmallIcon(R.drawable.notification);
		mBuilder.setContentTitle("下载失败").setTicker("下载失败！");
		manager = (NotificationManager) applicationContext
				.getSystemService(NOTIFICATION_SERVICE);

		manager.notify(downlodApkNotifyId, mBuilder.build());
	}

	/**
	 * Posted after the copy succeeds. Tapping it opens the package installer on the copied APK
	 * through a file URI, which is why the copy is made world-readable. It auto-cancels once
	 * tapped.
	 */
	public static void showIntentApkNotify() {
		mBuilder = new NotificationCompat.Builder(applicationContext);

		mBuilder.setTicker("下载完成").setPriority(NotificationCompat.PRIORITY_DEFAULT)
				.setOngoing(false).setSmallIcon(R.drawable.notification);
		mBuilder.setAutoCancel(true).setContentTitle("下载完成")
				.setContentText("点击安装").setTicker("下载完成！");
		Intent apkIntent = new Intent();
		apkIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		apkIntent.setAction(Intent.ACTION_VIEW);
		String apk_path = applicationContext.getFilesDir().getPath()
				+ "/" + ApkName;
		// This path must match the one the copy writes to in httpDownload.
		Uri uri = Uri.fromFile(new File(apk_path));
		apkIntent.setDataAndType(uri, "application/vnd.android.package-archive");

		PendingIntent contextIntent = PendingIntent.getActivity(
				applicationContext, 0, apkIntent, 0);
		mBuilder.setContentIntent(contextIntent);
		manager = (NotificationManager) applicationContext
				.getSystemService(NOTIFICATION_SERVICE);

		manager.notify(downlodApkNotifyId, mBuilder.build());

	}

	static int notifyId = 102;
	/**
	 * All three notification states share this id, so each one replaces the last.
	 */
	static int downlodApkNotifyId = 102;

	/**
	 * Created when the class loads, so it binds to that thread's looper and handles messages
	 * there.
	 */
	static Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			showIntentApkNotify();
		}
	};

	/**
	 * Wraps an empty Intent with request code 1, passing the given flags through; used as the
	 * progress notification's tap action.
	 */
	public static PendingIntent getDefalutIntent(int flags) {
		return PendingIntent.getActivity(
				applicationContext, 1, new Intent(), flags);
	}
}
