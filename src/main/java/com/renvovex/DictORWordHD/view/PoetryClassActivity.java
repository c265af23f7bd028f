/*
 * Lists eighteen dynasty and collection names and opens PoetrylistActivity for the one tapped,
 * passing that name as the "classname" extra. The list is a plain ArrayAdapter over the items
 * array. Unless Data reports an in-app purchase, onCreate gives the list a bottom margin of the ad
 * height stored in Data. It then calls initInserAD for a one-time interstitial when none has been
 * shown yet, and adds a bottom banner through showAD.
 */
package com.renvovex.DictORWordHD.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobads.AdSettings;
import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;
import com.baidu.mobads.InterstitialAd;
import com.baidu.mobads.InterstitialAdListener;
import com.renvovex.DictORWordHD.R;
import com.renvovex.DictORWordHD.application.Data;

import org.json.JSONObject;

public class PoetryClassActivity extends Activity {

	ListView listView;
	AdView adView;
	InterstitialAd interAd;
	/**
	 * The order here is the order on screen, and each string is passed unchanged as the category
	 * name to PoetrylistActivity.
	 */
	String[] items={ "当代", "全唐诗", "全宋词","唐五代诗词","全元曲","清代","周朝", "明代诗词","南北朝诗歌","魏晋诗歌","汉代","东汉诗歌","战国诗歌","隋朝诗歌","金代诗歌","近代诗词","先秦诗歌","辽代诗歌"};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_poetryclass);
		
		TextView headText=(TextView)findViewById(R.id.poetry_head);		
		headText.setText("诗词朝代索引");
		Button btnReturn=(Button)findViewById(R.id.btnreturn);
		btnReturn.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				finish();
			}
			
		});
	    listView=(ListView)findViewById(R.id.petortimeListView);
       // Each row is inflated from row_simple_list, with its text placed in the wordtitle view.
       ArrayAdapter<String> apter=new ArrayAdapter<String>(this,R.layout.row_simple_list,R.id.wordtitle,items);
	   listView.setAdapter(apter);    
	   listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent intent=new Intent(PoetryClassActivity.this,PoetrylistActivity.class);
				Bundle bundle=new Bundle();
				// position indexes items directly because the adapter is backed by this same array.
				bundle.putCharSequence("classname", items[position]);
				intent.putExtras(bundle);
				startActivity(intent);
			}
			   
		   });
	   if(!Data.getIsIAP()){
			 LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			 // The bottom margin keeps the last rows clear of the banner; its size is the
			 // density-based value that PoetryMain stores in Data.
			 layoutParams.setMargins(10, 10, 10, Data.getIntadWidth());
			 listView.setLayoutParams(layoutParams);
			  if(!Data.getIsInsertAD()){
				  initInserAD();
			  }
			 showAD();
		   }
	}

	 public void showAD(){
		 
			// The banner goes into the admyView12 container, aligned to its bottom edge.
			RelativeLayout yourOriginnalLayout = (RelativeLayout ) this.findViewById(R.id.admyView12);
	        AdSettings.setKey(new String[] {"baidu", "中 国 "});        
	        String adPlaceId = "BANNER_AD_PLACE_ID";
	        		adView = new AdView(this, adPlaceId);
	        // These callbacks only log, so nothing changes when the banner fails or is clicked.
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
				// Reloads after dismissal, but the Data flag is already set, so onAdReady will not
				// show the new ad.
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
				// Checking the shared flag here keeps the interstitial to a single showing across
				// all screens that use it.
				if(!Data.getIsInsertAD()){
					interAd.showAd(PoetryClassActivity.this);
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
