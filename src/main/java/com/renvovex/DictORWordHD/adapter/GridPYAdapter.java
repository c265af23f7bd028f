/*
 * Binds each string of the list into the wordtitle text of a row_simple_list cell, with no custom
 * getView.
 */
package com.renvovex.DictORWordHD.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.renvovex.DictORWordHD.R;

import java.util.List;

/** 汉字的各个读音 */
public class GridPYAdapter extends ArrayAdapter<String> {
	public GridPYAdapter(Context context, List<String> items) {
		super(context, R.layout.row_simple_list, R.id.wordtitle, items);
	}
}
