/*
 * Feeds a grid of characters from a list of DictInfo, where a null entry becomes a load-more
 * footer cell. The footer's button text follows a status held in one shared FooterView. The list's
 * owner adds and removes the null entry; the adapter only keeps an enable flag and that status.
 * Each footer getView points the shared FooterView at the button on screen, so later status
 * changes reach it.
 */
package com.renvovex.DictORWordHD.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.renvovex.DictORWordHD.R;
import com.renvovex.DictORWordHD.datamodel.DictInfo;

import java.util.List;

/**
 * Character cells of the pinyin grid. A null entry is the footer cell, whose layout and button
 * both go to the listener of setOnFooterViewClickListener.
 */
public class GridAdapter extends BaseAdapter {
	private Context mContext;
	private List<DictInfo> mList;
	private View.OnClickListener footerListener;
	private boolean footerEnable = false;
	private FooterView footerView = new FooterView();

	public GridAdapter(Context context, List<DictInfo> items) {
		this.mContext = context;
		this.mList = items;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// Type 1 for the null footer and 0 for characters keeps the two layouts in separate
		// recycle pools, so getView can trust a non-null convertView to match its entry.
		return mList.get(position) == null ? 1 : 0;
	}

	@Override
	public View getView(int i, View convertView, ViewGroup parent) {
		DictInfo info = mList.get(i);
		if (info == null) {
			if (convertView == null) {
				convertView = LayoutInflater.from(mContext).inflate(R.layout.grid_foot_view, parent, false);
				// The listener is attached only when the footer is first inflated, so
				// setOnFooterViewClickListener must be called before the footer cell is first
				// shown.
				convertView.setOnClickListener(footerListener);
				convertView.findViewById(R.id.footview_button).setOnClickListener(footerListener);
			}
			// Rebinding on every call points FooterView at whichever footer button is showing, so
			// setFooterViewStatus updates it.
			footerView.button = (Button) convertView.findViewById(R.id.footview_button);
			footerView.show();
			return convertView;
		}
		ViewHolder hold;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.row_simple_list, parent, false);
			hold = new ViewHolder();
			hold.strZi = (TextView) convertView.findViewById(R.id.wordtitle);
			convertView.setTag(hold);
		} else {
			hold = (ViewHolder) convertView.getTag();
		}
		hold.strZi.setText(info.zi);
		return convertView;
	}

	public void setOnFooterViewClickListener(View.OnClickListener listener) {
		this.footerListener = listener;
	}

	public FooterView getFooterView() {
		return footerView;
	}

	/** 0 = ready to load more, 1 = failed, 2 = loading */
	public void setFooterViewStatus(int status) {
		footerView.status = status;
		footerView.show();
	}

	public boolean isFooterViewEnable() {
		return footerEnable;
	}

	/** A footer put back after a page has loaded starts ready again. */
	public void setFootreViewEnable(boolean enable) {
		footerEnable = enable;
		setFooterViewStatus(0);
	}

	public static class ViewHolder {
		public TextView strZi;
	}

	public static class FooterView {
		private int status = 0;
		private Button button;

		public int getStatus() {
			return status;
		}

		private void show() {
			if (button != null) {
				button.setText(status == 2 ? "正在加载..." : status == 1 ? "加载失败，点击重试" : "加载更多");
			}
		}
	}
}
