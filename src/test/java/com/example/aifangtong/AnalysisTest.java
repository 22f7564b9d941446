/*
 * Robolectric tests of the statistics screens reached from MainActivity: device conversion,
 * covered industries, keywords per type, the visitor list with its filters, paging and call
 * button, recording playback, and the error path when the server stops. Results are read as text
 * through rows and texts, which render every adapter row and join its visible TextViews. Each
 * expected string therefore fixes both the layout and the formatted numbers. pullUp sends real
 * touch events through PullToRefreshBase, and visits binds the real SoundService so that playback
 * can be checked on its MediaPlayer.
 */
package com.example.aifangtong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.example.view.PullToRefreshListView;
import com.quavodor.tools.SoundService;

import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class AnalysisTest extends Host {

	/** The texts of the list's rows as its adapter gives them, each row's texts joined by spaces. */
	static String rows(final AdapterView<?> list, final int count) throws Exception {
		// Rendering starts only once the adapter holds exactly count rows.
		waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == count);
		StringBuilder out = new StringBuilder();
		for (int i = 0; i < count; i++)
			out.append(texts(list.getAdapter().getView(i, null, list)).trim()).append('|');
		return out.toString();
	}

	static String texts(View view) {
		// Hidden subtrees add nothing, so GONE and INVISIBLE views drop out of the expected
		// strings.
		if (view.getVisibility() != View.VISIBLE)
			return "";
		if (view instanceof TextView)
			return ((TextView) view).getText() + " ";
		String out = "";
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
			out += texts(((ViewGroup) view).getChildAt(i));
		return out;
	}

	@Test
	public void deviceConversion() throws Exception {
		MainActivity main = login();
		click(main.findViewById(R.id.shebei));
		ChartActivity chart = next(main, ChartActivity.class);
		// The period runs from 14 days ago to yesterday, with the dashes of LocalDate turned into
		// slashes.
		assertEquals("数据统计周期:" + LocalDate.now().minusDays(14).toString().replace('-', '/') + "~"
				+ LocalDate.now().minusDays(1).toString().replace('-', '/'), text(chart, R.id.textTime));
		// The header row is one of the 4 rows; the total of 664 clicks equals 124 + 540.
		assertEquals("设备 展示量 点击量 点击率|PC端 0.12W 124 9.72%|移动端 0.35W 540 15.08%|总计 0.48W 664 13.67%|",
				rows((ListView) chart.findViewById(R.id.listView), 4));
	}

	@Test
	public void coveredIndustries() throws Exception {
		MainActivity main = login();
		click(main.findViewById(R.id.hangye));
		CoveringIndustryActivity industry = next(main, CoveringIndustryActivity.class);
		// Each grid cell carries one text, and the count message agrees with the four cells.
		assertEquals("房地产|金融|教育|家居|", rows((AdapterView<?>) industry.findViewById(R.id.myGridView), 4));
		assertEquals("您的广告已覆盖4个行业", text(industry, R.id.num));
	}

	@Test
	public void keywordsOfEachType() throws Exception {
		MainActivity main = login();
		((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(2, false);
		shadowOf(Looper.getMainLooper()).idle();
		int[] entries = { R.id.lippc, R.id.jpc, R.id.area, R.id.tyc };
		String[] titles = { "品牌词", "竞品词", "区域词", "通用词" };
		String[] lists = { "1 阳光花园房价 840 98 11.67%|2 阳光花园 350 35 10.00%|", "1 绿城小区 115 6 5.22%|",
				"1 城东新房 420 21 5.00%|", "1 买房 0.11W 49 4.12%|2 学区房 420 42 10.00%|" };
		for (int type = 0; type < 4; type++) {
			click(main.findViewById(entries[type]));
			KeywordsAnalysisActivity keywords = next(main, KeywordsAnalysisActivity.class);
			assertEquals(titles[type], text(keywords, R.id.tvTitle));
			ListView list = (ListView) keywords.findViewById(R.id.listView);
			// The header row is added to the count. split drops the trailing empty piece, so the
			// brand list "…|…|" gives 2, and the count is 3.
			int count = lists[type].split("\\|").length + 1;
			assertEquals("排名 关键词 展示量 点击量 点击率|" + lists[type], rows(list, count));
		}
		// No recorded request may carry the password in plain text.
		assertFalse(stub.requests.toString().contains(PASSWORD));
	}

	/** Scrolls to the list's end, drags it up by 250 px and lets go, with real touch events. */
	static void pullUp(PullToRefreshListView view) {
		// Selecting the last item brings the end of the list on screen, so isReadyForPullUp holds.
		view.getRefreshableView().setSelection(view.getRefreshableView().getCount() - 1);
		shadowOf(Looper.getMainLooper()).idle();
		long time = SystemClock.uptimeMillis();
		// From y 300 to 50 the drag is 250 px upward, which clears the 60dp release distance at
		// any density below about 4.16.
		int[] ys = { 300, 280, 200, 120, 50 };
		for (int i = 0; i < ys.length; i++) {
			// The first event is DOWN, the last is UP and the rest are MOVE, 20 ms apart, all at x
			// 100.
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i == ys.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			view.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 20, action, 100, ys[i], 0));
		}
	}

	/**
	 * Kept static so that playsRecordingInDialog can inspect the player the screen bound to.
	 */
	static SoundService sound;

	/** Opens the visitors from page 4; the host's part: bindService gets the real SoundService. */
	static VisitActivity visits(MainActivity main) throws Exception {
		Intent bind = new Intent(RuntimeEnvironment.getApplication(), SoundService.class);
		sound = Robolectric.buildService(SoundService.class).create().get();
		// Registers this service's binder so the activity's bindService receives this instance
		// instead of creating a new one.
		shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
				new ComponentName(RuntimeEnvironment.getApplication(), SoundService.class), sound.onBind(bind));
		((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(3, false);
		// Idling after switching to pager index 3 makes imgVisit exist before the click.
		shadowOf(Looper.getMainLooper()).idle();
		click(main.findViewById(R.id.imgVisit));
		return next(main, VisitActivity.class);
	}

	static String day(int daysAgo) {
		return LocalDate.now().minusDays(daysAgo).toString();
	}

	@Test
	public void visitorsByDayWithFiltersPagesAndCall() throws Exception {
		VisitActivity visit = visits(login());
		PullToRefreshListView pull = (PullToRefreshListView) visit.findViewById(R.id.listView);
		ListView list = pull.getRefreshableView();
		// The first page lists each date followed by that day's numbers; day(1) has two of them,
		// giving 7 rows.
		String firstPage = day(1) + "|13900000001|13900000002|" + day(2) + "|13900000003|" + day(3) + "|13900000004|";
		assertEquals(firstPage, rows(list, 7));
		// bookings have no play icon, calls have one
		assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.imgPlay).getVisibility());
		assertEquals(View.GONE, list.getChildAt(2).findViewById(R.id.imgPlay).getVisibility());

		// The booking filter gives 6 rows, three dates with one number each.
		click(visit.findViewById(R.id.btnYuYue));
		assertEquals(day(1) + "|13900000002|" + day(3) + "|13900000004|" + day(6) + "|13900000006|", rows(list, 6));
		// The call filter gives 8 rows, including day(5) and day(9), which are not on the first
		// page of all visitors.
		click(visit.findViewById(R.id.btnLaiDian));
		assertEquals(day(1) + "|13900000001|" + day(2) + "|13900000003|" + day(5) + "|13900000005|" + day(9)
				+ "|13900000007|", rows(list, 8));
		click(visit.findViewById(R.id.btnAll));
		assertEquals(firstPage, rows(list, 7));

		// The first pull-up loads the next page and brings the list to 13 rows.
		pullUp(pull);
		waitUntil(() -> list.getAdapter().getCount() == 13);
		// past the last page: the refresh shows, ends and adds nothing
		final View footer = pull.getChildAt(pull.getChildCount() - 1);
		pullUp(pull);
		// Right after the second pull the footer shows the refreshing state.
		assertEquals(View.VISIBLE, footer.getVisibility());
		waitUntil(() -> footer.getVisibility() == View.GONE);
		assertEquals(13, list.getAdapter().getCount());
		assertEquals(firstPage + day(5) + "|13900000005|" + day(6) + "|13900000006|" + day(9) + "|13900000007|",
				rows(list, 13));
		// Scrolling back to the top makes child 1 the first number under day(1).
		list.setSelection(0);
		shadowOf(Looper.getMainLooper()).idle();

		click(list.getChildAt(1).findViewById(R.id.imgtel));
		Intent call = shadowOf(visit).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:13900000001", call.getDataString());
	}

	static int icon(ImageView view) {
		// Returns the drawable resource the image was created from, to compare against bf2x and
		// zt2x.
		return shadowOf(view.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void playsRecordingInDialog() throws Exception {
		VisitActivity visit = visits(login());
		ListView list = ((PullToRefreshListView) visit.findViewById(R.id.listView)).getRefreshableView();
		rows(list, 7);
		String url = address() + "/Public/Uploads/record/1.mp3";
		// Registers a 35000 ms duration for the recording URL so that Robolectric's MediaPlayer
		// can prepare it.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(35000, 0));
		click(list.getChildAt(1).findViewById(R.id.imgPlay));
		Dialog dialog = ShadowDialog.getLatestDialog();
		final ImageView play = (ImageView) dialog.findViewById(R.id.imgPlay);
		assertEquals("13900000001", ((TextView) dialog.findViewById(R.id.phone)).getText().toString());
		waitUntil(() -> icon(play) == R.drawable.bf2x);
		// The bar's maximum must equal the registered 35000 ms duration.
		assertEquals(35000, ((SeekBar) dialog.findViewById(R.id.seekBar)).getMax());

		// The service's player must hold the recording URL and be playing.
		assertEquals(DataSource.toDataSource(url), shadowOf(sound.getMp()).getDataSource());
		assertTrue(sound.getMp().isPlaying());
		// the once-a-second update moves the bar without seeking; the user's move seeks
		SeekBar seekBar = (SeekBar) dialog.findViewById(R.id.seekBar);
		seekBar.setProgress(20000);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(sound.getMp().getCurrentPosition() < 20000);
		seekBar.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(sound.getMp().getCurrentPosition() >= 20000);
		// Taps toggle the icon: zt2x after the first, bf2x again after the second.
		click(play);
		assertEquals(R.drawable.zt2x, icon(play));
		click(play);
		waitUntil(() -> icon(play) == R.drawable.bf2x);
		// Dismissing the dialog leaves the icon at zt2x and the player stopped.
		dialog.dismiss();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(R.drawable.zt2x, icon(play));
		assertFalse(sound.getMp().isPlaying());
	}

	@Test
	public void failedRequestDismissesProgressAndToasts() throws Exception {
		MainActivity main = login();
		// With the server stopped, the chart request fails: the progress dialog must close and the
		// network toast must show.
		stub.stop();
		click(main.findViewById(R.id.shebei));
		next(main, ChartActivity.class);
		waitUntil(() -> "网络不给力，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}
}
