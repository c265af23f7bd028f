/*
 * Builds the poetry home screen: a menu grid of collections and three grids of poet names, each
 * opening PoetrylistActivity with a "classname" or "author" extra. onCreate also stores the screen
 * width and a density-based ad height in Data, which the list screens reached from here read for
 * their bottom margin. Typing in the search box hands off to SearchActivity. Three public View
 * handlers open fixed collections or SoundActivity.
 */
package com.renvovex.DictORWordHD.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.renvovex.DictORWordHD.R;
import com.renvovex.DictORWordHD.adapter.GridEliteAdapter;
import com.renvovex.DictORWordHD.adapter.GridMenuAdapter;
import com.renvovex.DictORWordHD.application.Data;

public class PoetryMain extends Activity implements TextWatcher {
	GridMenuAdapter adapter;
	GridEliteAdapter adapter2;
	GridEliteAdapter adapter3;
	GridEliteAdapter adapter4;
	
	/**
	 * Seven collection names come first, then a last entry that opens the full index; the click
	 * handler treats index 7 as that entry, so the named ones must stay in front.
	 */
	String[] list = { "全唐诗", "全宋词", "全元曲", "当代", "清代", "汉代", "周朝",
			 "更多" };
	/**
	 * Poet names for the three name grids; each name is passed unchanged as the "author" extra.
	 */
	String[] list2={  "李白", "杜甫", "李商隐", "白居易", "杜牧", "王维", "王昌龄",
			"孟浩然", "刘禹锡", "柳宗元" };
	String[] list3 = { "苏轼", "李煜", "辛弃疾", "晏几道", "柳永", "欧阳修", "晏殊", "吴文英",
			"周邦彦", "李清照" };
	String[] list4 = { "舒婷", "海子", "毛泽东", "戴望舒", "北岛", "顾城", "徐志摩", "席慕蓉",
			"艾青", "郭沫若" };
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_poetry_main);
		TextView headText=(TextView)findViewById(R.id.xhzd_head);		
		headText.setText("中华历代诗词");
		Button btnreturn = (Button) findViewById(R.id.btnreturn);
		btnreturn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}

		});
		DisplayMetrics dm = getResources().getDisplayMetrics();
		Data.setIntWidth(dm.widthPixels);
		float fdm=dm.density;
		// Chooses the ad height from display density: density 1.0 gives 50, 1.5 or 1.75 gives 70,
		// and 2.0 or above gives 100. MottoListAcitivity and PoetryClassActivity use it as their
		// list's bottom margin.
		if(fdm<1.5)
			Data.setIntadWidth(50);
		else if(fdm<2.0)
			Data.setIntadWidth(70);
		else
			Data.setIntadWidth(100);
		
		AutoCompleteTextView searchAuto = (AutoCompleteTextView) this
				.findViewById(R.id.autoCompPY);
		// This activity is its own TextWatcher; see beforeTextChanged.
		searchAuto.addTextChangedListener(this);
		
		adapter = new GridMenuAdapter(this, list);
		GridView gridview = (GridView) findViewById(R.id.grid_menus);
		gridview.setAdapter(adapter);

		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Indexes 0-6 open a named collection; index 7, the last entry, opens
				// PoetryClassActivity with the full dynasty list instead.
				if(position<7){
				Intent intent = new Intent(PoetryMain.this,
						PoetrylistActivity.class);
				Bundle bundle = new Bundle();
				bundle.putCharSequence("classname",list[position]);
				intent.putExtras(bundle);
				startActivity(intent);
				}else{
					Intent intent = new Intent(PoetryMain.this,
							PoetryClassActivity.class);
					startActivity(intent);
				}
			}
		});

		adapter2 = new GridEliteAdapter(this, list2);
		GridView gridview2 = (GridView) findViewById(R.id.grid_tangs);
		gridview2.setAdapter(adapter2);
		gridview2.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent intent = new Intent(PoetryMain.this,
						PoetrylistActivity.class);
				Bundle bundle = new Bundle();
				// Passes "author" rather than "classname", so PoetrylistActivity receives a poet
				// name from these grids.
				bundle.putCharSequence("author",list2[position]);
				intent.putExtras(bundle);
				startActivity(intent);
			}
			
		});
		
		adapter3 = new GridEliteAdapter(this, list3);
		GridView gridview3 = (GridView) findViewById(R.id.grid_songs);
		gridview3.setAdapter(adapter3);
		gridview3.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent intent = new Intent(PoetryMain.this,
						PoetrylistActivity.class);
				Bundle bundle = new Bundle();
				bundle.putCharSequence("author",list3[position]);
				intent.putExtras(bundle);
				startActivity(intent);
			}
			
		});
		adapter4 = new GridEliteAdapter(this, list4);
		GridView gridview4 = (GridView) findViewById(R.id.grid_dangs);
		gridview4.setAdapter(adapter4);
		gridview4.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent intent = new Intent(PoetryMain.this,
						PoetrylistActivity.class);
				Bundle bundle = new Bundle();
				bundle.putCharSequence("author",list4[position]);
				intent.putExtras(bundle);
				startActivity(intent);
			}
			
		});
	}
	
	/**
	 * Public and taking a View, the form that layout click handlers use; putExtra stores
	 * "classname" in the same extras that the grid's Bundle route fills.
	 */
	public void showTang(View view){
		Intent intent = new Intent(this,
				PoetrylistActivity.class).putExtra("classname", "全唐诗");
		startActivity(intent);
	}
	
	public void showSong(View view){
		Intent intent = new Intent(this, PoetrylistActivity.class).putExtra("classname", "全宋词");
		startActivity(intent);
	}
	
	public void showSound(View view){
		Intent intent = new Intent(this,
				SoundActivity.class);
		startActivity(intent);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		// Runs before every edit of the search box, so the first keystroke already opens
		// SearchActivity; the typed text is not passed along.
		Intent intent = new Intent(this,
				SearchActivity.class);
		startActivity(intent);
	}

	/**
	 * Left empty; TextWatcher requires these methods, and only the before-change hook is used.
	 */
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
