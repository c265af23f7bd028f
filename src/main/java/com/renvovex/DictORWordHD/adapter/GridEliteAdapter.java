/*
 * Binds each string of the array, by its toString, into the wordtitle text of a row_simple_list
 * cell.
 */
package com.renvovex.DictORWordHD.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.renvovex.DictORWordHD.R;

/** 诗人名（或拼音字母）格子 */
public class GridEliteAdapter extends ArrayAdapter<String> {
	public GridEliteAdapter(Context context, String[] items) {
		super(context, R.layout.row_simple_list, R.id.wordtitle, items);
	}
}
