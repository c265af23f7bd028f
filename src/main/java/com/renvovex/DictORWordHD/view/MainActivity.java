/*
 * Builds the home screen: a keyword field, a menu grid whose cell position picks the module, and,
 * unless Data.getIsIAP() is true, a banner and a one-off interstitial ad. openMenu reads the
 * keyword and refuses the two modules that need it when it is empty. Otherwise it starts the
 * module's activity, or shows a dialog for the sayings categories or for favourites gathered from
 * four preference files. Other screens call the two static ad helpers with their own banner
 * container id.
 */
package com.renvovex.DictORWordHD.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobads.AdSettings;
import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;
import com.baidu.mobads.InterstitialAd;
import com.baidu.mobads.InterstitialAdListener;
import com.renvovex.DictORWordHD.R;
import com.renvovex.DictORWordHD.adapter.GridMenuAdapter;
import com.renvovex.DictORWordHD.adapter.ListFoderAdapter;
import com.renvovex.DictORWordHD.application.Data;
import com.renvovex.DictORWordHD.datadao.EnglisDAO;
import com.renvovex.DictORWordHD.datadao.SQLHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Home screen: a keyword box and a menu that opens every module. The keyword is the pinyin for
 * 新华字典 and the word for 英汉词典.
 */
public class MainActivity extends Activity {

	/**
	 * openMenu's switch keys on the cell position, so index 0 is the dictionary lookup and 7 the
	 * favourites; reordering this array without the switch opens the wrong module.
	 */
	String[] list = { "新华字典", "成语词典", "英汉词典", "中华诗词", "格言名句", "脑筋急转弯", "歇后语", "收藏夹" };
	/** The categories MottoListAcitivity knows */
	String[] mottoList = { "生活与人生类", "爱情类", "友情类", "青春时间类", "道德修养类", "销售类",
			"励志类", "非主流类", "真理类", "成败类", "幸福类", "其它格言名句" };
	/** The preferences the four 收藏 buttons write */
	String[] foderList = { "xhzdinfo", "chinainfo", "enginfo", "petoinfo" };
	EditText txtKeyword;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// 首次使用时复制数据库
		new SQLHelper(this);
		TextView txtHead = (TextView) findViewById(R.id.xhzd_head);
		txtHead.setText(R.string.app_name);
		Button btnReturn = (Button) findViewById(R.id.btnreturn);
		btnReturn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		txtKeyword = (EditText) findViewById(R.id.mainkeyword);
		GridView gridView = (GridView) findViewById(R.id.grid_main);
		gridView.setAdapter(new GridMenuAdapter(this, list));
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				openMenu(position);
			}
		});
		// initInserAD is skipped once Data records an interstitial as shown, so returning to this
		// screen does not load another.
		if (!Data.getIsIAP()) {
			if (!Data.getIsInsertAD()) {
				initInserAD(this);
			}
			showAD(this, R.id.admyView1);
		}
	}

	private void openMenu(int position) {
		String keyword = txtKeyword.getText().toString().trim();
		// Positions 0 and 2 pass the keyword on; for example, a keyword of only spaces trims to
		// length 0 and just shows the toast.
		if ((position == 0 || position == 2) && keyword.length() == 0) {
			Toast.makeText(this, "请先输入要查询的拼音或单词", Toast.LENGTH_SHORT).show();
			return;
		}
		switch (position) {
		case 0:
			startActivity(new Intent(this, XHZDPYListAcitivity.class).putExtra("strpy", keyword));
			break;
		case 1:
			startActivity(new Intent(this, ChinaWordMain.class));
			break;
		case 2:
			// EnglishInfoAcitivity walks these suggestions with its previous/next buttons
			EnglisDAO.getWords(keyword);
			startActivity(new Intent(this, EnglishInfoAcitivity.class).putExtra("strword", keyword));
			break;
		case 3:
			startActivity(new Intent(this, PoetryMain.class));
			break;
		case 4:
			new AlertDialog.Builder(this).setTitle(list[4])
					.setItems(mottoList, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// which is the tapped row's index, so the category string itself is
							// sent as classname.
							startActivity(new Intent(MainActivity.this, MottoListAcitivity.class)
									.putExtra("classname", mottoList[which]));
						}
					}).show();
			break;
		case 5:
			startActivity(new Intent(this, QuickShowAcivity.class));
			break;
		case 6:
			startActivity(new Intent(this, XieShowAcitivity.class));
			break;
		case 7:
			// Each entry is a one-key map under dictname, the form handed to ListFoderAdapter.
			List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
			for (String foder : foderList) {
				// Only the stored values are shown; the preference keys are dropped, and entries
				// appear file by file in foderList order.
				for (Object title : getSharedPreferences(foder, MODE_PRIVATE).getAll().values()) {
					Map<String, Object> item = new HashMap<String, Object>();
					item.put("dictname", title);
					items.add(item);
				}
			}
			new AlertDialog.Builder(this).setTitle(list[7])
					.setAdapter(new ListFoderAdapter(this, items), null).show();
			break;
		}
	}

	/** 横幅广告, for the screens added with the home screen */
	public static void showAD(Activity activity, int layoutID) {
		// The container must be a RelativeLayout in the calling activity's layout; the banner is
		// appended at full width, aligned to its bottom.
		RelativeLayout yourOriginnalLayout = (RelativeLayout) activity.findViewById(layoutID);
		AdSettings.setKey(new String[] { "baidu", "中 国 " });
		AdView adView = new AdView(activity, "YOUR_BANNER_AD_PLACE_ID");
		adView.setListener(new AdViewListener() {
			public void onAdSwitch() {
			}

			public void onAdShow(JSONObject info) {
			}

			public void onAdReady(AdView adView) {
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

	/** 插屏广告: shown once per process, as on the other screens */
	public static void initInserAD(final Activity activity) {
		// Declared final so the listener can show and reload the same ad object.
		final InterstitialAd interAd = new InterstitialAd(activity, "YOUR_INTERSTITIAL_AD_PLACE_ID");
		interAd.setListener(new InterstitialAdListener() {
			public void onAdReady() {
				// Checked again here because several screens may each have started a load before
				// any ad was ready; only the first ready ad is shown, and it sets the flag.
				if (!Data.getIsInsertAD()) {
					interAd.showAd(activity);
					Data.setIsInsertAD(true);
				}
			}

			public void onAdPresent() {
			}

			public void onAdFailed(String reason) {
				Log.i("InterstitialAd", "onAdFailed");
			}

			public void onAdDismissed() {
				// Reloading after dismissal prepares another ad, but with the flag now set,
				// onAdReady no longer shows it.
				interAd.loadAd();
			}

			public void onAdClick(InterstitialAd ad) {
			}
		});
		// loadAd only starts the request; showing happens later in onAdReady.
		interAd.loadAd();
	}
}
