/*
 * Shows one poem from the local database as generated HTML in a transparent WebView, with an
 * optional bookmark action and ad banners. The intent extras pid, mark and classid choose one of
 * three loaders, and each loader fetches a record through PoetryDAO. Each loader turns line breaks
 * into HTML breaks, puts placeholder text in place of short notes, builds the styled sections and
 * loads them into webInfo. A loader stores the record's title in strTitle, which addpetoFoalder
 * later saves to SharedPreferences under the poem id. Unless Data reports a purchase, a bottom
 * banner is added, and an interstitial is shown at most once while Data's insert flag stays false.
 */
package com.renvovex.DictORWordHD.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.baidu.mobads.AdSettings;
import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;
import com.baidu.mobads.InterstitialAd;
import com.baidu.mobads.InterstitialAdListener;
import com.renvovex.DictORWordHD.R;
import com.renvovex.DictORWordHD.application.Data;
import com.renvovex.DictORWordHD.datadao.PoetryDAO;
import com.renvovex.DictORWordHD.datadao.SQLHelper;
import com.renvovex.DictORWordHD.datamodel.MDPoetry;

import org.json.JSONObject;

public class Poetryinfo extends Activity {

	 /**
	  * Banner view built in showAD; it stays null when Data.getIsIAP() is true.
	  */
	 AdView adView;

	InterstitialAd interAd;

