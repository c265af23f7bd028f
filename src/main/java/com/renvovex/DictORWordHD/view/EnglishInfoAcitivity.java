/*
 * Shows one English dictionary entry in a WebView and lets the user step to neighbouring words or
 * save the entry as a favourite. The word arrives as the "strword" intent extra and is looked up
 * with EnglisDAO.find. Its position in EnglisDAO.currentItems becomes currentID, which nextWord
 * and preWord move within the list's bounds before rendering again through showWebView. Unless
 * Data.getIsIAP() is true, a bottom banner and a once-only interstitial are set up.
 */
package com.renvovex.DictORWordHD.view;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobads.AdSettings;
import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;
import com.baidu.mobads.InterstitialAd;
import com.baidu.mobads.InterstitialAdListener;
import com.renvovex.DictORWordHD.R;
import com.renvovex.DictORWordHD.application.Data;
import com.renvovex.DictORWordHD.datadao.EnglisDAO;
import com.renvovex.DictORWordHD.datadao.SQLHelper;
import com.renvovex.DictORWordHD.datamodel.EnglisInfo;

import org.json.JSONObject;

public class EnglishInfoAcitivity extends Activity {

	WebView webInfo;
	EnglisInfo info;
	/**
	 * Position of the shown word in EnglisDAO.currentItems; it is -1 when the word is not in that
	 * list.
	 */
	int currentID;
	 @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.english_info);
	        TextView lblname = (TextView)findViewById(R.id.xhzd_head);
	        lblname.setText("英汉词典");
	        
	    	Button btnReturn = (Button) findViewById(R.id.btnreturn);
			btnReturn.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					EnglishInfoAcitivity.this.finish();
				}
			});
	 
			webInfo = (WebView)this.findViewById(R.id.webenginfo);
	        // A transparent colour and zero background alpha let the layout's own background show
	        // through the WebView.
	        webInfo.setBackgroundColor(0);
	        webInfo.getBackground().setAlpha(0);
	        Intent intent = getIntent();//在activity中装取前一个activtiy传过来的值
	        // This screen requires the "strword" extra; the lookup uses exactly the string passed
	        // in.
	        String strword =intent.getExtras().getString("strword");	  
	       
			 new SQLHelper(this);
			 info = EnglisDAO.find(strword);
			 // indexOf gives -1 for a word missing from the list; nextWord then moves to index 0,
			 // and preWord does nothing.
			 currentID = EnglisDAO.currentItems.indexOf(strword);
			 showWebView(info);
    
    if(!Data.getIsIAP())
    {			
    	if(!Data.getIsInsertAD())
    		initInserAD();//全屏广告  
		showAD();
	}
	}
/**
 * The public method taking a View matches what an android:onClick handler in a layout needs. The
 * bound check keeps currentID within the list, so at the last word a tap changes nothing.
 */
public void nextWord(View view)
{
	if(currentID + 1 < EnglisDAO.currentItems.size())
	{
		currentID = currentID + 1;
		String strName = EnglisDAO.currentItems.get(currentID);
		info = EnglisDAO.find(strName);
		 showWebView(info);
	}
}

/**
 * Moves back one word only while the new index stays at 0 or above, so at the first word a tap
 * does nothing.
 */
public void preWord(View view)
{
	if((currentID-1)>=0)
	{
		currentID = currentID - 1;
		String strName = EnglisDAO.currentItems.get(currentID);
		 info = EnglisDAO.find(strName);
		 showWebView(info);
	}
}

/**
 * A null entry leaves the page showing the previous word. Otherwise the title, phonetic and
 * content are wrapped in one HTML page with inline styles and loaded as UTF-8 text/html.
 */
public void showWebView(EnglisInfo Model)
{
	if(Model!=null)
	{
		// Relabels the marker text inside the stored content before it is shown; the stored entry
		// itself is not changed.
		String strContent=Model.content.replace("英英", "更多");
		String basics = "<div><h1 style='font-size:24px;text-align:left;color:#003300;height:15px;'>" +Model.title+ "</h1></div><div>"
				+"<h2>音标:</h2><p>"+Model.yingbiao+"</p></div>"
				+"<div><p>"+strContent+"</p></div><br/><br/><br/><br/>";
		webInfo.loadDataWithBaseURL("","<html><head runat='server'><style>body{background-color: transparent;font-siz:20px;} h2{font-size:20px;color:#003300;}</style><meta name='viewport' content='width=device-width; initial-scale=1.0; maximum-scale=1.0; user-scalable=0;' /></head><body>"+basics+"</body></html>", "text/html","UTF-8","");
	}
}
//添加到收藏夹
	public void addengFoalder(View view)
	{
		// Favourites are kept in the private "enginfo" preferences, keyed by the word's englisID
		// with its title as the value, and commit writes them synchronously. A word not found
		// saves nothing.
		if(info==null)
			return;
		SharedPreferences enginfo=getSharedPreferences("enginfo", MODE_PRIVATE);
		// the default value is returned as-is when the key is missing
		if(enginfo.getString(String.valueOf(info.englisID), "no")=="no")
		{
			enginfo.edit().putString(String.valueOf(info.englisID), info.title).commit();
			Toast.makeText(getApplicationContext(), "添加成功，请在主页打开收藏夹查看", Toast.LENGTH_SHORT).show();
		}
		else
		{
			Toast.makeText(getApplicationContext(), "该单词已经保存了，不要重复添加", Toast.LENGTH_SHORT).show();
		}
	}
	 /*横幅广告*/	
	  AdView adView;
	  	public void showAD()
	    {
		  //广告
			RelativeLayout yourOriginnalLayout = (RelativeLayout)findViewById(R.id.admyView7);
			// The banner setup mirrors the search screen's: key, place ID, a listener that only
			// logs, then the view is added to admyView7.
			AdSettings.setKey(new String[] { "baidu", "中 国 " });
			String adPlaceId = "YOUR_BANNER_AD_PLACE_ID";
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
			// Pinned to the bottom of the ad container layout.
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
 					// Loads another ad after dismissal; it is shown only if Data's global flag is
 					// false again.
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
 					// The shared flag limits the interstitial to one show per process across the
 					// screens that check it.
 					if(!Data.getIsInsertAD())
 					{
 						 interAd.showAd(EnglishInfoAcitivity.this);
 						 Data.setIsInsertAD(true);
 					}
 				}
 			});
 			interAd.loadAd();
 		}
}
