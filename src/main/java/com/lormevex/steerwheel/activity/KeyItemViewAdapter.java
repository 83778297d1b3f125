package com.lormevex.steerwheel.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * One KeyItemView a grid position, cell i showing the icon and caption of key i of the
 * ImageTextSource tables.
 */
public class KeyItemViewAdapter extends BaseAdapter{
	
	private Context mContext = null;
	public KeyItemViewAdapter(Context context) {
		super();
		mContext = context;
	}
	@Override
	public int getCount() {
		// Positions run from 0 to mKeyCount - 1 and index mKeyImageIds and mKeyTextIds, so both
		// tables need at least mKeyCount entries.
		return ImageTextSource.mKeyCount;
	}
	@Override
	public Object getItem(int position) {
		return ImageTextSource.mKeyTextIds[position];
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A reused cell keeps the overlay and marker that the activity set on it.
		KeyItemView key = (KeyItemView)convertView;
		if(key == null){
			key = new KeyItemView(mContext);
		}
		// Icon and caption are set on every call, so a reused cell shows this position's key.
		key.SetIcon(ImageTextSource.mKeyImageIds[position]);
		key.SetText(ImageTextSource.mKeyTextIds[position]);
		return key;
	}
}