	/**
	 * Set only by a loader that found a record, so it stays null when no poem loaded and
	 * addpetoFoalder would then store null as the title.
	 */
	String strTitle;
	int currentID;
	int isMark;
	int classID;
	WebView webInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_poetryinfo);
		Button btnReturn = (Button) findViewById(R.id.btnreturn);
		btnReturn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		Button btnadd = (Button) findViewById(R.id.btnfoder2);
		btnadd.setVisibility(View.VISIBLE);
		webInfo = (WebView) findViewById(R.id.webpetoinfo);
		webInfo.setBackgroundColor(0); // 设置背景色
		webInfo.getBackground().setAlpha(0); // 设置填充透明度 范围：0-255
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		// getInt returns 0 for a missing key, so a missing mark sends the screen to
		// showWebViewCommon.
		currentID = bundle.getInt("pid");
		isMark = bundle.getInt("mark");
		classID = bundle.getInt("classid");
		// With mark > 0 only class ids 18, 19 and 22 load anything; any other class id leaves the
		// WebView blank.
		if (isMark > 0) {
			if (classID == 19|| classID==18) {
				showWebView();
			}else if(classID==22){
			  this.showWebViewSong();
			}
		} else {
			this.showWebViewCommon();
		}
		
		
		
		// The interstitial is prepared only while the shared insert flag is false; onAdReady sets
		// it, so later screens skip initInserAD.
		if(!Data.getIsIAP())
		{
		  if(!Data.getIsInsertAD())
		  {
			  this.initInserAD();
		  }
		  this.showAD();
		}
	}

	public void showWebView() {
		new SQLHelper(this);
		MDPoetry Model = PoetryDAO.getPoetryModel(this.currentID);
		if (Model != null) {
			strTitle = Model.title;
			String strContent = Model.content;
			String strdec = Model.description;
			String strnote = Model.note;
			String stryunyi = Model.yunyi;

			// Example: "a\r\nb" becomes "a\r<br/><br/>b" after the first replace, then
			// "a<br/><br/><br/><br/>b", and the next line collapses it to "a<br/><br/>b", so a
			// CRLF gives one blank line, not two.
			strContent = strContent.replace("\n", "<br/><br/>").replace("\r",
					"<br/><br/>");
			strContent = strContent.replace("<br/><br/><br/><br/>",
					"<br/><br/>");

			strdec = strdec.replace("\n", "<br/>").replace("\r", "<br/>");
			strnote = strnote.replace("\n", "<br/>").replace("\r", "<br/>");
			stryunyi = stryunyi.replace("\n", "<br/>").replace("\r", "<br/>");
			// The length is measured after the br substitution, so a short note that contains line
			// breaks can pass 20 characters and still be shown.
			if (strnote.length() < 20) {
				strnote = "此诗暂无注解信息.";
			}

			// Sections come in a fixed order: title, author, text, notes (注解), rhyme meaning (韵意),
			// appreciation (赏析), with a grey 1px rule between them.
			String htmlBody = "<div style='height:20px'></div><div  style='font-size:25px;color:#0a0a0a;'>"
					+ Model.title
					+ "</div><div style='font-size:16px;color:#444444;height:20px;margin-top:10px;'>"
					+ Model.author
					+ "</div>"
					+ "<div style='height:1px;margin-top:20px;background-color:#828282;line-height:1px;clear:both;overflow:hidden'></div>"
					+ "<div><p style='font-size:17px;font-style:italic;color:#272727;'>"
					+ strContent
					+ "</p></div>"
					+ "<div style='height:1px;margin-top:20px;background-color:#828282;line-height:1px;clear:both;overflow:hidden'></div>"
					+ "<div><p style='font-size:16px;color:#34ae6a;height:20px;margin-top:20px;'>【注解】</p></div>"
					+ "<div><p style='margin-top:10px;font-size:16px;color:#777777;line-height:25px;'>"
					+ strnote
					+ "</p></div>"
					+

					"<div style='height:1px;margin-top:20px;background-color:#828282;line-height:1px;clear:both;overflow:hidden'></div>"
					+ "<div><p style='font-size:16px;color:#ea615b;height:20px;margin-top:20px;'>【韵意】</p></div>"
					+ "<div><p style='margin-top:10px;font-size:16px;color:#777777;line-height:30px;'>"
					+ stryunyi
					+ "</p></div>"
					+

					"<div style='height:1px;margin-top:20px;background-color:#828282;line-height:1px;clear:both;overflow:hidden'></div>"
					+ "<div><p style='font-size:16px;color:#eaa52c;height:20px;margin-top:20px;'>【赏析】</p></div>"
					+ "<div><p style='margin-top:10px;font-size:16px;color:#777777;line-height:30px;'>"
					+ strdec + "</p></div><br/><br/><br/><br/>";
			
			// The empty base URL and the UTF-8 "text/html" type make the WebView render this
			// string directly with its Chinese text intact.
			webInfo.loadDataWithBaseURL(
					"",
					"<head runat='server'><style>body{background-color: transparent;height:100%;}</style><meta name='viewport' content='width=device-width; initial-scale=1.0; maximum-scale=1.0; user-scalable=0;' /></head><body>"
							+ htmlBody + "</body></html>", "text/html", "UTF-8", "");

		} else {
			// If the full record is not found, the plain view is tried with the same id.
			this.showWebViewCommon();
		}

	}
	
	/**
	 * Works like showWebView but uses PoetryDAO.findSong and has no rhyme-meaning (韵意) section.
	 */
	public void showWebViewSong() {
		new SQLHelper(this);
		MDPoetry Model = PoetryDAO.findSong(this.currentID);
		if (Model != null) {
			strTitle = Model.title;
			String strContent = Model.content;
			String strdec = Model.description;
			String strnote = Model.note;

			strContent = strContent.replace("\n", "<br/><br/>").replace("\r",
					"<br/><br/>");
			strContent = strContent.replace("<br/><br/><br/><br/>",
					"<br/><br/>");

			strdec = strdec.replace("\n", "<br/>").replace("\r", "<br/>");
			strnote = strnote.replace("\n", "<br/>").replace("\r", "<br/>");
			if (strnote.length() < 20) {
				strnote = "此诗暂无注解信息.";
			}

			String htmlBody = "<div style='height:20px'></div><div  style='font-size:25px;color:#0a0a0a;'>"
					+ Model.title
					+ "</div><div style='font-size:16px;color:#444444;height:20px;margin-top:10px;'>"
					+ Model.author
					+ "</div>"
					+ "<div style='height:1px;margin-top:20px;background-color:#828282;line-height:1px;clear:both;overflow:hidden'></div>"
					+ "<div><p style='font-size:17px;font-style:italic;color:#272727;'>"
					+ strContent
					+ "</p></div>"
					+ "<div style='height:1px;margin-top:20px;background-color:#828282;line-height:1px;clear:both;overflow:hidden'></div>"
					+ "<div><p style='font-size:16px;color:#34ae6a;height:20px;margin-top:20px;'>【注解】</p></div>"
					+ "<div><p style='margin-top:10px;font-size:16px;color:#777777;line-height:25px;'>"
					+ strnote
					+ "</p></div>"
					+

					"<div style='height:1px;margin-top:20px;background-color:#828282;line-height:1px;clear:both;overflow:hidden'></div>"
					+ "<div><p style='font-size:16px;color:#ea615b;height:20px;margin-top:20px;'>【赏析】</p></div>"
					+ "<div><p style='margin-top:10px;font-size:16px;color:#777777;line-height:30px;'>"
					+ strdec + "</p></div><br/><br/><br/><br/>";

			webInfo.loadDataWithBaseURL(
					"",
					"<head runat='server'><style>body{background-color: transparent;height:100%;}</style><meta name='viewport' content='width=device-width; initial-scale=1.0; maximum-scale=1.0; user-scalable=0;' /></head><body>"
							+ htmlBody + "</body></html>", "text/html", "UTF-8", "");

		} else {
			// Same fallback as in showWebView: the plain lookup is tried when findSong returns
			// null.
			this.showWebViewCommon();
		}

	}

	/**
	 * Last-resort view, with no further fallback: if PoetryDAO.find returns null, strTitle and the
	 * WebView stay unchanged.
	 */
	public void showWebViewCommon() {
		new SQLHelper(this);
		MDPoetry Model = PoetryDAO.find(this.currentID);
		if (Model != null) {
			strTitle = Model.title;
			String strContent = Model.content;
			String strdec = Model.description;

			strContent = strContent.replace("\n", "<br/><br/>").replace("\r",
					"<br/><br/>");
			strContent = strContent.replace("<br/><br/><br/><br/>",
					"<br/><br/>");

			strdec = strdec.replace("\n", "<br/>").replace("\r", "<br/>");

			// Here the description is tested against 30 characters and, when kept, shown under the
			// notes (注解) heading, since the plain view has no separate appreciation section.
			if (strdec.length() < 30) {
				strdec = "此诗暂无注解信息.";
			}

			String htmlBody = "<div style='height:20px'></div><div  style='font-size:25px;color:#0a0a0a;'>"
					+ Model.title
					+ "</div><div style='font-size:16px;color:#444444;height:20px;margin-top:10px;'>"
					+ Model.author
					+ "</div>"
					+ "<div style='height:1px;margin-top:20px;background-color:#828282;line-height:1px;clear:both;overflow:hidden'></div>"
					+ "<div><p style='font-size:17px;font-style:italic;color:#272727;'>"
					+ strContent
					+ "</p></div>"
					+ "<div style='height:1px;margin-top:20px;background-color:#828282;line-height:1px;clear:both;overflow:hidden'></div>"
					+ "<div><p style='font-size:16px;color:#34ae6a;height:20px;margin-top:20px;'>【注解】</p></div>"
					+ "<div><p style='margin-top:10px;font-size:16px;color:#777777;line-height:25px;'>"
					+ strdec + "</p></div><br/><br/><br/><br/>";

			webInfo.loadDataWithBaseURL(
					"",
					"<head runat='server'><style>body{background-color: transparent;height:100%;}</style><meta name='viewport' content='width=device-width; initial-scale=1.0; maximum-scale=1.0; user-scalable=0;' /></head><body>"
							+ htmlBody + "</body></html>", "text/html", "UTF-8", "");
		}

	}

	/**
	 * Bookmarks the current poem in the private "petoinfo" preferences, keyed by the decimal id
	 * with the title as value, and shows a toast that reports either a new entry or a duplicate.
	 */
	public void addpetoFoalder(View view) {
		SharedPreferences petoinfo = this.getSharedPreferences("petoinfo",
				Context.MODE_PRIVATE);
		// "no" is the default for an absent key; only then is the title written, so an existing
		// bookmark is never overwritten.
		if (petoinfo.getString(String.valueOf(currentID), "no") == "no") {
			petoinfo.edit().putString(String.valueOf(currentID), strTitle)
					.commit();
			Toast.makeText(getApplicationContext(), "添加成功，请在主页打开收藏夹查看",
					Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(getApplicationContext(), "该诗词已经保存了，不要重复添加",
					Toast.LENGTH_SHORT).show();
		}
	}
	
	
	/**
	 * Builds the banner for layout admyView13 and pins it across the bottom at full width and
	 * wrap-content height.
	 */
	public void showAD() {
        // 找到你放置广告的视图
        RelativeLayout yourOriginnalLayout = (RelativeLayout) findViewById(R.id.admyView13);

        AdSettings.setKey(new String[] { "baidu", "中 国 " });

        // 广告位置id
        String adPlaceId = "2390211";

        // 开始创建广告
        adView = new AdView(this, adPlaceId);

        // All callbacks only log, so a failed banner leaves the layout's space empty with no
        // retry.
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

        // 将创建的广告放到页面底部
        RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rllp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        yourOriginnalLayout.addView(adView, rllp);

    }
	
	
	// 处理插屏广告
		public void initInserAD() {

			// 广告位置id
			String adPlaceId = "2390212";

			// 创建广告
			interAd = new InterstitialAd(this, adPlaceId);
			// 广告的生命周期监听
			interAd.setListener(new InterstitialAdListener() {
				@Override
				public void onAdClick(InterstitialAd ad) {
					Log.i("InterstitialAd", "onAdClick");
				}

				// Reloads after each dismissal; the reloaded ad fires onAdReady again but is not
				// shown, because the flag is already true.
				@Override
				public void onAdDismissed() {
					Log.i("InterstitialAd", "onAdDismissed");
					interAd.loadAd();
				}

				@Override
				public void onAdFailed(String reason) {
					Log.i("InterstitialAd", "onAdFailed");
				}

				@Override
				public void onAdPresent() {
					Log.i("InterstitialAd", "onAdPresent");
				}

				@Override
				public void onAdReady() {
					Log.i("InterstitialAd", "onAdReady");
					// Checked again here because the flag may have been set since initInserAD ran,
					// and setting it right after showAd ensures only one interstitial display
					// while it stays set.
					if (!Data.getIsInsertAD()) {
						interAd.showAd(Poetryinfo.this);
						Data.setIsInsertAD(true);
					}
				}
			});

			// 加载广告
			interAd.loadAd();

		}

}
