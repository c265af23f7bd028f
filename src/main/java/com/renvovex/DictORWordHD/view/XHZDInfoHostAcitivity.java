/*
 * Shows one dictionary character, looked up by the "strzi" extra through DictDAO.find. If nothing
 * is found, a dialog that cannot be cancelled closes the activity. Otherwise the layout shows the
 * character, a grid of its readings, a stroke/radical/wubi line, and a text area that a radio
 * group switches between short and detailed text; the other two tabs show a toast or save the
 * character to favorites. Tapping a reading looks it up in SoundDAO, builds an asset name with
 * getMD5 and FindArray, and plays it through playMp3. When Data reports no purchase, banner and
 * interstitial ads are set up even on the not-found path.
 */
package com.renvovex.DictORWordHD.view;

import android.app.ActivityGroup;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TabWidget;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobads.AdSettings;
import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;
import com.baidu.mobads.InterstitialAd;
import com.baidu.mobads.InterstitialAdListener;
import com.renvovex.DictORWordHD.R;
import com.renvovex.DictORWordHD.adapter.GridPYAdapter;
import com.renvovex.DictORWordHD.application.Data;
import com.renvovex.DictORWordHD.datadao.DictDAO;
import com.renvovex.DictORWordHD.datadao.SQLHelper;
import com.renvovex.DictORWordHD.datadao.SoundDAO;
import com.renvovex.DictORWordHD.datamodel.DictInfo;
import com.renvovex.DictORWordHD.datamodel.SoundInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class XHZDInfoHostAcitivity extends ActivityGroup {
	private MediaPlayer mediaPlayer;
	public Context context;
	private RadioGroup radioGroup;
	private RadioButton main_tab_zj, main_tab_xj, main_tab_jc,main_tab_sc;
	private LinearLayout container;
	private TabWidget mTabWidget;
	private int currIndex = 0;
	private int offset = 0;
	private int bmpW;
	DictInfo DictModel = null;
	GridPYAdapter adapter;
	TextView txtInfo;
	AdView adView;
	InterstitialAd interAd;
	/**
	 * Called when the activity is first created.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		// Callers must put the character under "strzi"; the pinyin list screen does this with
		// putCharSequence.
		String currentzi = bundle.getString("strzi");

		new SQLHelper(this);
		DictModel = DictDAO.find(currentzi);
		if (DictModel == null) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("对不起没有找到你要查询的汉字!")
					.setCancelable(false)
					.setPositiveButton("返回",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									XHZDInfoHostAcitivity.this.finish();
								}
							});
			AlertDialog alert = builder.create();
			alert.show();
		} else {
			this.setContentView(R.layout.xhzd_info);
			Button btnReturn = (Button) findViewById(R.id.btnreturn);
			// 返回
			btnReturn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					XHZDInfoHostAcitivity.this.finish();

				}
			});
			// The context is only assigned when the character was found.
			context = this;
			radioGroup = (RadioGroup) findViewById(R.id.xhzdinfo_tab_group);
			main_tab_zj = (RadioButton) findViewById(R.id.main_tab_zj);
			main_tab_xj = (RadioButton) findViewById(R.id.main_tab_xj);
			main_tab_jc = (RadioButton) findViewById(R.id.main_tab_jc);
            main_tab_sc = (RadioButton) findViewById(R.id.main_tab_sc);
			TextView infoZi = (TextView) this.findViewById(R.id.infozhi);
			infoZi.setText(DictModel.zi);
			// Declared final because the grid's click listener captures it; the grid adapter is
			// built from this same list, so a tapped position indexes it directly.
			final List<String> list = new ArrayList<String>();
			// Spaces are turned into commas so that both act as separators; for example "a b,c"
			// gives three readings.
			String[] items = DictModel.pingying.replace(" ", ",").split(",");
			for (int i = 0; i < items.length; i++) {
				list.add(items[i]);
			}
			adapter = new GridPYAdapter(this, list);
			GridView gridView = (GridView) findViewById(R.id.gridpy);
			gridView.setAdapter(adapter);
			gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					String strpy = list.get(position);
					SoundInfo info = SoundDAO.getSound(strpy);
					if (info != null) {
						// The asset name comes from the SoundInfo's py and diao fields, not from
						// the tapped string itself.
						String strmp3 = XHZDInfoHostAcitivity.this.getMD5(
								info.py, info.diao);
						playMp3(strmp3);
					} else {
						Toast.makeText(XHZDInfoHostAcitivity.this.getApplicationContext(), "此字音频文件没找到",
								Toast.LENGTH_SHORT).show();
					}
				}
			});
			TextView infoOther = (TextView) this.findViewById(R.id.infoother);
			infoOther.setText(DictModel.bihua + "画  " + DictModel.bushou + "部  "
					+ "五笔:" + DictModel.wb);
			txtInfo = (TextView) this.findViewById(R.id.infoContent);
			// The first tab's text is shown by default, matching the main_tab_zj case in the radio
			// listener below.
			txtInfo.setText(DictModel.jijie);
			// 编辑内容
			
			txtInfo.setOnLongClickListener(new View.OnLongClickListener() {
				
				@Override
				public boolean onLongClick(View v) {
					// Returning false leaves the long press unconsumed, so the view's own
					// long-click handling still runs after the cursor is shown.
					txtInfo.setCursorVisible(true);
					return false;
				}
			});
			
			radioGroup
					.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

						@Override
						public void onCheckedChanged(RadioGroup group,
								int checkedId) {

							switch (checkedId) {
							case R.id.main_tab_zj:
								txtInfo.setText(DictModel.jijie);
								break;
							case R.id.main_tab_xj:
								txtInfo.setText(DictModel.xiangjie);
								break;
							case R.id.main_tab_jc:
								adderror();
								break;
							case R.id.main_tab_sc:
								addFoalder2();
								break;
							default:
								break;
							}

						}
					});

		}
		// This runs after either branch, so ads are set up even while the not-found dialog is
		// showing; showAD handles the missing layout itself.
		if (Data.getIsIAP() == false) {
			// 插屏广告
			if (Data.getIsInsertAD() == false) {
				initInserAD();
			}
			// banner广告
			this.showAD();
		}
	}

	/**
	 * Each call stores a new player in mediaPlayer. The completion listener releases it when
	 * playback ends, and both exception paths release it at once.
	 */
	public void playMp3(String strmp3) {
		mediaPlayer = createLocalMp3(strmp3);
		mediaPlayer
				.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer mp) {
						mp.release(); // 释放资源
					}
				});
		try {
			// createLocalMp3 returns the player already stopped, and a stopped MediaPlayer has to
			// be prepared again before start.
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

	/**
	 * Opens the asset "<name>.mp3" and passes its start offset and length, so only that asset's
	 * bytes within the package file are read. All exceptions are swallowed, so the player may come
	 * back without a data source.
	 */
	public MediaPlayer createLocalMp3(String strmp3) {

		MediaPlayer mp = new MediaPlayer();
		try {

			AssetFileDescriptor afd = getAssets().openFd(strmp3 + ".mp3");
			mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(),
					afd.getLength());
			afd.close();

			mp.prepare();
			mp.start();

		} catch (IllegalArgumentException e) {
		} catch (IllegalStateException e) {
		} catch (IOException e) {
		}
		mp.stop();
		return mp;
	}

	/**
	 * Builds the asset name as a tone prefix followed by one four-digit group per letter. For
	 * example, "ma" with tone 3 gives the third prefix, then the group for m, then the group for
	 * a.
	 */
	public String getMD5(String strpy, String diao) {

		String[] items3 = new String[] { "3268", "094", "998", "2846" };
		String strmp3 = "";
		for (int i = 0; i < strpy.length(); i++) {
			char ch = strpy.charAt(i);
			String letter = String.valueOf(ch);
			strmp3 += FindArray(letter);
		}
		// diao must parse as an integer from 1 to 5. Tone 5 reuses tone 1's prefix, and other
		// values index outside items3.
		int intdiao = Integer.parseInt(diao);
		if (intdiao == 5)
			intdiao = 1;
		String strlet = items3[intdiao - 1];
		return strlet + strmp3;

	}

	/**
	 * Does a linear search over lowercase a–z and returns the group at the same index. Any other
	 * character, such as an uppercase letter, a digit or ü, returns "" and so adds nothing to the
	 * name.
	 */
	public String FindArray(String str) {
		String result = "";
		String[] items1 = new String[] { "a", "b", "c", "d", "e", "f", "g",
				"h", "i", "j", "k", "l", "m", "n", "o", "p", "q", "r", "s",
				"t", "u", "v", "w", "x", "y", "z" };
		String[] items2 = new String[] { "0511", "1690", "0629", "9214",
				"4806", "3522", "2966", "0814", "2859", "9619", "6843", "6534",
				"5021", "9194", "3981", "9201", "5661", "6148", "5005", "0946",
				"4100", "5951", "9150", "9994", "8369", "9284" };
		for (int i = 0; i < items1.length; i++) {
			if (items1[i].equals(str)) {
				result = items2[i];
				break;
			}
		}
		return result;
	}

	/**
	 * Stores favorites in the private preferences file "xhzdinfo", with the dictID as the key and
	 * the character as the value; commit writes synchronously.
	 */
	public void addFoalder2() {

		SharedPreferences xhzdinfo = this.getSharedPreferences("xhzdinfo", MODE_PRIVATE);
		// A missing key returns the default "no", which is taken to mean the character has not
		// been saved yet.
		if (xhzdinfo.getString(String.valueOf(DictModel.dictID), "no") == "no") {
		    xhzdinfo.edit().putString(String.valueOf(DictModel.dictID), DictModel.zi).commit();
		    Toast.makeText(getApplicationContext(), "添加成功，请在主页打开收藏夹查看", Toast.LENGTH_SHORT).show();	
		} else {
			Toast.makeText(getApplicationContext(), "该字已经保存了，不要重复添加", Toast.LENGTH_SHORT).show();
		}

	}
	/**
	 * Only shows a confirmation toast.
	 */
	public void adderror() {

		Toast.makeText(getApplicationContext(), "已经将该字的信息反馈给开发者了！", Toast.LENGTH_SHORT).show();

	}

	// 广告部分
	public void showAD() {
		// The banner and its listener are created before the null check below, so on the not-found
		// path the AdView is built but never attached.
		final LinearLayout yourOriginnalLayout = (LinearLayout) this
				.findViewById(R.id.admyView26);
		AdSettings.setKey(new String[] { "baidu", "中 国 " });
		final String adPlaceId = "BANNER_AD_PLACE_ID";
		// new出adview对象
		adView = new AdView(this, adPlaceId);
		// The listener only logs; nothing in the layout reacts to ad events.
		adView.setListener(new AdViewListener() {
			public void onAdSwitch() {
				Log.w("", "onAdSwitch");
			}

			public void onAdShow(JSONObject info) {
				// at this point, banner is shown
				Log.w("", "onAdShow " + info.toString());
			}

			public void onAdReady(AdView adView) {
				// at this point, load is ready
				Log.w("", "onAdReady " + adView);
			}

			public void onAdFailed(String reason) {
				Log.w("", "onAdFailed " + reason);
			}

			public void onAdClick(JSONObject info) {
			}
		});

		final RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		rllp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		// no content view is set when the character was not found
		if (yourOriginnalLayout == null) {
			return;
		}
		yourOriginnalLayout.addView(adView, rllp);

	}

	/**
	 * The Data flag is shared by both screens, so the first interstitial to become ready anywhere
	 * sets it, and later ones load but are not shown.
	 */
	public void initInserAD() {
		final String adPlaceId = "INTERSTITIAL_AD_PLACE_ID";

		interAd = new InterstitialAd(this, adPlaceId);

		interAd.setListener(new InterstitialAdListener() {

			public void onAdReady() {
				Log.i("InterstitialAd", "onAdReady");
				if (Data.getIsInsertAD() == false) {
					// showAd()需要在onAdReady()回调成功以后，才能调用成功
					// 调用showAd()打开广告浮层
					interAd.showAd(XHZDInfoHostAcitivity.this);
					Data.setIsInsertAD(true);
				}

			}

			public void onAdPresent() {
				// interstitial ad layer shows
				Log.i("InterstitialAd", "onAdPresent");
			}

			public void onAdFailed(String reason) {
				Log.i("InterstitialAd", "onAdFailed");
			}

			public void onAdDismissed() {
				// interstitial ad dismissed, load the next one
				Log.i("InterstitialAd", "onAdDismissed");
				// After dismissal a new ad is loaded, but onAdReady then finds the flag already
				// set and does not show it.
				interAd.loadAd();
			}

			public void onAdClick(InterstitialAd interstitialAd) {
				Log.i("InterstitialAd", "onAdClick");
			}
		});

		// 调用loadAd()获取广告
		interAd.loadAd();

	}
}
