/*
 * Lists MDPoetry entries in two-line row_double_list rows, the poem title in wordtitle and the
 * author in wordsubtitle.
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

/** 诗词标题及作者 */
public class ListPetorAaapter extends ArrayAdapter<MDPoetry> {
	public ListPetorAaapter(Context context, List<MDPoetry> items) {
		super(context, R.layout.row_double_list, R.id.wordtitle, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The base class inflates or reuses the row and fills wordtitle with toString; both lines
		// below overwrite it from the item.
		View view = super.getView(position, convertView, parent);
		MDPoetry info = getItem(position);
		((TextView) view.findViewById(R.id.wordtitle)).setText(info.title);
		((TextView) view.findViewById(R.id.wordsubtitle)).setText(info.author);
		return view;
	}
}
