/*
 * Shows a grid of initial letters and, on a tap, starts the idiom list screen with the chosen
 * letter in the extras. The grid position indexes straight into letters, since GridEliteAdapter
 * shows that same array in order.
 */
package com.renvovex.DictORWordHD.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.renvovex.DictORWordHD.R;
import com.renvovex.DictORWordHD.adapter.GridEliteAdapter;
import com.renvovex.DictORWordHD.application.Data;

/**
 * 成语拼音索引: the pinyin initials, hosted by ChinaWordMain's pinyin tab. A tap lists the idioms
 * of that initial in ChinaWordPyListAcitivity.
 */
public class ChinaWordPyIndexAcitivity extends Activity {

	/** No idiom's pinyin begins with I, U or V */
	String[] letters = { "A", "B", "C", "D", "E", "F", "G", "H", "J", "K", "L", "M", "N", "O",
			"P", "Q", "R", "S", "T", "W", "X", "Y", "Z" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chinaword_pyindex);
		GridView gridView = (GridView) findViewById(R.id.grid_pyindex);
		gridView.setAdapter(new GridEliteAdapter(this, letters));
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(ChinaWordPyIndexAcitivity.this, ChinaWordPyListAcitivity.class);
				Bundle bundle = new Bundle();
				// The letter goes under the key classname; for example, a tap on the ninth cell,
				// position 8, sends J.
				bundle.putString("classname", letters[position]);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
		// Ads appear only when Data.getIsIAP() is false. The interstitial is loaded only if none
		// has been shown yet, while the banner always goes into admyView3.
		if (!Data.getIsIAP()) {
			if (!Data.getIsInsertAD()) {
				MainActivity.initInserAD(this);
			}
			MainActivity.showAD(this, R.id.admyView3);
		}
	}
}
