/*
 * Puts a plain ListView with id android.R.id.list inside the pull-to-refresh frame and tells the
 * frame when the list is resting at its top or bottom edge.
 */
package com.example.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * 可下拉/上拉刷新的 ListView
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ListView createRefreshableView(Context context) {
		ListView listView = new ListView(context);
		listView.setId(android.R.id.list);
		return listView;
	}

	@Override
	protected boolean isReadyForPullDown() {
		View first = refreshableView.getChildAt(0);
		// Ready when the list has no child, or when item 0 is shown with its top not scrolled
		// above the list's top.
		return first == null || refreshableView.getFirstVisiblePosition() == 0 && first.getTop() >= 0;
	}

	@Override
	protected boolean isReadyForPullUp() {
		View last = refreshableView.getChildAt(refreshableView.getChildCount() - 1);
		// && binds tighter than ||, so an empty list is always ready; otherwise the last adapter
		// item must be on screen with its bottom inside the list's height.
		return last == null || refreshableView.getLastVisiblePosition() == refreshableView.getCount() - 1
				&& last.getBottom() <= refreshableView.getHeight();
	}
}
