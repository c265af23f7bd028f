/*
 * Shows a paged list of mottos for one category, chosen by name in the launching intent. onCreate
 * maps that name to a numeric class ID and binds an XListView to a ListMottoAdapter over the items
 * list. It then schedules reLoadMore, which queries MottoDAO for the ID and copies the first page
 * out of MottoDAO.currentItems. Later pages come from onLoadMore through geneItems, which advances
 * the shared start cursor. Unless Data reports an in-app purchase, the list gets a bottom margin
 * and a banner ad, plus a one-time interstitial.
 */
package com.renvovex.DictORWordHD.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobads.AdSettings;
import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;
import com.baidu.mobads.InterstitialAd;
import com.baidu.mobads.InterstitialAdListener;
import com.renvovex.DictORWordHD.R;
import com.renvovex.DictORWordHD.adapter.ListMottoAdapter;
import com.renvovex.DictORWordHD.application.Data;
import com.renvovex.DictORWordHD.datadao.MottoDAO;
import com.renvovex.DictORWordHD.datadao.SQLHelper;
import com.renvovex.DictORWordHD.datamodel.MottoInfo;
import com.renvovex.DictORWordHD.util.XListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MottoListAcitivity extends Activity implements XListView.IXListViewListener {
		XListView mListView;
		ListMottoAdapter mAdapter;
		private Handler mHandler;
		/**
		 * Index of the next entry of MottoDAO.currentItems to copy into items; geneItems advances
		 * it and onRefresh resets it.
		 */
		private int start=0;
		/**
		 * Static, so its count carries over between instances of this screen; onRefresh uses it as
		 * the new start index.
		 */
		private static int refreshCnt = 0;
	    /**
	     * Stays 0 when the category name matches none of the branches below; it is passed to
	     * MottoDAO.getMottList.
	     */
	    private int classID=0;
	    /**
	     * Backing list shared with the adapter, which is notified after each append rather than
	     * rebuilt.
	     */
	    List<MottoInfo> items=null;
	    LinearLayout headContentLayout;
	    AdView adView;
	    InterstitialAd interAd;
		@Override	
		protected void onCreate(Bundle savedInstanceState)
		{
			super.onCreate(savedInstanceState);
			setContentView(R.layout.moto_list);
			headContentLayout =(LinearLayout) this.findViewById(R.id.petortimeload2);
			Button btnReturn=(Button)findViewById(R.id.btnreturn);
			btnReturn.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					finish();
				}
			});
			// The launching intent must carry a "classname" string extra; it both selects classID
			// and becomes the header text.
			Intent intent = this.getIntent();
			Bundle extras = intent.getExtras(); 
			String classname = extras.getString("classname");
			if(classname.equals("生活与人生类")){
				classID=1;
			}else if(classname.equals("爱情类")){
				classID=2;
			}else if(classname.equals("励志类")){
				classID=7;
			}else if(classname.equals("销售类")){
				classID=6;
			}else if(classname.equals("非主流类")){
				classID=8;
			}else if(classname.equals("道德修养类")){
				classID=5;
			}else if(classname.equals("友情类")){
				classID=3;
			}else if(classname.equals("青春时间类")){
				classID=4;
			}else if(classname.equals("幸福类")){
				classID=11;
			}else if(classname.equals("真理类")){
				classID=9;
			}else if(classname.equals("成败类")){
				classID=10;
			}else if(classname.equals("其它格言名句")){
				classID=12;
			}
			TextView headText=(TextView)findViewById(R.id.xhzd_head);
			headText.setText(classname);
			items = new ArrayList<MottoInfo>();
			mListView = (XListView) findViewById(R.id.petortimelistView2);
			// call the constructor.
			mAdapter = new ListMottoAdapter(this, items);
			mListView.setAdapter(mAdapter);
			// 允许上拉加载更多，关闭下拉刷新.
			mListView.setPullLoadEnable(true);
			mListView.setPullRefreshEnable(false);
			// 设置监听器.
			mListView.setXListViewListener(this);
			mHandler = new Handler();
			// Loading is deferred by 500 ms through mHandler, so the list stays empty and the
			// header layout visible until the first page arrives.
			reLoadMore();
			if(!Data.getIsIAP()){
				 LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				 // The bottom margin leaves room for the banner ad; its height comes from
				 // Data.getIntadWidth, which PoetryMain sets from screen density to 50, 70 or 100.
				 layoutParams.setMargins(10, 10, 10, Data.getIntadWidth());
				 mListView.setLayoutParams(layoutParams);
				  // The interstitial is set up only while the shared Data flag says none has been
				  // shown yet.
				  if(!Data.getIsInsertAD()){
					  initInserAD();
				  }
				 showAD();
			}
		}
		
	    private void reLoadMore(){
	    	   
			mHandler.postDelayed(new Runnable() {				
				@Override
				public void run() {
					// An SQLHelper is built before the query and not kept; geneItems reads
					// MottoDAO.currentItems right after the query for classID, so this order of
					// calls matters.
					new SQLHelper(MottoListAcitivity.this);
					MottoDAO.getMottList(classID);
					geneItems();
					mAdapter.notifyDataSetChanged();				
					// Hides the loading header once the first page is in the list.
					headContentLayout.setVisibility(View.GONE);	
				}
				
			}, 500);

		}
	    
		/**
		 * geneItems 加载新的数据.
		 */
		private void geneItems() {
			// Copies at most 48 entries per call. With 100 stored entries, the calls add indexes
			// 0-47, then 48-95, then 96-99, and the third call turns off pull-to-load when start
			// reaches 100. With exactly 48, the first call ends before the check fires, so one
			// more pull is needed before loading is disabled. With none, loading is disabled at
			// once.
			for (int i = 0; i != 48; ++i) {
				if(MottoDAO.currentItems.size()-1<start){//到头不能继续加载
					mListView.setPullLoadEnable(false);
					break;
				}
				items.add(MottoDAO.currentItems.get(start++));
			}
		}

		/**
		 * Ends both pull indicators and sets the last-refresh label; it runs at the end of each
		 * deferred load or refresh.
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
					// Pull-to-refresh is disabled in onCreate, so this runs only if it is turned
					// back on. Each refresh starts copying one entry later than the last, since
					// refreshCnt grows by one each time.
					start = ++refreshCnt;
					items.clear();
					mListView.setPullLoadEnable(true);
					geneItems();
					// A fresh adapter is set here, unlike onLoadMore, which only notifies the
					// existing one.
					mAdapter = new ListMottoAdapter(MottoListAcitivity.this, items);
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
					// Appends the next page of up to 48 entries after the current start cursor.
					geneItems();
					mAdapter.notifyDataSetChanged();
					onLoad();
				}

			}, 100);
		}
		//加入广告条
		 public void showAD(){
			 
				// The banner goes to the bottom of this container, below the margin reserved on
				// the list.
				RelativeLayout yourOriginnalLayout = (RelativeLayout ) this.findViewById(R.id.admyView11);
		        AdSettings.setKey(new String[] {"baidu", "中 国 "});        
		        String adPlaceId = "BANNER_AD_PLACE_ID";
		        		adView = new AdView(this, adPlaceId);
		        adView.setListener(new AdViewListener() {		
		        @Override
		         public void onAdSwitch() {
		         Log.w("", "onAdSwitch");
		         }
		        @Override
		         public void onAdShow(JSONObject info) {
		         // 广告已经渲染出来
		        Log.w("", "onAdShow " + info.toString());
		        }
		        @Override
		        public void onAdReady(AdView adView) {
		       // 资源已经缓存完毕，还没有渲染出来
		         Log.w("", "onAdReady " + adView);
		        }
		        
		        @Override
		         public void onAdFailed(String reason) {
		            Log.w("", "onAdFailed " + reason);
		        }
		        
		        @Override
		         public void onAdClick(JSONObject info) {
		            // 处理点击事件的回调
		         }
		        });
		        RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,
		        	RelativeLayout.LayoutParams.WRAP_CONTENT);
		        rllp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		        yourOriginnalLayout.addView(adView, rllp);
		        
			 
		 }
		 
		
		public void initInserAD(){
			String adPlaceId = "INTERSTITIAL_AD_PLACE_ID";
			interAd=new InterstitialAd(this, adPlaceId);
			interAd.setListener(new InterstitialAdListener() {
				@Override
				public void onAdDismissed() { // 广告已经被取消
					Log.i("InterstitialAd", "onAdDismissed");
					// Loads a new ad after dismissal; the Data flag is already set by then, so
					// onAdReady will not show it.
					interAd.loadAd();			
				}
				
				@Override
				public void onAdFailed(String arg0) { // 广告请求失败
					Log.i("InterstitialAd", "onAdFailed");
				}
				
				@Override
				public void onAdPresent() { // 广告已经成功展现
					Log.i("InterstitialAd", "onAdPresent");
				}
				
				@Override
				public void onAdReady() { // 广告数据已经准备好，可以弹出来了
					Log.i("InterstitialAd", "onAdReady");
					// The flag is shared through Data, so the first screen whose interstitial
					// becomes ready shows it and later screens skip it.
					if(!Data.getIsInsertAD()){
						interAd.showAd(MottoListAcitivity.this);
						Data.setIsInsertAD(true);
					}
				}
				
				@Override
				public void onAdClick(InterstitialAd arg0) {
					Log.i("InterstitialAd", "onAdClick");
				}
				
				});
			// 广告数据请求与 interAd.showAd(this) 方法分开调用
			interAd.loadAd();
		}
	
}
