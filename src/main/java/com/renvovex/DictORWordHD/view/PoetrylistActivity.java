/*
 * Loads a class's poems and authors, or one author's poems, into static PoetryDAO lists half a
 * second after creation, keeps references to them, and feeds the XListView from the shared items
 * list 48 rows at a time. The start field marks the next source row to copy: geneItems advances
 * it, regeneItems resets it when the tab changes, and onLoadMore asks for the next page. Both
 * adapters wrap the same items list, so the tab only decides which adapter is attached and which
 * source list is paged. Tapping a poem opens Poetryinfo, and tapping an author reopens this
 * activity for that author. When Data.getIsIAP() is false, a banner and a one-time interstitial
 * are also set up.
 */
package com.renvovex.DictORWordHD.view;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobads.AdSettings;
import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;
import com.baidu.mobads.InterstitialAd;
import com.baidu.mobads.InterstitialAdListener;
import com.renvovex.DictORWordHD.R;
import com.renvovex.DictORWordHD.adapter.ListAuthorAdapter;
import com.renvovex.DictORWordHD.adapter.ListPetorAaapter;
import com.renvovex.DictORWordHD.application.Data;
import com.renvovex.DictORWordHD.datadao.PoetryDAO;
import com.renvovex.DictORWordHD.datadao.SQLHelper;
import com.renvovex.DictORWordHD.datamodel.MDPoetry;
import com.renvovex.DictORWordHD.util.XListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Lists the poems of one class, or of one author when an "author" extra is given, with a second
 * tab listing the authors of the class. Rows are copied page by page into items from the lists
 * that PoetryDAO.currentItems and currentItems2 held when this screen loaded.
 */
public class PoetrylistActivity extends ActivityGroup implements XListView.IXListViewListener {
	
	XListView mListView;
	ListPetorAaapter mAdapter;
	ListAuthorAdapter mAdapter2;
	private  RadioButton main_tab_peo;
	private RadioButton main_tab_author;
	private Handler mHandler;
	/**
	 * 下一次加载的起始索引
	 */
	private int start = 0;
	/**
	 * Set from the classname extra by the chain in onCreate, and stays 0 when the name matches
	 * none of the listed classes.
	 */
	private int classID = 0;
	/**
	 * 0 for the poem tab and 1 for the author tab; the click handler, geneItems and the adapter
	 * choice all read it.
	 */
	private int curentTabID = 0;
	private String author = null;
	/**
	 * Holds the rows currently shown. Every adapter built here wraps this same list, so it is
	 * cleared and refilled rather than replaced.
	 */
	List<MDPoetry> items = null;
	/**
	 * Null until the delayed query in reLoadMore has run.
	 */
	List<MDPoetry> poetryItems, authorItems;
	
	//百度广告处理
	AdView adView;
	InterstitialAd interAd;
		
