/*
 * Builds one grid cell for a steering key from four children stacked in the order added: the key
 * icon, a small marker at the top right, a centred white label across the lower part, and a
 * full-size overlay added last so it covers the rest. SetHIconStatue picks the overlay picture and
 * whether the cell takes clicks, while SetRIconDown shows the marker for the key being learned.
 */
package com.lormevex.steerwheel.activity;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lormevex.steerwheel.R;

public class KeyItemView extends RelativeLayout{
	
	private TextView m_Text = null;
	private ImageView m_Icon = null;
	private ImageView m_RICON = null;
	private ImageView m_HICON = null;
	public KeyItemView(Context context) {
		super(context);
		m_Icon = new ImageView(context);
		m_Icon.setImageResource(R.drawable.item_main);
		RelativeLayout.LayoutParams params_icon = 
				new RelativeLayout.LayoutParams(129,88);
		addView(m_Icon,params_icon);
		
		m_RICON = new ImageView(context);
		m_RICON.setImageResource(R.drawable.point);
		RelativeLayout.LayoutParams params_ricon = 
				new RelativeLayout.LayoutParams(30,32);
		params_ricon.leftMargin = 97;
		addView(m_RICON,params_ricon);
		m_RICON.setVisibility(View.GONE);
		
		m_Text = new TextView(context);
		m_Text.setTextSize(14);
		m_Text.setTextColor(Color.WHITE);
		m_Text.setGravity(Gravity.CENTER);
		RelativeLayout.LayoutParams params_text = 
				new RelativeLayout.LayoutParams(129,30);
		// A top margin of 56 plus a height of 30 ends at 86, inside the 88-pixel icon.
		params_text.topMargin = 56;
		addView(m_Text,params_text);
		
		m_HICON = new ImageView(context);
		m_HICON.setImageResource(R.drawable.keyitem_d);
		RelativeLayout.LayoutParams params_hicon = 
				new RelativeLayout.LayoutParams(129,88);
		addView(m_HICON,params_hicon);
		m_HICON.setVisibility(View.GONE);
	}
	public void SetText(int text){
		m_Text.setText(text);
	}
	public void SetIcon(int resid){
		m_Icon.setImageResource(resid);
	}
	
	public void SetRIconDown(boolean bDown){
		int code = (bDown==true)?View.VISIBLE:View.GONE;
		m_RICON.setVisibility(code);
	}
	
	/**
	 * Code 0 hides the overlay and turns clicks off; 1 and 2 show an overlay with clicks on; 3
	 * shows the delete overlay with clicks off. Codes 1 to 3 also hide the marker, and any other
	 * code changes nothing.
	 */
	public void SetHIconStatue(int code){
		switch (code) {
			case 0:
				m_HICON.setVisibility(View.GONE);
				setClickable(false);
				break;
			case 1:
				m_HICON.setImageResource(R.drawable.keyitem_ok);
				m_HICON.setVisibility(View.VISIBLE);
				setClickable(true);
				SetRIconDown(false);
				break;
			case 2:
				m_HICON.setImageResource(R.drawable.keyitem_d);
				m_HICON.setVisibility(View.VISIBLE);
				setClickable(true);
				SetRIconDown(false);
				break;
			case 3:
				m_HICON.setImageResource(R.drawable.keyitem_delete);
				m_HICON.setVisibility(View.VISIBLE);
				setClickable(false);
				SetRIconDown(false);
				break;
			default:
				break;
		}
	}
}
