/*
 * Fills a menu grid with one cell per string in the array given to the constructor. The getView
 * method inflates the row_main_menu layout, or reuses a recycled cell through its ViewHolder tag.
 * It then sets the cell's text from the array and picks an icon by position. Item and id lookups
 * both return the position rather than the string.
 */
package com.renvovex.DictORWordHD.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvovex.DictORWordHD.R;

public class GridMenuAdapter extends BaseAdapter {
	private Context mContext;
    private String[] mList;

    private View.OnClickListener clickListener;
	public GridMenuAdapter(Context context, String[] items) {
		if (items != null) {
			this.mList =  items;
		}
		this.mContext = context;
	}

	@Override
	public int getCount() {
		return mList.length;
	}

	@Override
	public Object getItem(int position) {
		// This returns the position itself, not the string, so callers that need the label must
		// read it from their own array.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int i, View convertView, ViewGroup parent) {
		ViewHolder hold;
		// Inflating happens only for new cells; recycled cells carry their ViewHolder in the tag,
		// which saves repeated findViewById calls.
		if (convertView == null) {
			convertView =  LayoutInflater.from(mContext).inflate(R.layout.row_main_menu, parent, false);
			hold= new ViewHolder();
			hold.strTitle = (TextView) convertView.findViewById(R.id.text_gridmenu);

            hold.strImg = (ImageView) convertView.findViewById(R.id.img_gridmenu);

			convertView.setTag(hold);
		} else {
			hold = ((ViewHolder)convertView.getTag());
		}

		String info = mList[i];
		// A null entry leaves the recycled cell's old text and image in place.
		if (info != null) {
			hold.strTitle.setText(info);
            // Positions 0 to 7 map to menu1 through menu8, so index 2 shows menu3. Higher
            // positions set no image, so a recycled cell keeps its previous icon.
            switch (i){
                case 0:
                    hold.strImg.setImageResource(R.drawable.menu1);
                     break;
                case 1:
                    hold.strImg.setImageResource(R.drawable.menu2);
                    break;
                case 2:
                    hold.strImg.setImageResource(R.drawable.menu3);
                    break;
                case 3:
                    hold.strImg.setImageResource(R.drawable.menu4);
                    break;
                case 4:
                    hold.strImg.setImageResource(R.drawable.menu5);
                    break;
                case 5:
                    hold.strImg.setImageResource(R.drawable.menu6);
                    break;
                case 6:
                    hold.strImg.setImageResource(R.drawable.menu7);
                    break;
                case 7:
                    hold.strImg.setImageResource(R.drawable.menu8);
                    break;
            }
		}
		return convertView;
	}

	public static class ViewHolder {
		public ImageView strImg;
		public TextView strTitle;
	}
}