	/**
	 * 刷新次数
	 */
	private static int refreshCnt = 0;
	private LinearLayout container;
	private RadioGroup radioGroup;
	LinearLayout headContentLayout;
	LinearLayout rodioContentLayout;		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_poetrylist);
		//底部导航
		this.radioGroup =(RadioGroup) this.findViewById(R.id.xhzdinfo_tab_group);
		this.main_tab_peo = (RadioButton)findViewById(R.id.main_tab_peo);
		this.main_tab_author = (RadioButton)findViewById(R.id.main_tab_autor);
		//加载状态布局
		headContentLayout = (LinearLayout)this.findViewById(R.id.petortimeload2);
		//底部导航布局
		rodioContentLayout = (LinearLayout)this.findViewById(R.id.linear_tab);
		Button btnReturn = (Button)findViewById(R.id.btnreturn);		
		btnReturn.setOnClickListener(
				new Button.OnClickListener(){
					public void onClick(View v) {
						PoetrylistActivity.this.finish();
					}
				}
		);
		
		Intent intent = this.getIntent();
		Bundle bundle =intent.getExtras();
		String classname = bundle.getString("classname");
		if(null==classname)
			classname ="";
		// author may be null; when it is present, it switches loading to the author query and
		// hides the tab bar below.
		author = bundle.getString("author");
		// Maps the display name to the numeric class id that the DAO queries use; for example
		// "全唐诗" gives 18.
		if(classname.equals("当代"))
			this.classID=30;
		else if(classname.equals("全唐诗"))
			this.classID=18;
		else if(classname.equals("全宋词"))
			this.classID=22;
		else if(classname.equals("唐五代诗词"))
			this.classID=19;
		else if(classname.equals("全元曲"))
			this.classID=26;
		else if(classname.equals("清代"))
			this.classID=28;
		else if(classname.equals("周朝"))
			this.classID=3;
		else if(classname.equals("明代诗词"))
			this.classID=27;
		else if(classname.equals("南北朝诗歌"))
			this.classID=16;
		else if(classname.equals("魏晋诗歌"))
			this.classID=12;
		else if(classname.equals("汉代"))
			this.classID=8;
		else if(classname.equals("东汉诗歌"))
			this.classID=10;
		else if(classname.equals("战国诗歌"))
			this.classID=5;
		else if(classname.equals("隋朝诗歌"))
			this.classID=17;
		else if(classname.equals("金代诗歌"))
			this.classID=25;
		else if(classname.equals("近代诗词"))
			this.classID=29;
		else if(classname.equals("先秦诗歌"))
			this.classID=6;
		else if(classname.equals("辽代诗歌"))
			this.classID=24;
		TextView headText = (TextView)findViewById(R.id.poetry_head);
		if(null==author){
			headText.setText(classname);
		}else{			
			headText.setText(author+"作品列表");
			// An author listing has only poems, so the poem/author tab bar is hidden.
			rodioContentLayout.setVisibility(View.GONE);
		}
	
		items = new ArrayList<MDPoetry>();
		mListView = (XListView) findViewById(R.id.petortimelistView2);
		mAdapter = new ListPetorAaapter(this, items);
		mListView.setAdapter(mAdapter);
		// Enabled up front; geneItems turns it off once the source list runs out.
		mListView.setPullLoadEnable(true);
		mListView.setPullRefreshEnable(false);		
		mListView.setXListViewListener(this);
		mHandler = new Handler();
		// The query runs later, so items stays empty while the listeners below are attached.
		this.reLoadMore();
		//绑定点击事件
		mListView.setOnItemClickListener(
				new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
						// position is one ahead of the index in items, so 1 is subtracted before
						// the lookup.
						MDPoetry modle = items.get(position-1);
						// The poem tab opens the detail screen with the poem's ids and mark. The
						// author tab starts a new instance of this activity carrying only the
						// author extra, which takes the author branch in reLoadMore.
						if(curentTabID==0){
							Intent intent=new Intent(PoetrylistActivity.this,Poetryinfo.class);
							Bundle bundle=new Bundle();
							bundle.putInt("pid", modle.pID);
							bundle.putInt("mark", modle.mark);
							bundle.putInt("classid", modle.classID);
							intent.putExtras(bundle);
							PoetrylistActivity.this.startActivity(intent);
						}
						else{
							Intent intent=new Intent(PoetrylistActivity.this,PoetrylistActivity.class);
							Bundle bundle=new Bundle();
							bundle.putString("author", modle.author);
							intent.putExtras(bundle);
							PoetrylistActivity.this.startActivity(intent);
						}
					}
			}
		);
		this.radioGroup.setOnCheckedChangeListener(
				new RadioGroup.OnCheckedChangeListener(){
					@Override
					public void  onCheckedChanged(RadioGroup group, int checkedId){
						switch(checkedId){
							case R.id.main_tab_peo:
								PoetrylistActivity.this.curentTabID=0;
								PoetrylistActivity.this.regeneItems();
								break;
							case R.id.main_tab_autor:
								PoetrylistActivity.this.curentTabID=1;
								PoetrylistActivity.this.regeneItems();
								break;
						}
					}
				}
		);
		//显示广告
		if (!(Data.getIsIAP())) {
			//为广告留出底部空间
			LinearLayout.LayoutParams layoutParams  = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			// A bottom margin of Data.getIntadWidth() leaves room for the banner that showAD adds.
			layoutParams.setMargins(10, 10, 10, Data.getIntadWidth());
			mListView.setLayoutParams(layoutParams);
			// The interstitial is prepared only while the shared Data flag says none has been
			// shown yet.
			if(!Data.getIsInsertAD())
			   initInserAD();
			showAD();
         }
	}
	/**
	 * 根据选择分类加入列表
	 */
	private void reLoadMore(){
		// Runs on the main thread through mHandler after 500 ms, so the loading layout stays
		// visible until the query finishes.
		mHandler.postDelayed(
			new Runnable() {
				@Override
				public void run() {
					// Constructed before the DAO calls and not kept.
					new SQLHelper(PoetrylistActivity.this);
					// Class mode fills both static lists; author mode runs only the author query.
					if(author==null){
					  //初始化当前分类集合
					  PoetryDAO.getPoetryList(classID);
					  //初始化当前作者集合
					  PoetryDAO.getAuthorList(classID);
					}else{
						//检索作者集合
						PoetryDAO.PetorListByAuthor(author);
					}
					// Kept here, since another screen's query replaces the static lists
					poetryItems = PoetryDAO.currentItems;
					authorItems = PoetryDAO.currentItems2;
					// Fills the first page from poetryItems, because curentTabID is still 0 unless
					// the tab changed during the delay.
					PoetrylistActivity.this.geneItems();
					mAdapter.notifyDataSetChanged();
					//关闭加载框
					PoetrylistActivity.this.headContentLayout.setVisibility(View.GONE);
					PoetrylistActivity.this.mListView.setVisibility(View.VISIBLE);
				}
			}, 500);
	}
	
	/**
	 * 当更改分类时，重载ListView
	 */
	private void regeneItems(){		
		// Clearing items and resetting start makes the new tab page from its first row.
		items.clear();
		start = 0;
		if(curentTabID==0){
			// A new adapter of the tab's type is attached over the same items list.
			mAdapter = new ListPetorAaapter(this, items);
			mListView.setAdapter(mAdapter);
		}else{
			mAdapter2= new ListAuthorAdapter(this, items);
			mListView.setAdapter(mAdapter2);
		}
		geneItems();
		(curentTabID==0 ? mAdapter : mAdapter2).notifyDataSetChanged();
	}
	/**
	 * 根据列表项总内容，填充更多列表项
	 */
	private void geneItems() {		
		List<MDPoetry> currentItems;
		// The source follows the tab. Rows are read from the lists captured in reLoadMore, not
		// from the DAO.
		if(curentTabID==0){
			currentItems=poetryItems;
		}else{
		   currentItems=authorItems;	
		}
		// Copies at most 48 rows. With 100 source rows, successive calls add rows 0–47, then
		// 48–95, then 96–99; the last call stops at i = 4 because size - 1 = 99 < start = 100, and
		// it turns pull-to-load off. With exactly 48 rows, the first call leaves loading on, and
		// the next call adds nothing and turns it off.
		for (int i = 0; i != 24*2; i++) {
			//最大列表索引
			if (currentItems.size()-1<start) {
				mListView.setPullLoadEnable(false);
				break;
			}
			this.items.add(currentItems.get(start++));
			mListView.setPullLoadEnable(true);
		}
		
	}
	/**
	 * Ends both list animations and stamps the refresh-time text.
	 */
	private void onLoad() {
		mListView.stopRefresh();
		mListView.stopLoadMore();
		mListView.setRefreshTime("刚刚");
	}

	/**
	 * 下拉刷新
	 */
	@Override
	public void onRefresh() {
		mHandler.postDelayed(
				new Runnable() {
					@Override
					public void run() {
						// refreshCnt is static, so it counts refreshes across all instances, and
						// each refresh restarts paging one row further in; after the second
						// refresh, rows start at index 2. Pull refresh is disabled in onCreate.
						++refreshCnt;
						start = refreshCnt; // 开始加载的地址置为刷新次数
						items.clear(); // 刷新时，列表项Item部分需要清空
						mListView.setPullLoadEnable(true); // 开启加载更多
						PoetrylistActivity.this.geneItems();
						mAdapter = new ListPetorAaapter(PoetrylistActivity.this, items);
						mListView.setAdapter(mAdapter);
						onLoad();
					}
				}, 100);
	}
	/**
	 * 上拉加载
	 */
	@Override
	public void onLoadMore() {
		mHandler.postDelayed(
				new Runnable() {
					@Override
					public void run() {
						// Appends the next page to items and notifies the current tab's adapter so
						// the new rows appear.
						PoetrylistActivity.this.geneItems();
						(curentTabID==0 ? mAdapter : mAdapter2).notifyDataSetChanged();
						onLoad();
					}
				}, 100);
	}
	/**
	 * 设置及显示广告
	 */
	public void showAD(){
		// The banner is built and attached on every call, and its listener only logs.
		RelativeLayout yourOriginnalLayout =(RelativeLayout) findViewById(R.id.admyView14);  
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
				// The flag is rechecked here and set after showing, so only one interstitial
				// appears while the flag stays set, even if several screens loaded one.
				if(!Data.getIsInsertAD()){
					interAd.showAd(PoetrylistActivity.this);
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
				// Reloads after dismissal; because the flag is now set, onAdReady will not show
				// the reloaded ad.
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
		// Nothing is shown here; display happens later, in onAdReady.
		interAd.loadAd();
	}
}
