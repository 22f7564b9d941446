/*
 * Robolectric tests for AdapterCalendar and two Tools helpers. The first test builds cell maps
 * keyed by ApplicationUtil keys, with the week names followed by two days. It checks each rendered
 * view's text, colour and background, and includes a recycled convertView for the selected cell.
 * The second test pins which passwords chechInputPassWord accepts and rejects, and how getNum
 * formats numbers.
 */
package com.example.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.example.aifangtong.ApplicationUtil;
import com.example.aifangtong.R;
import com.quavodor.tools.Tools;

import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CalendarAndHelpersTest {

	/**
	 * Each cell is a map of text, text colour, background colour and selected flag, which is the
	 * shape AdapterCalendar reads.
	 */
	static HashMap<String, Object> cell(String text, int textColor, int background, boolean selected) {
		HashMap<String, Object> cell = new HashMap<String, Object>();
		cell.put(ApplicationUtil.keyText, text);
		cell.put(ApplicationUtil.keyTextColor, textColor);
		cell.put(ApplicationUtil.keyBackground, background);
		cell.put(ApplicationUtil.keySelecte, selected);
		return cell;
	}

	@Test
	public void calendarCellsShowTheirMaps() {
		ArrayList<HashMap<String, Object>> time = new ArrayList<HashMap<String, Object>>();
		// The week names come from the app's resources; the count of 9 asserted below holds when
		// that array has seven names.
		for (String name : RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.weekNames))
			time.add(cell(name, 0xff888888, 0xffffffff, false));
		time.add(cell("1", 0xff333333, 0xffffe9a8, false));
		time.add(cell("2", 0xff333333, 0xffffffff, true));
		AdapterCalendar adapter = new AdapterCalendar(RuntimeEnvironment.getApplication(), time);
		GridView parent = new GridView(RuntimeEnvironment.getApplication());
		assertEquals(9, adapter.getCount());

		View first = adapter.getView(0, null, parent);
		TextView name = (TextView) first.findViewById(R.id.calendar_num);
		// Position 0 is the first week name; it keeps its grey text colour from the map.
		assertEquals("日", name.getText().toString());
		assertEquals(0xff888888, name.getCurrentTextColor());
		View day = adapter.getView(7, null, parent);
		assertEquals("1", ((TextView) day.findViewById(R.id.calendar_num)).getText().toString());
		// A day's own background colour from its map is applied as a ColorDrawable.
		assertEquals(0xffffe9a8, ((ColorDrawable) day.getBackground()).getColor());
		// Passing the earlier day view as convertView checks that a recycled view is refilled; a
		// selected cell shows R.color.red instead of the white in its map.
		View selected = adapter.getView(8, day, parent);
		assertEquals("2", ((TextView) selected.findViewById(R.id.calendar_num)).getText().toString());
		assertEquals(RuntimeEnvironment.getApplication().getResources().getColor(R.color.red),
				((ColorDrawable) selected.getBackground()).getColor());
	}

	@Test
	public void passwordRuleAndNumbers() {
		// Five characters fail, six pass, and thirteen fail; the hyphen is allowed in ab-12c but
		// not in abc-de.
		assertFalse(Tools.chechInputPassWord("ab123"));
		assertTrue(Tools.chechInputPassWord("abc123"));
		assertTrue(Tools.chechInputPassWord("abcdef"));
		assertTrue(Tools.chechInputPassWord("123456"));
		assertTrue(Tools.chechInputPassWord("ab-12c"));
		assertFalse(Tools.chechInputPassWord("abc-de"));
		assertFalse(Tools.chechInputPassWord("abcdef1234567"));

		// getNum keeps 999 as it is, shortens 12345 to 1.23W, gives 0 for non-numeric text and an
		// empty string for null.
		assertEquals("999", Tools.getNum("999"));
		assertEquals("1.23W", Tools.getNum("12345"));
		assertEquals("0", Tools.getNum("abc"));
		assertEquals("", Tools.getNum(null));
	}
}
