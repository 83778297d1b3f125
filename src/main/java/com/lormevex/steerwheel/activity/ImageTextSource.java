/*
 * Holds the fixed table of steering-wheel keys: for each of the 18 grid positions a drawable, a
 * string label and a key code for the device, all three indexed by the same position. The activity
 * gets a code by position with get and maps a received code back to a position with indexOf.
 */
package com.lormevex.steerwheel.activity;

import com.lormevex.steerwheel.R;

import java.util.ArrayList;

public class ImageTextSource {
	
	/**
	 * Number of grid positions; it matches the 18 entries in each array and the 18 codes added to
	 * the list, and it sizes the activity's learned-flag array.
	 */
	public static final int mKeyCount = 18;
	public static final int mSteerCount = 8;
	/**
	 * Empty until InitKeySteerList fills it, so before that the activity's bounds check in
	 * StartSimple finds no code to send.
	 */
	public static ArrayList<Integer> mKeySteerList = new ArrayList<Integer>();
	public static Integer[] mKeyImageIds = {
		R.drawable.item_main,
		R.drawable.item_menu,
		R.drawable.item_back,
		R.drawable.item_mode,
		R.drawable.item_prev,
		R.drawable.item_next,
		R.drawable.item_radio,
		R.drawable.item_dvd,
		R.drawable.item_navi,
		R.drawable.item_mute,
		R.drawable.item_volinc,
		R.drawable.item_voldec,
		R.drawable.item_power,
		R.drawable.item_eject,
		R.drawable.item_play,
		R.drawable.item_yes,
		R.drawable.item_no,
		R.drawable.item_search,
	};
	public static Integer[] mKeyTextIds = {
		R.string.item_main,
		R.string.item_menu,
		R.string.item_back,
		R.string.item_mode,
		R.string.item_prev,
		R.string.item_next,
		R.string.item_radio,
		R.string.item_dvd,
		R.string.item_navi,
		R.string.item_mute,
		R.string.item_volinc,
		R.string.item_voldec,
		R.string.item_power,
		R.string.item_eject,
		R.string.item_play,
		R.string.item_yes,
		R.string.item_no,
		R.string.item_search,
	};
	// steer key codes, in the same order as mKeyImageIds and mKeyTextIds
	public static void InitKeySteerList(){
		mKeySteerList.add(0x10);
		mKeySteerList.add(0x34);
		mKeySteerList.add(0x32);
		mKeySteerList.add(0x02);
		mKeySteerList.add(0x15);
		mKeySteerList.add(0x14);
		mKeySteerList.add(0x81);
		mKeySteerList.add(0x82);
		mKeySteerList.add(0x80);
		mKeySteerList.add(0x03);
		mKeySteerList.add(0x07);
		mKeySteerList.add(0x08);
		mKeySteerList.add(0x01);
		mKeySteerList.add(0x1f);
		mKeySteerList.add(0x11);
		mKeySteerList.add(0x0e);
		mKeySteerList.add(0x0f);
		mKeySteerList.add(0x1e);
		
	}
}
