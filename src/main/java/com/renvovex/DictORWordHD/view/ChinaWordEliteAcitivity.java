/*
 * Shows a pull-to-refresh list of randomly chosen sentence records, 48 per page. onCreate and
 * onRefresh request a fresh random set through ChinaWordDAO. geneItems then copies the next page
 * from ChinaWordDAO.currentItems into items, the list the adapter displays, using start as the
 * shared read position. Refresh and load-more run 100 ms later on mHandler and finish through
 * onLoad. Unless Data reports a purchase, a bottom banner is added and an interstitial may be
 * loaded.
 */
package com.renvovex.DictORWordHD.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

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

/**
 * 优美句子
 */
public class ChinaWordEliteAcitivity extends Activity implements XListView.IXListViewListener{

	XListView mListView;
    private Handler mHandler;
    /**
     * Index of the next entry in ChinaWordDAO.currentItems to copy. It is reset to 0 only on
     * refresh.
     */
    private int start = 0;
    ListChinaWordAdapter mAdapter;
    /**
     * The same list object is handed to the adapter, so appending to it and calling
     * notifyDataSetChanged is enough to show a new page.
     */
    List<ChinaWordInfo> items=null;
    ProgressBar pbarLoad;  //进度条
    /** 广告 begin */
  	AdView adView;
  	InterstitialAd interAd;
  	/** 广告end  */
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chinaword_elite);
		new SQLHelper(ChinaWordEliteAcitivity.this);
		ChinaWordDAO.getChinawordRand();
		items = new ArrayList<ChinaWordInfo>();
		
		mListView = (XListView) findViewById(R.id.chinaeliteListView);
		mListView.setHeaderDividersEnabled(false);
		mListView.setFooterDividersEnabled(false);
		mListView.setPullLoadEnable(true);  //设置能上拉加载
		mListView.setPullRefreshEnable(true);
		mListView.setXListViewListener(this);
		// The first fill comes after the list view is set up, since geneItems may turn load-more off.
		geneItems();
		mAdapter= new ListChinaWordAdapter(this,items);
		mListView.setAdapter(mAdapter);
		// Must exist before any refresh or load-more callback, because both post their work to it.
		mHandler = new Handler();
		
		//给listview加监听事件
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {
				// Position 0 is not a data row, so the row at position p maps to items.get(p-1).
				// For example, tapping position 1 opens items.get(0).
				ChinaWordInfo modle=items.get(position-1);
                Intent intent=new Intent(ChinaWordEliteAcitivity.this,ChinaWordInfoAcitivity.class);
                Bundle bundle=new Bundle();
                bundle.putInt("wordID", modle.chinaWordID);
                intent.putExtras(bundle);
                ChinaWordEliteAcitivity.this.startActivity(intent);
			}
		});
		
		/**广告代码 begin*/
		if(!Data.getIsIAP()){
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			// The bottom margin keeps the list clear of the banner, which showAD aligns to the
			// bottom.
			layoutParams.setMargins(10, 10, 10, Data.getIntadWidth());
			mListView.setLayoutParams(layoutParams);
			
			// The interstitial is only loaded while the Data flag is unset; onAdReady sets that
			// flag after the first showing.
			if(!Data.getIsInsertAD()){	
			   initInserAD();  		
			}
			showAD();
		}
		/**广告代码 end*/
	}
	
	//生成更多条目
    private void geneItems() {
        
                // Appends up to 48 entries starting at start. When start passes the last index, it
                // turns load-more off and stops. Example with 60 entries: the first call adds 0–47
                // and leaves start at 48. The next call adds 48–59, then sees 59 < 60 and disables
                // load-more. With an empty list, nothing is added and load-more is disabled at
                // once.
                int count=0;
                for (int i = 0; i != 48; ++i) {
                	count=ChinaWordDAO.currentItems.size();
                	if(count-1 < start) 
                	{
                		mListView.setPullLoadEnable(false);
                		break;
                	}
                    
                      items.add(ChinaWordDAO.currentItems.get(start++));
                }
    }
    
   //刷新完成
    private void onLoad() {
        // Ends both the refresh and load-more indicators, whichever one was running.
        mListView.stopRefresh();
        mListView.stopLoadMore();
        mListView.setRefreshTime("刚刚");
    }

    @Override
    public void onRefresh() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Each refresh reads the new random list from its first entry.
                start = 0;
                items.clear();
                 // A new random set is requested. Load-more is re-enabled before geneItems so that
                 // a short new list can turn it off again.
                 new SQLHelper(ChinaWordEliteAcitivity.this);
        		 ChinaWordDAO.getChinawordRand();
        		 mListView.setPullLoadEnable(true); //实现上拉 自动加载
                geneItems();
                // A new adapter is needed because the old one may still hold a view of the cleared
                // list.
                mAdapter = new ListChinaWordAdapter(ChinaWordEliteAcitivity.this,items);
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
            	  // Reuses the current start, so each load-more continues right after the last
            	  // copied entry.
            	  geneItems();
                  mAdapter.notifyDataSetChanged();
                  onLoad();
            }
        }, 100);
    }
    
    /**显示广告 begin*/
  	public void showAD() {
  		// 第一步：准备好存放广告的布局
  		RelativeLayout yourOriginnalLayout = (RelativeLayout) findViewById(R.id.admyView);

  		// 第二步：初始化广告条
  		AdSettings.setKey(new String[] { "baidu", "中 国 " });
  		String adPlaceId = "YOUR_BANNER_AD_PLACE_ID";// 广告位ID
  		adView = new AdView(ChinaWordEliteAcitivity.this, adPlaceId);

  		// 第三步：设置监听器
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
  		// 第四步：把sdk产生的广告条加入到您的布局
  		RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);// 设置宽，高
  		rllp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);// 居底
  		// The banner is added at the bottom of admyView, matching the list's bottom margin.
  		yourOriginnalLayout.addView(adView, rllp);
  	}
  	
  	//插屏广告
  	public void initInserAD(){
  		String adPlaceId = "YOUR_INTERSTITIAL_AD_PLACE_ID";// 广告位ID
  		interAd = new InterstitialAd(this, adPlaceId);       
  		
  	     interAd.setListener(new InterstitialAdListener() {
  	        @Override
  	        public void onAdClick(InterstitialAd arg0) {
  	            Log.i("InterstitialAd", "onAdClick");
  	        }

  	        @Override
  	        public void onAdDismissed() {
  	            Log.i("InterstitialAd", "onAdDismissed");
  	            // Loading again after dismissal keeps an ad ready, but the flag check in onAdReady
  	            // stops it from being shown a second time.
  	            interAd.loadAd();	//和消失广告的时候创建加载下一次。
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
  	            // Shows the interstitial only on the first ready event while the Data flag is
  	            // unset, then sets the flag.
  	            if(Data.getIsInsertAD()){   //已经弹了一次就不再弹了
  	            
  	            }
  	            else{
  	            	 interAd.showAd(ChinaWordEliteAcitivity.this);
  	            	 Data.setIsInsertAD(true);	    	          
  	            }
  	        }
  		   });
  		 // This only starts loading; showing happens later in onAdReady.
  		 interAd.loadAd();  //加载广告           
  		}

	 
	
}
