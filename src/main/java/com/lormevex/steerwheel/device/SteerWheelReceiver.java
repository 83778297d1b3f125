/*
 * Unpacks serial frames read from the MCU out of broadcast extras and passes them to HandleData,
 * which switches on the command byte at index 3 and forwards results to static methods of
 * SteerWheelActivity: learned key values for 0xd2, learning status for 0xD5.
 */
package com.lormevex.steerwheel.device;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lormevex.steerwheel.activity.SteerWheelActivity;

public class SteerWheelReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent receiverintent) {
		/*串口读数据广播*/
        Bundle bundle = receiverintent.getExtras();
        if (bundle == null) {
        	return;
        }
        int[] readData = bundle.getIntArray("McuReadData");
        int readDataLen = bundle.getInt("McuReadDataLen");
        HandleData(readData,readDataLen);
	}
	
	public void HandleData(int[] data,int len)
	{
		if (data == null || data.length < 4) {
			return;
		}
		switch (data[3]) {
		case 0xd2:
			/*
			 * 0xd2 按键值存放在 data[4] ~ data[19]数组中 ，遇到无效数据(<= 0)即停止
			 */
			int i = 4;
			// Stops after 16 slots, at the array end, or at the first value <= 0, so keys 0x11,
			// 0x12, 0 pass two keys.
			for (i = 4; i < 4 + 16 && i < data.length;i++) {
				if (data[i] <= 0) {
					break;
				}
				SteerWheelActivity.SetSteerKey(data[i]);
			}
			// Runs even when no key was passed.
			SteerWheelActivity.UpdateKeyIcon();
			break;

		case 0xD5:
			/**
			 * 1 进入学习状态
			 * 0 退出学习状态
			 */
			if (data.length < 5) {
				break;
			}
			int status = 3;
			// Only 1 gives status 2; any other value gives 3.
			if (data[4] == 1) {
				status = 2;
			} 
			SteerWheelActivity.setSteerStatue(status);
			break;

		default:
			break;
		}
	}

}
