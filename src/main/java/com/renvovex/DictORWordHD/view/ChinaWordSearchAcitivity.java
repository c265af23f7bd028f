/*
 * Searches the idiom dictionary by keyword and shows the results page by page in a pull-to-load
 * list. A search starts from the button, or from switching category tabs while text is entered. It
 * runs after a short delay on the main-thread Handler and fills the static
 * ChinaWordDAO.currentItems. geneItems then copies up to 48 of those rows into the adapter's items
 * list, advancing the start cursor, and onLoadMore copies the next batch the same way. Tapping a
 * row opens ChinaWordInfoAcitivity with that word's ID. Unless Data.getIsIAP() is true, a bottom
 * banner is added and a one-time interstitial may be loaded.
 */
package com.renvovex.DictORWordHD.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobads.AdSettings;
import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;
import com.baidu.mobads.InterstitialAd;
import com.baidu.mobads.InterstitialAdListener;
import com.renvovex.DictORWordHD.R;
import com.renvovex.DictORWordHD.adapter.ListChinaWordAdapter;
import com.renvovex.DictORWordHD.application.Data;
import com.renvovex.DictORWordHD.datadao.ChinaWordDAO;
import com.renvovex.DictORWordHD.datadao.SQLHelper;
import com.renvovex.DictORWordHD.datamodel.ChinaWordInfo;
import com.renvovex.DictORWordHD.util.XListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ChinaWordSearchAcitivity extends Activity implements
			XListView.IXListViewListener
{
		XListView mListView;
		ListChinaWordAdapter mAdapter;
		ProgressBar pbarLoad;
		private Handler mHandler;
		/**
		 * Static, so the count survives across instances of this screen and keeps growing with
		 * every refresh for as long as the process lives.
		 */
		private static int refreshCnt = 0;
		Button btnSearch ;
		EditText txtWord;
		LinearLayout headContentLayout;		
		/**
		 * Index in ChinaWordDAO.currentItems of the next result geneItems will copy; reset to 0 by
		 * each new search.
		 */
		private  int start = 0;
		/**
		 * Category index handed to ChinaWordDAO.getChinaBykeyword; it stays 0 until a tab changes
		 * it, and an unknown tab id leaves it unchanged.
		 */
		public  int currenindex=0;
		private InputMethodManager mInputMethodManager;	
		private RadioButton main_tab_first;
		private RadioButton main_tab_second;
		private RadioButton main_tab_third;
		private RadioButton main_tab_four;
		private RadioGroup radioGroup;
		/**
		 * The same list object is handed to every adapter built here, so clearing or appending to
		 * it changes what the list shows.
		 */
		List<ChinaWordInfo> items = null;
 
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chinaword_search);
        TextView lblname = (TextView)findViewById(R.id.xhzd_head);
        lblname.setText("成语词典");
        
    	Button btnReturn = (Button) findViewById(R.id.btnreturn);
		btnReturn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ChinaWordSearchAcitivity.this.finish();
			}
		});	
		
	    mInputMethodManager = (InputMethodManager) this
					.getSystemService(Context.INPUT_METHOD_SERVICE);		
	    btnSearch = (Button)this.findViewById(R.id.chinabtnsearch);
	    txtWord = (EditText)this.findViewById(R.id.chinatextWord);
	    headContentLayout = (LinearLayout) findViewById(R.id.chinasearchload);
	    // The loading header stays hidden until a search starts, and reLoadMore hides it again
	    // once the results are in place.
	    headContentLayout.setVisibility(View.GONE);  
	    radioGroup = (RadioGroup) findViewById(R.id.chinasearch_tab_group);
		 main_tab_first = (RadioButton) findViewById(R.id.main_tab_first);
		 main_tab_second = (RadioButton) findViewById(R.id.main_tab_second);
		 main_tab_third = (RadioButton) findViewById(R.id.main_tab_third);
		 main_tab_four = (RadioButton) findViewById(R.id.main_tab_four);
		 radioGroup
					.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
					{

						@Override
						public void onCheckedChanged(RadioGroup group,
								int checkedId)
						{
							// the selected tab decides the search category index
							switch (checkedId)
							{
								case R.id.main_tab_first:
									currenindex = 0;
									break;
								case R.id.main_tab_second:
									currenindex = 1;
									break;
								case R.id.main_tab_third:
									currenindex = 2;
									break;
								case R.id.main_tab_four:
									currenindex = 3;
									break;
								default:
									break;
							}
					
						// Switching tabs with an empty text box only records the category; a
						// search with the new index runs only when some text is present.
						if(txtWord.getText().toString().length()>0)
						{
							// Closes the soft keyboard before searching so the results are not
							// covered.
							mInputMethodManager.hideSoftInputFromWindow(
											getCurrentFocus().getWindowToken(),
											InputMethodManager.HIDE_NOT_ALWAYS);
								headContentLayout
									.setVisibility(View.VISIBLE);
									reLoadMore();			
						}
				
							
						}


					});	
	    items = new ArrayList<ChinaWordInfo>();
	    mListView = (XListView) findViewById(R.id.chinasearchListView);
	    mListView.setHeaderDividersEnabled(false);
	    mListView.setFooterDividersEnabled(false);
	    mAdapter = new ListChinaWordAdapter(this,items);

	    mListView.setAdapter(mAdapter);
	    // Both pull gestures stay off until a search returns enough rows; reLoadMore decides
	    // whether loading more is allowed.
	    mListView.setPullLoadEnable(false);
	    mListView.setPullRefreshEnable(false);
	    mListView.setXListViewListener(this);
	    // Created in onCreate on the main thread, so every Runnable posted to it runs on the UI
	    // thread and may touch the views directly.
	    mHandler = new Handler();	    
		/* ItemClick */
		  mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		   @Override
		   public void onItemClick(AdapterView<?> parent, View view, int position,
		     long id) {
		   	// the list header takes position 0
		   	ChinaWordInfo modle = items.get(position-1);
		   	Intent intent = new Intent(ChinaWordSearchAcitivity.this,
					ChinaWordInfoAcitivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("wordID", modle.chinaWordID);			
			intent.putExtras(bundle);
			startActivity(intent);
		   }
		   }); 
		  
		  btnSearch.setOnClickListener(new View.OnClickListener() {
			 @Override
			public void onClick(View v) {
				 if(txtWord.getText().toString().length()>0)
		   			 {
						mInputMethodManager.hideSoftInputFromWindow(
										getCurrentFocus().getWindowToken(),
										InputMethodManager.HIDE_NOT_ALWAYS);
							headContentLayout
								.setVisibility(View.VISIBLE);
								reLoadMore();			
					}
			}
		});
		  
		// In-app-purchase users get no ads and keep the list's default layout.
		if (!Data.getIsIAP())
		{			
			   LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(  
			    LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);  
			   
			   // The bottom margin comes from Data.getIntadWidth() so the list ends above the
			   // banner that showAD pins to the bottom of the layout.
			   params.setMargins(10, 10, 10, Data.getIntadWidth());			   
			   mListView.setLayoutParams(params);  				
			// Data's flag is global, so once an interstitial has been shown in this process, later
			// screens skip loading another.
			if(!Data.getIsInsertAD())//全屏广告
			initInserAD();
			showAD();
		}
	}
		private void reLoadMore()
		{
			// The 300 ms delay lets the loading header draw before the database query blocks the
			// UI thread.
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					// The helper is built and not kept; only the effects of its constructor matter
					// before the DAO query runs.
					new SQLHelper(ChinaWordSearchAcitivity.this);
					// The return value is unused; the results are read from the static
					// ChinaWordDAO.currentItems, which this call repopulates.
					ChinaWordDAO.getChinaBykeyword(txtWord.getText().toString(), currenindex);	
					items.clear();
					start = 0;
					
					 // With fewer than 50 results, pulling for more is switched off before the
					 // first page is built; geneItems may still switch it off later when it runs
					 // out of rows.
					 if (ChinaWordDAO.currentItems.size() <50)
			            mListView.setPullLoadEnable(false);
					 else 
						 mListView.setPullLoadEnable(true);
			    	geneItems();
					// A fresh adapter over the same items list is set so the list redraws from the
					// top with the new results.
					mAdapter = new ListChinaWordAdapter(ChinaWordSearchAcitivity.this,items);
					mAdapter.notifyDataSetChanged();
				    mListView.setAdapter(mAdapter);	    
				    headContentLayout.setVisibility(View.GONE);
				}
			}, 300);		
		}
		/**
		 * Copies at most 48 rows from ChinaWordDAO.currentItems, starting at start, into items.
		 * For 60 results, the first call copies indices 0 to 47 and leaves start at 48. The next
		 * call copies 48 to 59, then finds start 60 past the last index 59, so it turns off
		 * pull-to-load and stops. On an empty result it adds nothing.
		 */
		private void geneItems() 
		{
			for (int i = 0; i != 48; ++i) 
			{
				if((ChinaWordDAO.currentItems.size()-1) < start)
				{
					mListView.setPullLoadEnable(false);
					break;
				}
				items.add(ChinaWordDAO.currentItems.get(start++));
			}
		}
		
		/**
		 * Ends whichever header or footer animation is running once the posted work has finished.
		 */
		private void onLoad() {
			mListView.stopRefresh();
			mListView.stopLoadMore();
			mListView.setRefreshTime("刚刚");

		}

		/**
		 * 刷新，重新加载
		 */
		@Override
		public void onRefresh() {
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					// Each refresh starts one row further on: the first begins at index 1, the
					// second at index 2, and so on.
					start = ++refreshCnt;
					items.clear();			
					geneItems();
					mAdapter = new ListChinaWordAdapter(ChinaWordSearchAcitivity.this,items);
					mListView.setAdapter(mAdapter);
					onLoad();
				}
			}, 100);
		}

		/**
		 * 加载更多
		 */
		@Override
		public void onLoadMore() {
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					// The batch is appended to the list the current adapter already holds, so
					// notifying it is enough and the scroll position is kept.
					geneItems();
					mAdapter.notifyDataSetChanged();
					onLoad();
				}
			}, 100);
		}
		
		 AdView adView;
		  /*横幅广告*/  
		  	public void showAD()
		    {
			  //广告
				RelativeLayout yourOriginnalLayout = (RelativeLayout)findViewById(R.id.admyView5);
				/** 设置百度Mobile SSP 广告后台公钥 */
				AdSettings.setKey(new String[] { "baidu", "中 国 " });
				/** 您从百度Mobile SSP后台获取的广告代码位ID */
				String adPlaceId = "YOUR_BANNER_AD_PLACE_ID";
				/** 创建广告View */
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
				/** 获取广告添加到某个View */
				RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				// Pinned to the bottom of the RelativeLayout, in the space kept free by the list's
				// bottom margin.
				rllp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);			
			   yourOriginnalLayout.addView(adView, rllp);
		    }
	  
	  /*显示插屏广告*/
	  InterstitialAd interAd;
	  public void initInserAD()
		{
		  String adPlaceId = "YOUR_INTERSTITIAL_AD_PLACE_ID";
		  interAd = new InterstitialAd(this, adPlaceId);
			interAd.setListener(new InterstitialAdListener()
			{
				@Override
				public void onAdClick(InterstitialAd ad)
				{
					Log.i("InterstitialAd", "onAdClick");
				}
	
				@Override
				public void onAdDismissed()
				{
					Log.i("InterstitialAd", "onAdDismissed");
					// Once the ad is dismissed another is loaded; it is only shown if Data's flag
					// has been reset.
					interAd.loadAd();
				}

				@Override
				public void onAdFailed(String reason)
				{
					Log.i("InterstitialAd", "onAdFailed");
				}
	
				@Override
				public void onAdPresent()
				{
					Log.i("InterstitialAd", "onAdPresent");
				}
	
				@Override
				public void onAdReady()
				{		
					Log.i("InterstitialAd", "onAdReady");
					// The global flag is set on the first show, so later ready callbacks from any
					// screen do not show it again.
					if(!Data.getIsInsertAD())
					{	
						interAd.showAd(ChinaWordSearchAcitivity.this);
						 Data.setIsInsertAD(true);
					}
				}
			});
			interAd.loadAd();
		}
	  
}
