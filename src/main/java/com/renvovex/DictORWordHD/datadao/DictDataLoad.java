/*
 * Pages through DictDAO.currentItems on an AsyncTask and hands each page to a listener on the UI
 * thread. A caller builds the loader, sets the listener, then calls startLoading with "page" and
 * "page_size" strings. The listener must be set first: onPostExecute calls it without a null
 * check.
 */
package com.renvovex.DictORWordHD.datadao;

import android.content.Context;
import android.os.AsyncTask;

import com.renvovex.DictORWordHD.datamodel.DictInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DictDataLoad {
	    private Context context;
	    private OnCompletedListener l;

		public DictDataLoad(Context mContext) {
		  this.context = mContext;
		}
		
		//添加监听
		public void setOnCompletedListerner(OnCompletedListener mL) {
				this.l = mL;
		}
	
		
		//开始数据加载
		public void startLoading(HashMap<String, String> mParams) {
				// A null map starts no task and never notifies the listener.
				if (mParams != null) {
					LoadTask loadTask = new LoadTask();
					loadTask.execute(mParams);
				}
			
		}
		
		
		/**
		 * 加載完成監聽
		 */
		public interface OnCompletedListener {
			//加載完成
			public void onCompletedSucceed(List<DictInfo> mDate);
            //加載失敗
			public void onCompletedFailed(String mErr);
			//总条目
			public void getCount(int mDate);
		}
		
		
		private class LoadTask extends AsyncTask<HashMap<String, String>, Void, List<DictInfo>> {
			
			@Override
			protected List<DictInfo> doInBackground(HashMap<String, String>... params) {
			//runs on background thread.
				List<DictInfo> ret = null;
				try {
					Thread.sleep(250);
					
					// Both values must parse as ints, and pages count from 1. A missing or
					// non-numeric value throws before ret is created, so null reaches
					// onPostExecute and onCompletedFailed is called.
					int page = Integer.parseInt(params[0].get("page"));
					int page_size = Integer.parseInt(params[0].get("page_size"));
					
					ret = new ArrayList<DictInfo>();
					for (int i = 0; i < page_size; i++) {
						// Page 2 starts at index page_size; page_size 83 takes indices 83..165.
						int position = (page - 1) * page_size + i;
						// The last page may be short, and a page past the end gives an empty list
						// that still counts as success.
						if (position >= DictDAO.currentItems.size()) {
							break;
						}
						ret.add(DictDAO.currentItems.get(position));
						
					}
					return ret;
				} catch (Exception e) {
					// If DictDAO.currentItems is null, size() throws after ret was created, so an
					// empty list is returned and reported as success.
					return ret;
				}
			}

			@Override
			protected void onPostExecute(List<DictInfo> ret) {
			// runs on UI Thread.
				if (ret == null) {
					l.onCompletedFailed("------------------faild");
				}else {
					l.onCompletedSucceed(ret);
				}
			}
		}
}
