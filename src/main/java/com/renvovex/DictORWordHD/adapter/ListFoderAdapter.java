/*
 * Shows a list of maps as rows, each with a name taken from the "dictname" key and a delete
 * button. Each bind attaches a click listener that captures the row position. A click removes that
 * entry from the list and refreshes the view. The list is the caller's own instance, so deletions
 * change it for the caller too.
 */
package com.renvovex.DictORWordHD.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.renvovex.DictORWordHD.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ListFoderAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Starts empty so that a null argument gives a count of zero instead of a null list.
     */
    private List<Map<String,Object>> mList = new ArrayList<Map<String,Object>>();
    private LayoutInflater mInflater;
    private View.OnClickListener clickListener;
    public ListFoderAdapter(Context context,List<Map<String,Object>> items) {
            if (items != null) {
                // The caller's list is kept, not copied, so removals below change it directly.
                mList =  items;
            }
            this.mContext = context;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int i, View convertView, ViewGroup parent) {
            ViewHolder hold;
            if (convertView == null) {
                convertView =  LayoutInflater.from(mContext).inflate(R.layout.foder_row, parent, false);
                hold= new ViewHolder();
                hold.strTitle = (TextView) convertView.findViewById(R.id.fodertxt);
                hold.delbtn   = (Button) convertView.findViewById(R.id.btndelfoder);
                convertView.setTag(hold);
            } else {
                hold = ((ViewHolder)convertView.getTag());
            }
            // The value under "dictname" must be a String, or the cast throws.
            hold.strTitle.setText((String)(mList.get(i)).get("dictname"));
            // The listener is replaced on every bind, so a recycled button always removes the row
            // it currently shows, found through the captured i.
            hold.delbtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("del==",mList.get(i).get("dictname").toString());
                    // Removing at i shifts later entries down by one, so the row that was at 3
                    // moves to 2.
                    mList.remove(i);
                    // Refresh rows so the captured positions match the list again
                    notifyDataSetChanged();
                }
            });
            return convertView;
        }

       public static class ViewHolder {
           public Button delbtn;
           public TextView strTitle;
    }

}
