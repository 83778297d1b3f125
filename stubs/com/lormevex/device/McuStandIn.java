package com.lormevex.device;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Stand-in for the head unit's MCU, which is a device and is not rebuilt here. It hears the frames
 * that the app broadcasts as McuWriteUart, keeps the key codes that it has learned, and answers as
 * McuReadUartToSwc broadcasts: 0x5a, 0xa5, length, command, payload, checksum (0 minus the bytes
 * from length on). Compiled with the tests only, never into the app.
 */
public class McuStandIn extends BroadcastReceiver {

	private final Set<Integer> mLearned = new LinkedHashSet<Integer>();
	private boolean mLearning = false;

	@Override
	public void onReceive(Context context, Intent intent) {
		int[] data = intent.getIntArrayExtra("McuWriteData");
		if (data == null || data.length < 4) {
			return;
		}
		switch (data[3]) {
		case 0x03: // EnterSwc
			mLearning = data[6] == 2;
			break;
		case 0x52: { // GetSwcInfo
			int count = Math.min(16, mLearned.size());
			int[] codes = new int[count];
			int i = 0;
			for (int code : mLearned) {
				if (i == count) {
					break;
				}
				codes[i++] = code;
			}
			answer(context, 0xd2, codes);
			break;
		}
		case 0x54: // StartSimple
			if (data[4] == 1 && mLearning) {
				mLearned.add(data[5]);
				answer(context, 0xD5, new int[] {1});
			}
			break;
		case 0x56: // DeleteSwc
			mLearned.remove(data[4]);
			break;
		case 0x0c: // SwcRestore
			mLearned.clear();
			break;
		default:
			break;
		}
	}

	private void answer(Context context, int command, int[] payload) {
		int[] frame = new int[payload.length + 5];
		frame[0] = 0x5a;
		frame[1] = 0xa5;
		frame[2] = payload.length + 2;
		frame[3] = command;
		System.arraycopy(payload, 0, frame, 4, payload.length);
		int checksum = 0;
		for (int i = 2; i < frame.length - 1; i++) {
			checksum -= frame[i];
		}
		frame[frame.length - 1] = checksum;
		Intent reply = new Intent("com.lormevex.device.McuReadUartToSwc");
		reply.putExtra("McuReadData", frame);
		reply.putExtra("McuReadDataLen", frame.length);
		context.sendBroadcast(reply);
	}
}
