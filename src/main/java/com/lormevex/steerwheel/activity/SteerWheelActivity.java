/*
 * Runs the steering-wheel key learning screen: a grid of 18 keys, a status line and a delete
 * button, with the learning state kept in static fields shared by static helpers. Picking a key
 * sends its code to the device through StartSimple, and the status steps from setSteerStatue mark
 * it as learned. mItemDown and mOkKeyNum record which keys are learned and how many, and they
 * drive the cell overlays. onResume enters SWC mode and asks whether to reset, and onStop leaves
 * SWC mode and finishes the activity.
 */
package com.lormevex.steerwheel.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.lormevex.steerwheel.R;
import com.lormevex.steerwheel.device.SteerWheelDevice;
import com.lormevex.steerwheel.device.SteerWheelReceiver;

public class SteerWheelActivity extends Activity{
	
	private static GridView mGridview = null;
	private static KeyItemViewAdapter mItemAdapter = null;
	private SteerWheelReceiver m_pReceiver = new SteerWheelReceiver();
	private static SteerWheelDevice m_pSteerDevice = null;
	private static TextView mSteerText = null;
	private static boolean bDelete = false;
	private static int mOkKeyNum = 0;
	private static int mCurKeyIndex = -1;
	/**
	 * mItemDown[i] turns true once grid position i is learned, mOkKeyNum counts learned keys, and
	 * mCurKeyIndex holds the position being learned, or -1 when none is.
	 */
	private static boolean[] mItemDown = new boolean[ImageTextSource.mKeyCount];
	 private Dialog dialog;
	 private Handler mHandler = new Handler();
	 
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		// Unregistered in onStop, which also finishes the activity, so the pair runs once for each
		// instance.
		registerReceiver(m_pReceiver,new IntentFilter("com.lormevex.device.McuReadUartToSwc"));
		ImageTextSource.InitKeySteerList();
		initView();
		initListener();		
		initDialog();
		// Created last; onResume, which follows onCreate, is the first method to use it.
		m_pSteerDevice = new SteerWheelDevice(this);		
	}
	
	@Override
	public void onResume(){
		super.onResume();
		
		m_pSteerDevice.EnterSwc(true);
		
		// The prompt is built again on each resume: Yes clears every learned key here and on the
		// device through ClearAll, and No closes the screen.
		AlertDialog.Builder builder = new AlertDialog.Builder(SteerWheelActivity.this);
		   builder.setTitle(R.string.WARN);
		   builder.setMessage(R.string.reset);
		   builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
		    
		    @Override
		    public void onClick(DialogInterface dialog, int which) {
		    	//reset key items
	    		ClearAll();
		    }
		   });
		   
		   builder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
		    
		    @Override
		    public void onClick(DialogInterface dialog, int which) {
		    	SteerWheelActivity.this.finish();
		    }
		   });
		   dialog = builder.create();
		   dialog.setCancelable(false);
		// Waits a second after entering SWC mode before querying the device and asking whether to
		// reset; the dialog cannot be dismissed by back, only by a choice or by leaving the screen.
		mHandler.postDelayed(new Runnable(){
			   @Override
			   public void run() {
				 m_pSteerDevice.GetSwcInfo();
		      	dialog.show();
			   }
			   }, 1000);
	}
	
	private void setWallpaperDimension() {
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
        Drawable  wallpaperDrawable = wallpaperManager.getDrawable();
        View v = findViewById(R.id.bg);
        v.setBackgroundDrawable(wallpaperDrawable);      
    }
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		
		if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){	
		}
		else {
		}
	}
	
	@Override
	public void onPause(){
		super.onPause();
		// onResume posts the query and builds the prompt again.
		mHandler.removeCallbacksAndMessages(null);
		dialog.dismiss();
	}
	@Override
	public void onStop(){
		// Leaves SWC mode and finishes, so coming back to the screen starts a new instance through
		// onCreate.
		unregisterReceiver(m_pReceiver);
		mDeleteDialog.dismiss();
		m_pSteerDevice.EnterSwc(false);
		super.onStop();
		finish();
	}
	/**
	 * Resets the static learning state, which would otherwise carry over from an earlier instance
	 * of the activity.
	 */
	public void initViewParam(){
		bDelete = false;
		mOkKeyNum = 0;
		mCurKeyIndex = -1;
		for(int i=0;i<mItemDown.length;i++){
			mItemDown[i] = false;
		}
	}
	public void initView(){
		initViewParam();
		mSteerText = (TextView)findViewById(R.id.steertext);
		mGridview = (GridView)findViewById(R.id.key_grid);
		mItemAdapter = new KeyItemViewAdapter(this);
		mGridview.setAdapter(mItemAdapter);	
	}
	/**
	 * Step 2 marks the selected key as learned: overlay 1, its flag set, the selection cleared and
	 * the count raised. With no key selected, getChildAt(-1) returns null and nothing is counted.
	 * Step 3 restarts learning for mCurKeyIndex, so right after a step 2 it sends nothing, because
	 * the index is -1.
	 */
	public static void setSteerStatue(int step){
		switch (step) {
			case 0:
				mSteerText.setText(R.string.steer_step1);
				break;
			case 1:
				mSteerText.setText(R.string.steer_step2);
				break;
			case 2:{
				mSteerText.setText(R.string.steer_step3);
				KeyItemView key = (KeyItemView)mGridview.getChildAt(mCurKeyIndex);
				if(key != null){
					key.SetHIconStatue(1);
					try{
						mItemDown[mCurKeyIndex] = true;
					}
					catch(Exception e){
						e.printStackTrace();
					}
					mCurKeyIndex = -1;
					mOkKeyNum++;
				}
				break;
			}
				
			case 3:
				mSteerText.setText(R.string.steer_step4);
				StartSimple(mCurKeyIndex,true);
				break;
			case 4:
				mSteerText.setText(R.string.steer_step5);
				break;
			default:
				break;
		}
	}
	/**
	 * Sends a code only for an index inside the list, so for -1, or while the list is empty,
	 * nothing is sent.
	 */
	public static void StartSimple(int index,boolean bStart){
		if(index>-1 &&index < ImageTextSource.mKeySteerList.size()){
			int code = ImageTextSource.mKeySteerList.get(index);
			m_pSteerDevice.StartSimple(code, bStart);
		}
	}
	/**
	 * A code not in the list gives index -1; the lookup then throws and is caught, and the count
	 * grows only for a key not learned before.
	 */
	public static void SetSteerKey(int skey){
		int index = ImageTextSource.mKeySteerList.indexOf(skey);
		try{
			if(!mItemDown[index]){
				mItemDown[index] = true;
				mOkKeyNum++;
			}
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}
	/**
	 * Leaves delete mode, sets the prompt back to step 0 and redraws each cell from its flag:
	 * overlay 1 for learned keys, none for the rest.
	 */
	public static 	void UpdateKeyIcon(){
		bDelete = false;
		setSteerStatue(0);
		int code = 0;
		for(int i=0;i<ImageTextSource.mKeyCount;i++){
			KeyItemView key = (KeyItemView)mGridview.getChildAt(i);
			code = mItemDown[i]?1:0;
			if(key!=null){			
				key.SetHIconStatue(code);
			}
		}
	}
	
	/**
	 * The flags are cleared before UpdateKeyIcon so that every overlay is hidden, and the device
	 * restore is sent last.
	 */
	public static void ClearAll(){
		
		for(int i=0;i<ImageTextSource.mKeyCount;i++){
			mItemDown[i] = false;
		}
		UpdateKeyIcon();
		mOkKeyNum = 0;
		m_pSteerDevice.SwcRestore();
	}
	
	/**
	 * Toggles delete mode. Going in, unlearned keys get code 2 and learned keys get code 3 (2 plus
	 * 1); with no learned keys the button does nothing.
	 */
	public void deleteSingleDisplay(){
		if(mOkKeyNum==0){
			return;
		}
		if(!bDelete){
			int code = 0;
			bDelete = true;
			for(int i=0;i<ImageTextSource.mKeyCount;i++){
				KeyItemView key = (KeyItemView)mGridview.getChildAt(i);
				code = 2;
				if(mItemDown[i]){
					code++;
				}
				key.SetHIconStatue(code);
			}
			setSteerStatue(4);
		}
		else{
			UpdateKeyIcon();
		}
	}
	/**
	 * Tells the device to forget the code at this position, clears its flag, lowers the count and
	 * shows overlay 2. Example: with two keys learned, deleting one leaves 1 and delete mode stays
	 * on; deleting the last one brings the count to 0, and UpdateKeyIcon ends delete mode.
	 */
	public void deleteSingleKey(int position){
		int skey = ImageTextSource.mKeySteerList.get(position);
		m_pSteerDevice.DeleteSwc(skey);
		mItemDown[position] = false;
		mOkKeyNum--;
		KeyItemView key = (KeyItemView)mGridview.getChildAt(position);
		key.SetHIconStatue(2);
		if(mOkKeyNum == 0){
			UpdateKeyIcon();
		}
	}
	
	private Button.OnClickListener btnClickListener = new Button.OnClickListener(){
        @Override
        public void onClick(View v) {
        	deleteSingleDisplay();
        }
    };
    /**
     * Returning true consumes the long press, so the short-click toggle does not also run.
     */
    private View.OnLongClickListener btnLongClickListener = new View.OnLongClickListener() {
		
		@Override
		public boolean onLongClick(View v) {
			// ask before clearing all keys
			if(mOkKeyNum>0){
				mDeleteDialog.show();
			}
			return true;
		}
	};
	
	/**
	 * Outside delete mode, selecting 3 and then tapping 5 hides 3's marker and sends
	 * StartSimple(3,false), then marks 5 and sends StartSimple(5,true). Tapping 5 again sends
	 * StartSimple(5,false) and clears the selection.
	 */
	private AdapterView.OnItemClickListener gridItemListener = new AdapterView.OnItemClickListener(){
		@Override
		public void onItemClick(AdapterView<?> parent, View v, int index, long id) {
			if(bDelete){
		         deleteSingleKey(index);
			}
			else{
				if(mCurKeyIndex > -1){//a key is already selected
					KeyItemView key = (KeyItemView)mGridview.getChildAt(mCurKeyIndex);
					key.SetRIconDown(false);
					StartSimple(mCurKeyIndex,false);
				}
				if(mCurKeyIndex!=index){//other key is pressed
					KeyItemView key = (KeyItemView)v;
					key.SetRIconDown(true);
					mCurKeyIndex = index;
					setSteerStatue(1);
					StartSimple(index,true);
				}				
				else{//the same key pressed twice
					mCurKeyIndex = -1;
					setSteerStatue(0);
				}							 
			}
		}	   
	   };
    /**
     * Built by initDialog during onCreate, shown by the long press and dismissed in onStop.
     */
    private AlertDialog mDeleteDialog = null;
    private DialogInterface.OnClickListener dialogListener =
        new DialogInterface.OnClickListener(){
    	//clear all item icons and restore the steer keys
		@Override
		public void onClick(DialogInterface dialog, int which) {
			ClearAll();			
		}
    };
    /**
     * A short press on delete toggles delete mode, and a long press asks before clearing
     * everything.
     */
    public void initListener(){   	
    	mGridview.setOnItemClickListener(gridItemListener); 
    	Button deleteButton = (Button)findViewById(R.id.delete);
		deleteButton.setOnClickListener(btnClickListener);
		deleteButton.setOnLongClickListener(btnLongClickListener);
    }
    
    /**
     * Builds the confirm dialog from the inflated warning layout: OK runs ClearAll through
     * dialogListener, and Cancel has no listener, so it only closes the dialog.
     */
    public void initDialog(){
   	
		LayoutInflater factory = getLayoutInflater();    
		View textEntryView = factory.inflate(R.layout.deletedialog, 
		(ViewGroup)findViewById(R.id.deletedialoglayout));   
		AlertDialog.Builder builder = new AlertDialog.Builder(this);   
		builder.setIcon(android.R.drawable.ic_dialog_alert);   
		builder.setTitle(R.string.WARN);   
		builder.setView(textEntryView);    
		//add click button and listener
		builder.setPositiveButton(R.string.OK, dialogListener);
		builder.setNegativeButton(R.string.CANCEL, null); 
		mDeleteDialog = builder.create();
	}
    
}
