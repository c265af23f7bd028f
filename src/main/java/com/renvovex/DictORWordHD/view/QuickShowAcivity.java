/*
 * Shows a QuickInfo entry picked by QuickDAO.findByRnad, with its title in atextView and its
 * content in qtextView. The user can hide the result area while fetching another entry and then
 * reveal it again. showQuickNext hides resultLayout before loading the next entry, and getResult
 * makes it visible; both take a View argument they ignore. The banner and interstitial setup
 * matches the poem list screen and shares Data's interstitial flag with it.
 */
package com.renvovex.DictORWordHD.view;

import android.app.Activity;
import android.os.Bundle;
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
import com.renvovex.DictORWordHD.application.Data;
import com.renvovex.DictORWordHD.datadao.QuickDAO;
import com.renvovex.DictORWordHD.datadao.SQLHelper;
import com.renvovex.DictORWordHD.datamodel.QuickInfo;

import org.json.JSONObject;

public class QuickShowAcivity extends Activity {
	/**
	 * Hidden by showQuickNext and shown by getResult.
	 */
	LinearLayout resultLayout;
	//标题和内容
	TextView atextView,qtextView;
	AdView adView;
	InterstitialAd interAd;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.quick_show);
		Button btnReturn = (Button)findViewById(R.id.btnreturn);		
		btnReturn.setOnClickListener(
				new Button.OnClickListener(){
					public void onClick(View v) {
						QuickShowAcivity.this.finish();
					}
				}
		);
		atextView = (TextView) findViewById(R.id.atextView);
		atextView.setOnLongClickListener(
				   new TextView.OnLongClickListener() {
		            public boolean onLongClick(View v) {
		        		// A long press shows the cursor. Returning false leaves the event
		        		// unconsumed, so the view's own long-click handling still runs.
		        		atextView.setCursorVisible(true);
		                     return false;
		            }
			}
		);	
		qtextView = (TextView) findViewById(R.id.qtextView);
		qtextView.setOnLongClickListener(
				   new TextView.OnLongClickListener() {
		            public boolean onLongClick(View v) {
		        		qtextView.setCursorVisible(true);
		                     return false;
		            }
			}
		);
		resultLayout = (LinearLayout) findViewById(R.id.resultLinearLayout);
		// An SQLHelper is constructed, and not kept, before the first QuickDAO query.
		new SQLHelper(this);
		// getQuickInfo ignores a null result, so the layout's initial text stays in that case.
		QuickInfo info = QuickDAO.findByRnad();
		this.getQuickInfo(info);	
		//显示广告
       if (!(Data.getIsIAP())) {	
			// The interstitial is set up only while Data records that none has been shown yet.
			if(!Data.getIsInsertAD())
			   initInserAD();
			showAD();
        }
	}
	/**
	 * 加载下一条
	 * @param view
	 */
	public void showQuickNext(View view){
		// Hidden first, so the new entry stays out of view until getResult is called.
		resultLayout.setVisibility(View.INVISIBLE);
		QuickInfo info = QuickDAO.findByRnad();
		this.getQuickInfo(info);
	}
	/**
	 * 显示结果
	 * @param view
	 */
    public void getResult(View view){
    	resultLayout.setVisibility(View.VISIBLE);
    }
    /**
     * 填充数据到窗体
     * @param info
     */
    public void  getQuickInfo(QuickInfo info){
    	// On null, the previous title and content remain.
    	if(info!=null)
    	{
    		atextView.setText(info.title);
    		qtextView.setText(info.content);	
    	}
    }
    public void showAD(){
    	// The banner is attached at the bottom of admyView15, and its listener callbacks only log.
    	RelativeLayout yourOriginnalLayout =(RelativeLayout) findViewById(R.id.admyView15);  
        AdSettings.setKey(new String[]{"baidu", "中 国 "});
        String adPlaceId = "YOUR_BANNER_AD_PLACE_ID"; // 重要：请填上您的广告位ID，代码位错误会导致无法请求到广告
        adView = new AdView(this, adPlaceId);
        // 设定百度移动广告的监听器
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
            
			@Override
			public void onAdClick(JSONObject arg0) {
			}
        });
        // 广告置于布局底部
        RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);              
        rllp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        yourOriginnalLayout.addView(adView, rllp);
	}
	public void initInserAD(){
		String adPlaceId = "YOUR_INTERSTITIAL_AD_PLACE_ID"; // 开发者平台上的代码位ID的非负整数数字码
		interAd = new InterstitialAd(this, adPlaceId);
		interAd.setListener(new InterstitialAdListener() {
			public void onAdReady() {
		        // 广告已经下载完毕，准备就绪
				Log.i("InterstitialAd", "onAdReady");
				// Checked and then set here, so only one interstitial is shown while the shared
				// flag remains set.
				if(!Data.getIsInsertAD()){
					interAd.showAd(QuickShowAcivity.this);
					Data.setIsInsertAD(true);
				}
			}
			
			public void onAdPresent() {
				// 广告已经展示，如果内置浏览器，AdActivity已经被弹出
				Log.i("InterstitialAd", "onAdPresent");
			}
			
			public void onAdDismissed() {
				// 广告关闭后，AdActivity被关闭，此时返回app的主界面
				Log.i("InterstitialAd", "onAdDismissed");
				// Reloaded after dismissal, but with the flag set, onAdReady will not show it.
				interAd.loadAd();
			}
			
			public void onAdClick(InterstitialAd arg0) {
				// 例如开发者可以在此自行进行埋点统计
				Log.i("InterstitialAd", "onAdClick");
			}

			public void onAdFailed(String reason) {
				// 广告数据拉取失败
				Log.i("InterstitialAd", "onAdFailed");
			}
			
		});
		interAd.loadAd();
	}
}
