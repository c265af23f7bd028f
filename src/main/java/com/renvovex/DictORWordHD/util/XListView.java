/*
 * Adds one header row and one footer row, each a centred TextView that starts hidden. Each row is
 * driven by two flags: an enable flag set by the owner, and a busy flag set when a callback fires
 * and cleared by the matching stop call. While a busy flag is set, further pulls or taps are
 * ignored, so the listener must call the stop method even when loading fails.
 */
package com.renvovex.DictORWordHD.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A ListView with a pull-to-refresh header row at position 0 and a "load more" footer row.
 * Pulling the list down at its top calls onRefresh, tapping the footer calls onLoadMore; each
 * only while enabled. The listener ends them with stopRefresh and stopLoadMore.
 */
public class XListView extends ListView {
	/**
	 * Converted to pixels at touch time by screen density: at density 2.0, a release must be more
	 * than 120 px below the press.
	 */
	private final static int PULL_DISTANCE = 60; // dp

	private IXListViewListener mListViewListener;
	private TextView mHeaderText;
	private TextView mFooterText;
	private boolean mEnablePullRefresh = false;
	private boolean mEnablePullLoad = false;
	/**
	 * Set when onRefresh fires and cleared only by stopRefresh; while it is set, moves and
	 * releases leave the header alone.
	 */
	private boolean mPullRefreshing = false;
	private boolean mPullLoading = false;
	private float mDownY;
	private String mRefreshTime = "暂无";

	public interface IXListViewListener {
		public void onRefresh();

		public void onLoadMore();
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mHeaderText = addRow(true);
		mFooterText = addRow(false);
		mFooterText.setText("查看更多");
		mFooterText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mEnablePullLoad && !mPullLoading && mListViewListener != null) {
					mPullLoading = true;
					mFooterText.setText("正在加载...");
					mListViewListener.onLoadMore();
				}
			}
		});
	}

	// The row stays in the list; its text is hidden while it has nothing to show.
	private TextView addRow(boolean header) {
		LinearLayout row = new LinearLayout(getContext());
		TextView text = new TextView(getContext());
		int pad = (int) (15 * getResources().getDisplayMetrics().density);
		text.setPadding(0, pad, 0, pad);
		text.setGravity(Gravity.CENTER);
		// Both rows start GONE: the header appears only during a pull, and the footer only after
		// setPullLoadEnable(true).
		text.setVisibility(View.GONE);
		row.addView(text, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		if (header) {
			// Passing false makes the row unselectable as a list item; the footer responds through
			// its TextView's own click listener instead.
			addHeaderView(row, null, false);
		} else {
			addFooterView(row, null, false);
		}
		return text;
	}

	public void setXListViewListener(IXListViewListener l) {
		mListViewListener = l;
	}

	public void setPullRefreshEnable(boolean enable) {
		mEnablePullRefresh = enable;
	}

	public void setPullLoadEnable(boolean enable) {
		mEnablePullLoad = enable;
		mFooterText.setVisibility(enable ? View.VISIBLE : View.GONE);
	}

	public void stopRefresh() {
		mPullRefreshing = false;
		mHeaderText.setVisibility(View.GONE);
	}

	public void stopLoadMore() {
		mPullLoading = false;
		mFooterText.setText("查看更多");
	}

	public void setRefreshTime(String time) {
		mRefreshTime = time;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Measured from the last press's raw Y. For example, at density 2.0 a press at 300 and a
		// current 450 gives 150 > 120, so pulledFar is true.
		boolean pulledFar = ev.getRawY() - mDownY > PULL_DISTANCE * getResources().getDisplayMetrics().density;
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mDownY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			// The header shows only for a downward drag while the header row is the first visible
			// position, that is, while the list sits at its top.
			if (mEnablePullRefresh && !mPullRefreshing && getFirstVisiblePosition() == 0
					&& ev.getRawY() > mDownY) {
				mHeaderText.setVisibility(View.VISIBLE);
				mHeaderText.setText(pulledFar ? "松开刷新数据" : "下拉刷新  上次更新：" + mRefreshTime);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Only a pull that made the header visible counts; a release short of the threshold,
			// or with no listener, just hides it again.
			if (mHeaderText.getVisibility() == View.VISIBLE && !mPullRefreshing) {
				if (pulledFar && mListViewListener != null) {
					mPullRefreshing = true;
					mHeaderText.setText("正在刷新...");
					mListViewListener.onRefresh();
				} else {
					mHeaderText.setVisibility(View.GONE);
				}
			}
			break;
		}
		// Always deferring to ListView keeps normal scrolling and item clicks working during a
		// pull.
		return super.onTouchEvent(ev);
	}
}
