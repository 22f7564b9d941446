/*
 * Stacks an optional header, a scrollable child and an optional footer vertically, and turns a
 * drag past either end of the child into a refresh request. The constructor reads the mode
 * attribute, then builds the header, the child from createRefreshableView and the footer in that
 * top-to-bottom order. onInterceptTouchEvent picks the pull direction on the first move past the
 * touch slop, using the subclass checks isReadyForPullDown and isReadyForPullUp. onTouchEvent then
 * updates the matching loading view, and a release past 60dp sets refreshing and calls the
 * listener. While refreshing, no touch is intercepted until onRefreshComplete hides both views.
 */
package com.example.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.aifangtong.R;

/**
 * 下拉/上拉刷新：拉到列表一端之外再松手时通知 OnRefreshListener，刷新时显示 pull_to_refresh_header，
 * onRefreshComplete() 后收起。attr mode 决定从哪一端拉（pullDownFromTop、pullUpFromBottom、both）。
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {
	/**
	 * Bit flags combined in mode; currentMode holds exactly one of them during a pull and 0
	 * otherwise.
	 */
	static final int MODE_PULL_DOWN_TO_REFRESH = 0x1;
	static final int MODE_PULL_UP_TO_REFRESH = 0x2;

	public interface OnRefreshListener {
		public void onRefresh();
	}

	/**
	 * Package-private so that subclass readiness checks can inspect the child's scroll position.
	 */
	T refreshableView;
	private View headerLayout, footerLayout;
	private int mode, currentMode;
	private boolean refreshing;
	private float initialY;
	private OnRefreshListener onRefreshListener;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PullToRefresh);
		// Without the attribute, only pull-down is enabled.
		mode = a.getInteger(R.styleable.PullToRefresh_mode, MODE_PULL_DOWN_TO_REFRESH);
		a.recycle();
		// Header and footer are always created, even for a disabled end, so onRefreshComplete can
		// hide both without null checks.
		headerLayout = addLoadingView(MODE_PULL_DOWN_TO_REFRESH, R.drawable.pulltorefresh_down_arrow);
		refreshableView = createRefreshableView(context);
		// Height 0 with weight 1 gives the child all the height left beside the header and footer,
		// which start GONE.
		addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));
		footerLayout = addLoadingView(MODE_PULL_UP_TO_REFRESH, R.drawable.pulltorefresh_up_arrow);
	}

	protected abstract T createRefreshableView(Context context);

	protected abstract boolean isReadyForPullDown();

	protected abstract boolean isReadyForPullUp();

	private View addLoadingView(int forMode, int arrow) {
		View view = LayoutInflater.from(getContext()).inflate(R.layout.pull_to_refresh_header, this, false);
		((ImageView) view.findViewById(R.id.pull_to_refresh_image)).setImageResource(arrow);
		view.setVisibility(GONE);
		// A view for a disabled end is never attached, and currentMode can never select it,
		// because the intercept checks the same bits.
		if ((mode & forMode) != 0)
			addView(view);
		return view;
	}

	private void setState(View loading, int label, boolean isRefreshing) {
		loading.setVisibility(VISIBLE);
		((TextView) loading.findViewById(R.id.pull_to_refresh_text)).setText(label);
		// While refreshing, the progress spinner replaces the arrow; during the pull the arrow
		// shows and the spinner is hidden.
		loading.findViewById(R.id.pull_to_refresh_progress).setVisibility(isRefreshing ? VISIBLE : GONE);
		loading.findViewById(R.id.pull_to_refresh_image).setVisibility(isRefreshing ? GONE : VISIBLE);
	}

	public T getRefreshableView() {
		return refreshableView;
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		onRefreshListener = listener;
	}

	public void onRefreshComplete() {
		// The owner must call this when its refresh ends; until then the intercept returns false
		// and no new pull can start.
		refreshing = false;
		headerLayout.setVisibility(GONE);
		footerLayout.setVisibility(GONE);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// During a refresh every touch goes straight to the child.
		if (refreshing)
			return false;
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			initialY = event.getY();
			// Each new gesture forgets the previous pull direction.
			currentMode = 0;
		} else if (event.getAction() == MotionEvent.ACTION_MOVE && currentMode == 0) {
			float dy = event.getY() - initialY;
			int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
			// For example, with a slop of 16 px, a move 20 px below the down point on a list
			// resting at its top starts a pull-down. A move of 10 px starts nothing, and the check
			// repeats on the next move.
			if (dy > slop && (mode & MODE_PULL_DOWN_TO_REFRESH) != 0 && isReadyForPullDown()) {
				currentMode = MODE_PULL_DOWN_TO_REFRESH;
			} else if (dy < -slop && (mode & MODE_PULL_UP_TO_REFRESH) != 0 && isReadyForPullUp()) {
				currentMode = MODE_PULL_UP_TO_REFRESH;
			}
		}
		// Once a direction is set, returning true hands the rest of the gesture to onTouchEvent.
		return currentMode != 0;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Without an active pull the event is left unconsumed.
		if (currentMode == 0)
			return false;
		View loading = currentMode == MODE_PULL_DOWN_TO_REFRESH ? headerLayout : footerLayout;
		// 拉过 60dp 松手即刷新
		boolean release = Math.abs(event.getY() - initialY) > 60 * getResources().getDisplayMetrics().density;
		// The distance is measured from the down point in either direction: at density 2.0 the
		// threshold is 120 px, so letting go 130 px away refreshes and letting go 100 px away only
		// hides the view.
		switch (event.getAction()) {
		case MotionEvent.ACTION_MOVE:
			// The label switches to the release text once past the threshold; both ends use the
			// pull-down label before that.
			setState(loading, release ? R.string.pull_to_refresh_release_label
					: R.string.pull_to_refresh_pull_down_label, false);
			break;
		case MotionEvent.ACTION_UP:
			// Ends the pull; from here on, refreshing alone keeps new pulls from starting.
			currentMode = 0;
			if (release) {
				refreshing = true;
				setState(loading, R.string.pull_to_refresh_refreshing_label, true);
				// With no listener set, refreshing still stays true until onRefreshComplete is
				// called.
				if (onRefreshListener != null)
					onRefreshListener.onRefresh();
			} else {
				loading.setVisibility(GONE);
			}
			break;
		// A cancelled gesture hides the loading view without refreshing.
		case MotionEvent.ACTION_CANCEL:
			currentMode = 0;
			loading.setVisibility(GONE);
			break;
		}
		// Every event of an active pull is consumed so that it does not reach the child.
		return true;
	}
}
