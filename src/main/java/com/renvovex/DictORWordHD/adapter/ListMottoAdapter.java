/*
 * Lists MottoInfo entries in two-line row_double_list rows, the saying in wordtitle above its
 * author in wordsubtitle.
 */
package com.renvovex.DictORWordHD.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.renvovex.DictORWordHD.R;
import com.renvovex.DictORWordHD.datamodel.MottoInfo;

import java.util.List;

/** 格言及其作者 */
public class ListMottoAdapter extends ArrayAdapter<MottoInfo> {
	public ListMottoAdapter(Context context, List<MottoInfo> items) {
		super(context, R.layout.row_double_list, R.id.wordtitle, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The base class inflates or reuses the row and writes toString into wordtitle, which the
		// two setText calls below then replace.
		View view = super.getView(position, convertView, parent);
		MottoInfo info = getItem(position);
		((TextView) view.findViewById(R.id.wordtitle)).setText(info.content);
		((TextView) view.findViewById(R.id.wordsubtitle)).setText(info.author);
		return view;
	}
}
