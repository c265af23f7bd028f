/*
 * Loads every poem into PoetryDAO's search list and feeds that list to an AutoCompleteTextView. On
 * a pick, it looks the chosen text up again to get the poem's id, mark and class for Poetryinfo.
 */
package com.renvovex.DictORWordHD.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.TextView;

import com.renvovex.DictORWordHD.R;
import com.renvovex.DictORWordHD.application.Data;
import com.renvovex.DictORWordHD.datadao.PoetryDAO;
import com.renvovex.DictORWordHD.datadao.SQLHelper;
import com.renvovex.DictORWordHD.datamodel.MDPoetry;

/**
 * 诗词搜索: suggests "title-author" of every poem as the user types, and opens the picked poem.
 */
public class SearchActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
		TextView headText = (TextView) findViewById(R.id.xhzd_head);
		headText.setText("诗词搜索");
		Button btnReturn = (Button) findViewById(R.id.btnreturn);
		btnReturn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		// The helper is built before any PoetryDAO query, as on the home screen.
		new SQLHelper(this);
		// Runs before the adapter is built from PoetryDAO.searchItems.
		PoetryDAO.getPoetryListALL();
		AutoCompleteTextView searchAuto = (AutoCompleteTextView) findViewById(R.id.autoSearchPoetry);
		searchAuto.setAdapter(new ArrayAdapter<String>(this, R.layout.simple_dropdown_item_1line,
				PoetryDAO.searchItems));
		searchAuto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// parent is the dropdown's filtered list, so getItemAtPosition gives the picked
				// suggestion text rather than an index into the full list.
				MDPoetry modle = PoetryDAO.findbyKeyWord(parent.getItemAtPosition(position).toString());
				Intent intent = new Intent(SearchActivity.this, Poetryinfo.class);
				Bundle bundle = new Bundle();
				bundle.putInt("pid", modle.pID);
				bundle.putInt("mark", modle.mark);
				bundle.putInt("classid", modle.classID);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
		// Same ad gating as the home screen, with the banner in admyView16.
		if (!Data.getIsIAP()) {
			if (!Data.getIsInsertAD()) {
				MainActivity.initInserAD(this);
			}
			MainActivity.showAD(this, R.id.admyView16);
		}
	}
}
