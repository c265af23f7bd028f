/*
 * Lists the idioms for one pinyin letter, given by the "classname" extra. ChinaWordDAO.getWords
 * fills the shared list ChinaWordDAO.currentItems2. The screen copies that list into items 48 at a
 * time, first after a short delay and then on each load-more. The autocomplete box searches the
 * whole shared list, and both it and a list tap open ChinaWordInfoAcitivity by title with wordID
 * 0.
 */
package com.renvovex.DictORWordHD.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobads.AdSettings;
import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;
import com.baidu.mobads.InterstitialAd;
import com.baidu.mobads.InterstitialAdListener;
import com.renvovex.DictORWordHD.R;
import com.renvovex.DictORWordHD.adapter.ListChinaWordPyAdapter;
import com.renvovex.DictORWordHD.application.Data;
import com.renvovex.DictORWordHD.datadao.ChinaWordDAO;
import com.renvovex.DictORWordHD.datadao.SQLHelper;
import com.renvovex.DictORWordHD.util.XListView;

import java.util.ArrayList;

import org.json.JSONObject;

public class ChinaWordPyListAcitivity extends Activity implements XListView.IXListViewListener{
	
	/**
	 * Static, so the count carries over between instances of this screen; each refresh increments
	 * it and uses it as the new start index.
	 */
	private static int refreshCnt = 0; //控制刷新测试
	private Handler mHandler;
	XListView mListView;
	ProgressBar pbarLoad;
	/**
	 * Index in currentItems2 of the next entry to copy into items.
	 */
	private int start = 0;
	AutoCompleteTextView searchAuto;
	ArrayAdapter<String> autoapter;
	LinearLayout headContentLayout;
	/**
	 * The rows shown on screen, a growing part of currentItems2 starting at start.
	 */
	ArrayList<String> items = null;
	ListChinaWordPyAdapter mAdapter;
	AdView adView;
	InterstitialAd interAd;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chinaword_pylist);
		headContentLayout = (LinearLayout)findViewById(R.id.chinawordpyheadload);
		Button btnReturn = (Button) this.findViewById(R.id.btnreturn);
		btnReturn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		
		Intent intent = getIntent();
		// The letter appears in the header, for example "B字母索引", and is lowercased for the query.
		String keyword = intent.getExtras().getString("classname");
		TextView headText = (TextView) findViewById(R.id.xhzd_head);
		headText.setText(keyword+"字母索引");		
		headContentLayout.setVisibility(LinearLayout.VISIBLE);
	    items = new ArrayList<String>();
		mListView = (XListView) findViewById(R.id.chinawordpylistView);
		mAdapter = new ListChinaWordPyAdapter(this, items);
		mListView.setAdapter(mAdapter);
		mListView.setPullLoadEnable(false);
		mListView.setPullRefreshEnable(false);
		mListView.setXListViewListener(this);
		mHandler = new Handler();
		
		new SQLHelper(this);
		// Fills ChinaWordDAO.currentItems2, which reLoadMore and the autocomplete adapter both
		// read, so it must run before either of them.
		ChinaWordDAO.getWords(keyword.toLowerCase());
		reLoadMore();
		
		searchAuto = (AutoCompleteTextView) findViewById(R.id.autochinawordgpy);
		autoapter = new ArrayAdapter<String>(this, R.layout.simple_dropdown_item_1line,
				ChinaWordDAO.currentItems2);
		searchAuto.setAdapter(autoapter);
		searchAuto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(ChinaWordPyListAcitivity.this,ChinaWordInfoAcitivity.class);
				Bundle bundle = new Bundle();
				bundle.putCharSequence("strtitle", parent.getItemAtPosition(position).toString());
				bundle.putInt("wordID",0);
				intent.putExtras(bundle);
				startActivity(intent);	
			}
		});				
		
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{ 
			@Override 
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) { 
				Intent intent = new Intent(ChinaWordPyListAcitivity.this,ChinaWordInfoAcitivity.class);
				Bundle bundle = new Bundle();
				// List positions are shifted by one relative to items, so position 1 maps to
				// items.get(0).
				bundle.putString("strtitle", items.get(position-1).toString());
				bundle.putInt("wordID",0);
				intent.putExtras(bundle);
				startActivity(intent);
				
			} 
		});		
		
		// 改变底部广告边距
		if(!Data.getIsIAP()){
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			// The bottom margin, taken from Data.getIntadWidth(), leaves room for the banner added
			// by showAD.
			layoutParams.setMargins(10, 10, 10, Data.getIntadWidth());
			mListView.setLayoutParams(layoutParams);
				
			if(!Data.getIsInsertAD()){
				initInserAD();
			}
			// 显示广告LOGO
			showAD();
		}
	}
	/**
	 * After 300 ms, resets start, sets pull-to-load from the total size, and fills the first page.
	 * It then rebinds a fresh adapter and hides the loading header. With 100 entries, pull-to-load
	 * is switched on and 48 rows appear.
	 */
	private void reLoadMore() {
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				start = 0;
				// Entries that fit the first page of 48 turn pull-to-load off from the start.
				if (ChinaWordDAO.currentItems2.size() <= 48) {
					mListView.setPullLoadEnable(false);
				} else {
					mListView.setPullLoadEnable(true);
				}
				geneItems();
				mAdapter = new ListChinaWordPyAdapter(ChinaWordPyListAcitivity.this,
						items);
				mAdapter.notifyDataSetChanged();
				mListView.setAdapter(mAdapter);
				headContentLayout.setVisibility(LinearLayout.GONE);
			}
		}, 300);
	}
	/**
	 * Appends up to 48 entries from start and switches pull-to-load off once the source runs out.
	 * With 100 entries, successive calls add 48, 48 and 4 rows. With exactly 96 entries, the
	 * second call stops at the 48 limit without checking, so the switch-off happens on the third
	 * call, which adds nothing.
	 */
	private void geneItems() {
		for (int i = 0; i != 48; ++i) {
			if (ChinaWordDAO.currentItems2.size() - 1 < start) {
				mListView.setPullLoadEnable(false);
				break;
			}
			items.add(ChinaWordDAO.currentItems2.get(start++));
		}
		
	}
	/**
	 * Ends both the refresh and load-more indicators and updates the refresh time label.
	 */
	private void onLoad() {
		mListView.stopRefresh();
		mListView.stopLoadMore();
		mListView.setRefreshTime("刚刚");
	}

	@Override
	public void onRefresh() {
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				start = ++refreshCnt;
				/** items.clear()注意，必须加，否则刷新后，还是先前的老数据 */
				items.clear();
				geneItems();
				mAdapter = new ListChinaWordPyAdapter(ChinaWordPyListAcitivity.this,
						items);
				mListView.setAdapter(mAdapter);
				onLoad();
			}
		}, 100);
	}

	@Override
	public void onLoadMore() {
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				geneItems();
				mAdapter.notifyDataSetChanged();
				onLoad();
			}
		}, 100);
	}
	
	/**
	 * 显示百度广告
	 */
	public void showAD() {
		// The banner is pinned to the bottom of the admyView4 container at full width.
		RelativeLayout yourOriginnalLayout = (RelativeLayout) findViewById(R.id.admyView4);
		com.baidu.mobads.AdSettings.setKey(new String[] { "baidu", "中 国 " });
		String adPlaceId = "YOUR_BANNER_AD_PLACE_ID"; // 重要：请填上您的广告位ID，代码位错误会导致无法请求到广告
		adView = new AdView(this, adPlaceId);
		adView.setListener(new AdViewListener() {
			public void onAdSwitch() {
				Log.w("", "onAdSwitch");
			}

			public void onAdShow(JSONObject info) {
				Log.w("", "onAdShow " + info.toString());
			}

			public void onAdReady(AdView adView) {
				Log.w("", "onAdReady " + adView);
			}

			public void onAdFailed(String reason) {
				Log.w("", "onAdFailed " + reason);
			}

			public void onAdClick(JSONObject info) {
			}
		});
		RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		rllp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		yourOriginnalLayout.addView(adView, rllp);
				
	}
	/**
	 * 显示百度插屏广告
	 */
	public void initInserAD(){
		// onAdReady shows the interstitial only while the shared flag is false and then sets it,
		// so a screen that opens later skips the interstitial.
		String adPlaceId = "YOUR_INTERSTITIAL_AD_PLACE_ID";
		interAd = new InterstitialAd(this, adPlaceId);
		interAd.setListener(new InterstitialAdListener() {
			
			@Override
			public void onAdClick(InterstitialAd arg0) {
				Log.i("InterstitialAd", "onAdClick");
			}
			
			@Override
			public void onAdDismissed() {
				Log.i("InterstitialAd", "onAdDismissed");
				interAd.loadAd(); // 加载下一条广告
			}
			
			@Override
			public void onAdFailed(String arg0) {
				Log.i("InterstitialAd", "onAdFailed");
			}
			
			@Override
			public void onAdPresent() {
				Log.i("InterstitialAd", "onAdPresent");
			}
			
			@Override
			public void onAdReady() {
				Log.i("InterstitialAd", "onAdReady");
				// 调用show()方法展示广告
				if(!Data.getIsInsertAD()){
					interAd.showAd(ChinaWordPyListAcitivity.this);
					Data.setIsInsertAD(true);
				}
			}
		});
		
		interAd.loadAd();
	}	
}
