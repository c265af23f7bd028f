/*
 * Binds each string of the list into the wordtitle text of a row_simple_list row, using
 * ArrayAdapter's default binding.
 */
package com.renvovex.DictORWordHD.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.renvovex.DictORWordHD.R;

import java.util.List;

/** 按拼音字母列出的成语 */
public class ListChinaWordPyAdapter extends ArrayAdapter<String> {
	public ListChinaWordPyAdapter(Context context, List<String> items) {
		super(context, R.layout.row_simple_list, R.id.wordtitle, items);
	}
}
