package com.quavodor.sqlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.quavodor.entity.TimeEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SqlOperateTest {

	@Test
	public void savesReplacesAndReadsProjectTime() {
		SqlOperate sql = new SqlOperate(RuntimeEnvironment.getApplication());
		sql.saveProjectTime("7", "2026-12-10", "2026-12-01");
		TimeEntity time = sql.getProjectTime("7");
		assertEquals("2026-12-01", time.getStart_time());
		assertEquals("2026-12-10", time.getEnd_time());

		sql.saveProjectTime("7", "2026-12-15", "2026-12-11");
		time = sql.getProjectTime("7");
		assertEquals("2026-12-11", time.getStart_time());
		assertEquals("2026-12-15", time.getEnd_time());

		TimeEntity none = sql.getProjectTime("8");
		assertNull(none.getStart_time());
		assertNull(none.getEnd_time());

		// a failing count query reports failure
		sql.execWriteSQL("DROP TABLE projectTime");
		assertFalse(sql.saveProjectTime("7", "2026-12-15", "2026-12-11"));
	}
}
