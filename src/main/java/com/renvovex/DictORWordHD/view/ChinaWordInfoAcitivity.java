/*
 * Shows one idiom entry and plays its pinyin aloud. onCreate reads wordID or strtitle from the
 * intent extras, loads the record through ChinaWordDAO, and fills the title and pinyin views. It
 * also renders the source, explanation and example into the WebView as an HTML table. The pinyin
 * is split into syllables in items, and the sound button plays them in turn: each completion
 * callback advances currentPosition and calls getloop for the next syllable. The favourite button
 * records the word in the "chinainfo" preferences, and ads appear only while Data.getIsIAP() is
 * false.
 */
package com.renvovex.DictORWordHD.view;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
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
import com.renvovex.DictORWordHD.datadao.ChinaWordDAO;
import com.renvovex.DictORWordHD.datadao.SQLHelper;
import com.renvovex.DictORWordHD.datadao.SoundDAO;
import com.renvovex.DictORWordHD.datamodel.ChinaWordInfo;
import com.renvovex.DictORWordHD.datamodel.SoundInfo;

import java.io.IOException;

import org.json.JSONObject;

public class ChinaWordInfoAcitivity extends Activity {

	/**
	 * Taken from the intent extras; a value of zero or less selects the lookup by strtitle
	 * instead.
	 */
	int wordID;
	/**
	 * Index into items of the syllable to play next; the completion listener advances it and sets
	 * it back to 0 after the last syllable, so the next press starts from the beginning.
	 */
	int currentPosition;
	TextView txtTitle;
	TextView txtSubTitle;
	WebView webInfo;
	/**
	 * Stays null when no record matches, and then the favourite and sound buttons never get
	 * listeners, so addFoalder and getloop cannot run without a model.
	 */
	ChinaWordInfo model = null;
	private MediaPlayer mediaPlayer;
	/**
	 * Pinyin syllables: full-width commas become spaces, then the text is split on single spaces,
	 * so "yi ma，dang xian" gives four entries.
	 */
	String[] items;
	AdView adView;
	InterstitialAd interAd;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chinaword_info);
		
		TextView txtHead = (TextView) findViewById(R.id.xhzd_head);
		txtHead.setText("成语词典");
		webInfo = (WebView) findViewById(R.id.webchinainfo);
		// A zero background colour plus zero alpha make the WebView transparent, so the layout
		// background shows behind the HTML.
		webInfo.setBackgroundColor(0); 
		webInfo.getBackground().setAlpha(0);	
		
		Button btnReturn = (Button) this.findViewById(R.id.btnreturn);
		btnReturn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				stopMp3();
				finish();
			}
		});
		                       
		txtTitle = (TextView)findViewById(R.id.chinainfotitle);
		txtSubTitle = (TextView)findViewById(R.id.chinainfosubtitle);
		
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		wordID = bundle.getInt("wordID");
		String strtitle= bundle.getString("strtitle");
		// The helper is built before any ChinaWordDAO query and its reference is not kept.
		new SQLHelper(this);
		// ChinaWordPyListAcitivity always passes wordID 0 together with a title, so entries opened
		// from that list take the title branch.
		if(wordID>0){
			model=ChinaWordDAO.findbyID(wordID);
		}else
		{
			model=ChinaWordDAO.findbyTitle(strtitle);
		}
		if (model != null) {
			txtTitle.setText(model.title);
			txtSubTitle.setText(model.pingying);
		
			String py = model.pingying.replace("，", " ");
			items = py.split(" ");
			currentPosition = 0;
			
			String comfrom = model.comefrom;
			String description = model.description;
			String content = model.content;
			// A null field concatenated into the HTML would print as the text "null", so each
			// missing field is replaced with "暂无".
			if (comfrom == null)
				comfrom = "暂无";
			if (content == null)
				content = "暂无";
			if (description == null)
				description = "暂无";
			
			StringBuilder htmlcontent = new StringBuilder("<html><head runat='server'><style>");
			htmlcontent.append("body {font-size:20px;}");
			htmlcontent.append("table {width:100%;line-height:32px;border:none;}");
			// The label column has a fixed width and is top-aligned, so long explanation text
			// wraps in the second column only.
			htmlcontent.append("th{color:#888;width:35px;font-weight:normal;text-align:left;padding-right:20px;vertical-align:top;}");
			htmlcontent.append("</style><meta name='viewport' content='width=device-width; initial-scale=1.0; maximum-scale=1.0; user-scalable=0;' /></head><body>");
			
			htmlcontent.append("<table><tr><th>来源</th><td>" + comfrom
					+ "</td></tr>"
					+ "<tr><th>注解</th><td>" + description + "</td></tr>"
					+ "<tr><th>例句</th><td>" + content + "</td></tr>"
					+ "</table><br/><br/><br/><br/>");
			
			htmlcontent.append("</body></html>");
			// The page is given as UTF-8 so the Chinese text decodes correctly; the empty base URL
			// means no relative links resolve.
			webInfo.loadDataWithBaseURL("", htmlcontent.toString(), "text/html", "UTF-8", "");

			ImageButton btnfoder = (ImageButton) this.findViewById(R.id.btnchinawordfoder);
			btnfoder.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					addFoalder();
				}
			});
			
			ImageButton btnsound = (ImageButton) this.findViewById(R.id.soudbtn);
			btnsound.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					getloop();
				}
			});			

		}
		
		// 广告
	    if(!Data.getIsIAP()){			
			// The interstitial is requested only while the shared flag is false; onAdReady sets
			// it, and after that no screen requests another.
			if(!Data.getIsInsertAD()){
				initInserAD();
			}
			// 显示广告LOGO
			showAD();
		}
	}
	
	/**
	 * A missing key reads as the default "no", so the first call stores the title under the word's
	 * ID string; a later call for the same ID finds the title and only shows the duplicate
	 * warning.
	 */
	public void addFoalder() {

		SharedPreferences chinainfo = getSharedPreferences("chinainfo", MODE_PRIVATE);
		if (chinainfo.getString(String.valueOf(model.chinaWordID), "no") == "no") {
			chinainfo.edit().putString(String.valueOf(model.chinaWordID), model.title).commit();
			Toast.makeText(getApplicationContext(), "添加成功，请在主页打开收藏夹查看", Toast.LENGTH_SHORT).show();
		}else{
			Toast.makeText(getApplicationContext(), "该成语已经保存了，不要重复添加", Toast.LENGTH_SHORT).show();
		}
	}
	/**
	 * Stops any playing syllable and looks up the one at currentPosition. If SoundDAO finds
	 * nothing, no audio starts and the chain ends with currentPosition unchanged, so the next
	 * press retries that syllable.
	 */
	public void getloop() {
		stopMp3();
		String strpy = items[currentPosition];
		SoundInfo info = SoundDAO.getSound(strpy);
		if (info != null) {
			String strmp3= getMD5(info.py, info.diao);
			playMp3(strmp3);
		}
	}
	
	/**
	 * The completion listener chains playback. With three syllables it plays positions 0, 1 and 2;
	 * after 2 finishes, currentPosition becomes 3, which is not below 3, so it resets to 0 and
	 * stops.
	 */
	public void playMp3(String strmp3){
		

		mediaPlayer = createLocalMp3(strmp3);
		mediaPlayer
				.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					public void onCompletion(MediaPlayer mp) {
						mp.release();
						currentPosition = currentPosition + 1;
						if (currentPosition < items.length) {
							getloop();
						}else{
							currentPosition=0;
						}
						Log.e("result", "播放结束");
					}
				});
		// createLocalMp3 returns the player already stopped, and a stopped MediaPlayer must be
		// prepared again before start.
		try {
			mediaPlayer.prepare();
			mediaPlayer.start();
		} catch (IllegalStateException e) {
			mediaPlayer.release();
			e.printStackTrace();
		} catch (IOException e) {
			mediaPlayer.release();
			e.printStackTrace();
		}
	}

	//创建本地音频媒体对象  
	public MediaPlayer createLocalMp3(String strmp3) {  
		// Opens the asset "<name>.mp3" and prepares and starts the player. Errors while opening or
		// preparing are swallowed. The player is stopped before it is returned, so the caller has
		// to prepare it again.
		MediaPlayer mp = new MediaPlayer();  
	    try{  
	    	AssetFileDescriptor afd = getAssets().openFd(strmp3+".mp3");  
	        mp.setDataSource(afd.getFileDescriptor(),afd.getStartOffset(),afd.getLength());  
	        afd.close();
	        mp.prepare();  
	        mp.start();         
	    }  
        catch (IllegalArgumentException e){}  
    	catch (IllegalStateException e){}  
    	catch (IOException e) {}  
	    mp.stop();
	    return mp;  

	}   
	
	/**
	 * Builds the asset name from a syllable and its tone. Each letter of strpy is mapped through
	 * FindArray and the results are concatenated, and tone 5 is treated as tone 1. The tone picks
	 * the prefix from items3, and diao must parse to 1–5 or the index lookup fails. For example,
	 * "ma" with tone 3 gives items3[2] followed by the codes for 'm' and 'a', which is 3 + 4 + 4 =
	 * 11 characters.
	 */
	public String getMD5(String strpy,String diao)
	{
		String[] items3= { "3268", "094", "998", "2846" };
		String strmp3="";
		for(int i=0;i<strpy.length();i++){
			char stra= strpy.charAt(i);
			String str = String.valueOf(stra);
			strmp3  = strmp3+FindArray(str);
		}
		int intdiao=Integer.parseInt(diao);
		if(intdiao==5){
			intdiao=1;
		}
		String strlet = items3[intdiao-1];
		return strlet+strmp3;
	}
	
	/**
	 * Looks up a single lowercase ASCII letter by its index in items1 and returns the entry at the
	 * same index in items2. Any other character, such as ü or a tone-marked vowel, returns "" and
	 * adds nothing to the name.
	 */
	public String FindArray(String str)
	{
		String strb="";
		String[] items1= { "a", "b", "c", "d", "e", "f", "g", "h","i","j","k","l","m", "n", 
				"o", "p", "q", "r", "s", "t","u","v","w","x","y","z" };
		String[] items2= { "0511", "1690", "0629", "9214", "4806", "3522", "2966", "0814","2859","9619","6843","6534","5021", "9194", 
				"3981", "9201", "5661", "6148", "5005", "0946","4100","5951","9150","9994","8369","9284" };
		for(int i=0;i<items1.length;i++){
			if(items1[i].equals(str)){
				strb = items2[i];
				break;
			}
		}
		return strb;
	}
	
	/**
	 * Acts only while audio is playing; a player that finished on its own was already released by
	 * its completion listener.
	 */
	public void stopMp3(){
		try {
			if (mediaPlayer != null&&mediaPlayer.isPlaying()) {
				mediaPlayer.stop();
				mediaPlayer.release();
			}
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
	}
	/**
	 * The back key does the same as the return button and stops audio before the screen closes.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			stopMp3();
			finish();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}
	/**
	 * 显示百度广告
	 */
	public void showAD(){
        // The banner is pinned to the bottom of the admyView2 container at full width.
        RelativeLayout yourOriginnalLayout = (RelativeLayout)findViewById(R.id.admyView2);
        com.baidu.mobads.AdSettings.setKey(new String[]{"baidu","中 国 "});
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
        RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rllp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        yourOriginnalLayout.addView(adView, rllp);

	}
	/**
	 * 显示百度插屏广告
	 */
	public void initInserAD(){
		// After a dismissal the listener loads the next ad, but onAdReady shows one only while the
		// shared flag is false and then sets it, so later ready ads are not displayed.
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
					interAd.showAd(ChinaWordInfoAcitivity.this);
					Data.setIsInsertAD(true);
				}
			}
		});
		
		interAd.loadAd();
	}
}
