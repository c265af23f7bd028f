/*
 * Shows a randomly chosen XieInfo record, with its title and content in two text views and an
 * answer layout that stays hidden until the user asks for it. The "next" handler hides that layout
 * again and loads another random record. onCreate builds the screen, wires the back button and
 * long-press handlers, and creates an SQLHelper before the first XieDAO query. Unless Data reports
 * an in-app purchase, it then adds a bottom banner ad and may prepare an interstitial ad, guarded
 * by a flag kept in Data.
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
import com.renvovex.DictORWordHD.datadao.SQLHelper;
import com.renvovex.DictORWordHD.datadao.XieDAO;
import com.renvovex.DictORWordHD.datamodel.XieInfo;

import org.json.JSONObject;

public class XieShowAcitivity extends Activity {
	/**
	 * The views are kept as fields so that the click handlers and getXieInfo can reach them after
	 * onCreate.
	 */
	TextView atextView = null;
	TextView qtextView = null;
	LinearLayout resultLayout = null;
	
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.xie_shou);
		
//		返回事件
		Button btnReturn = (Button) this.findViewById(R.id.btnreturn);
		// Closing the activity is the only effect of the back button.
		btnReturn.setOnClickListener(new View.OnClickListener() {
		 
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
//	     ------为了实现点击查询 文字 支持 re方法 然后显示答案
		
		atextView = (TextView)this.findViewById(R.id.a2textView);
		// Returning false leaves the long click unconsumed, so the TextView's own long-press
		// handling still runs after the cursor is made visible.
		atextView.setOnLongClickListener(new View.OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View arg0) {
				atextView.setCursorVisible(true);
				return false;
			}
		});
		
		qtextView = (TextView)this.findViewById(R.id.q2textView);
		qtextView.setOnLongClickListener(new View.OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View arg0) {
				qtextView.setCursorVisible(true);
				return false;
			}
		});
		
		resultLayout = (LinearLayout) this.findViewById(R.id.result2LinearLayout);
		
		// The reference is not stored, so the helper is created only for what its constructor
		// does, ahead of the first query.
		new SQLHelper(XieShowAcitivity.this);
		
		// findByRnad may give null, and getXieInfo then leaves the views unchanged.
		XieInfo xiei = XieDAO.findByRnad();
		getXieInfo(xiei);
        
//      控制广告   
        if (!Data.getIsIAP()) {
            if(!Data.getIsInsertAD()){
            	initInserAD();
            }
            showAD();
        }

		
		
	}
	
	
	/*
	 * 显示下一个
	 */
	public void showXieNext(View v)
	{
		// The answer is hidden before the next record is loaded, so a new question never appears
		// with the answer already visible.
		resultLayout.setVisibility(View.INVISIBLE);
//		进行下一个查询
		XieInfo xiei = XieDAO.findByRnad();
		getXieInfo(xiei);
	}
	
	
	/*
	 * 显示 查询到的数据
	 */
	public void getXieResult(View v)
	{
		// The View parameter matches the signature Android uses for click handlers declared in
		// layouts.
		resultLayout.setVisibility(View.VISIBLE);
	}
	
	
	
	
	/*  查询并显示 词组信息
	 */
	public void getXieInfo(XieInfo xii){
		// With a null record the previous texts stay on screen.
		if (xii != null) {
			atextView.setText(xii.title);
			qtextView.setText(xii.content);
			
			
		}
	}
	
	
	
// -----------------------------百度广告管理类---------------------------------------	
    AdView adView;
    public void showAD(){
        //这里添加了一个布局，然后进行广告的回调到我们的布局中
        RelativeLayout yourOriginnalLayout = (RelativeLayout) findViewById(R.id.admyView30);

        // 设置移动联网应用联盟id/API key
        AdSettings.setKey(new String[]{ "baidu","中 国 " });
        // 设置广告监听
        String adPlaceId = "YOUR_BANNER_AD_PLACE_ID";
        // The listener below only logs events and does not change the banner.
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

        // 将adView添加到父控件中(注：该父控件不一定为您的根控件，只要该控件能通过addView能添加广告视图即可)
        RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);

        // Full width and bottom alignment pin the banner to the bottom of its RelativeLayout
        // parent.
        rllp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        yourOriginnalLayout.addView(adView, rllp);


    }

    //创建	InterstitialAd实例：
    InterstitialAd interAd;
    public void initInserAD(){
        String adPlaceId = "YOUR_INTERSTITIAL_AD_PLACE_ID";
        interAd = new InterstitialAd(this, adPlaceId);

        interAd.setListener(new InterstitialAdListener() {
            public void onAdPresent() {
                Log.i("InterstitialAd", "onAdPresent");
            }

            public void onAdReady() {
                Log.i("InterstitialAd", "onAdReady");
                // The flag check means the interstitial is shown at most once. Later ready events,
                // including those after the reload in onAdDismissed, find the flag already true.
                if(!Data.getIsInsertAD()){
                    interAd.showAd(XieShowAcitivity.this);
                    Data.setIsInsertAD(true);
                }
            }

            public void onAdFailed(String arg0) {
                Log.i("InterstitialAd", "onAdFailed");
            }

            // Dismissal reloads the ad, but a reload only leads to showing while the Data flag is
            // still false.
            public void onAdDismissed() {
                Log.i("InterstitialAd", "onAdDismissed");
                //进行再次加载广告
                interAd.loadAd();
            }

            public void onAdClick(InterstitialAd arg0) {
                Log.i("InterstitialAd", "onAdClick");
            }
        });


        // Loading is asynchronous, and the ad is shown from onAdReady rather than here.
        interAd.loadAd();


    }
	
	
	
	



}
