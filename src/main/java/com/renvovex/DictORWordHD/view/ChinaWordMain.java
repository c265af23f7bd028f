/*
 * Hosts the idiom dictionary's tabs inside one screen. The elite and pinyin-index pages run as
 * embedded activities through the LocalActivityManager, and their decor views are swapped into the
 * container. The search tab instead launches ChinaWordSearchAcitivity as a separate screen. The
 * elite page is shown first, before any tab is checked.
 */
package com.renvovex.DictORWordHD.view;

import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabWidget;
import android.widget.TextView;

import com.renvovex.DictORWordHD.R;

public class ChinaWordMain extends ActivityGroup  {
	
	/**
	 * Assigned in onCreate before the tab listener is registered, since the listener builds its
	 * intents from it.
	 */
	public Context context;
	private int currIndex=0;
	private int offset = 0;
    private int bmpW;
    private TabWidget mTabWidget;
	private LocalActivityManager manager;
	private LinearLayout container;
	private RadioGroup radioGroup;
    private RadioButton main_tab_elite;
    private RadioButton main_tab_search;
    private RadioButton main_tab_pysearch;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chinaword_main);
		TextView txtHead = (TextView) findViewById(R.id.xhzd_head);
		txtHead.setText("成语词典");
		Button btnReturn = (Button) this.findViewById(R.id.btnreturn);
		btnReturn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});

		// These fields are read by the tab listener.
		context = this;
		manager = this.getLocalActivityManager();
		container = (LinearLayout) findViewById(R.id.chinacontainer);
		radioGroup = (RadioGroup) findViewById(R.id.china_tab_group);
		main_tab_elite   = (RadioButton) findViewById(R.id.main_tab_elite);
		main_tab_search   = (RadioButton) findViewById(R.id.main_tab_search);
		main_tab_pysearch = (RadioButton) findViewById(R.id.main_tab_pysearch);

		// The elite page is embedded directly on creation, so content shows before the user picks
		// any tab.
		container.removeAllViews();
		container.addView(manager
				.startActivity(
						"PAGE_"+0,
						new Intent(context, ChinaWordEliteAcitivity.class)
								.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP))
				.getDecorView());
		
		// Both embedded pages use the id "PAGE_0", so the manager keeps one embedded activity
		// under that id. FLAG_ACTIVITY_SINGLE_TOP lets a reselected page reuse its running
		// instance.
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.main_tab_elite:
					container.removeAllViews();
					container.addView(manager
							.startActivity(
									"PAGE_" + 0,
									new Intent(context,ChinaWordEliteAcitivity.class)
											.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP))
							.getDecorView());

					break;
				case R.id.main_tab_pysearch:
					container.removeAllViews();
					container.addView(manager
							.startActivity(
									"PAGE_" + 0,
									new Intent(context,ChinaWordPyIndexAcitivity.class)
											.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP))
							.getDecorView());
					break;
					
				// Checking id 0 fires this listener again with an id that matches no case, so the
				// container keeps its current page while search opens on top.
				case R.id.main_tab_search:
			        //清除选中状态，再打开搜索页
			        group.check(0);
			        Intent intent = new Intent(ChinaWordMain.this, ChinaWordSearchAcitivity.class);
					startActivity(intent);
					break;
				}
			}
		});
	}


}
