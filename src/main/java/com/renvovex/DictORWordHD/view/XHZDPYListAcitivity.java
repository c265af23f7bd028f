/*
 * Lists the characters for the pinyin in the "strpy" extra, filtered by a stroke count picked in a
 * spinner filled from DictDAO.currentbhItems. Each pick resets paging and calls
 * DictDAO.getPingyingData, which fills DictDAO.currentItems; its size becomes COUNT. DictDataLoad
 * then delivers pages of PAGE_SIZE to onCompletedSucceed, which appends them to the static items
 * list shown by GridAdapter. A null entry at the end of that list stands for the footer, and the
 * next page loads when the footer is tapped or the grid is scrolled to its end. Tapping a
 * character opens XHZDInfoHostAcitivity for it.
 */
package com.renvovex.DictORWordHD.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobads.AdSettings;
import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;
import com.baidu.mobads.InterstitialAd;
import com.baidu.mobads.InterstitialAdListener;
import com.renvovex.DictORWordHD.R;
import com.renvovex.DictORWordHD.adapter.GridAdapter;
import com.renvovex.DictORWordHD.application.Data;
import com.renvovex.DictORWordHD.datadao.DictDAO;
import com.renvovex.DictORWordHD.datadao.DictDataLoad;
import com.renvovex.DictORWordHD.datadao.SQLHelper;
import com.renvovex.DictORWordHD.datamodel.DictInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class XHZDPYListAcitivity extends Activity implements
		DictDataLoad.OnCompletedListener, View.OnClickListener {

	public static final int PAGE_SIZE = 83;
	/**
	 * The list is static, so it is shared by all instances and cleared on every load. The adapter
	 * holds this same list, so changes show after notifyDataSetChanged.
	 */
	public static List<DictInfo> items = new ArrayList<DictInfo>();
	private boolean isLoadFinished;
	private static int COUNT;// 总数
	private int page = 1;
	private DictDataLoad loader;
	private HashMap<String, String> loaderMap = new HashMap<String, String>();

	GridAdapter adapter;
	GridView gridView;
	AdView adView;
	Spinner spinner;
	String currentpy;
	InterstitialAd interAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xhd_fontgrid);
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		currentpy = bundle.getString("strpy");
		// 标题
		final TextView txtHead = (TextView) findViewById(R.id.xhzd_head);
		txtHead.setText("拼音查询");

		new SQLHelper(this);
		Button btnReturn = (Button) findViewById(R.id.btnreturn);
		// 返回
		btnReturn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Clears the shared DAO result list before leaving, since DictDAO keeps it in a
				// static field.
				DictDAO.currentItems.clear();
				XHZDPYListAcitivity.this.finish();

			}
		});
		spinner = (Spinner) findViewById(R.id.bhspinner);
		// Fills DictDAO.currentbhItems, so it must run before the spinner adapter that wraps that
		// list is built.
		DictDAO.getPingyingbhByKeyWord(currentpy);
		ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, DictDAO.currentbhItems);
		adapter2.setDropDownViewResource(android.R.layout.simple_list_item_1);
		spinner.setAdapter(adapter2);
		// A spinner reports its initial selection after the adapter is set, so the first grid load
		// comes from this callback with position 0.
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				String result;
				// The first entry passes 0 through to getPingyingData. Other entries strip 画, so
				// "5画" gives 5.
				if (position == 0) {
					result = "0";
				} else
					// 去掉"画"得到笔画数
					result = parent.getItemAtPosition(position).toString()
							.replace("画", "");
				loadGridDatas(Integer.parseInt(result));
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});
		gridView = (GridView) findViewById(R.id.gridfontcommon);
		if (Data.getIsIAP() == false) {
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			// When ads are shown, the grid gets a bottom margin of Data.getIntadWidth(), since the
			// banner is aligned to the parent's bottom.
			layoutParams.bottomMargin = Data.getIntadWidth();
			gridView.setLayoutParams(layoutParams);

			// 插屏广告
			if (Data.getIsInsertAD() == false) {
				initInserAD();
			}
			// banner广告
			this.showAD();
		}

	}

	/**
	 * The order matters: the list is emptied and page reset before the query, COUNT is read from
	 * the query's result, and a new adapter is in place before the loader's first callback uses
	 * it.
	 */
	private void loadGridDatas(int bh) {
		items.clear();
		page = 1;
		isLoadFinished = false;
		DictDAO.getPingyingData(currentpy, bh);
		COUNT = DictDAO.currentItems.size();
		this.initGridView();
		loaderMap.put("page", "" + page);
		loaderMap.put("page_size", "" + PAGE_SIZE);
		loader = new DictDataLoad(this);
		loader.setOnCompletedListerner(this);
		loader.startLoading(loaderMap);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Tapping the footer area only retries when the footer is in the error state, while its
		// button always requests the next page.
		case R.id.foot_view_layout:
			if (adapter != null) {
				// 1: footer in error state
				if (adapter.getFooterView().getStatus() == 1) {
					loadMoreData();
				}
			}
			break;
		case R.id.footview_button:
			loadMoreData();
			break;
		}
	}

	private void loadMoreData() {
		if (loader != null) {
			// The page number is raised before the request; onCompletedFailed lowers it again so
			// the failed page is the one asked for next.
			page++;
			loaderMap.put("page", "" + page);
			if (adapter != null) {
				// 2: footer in loading state
				adapter.setFooterViewStatus(2);
			}
			loader.startLoading(loaderMap);
		}
	}

	private void initGridView() {
		adapter = new GridAdapter(this, items);
		adapter.setOnFooterViewClickListener(this);
		gridView.setAdapter(adapter);

		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				DictInfo modle = items.get(position);
				Intent intent = new Intent(XHZDPYListAcitivity.this,
						XHZDInfoHostAcitivity.class);
				Bundle bundle = new Bundle();
				bundle.putCharSequence("strzi", modle.zi);
				intent.putExtras(bundle);
				XHZDPYListAcitivity.this.startActivity(intent);
			}
		});
		gridView.setOnScrollListener(new AbsListView.OnScrollListener() {
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Loads more only when scrolling has stopped at the last item (the footer entry),
				// loading is not finished, and no request is already running (status 2), so
				// duplicate requests are avoided.
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
						&& view.getLastVisiblePosition() == view.getCount() - 1
						&& !isLoadFinished && adapter.getFooterView().getStatus() != 2) {
					loadMoreData();
				}
			}

			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
			}
		});
	}

	@Override
	public void onCompletedSucceed(List<DictInfo> mItems) {

		// Drops the null footer entry before new rows are appended.
		if (adapter.isFooterViewEnable()) {
			items.remove(items.get(items.size() - 1));
		}
		// For example, with COUNT 100, the first page of 83 rows is not finished, so a footer
		// entry is added (84 entries). The next 17 rows are fewer than 83, so loading ends with
		// 100 items. With COUNT 83, the first page already reaches COUNT and no footer appears.
		if (mItems.size() < PAGE_SIZE
				|| items.size() + mItems.size() == COUNT) {
			isLoadFinished = true;
			items.addAll(mItems);
			adapter.setFootreViewEnable(false);
			adapter.notifyDataSetChanged();
		} else {
			items.addAll(mItems);
			items.add(null);
			adapter.setFootreViewEnable(true);
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onCompletedFailed(String msg) {
		// The next load asks for the failed page again, and the footer offers a retry.
		page--;
		adapter.setFooterViewStatus(1);
		Toast.makeText(this, "出错啦！", Toast.LENGTH_LONG).show();
	}

	/**
	 * No-op; it is required by DictDataLoad.OnCompletedListener.
	 */
	@Override
	public void getCount(int count) {

	}

	// 广告部分
	public void showAD() {
		// Unlike the detail screen, this does not check the layout for null before addView.
		final RelativeLayout yourOriginnalLayout = (RelativeLayout) this
				.findViewById(R.id.admyView25);
		AdSettings.setKey(new String[] { "baidu", "中 国 " });
		final String adPlaceId = "BANNER_AD_PLACE_ID";
		// new出adview对象
		adView = new AdView(this, adPlaceId);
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
		yourOriginnalLayout.addView(adView, rllp);

	}

	/**
	 * Uses the same shared Data flag as the detail screen, so at most one interstitial is shown
	 * across both screens while the flag stays set.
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
					interAd.showAd(XHZDPYListAcitivity.this);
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
