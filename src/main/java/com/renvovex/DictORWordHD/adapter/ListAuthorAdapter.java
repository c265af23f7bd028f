/*
 * Lists MDPoetry entries one per row_simple_list row, showing only the author.
 */
package com.renvovex.DictORWordHD.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.renvovex.DictORWordHD.R;
import com.renvovex.DictORWordHD.datamodel.MDPoetry;

import java.util.List;

/** 诗词作者 */
public class ListAuthorAdapter extends ArrayAdapter<MDPoetry> {
	public ListAuthorAdapter(Context context, List<MDPoetry> items) {
		super(context, R.layout.row_simple_list, R.id.wordtitle, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// super.getView inflates or reuses the row and writes the item's toString into wordtitle;
		// the following line replaces that text with the author.
		View view = super.getView(position, convertView, parent);
		((TextView) view.findViewById(R.id.wordtitle)).setText(getItem(position).author);
		return view;
	}
}
