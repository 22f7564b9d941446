package com.example.aifangtong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.quavodor.tools.Tools;

import java.time.Duration;
import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest extends Host {
	static final LocalDate TODAY = LocalDate.now();

	/** Shows page index of the dashboard and gives the text of view id on it. */
	static String onPage(MainActivity main, int index, int id) {
		ViewPager pager = (ViewPager) main.findViewById(R.id.viewPager);
		pager.setCurrentItem(index, false);
		shadowOf(Looper.getMainLooper()).idle();
		View page = pager.getChildAt(0);
		for (int i = 0; i < pager.getChildCount(); i++)
			if (pager.getChildAt(i).getLeft() == pager.getScrollX())
				page = pager.getChildAt(i);
		return ((TextView) page.findViewById(id)).getText().toString();
	}

	static void assertPeriod(MainActivity main, int daysAgoStart, int daysAgoEnd, String shows, String hits, String visits) {
		assertEquals(TODAY.minusDays(daysAgoStart) + "至" + TODAY.minusDays(daysAgoEnd), onPage(main, 0, R.id.time));
		assertEquals(shows + "\n展示量", onPage(main, 0, R.id.showcount));
		assertEquals(hits + "\n点击量", onPage(main, 0, R.id.hits));
		assertEquals(visits + "\n来客量", onPage(main, 0, R.id.visit));
	}

	@Test
	public void dashboardShowsPeriodFiguresOnFourPages() throws Exception {
		MainActivity main = login();
		assertEquals("14", onPage(main, 0, R.id.day));
		assertPeriod(main, 14, 1, "0.48W", "664", "7");
		assertEquals("0.48W", onPage(main, 1, R.id.showcount));
		assertEquals("664", onPage(main, 1, R.id.hits));
		assertEquals("4个", onPage(main, 1, R.id.hycount));
		assertEquals("6个", onPage(main, 2, R.id.totalkeyword));
		assertEquals("2个 1个 1个 2个", onPage(main, 2, R.id.type1) + " " + onPage(main, 2, R.id.type2) + " "
				+ onPage(main, 2, R.id.type3) + " " + onPage(main, 2, R.id.type4));
		assertEquals("4", onPage(main, 3, R.id.phonevisit));
		assertEquals("3", onPage(main, 3, R.id.webvisit));
		assertEquals("7", onPage(main, 3, R.id.visit));

		ViewPager pager = (ViewPager) main.findViewById(R.id.viewPager);
		pager.setCurrentItem(0, false);
		// the ring restores only what it saved
		Canvas canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
		canvas.save();
		main.findViewById(R.id.myShap1).draw(canvas);
		assertEquals(2, canvas.getSaveCount());
		click(((View) main.findViewById(R.id.myShap1).getParent().getParent()).findViewById(R.id.showcount));
		assertEquals(1, pager.getCurrentItem());
		ViewGroup dots = (ViewGroup) main.findViewById(R.id.li);
		assertEquals(R.drawable.indexselectshap, shadowOf(dots.getChildAt(1).getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.indexshap, shadowOf(dots.getChildAt(0).getBackground()).getCreatedFromResId());

		click(main.findViewById(R.id.user));
		settle(main);
		assertTrue(((DrawerLayout) main.findViewById(R.id.id_drawerLayout)).isDrawerOpen(Gravity.LEFT));
		assertEquals("阳光花园", text(main, R.id.proname));
	}

	/** Lets the drawer's slide run to its end. */
	static void settle(MainActivity main) {
		Canvas canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
		for (int i = 0; i < 50; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			main.getWindow().getDecorView().draw(canvas);
		}
	}

	static ChoiceTimeActivity choiceTime(MainActivity main) throws Exception {
		click(main.findViewById(R.id.choiceTime));
		final ChoiceTimeActivity choice = next(main, ChoiceTimeActivity.class);
		waitUntil(() -> ((ListView) choice.findViewById(R.id.listView)).getChildCount() == 4);
		return choice;
	}

	@Test
	public void lastSevenDaysReloadsDashboard() throws Exception {
		MainActivity main = login();
		ChoiceTimeActivity choice = choiceTime(main);
		click(((ListView) choice.findViewById(R.id.listView)).getChildAt(2));
		finishTo(choice, main);
		waitUntil(() -> onPage(main, 0, R.id.hits).startsWith("387"));
		assertEquals("7", onPage(main, 0, R.id.day));
		assertPeriod(main, 7, 1, "0.28W", "387", "6");
	}

	/** The calendar cell of a day, found under its month's title row. */
	static TextView cell(ListView calendar, LocalDate date) {
		String month = null;
		for (int i = 0; i < calendar.getChildCount(); i++) {
			View row = calendar.getChildAt(i);
			TextView title = (TextView) row.findViewById(R.id.month);
			if (title.getVisibility() == View.VISIBLE) {
				month = title.getText().toString();
			} else if (month.equals(date.getYear() + "年" + date.getMonthValue() + "月")) {
				ViewGroup week = (ViewGroup) row.findViewById(R.id.li);
				for (int j = 0; j < 7; j++)
					if (((TextView) week.getChildAt(j)).getText().toString().equals("" + date.getDayOfMonth()))
						return (TextView) week.getChildAt(j);
			}
		}
		return null;
	}

	static int background(TextView cell) {
		return ((ColorDrawable) cell.getBackground()).getColor();
	}

	@Test
	public void customRangeFromCalendar() throws Exception {
		MainActivity main = login();
		ChoiceTimeActivity choice = choiceTime(main);
		click(((ListView) choice.findViewById(R.id.listView)).getChildAt(3));
		SelecteTimeActivity select = next(choice, SelecteTimeActivity.class);
		shadowOf(Looper.getMainLooper()).idle();
		ListView calendar = (ListView) select.findViewById(R.id.myListView);
		// the calendar runs from the created day (20 days ago) over the 30-day cycle
		LocalDate created = TODAY.minusDays(20), last = created.plusDays(29);
		assertTrue(cell(calendar, created).hasOnClickListeners());
		assertNull(cell(calendar, created.minusDays(1)));
		assertTrue(cell(calendar, last).hasOnClickListeners());

		click(cell(calendar, TODAY.minusDays(5)));
		click(select.findViewById(R.id.btnOk));
		assertEquals("请选择结束时间", ShadowToast.getTextOfLatestToast());
		click(cell(calendar, TODAY.minusDays(2)));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(TODAY.minusDays(5).toString(), text(select, R.id.beginTime));
		assertEquals(TODAY.minusDays(2).toString(), text(select, R.id.endTime));
		assertEquals(0xFF007AFF, background(cell(calendar, TODAY.minusDays(5))));
		assertEquals(0xFFD9EBFF, background(cell(calendar, TODAY.minusDays(4))));
		assertEquals(0xFFD9EBFF, background(cell(calendar, TODAY.minusDays(3))));
		assertEquals(0xFF007AFF, background(cell(calendar, TODAY.minusDays(2))));

		// a recycled week row that shows the week names keeps no day's click listener
		Adapter adapter = calendar.getAdapter();
		View row = adapter.getView(1, adapter.getView(2, null, calendar), calendar);
		assertTrue(!((ViewGroup) row.findViewById(R.id.li)).getChildAt(6).performClick());

		click(select.findViewById(R.id.btnOk));
		finishTo(select, choice);
		finishTo(choice, main);
		waitUntil(() -> onPage(main, 0, R.id.day).equals("4"));
		assertPeriod(main, 5, 2, "0.16W", "226", "3");
	}

	static void switchProject(MainActivity main, int position, String proname) throws Exception {
		click(main.findViewById(R.id.houselist));
		final HouseListActivity houses = next(main, HouseListActivity.class);
		final ListView list = (ListView) houses.findViewById(R.id.listView);
		waitUntil(() -> list.getChildCount() == 2);
		String current = Tools.getUserInfoEntity().getMemberinfo().getLastproject_id();
		for (int i = 0; i < 2; i++) {
			ImageView mark = (ImageView) list.getChildAt(i).findViewById(R.id.imageSelecte);
			assertEquals(current.equals(String.valueOf(i + 1)), mark.getDrawable() != null);
		}
		list.performItemClick(list.getChildAt(position), position, 0);
		finishTo(houses, main);
		waitUntil(() -> text(main, R.id.proname).equals(proname));
	}

	@Test
	public void switchProjectReloadsDashboard() throws Exception {
		MainActivity main = login();
		switchProject(main, 1, "翠湖名苑");
		assertEquals("40", onPage(main, 0, R.id.day));
		assertPeriod(main, 40, 1, "1.36W", "0.14W", "1");
		switchProject(main, 0, "阳光花园");
		assertPeriod(main, 14, 1, "0.48W", "664", "7");
		assertFalse(stub.requests.toString().contains(PASSWORD));
	}
}
