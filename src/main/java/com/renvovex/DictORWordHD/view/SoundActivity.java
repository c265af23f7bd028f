/*
 * Queries the Tang and Song recitation lists from PoetrySoundDAO, joins them in that order into
 * items, and shows one title-author row per entry. The row strings are built from items in the
 * same order, so a tapped position indexes straight into items. The tap then fetches the full poem
 * by pID and shows its text and introduction in a dialog.
 */
package com.renvovex.DictORWordHD.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.renvovex.DictORWordHD.R;
import com.renvovex.DictORWordHD.application.Data;
import com.renvovex.DictORWordHD.datadao.PoetrySoundDAO;
import com.renvovex.DictORWordHD.datadao.SQLHelper;
import com.renvovex.DictORWordHD.datamodel.MDPoetrySound;

import java.util.ArrayList;
import java.util.List;

/**
 * 诗词诵读: the Tang recitation poems, then the Song ones; a tap shows the poem's text.
 */
public class SoundActivity extends Activity {
	/**
	 * Kept as a field so the click listener can map a row position back to its poem.
	 */
	List<MDPoetrySound> items = new ArrayList<MDPoetrySound>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sound);
		TextView headText = (TextView) findViewById(R.id.xhzd_head);
		headText.setText("诗词诵读");
		Button btnReturn = (Button) findViewById(R.id.btnreturn);
		btnReturn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		new SQLHelper(this);
		PoetrySoundDAO.getTangList();
		PoetrySoundDAO.getSongList();
		// The Tang list goes first; for example, 40 Tang and 30 Song poems put the first Song poem
		// at position 40.
		items.addAll(PoetrySoundDAO.currentItems);
		items.addAll(PoetrySoundDAO.currentItems2);
		List<String> titles = new ArrayList<String>();
		for (MDPoetrySound modle : items) {
			titles.add(modle.title + "-" + modle.author);
		}
		ListView listView = (ListView) findViewById(R.id.soundListView);
		listView.setAdapter(new ArrayAdapter<String>(this, R.layout.row_simple_list, R.id.wordtitle, titles));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The detail is fetched again by pID rather than read from the list entry.
				MDPoetrySound modle = PoetrySoundDAO.getSoundModel(items.get(position).pID);
				new AlertDialog.Builder(SoundActivity.this).setTitle(modle.title + "  " + modle.author)
						.setMessage(modle.content + "\n\n" + modle.description)
						.setPositiveButton("关闭", null).show();
			}
		});
		// Same ad gating as the home screen, with the banner in admyView17.
		if (!Data.getIsIAP()) {
			if (!Data.getIsInsertAD()) {
				MainActivity.initInserAD(this);
			}
			MainActivity.showAD(this, R.id.admyView17);
		}
	}
}
