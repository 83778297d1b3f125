package com.lormevex.steerwheel.device;

import android.content.Context;
import android.content.Intent;

public class SteerWheelDevice {

	/*串口写数据广播*/
    public static final String SERIAL_MCU_ACTION = "com.lormevex.device.McuWriteUart";
    public static final String SERIAL_MCU_DATA = "McuWriteData";
    public static final String SERIAL_MCU_DATA_LEN = "McuWriteDataLen";
    
	private Context m_context = null;

	public SteerWheelDevice(Context context) {
		super();
		m_context = context;
	}
	
	/**
	 * Sends the frame as a broadcast for another component to write to the MCU serial port; does
	 * nothing if no Context was given.
	 */
	public void SendDataToBroadCast(int []value, int len)
	{
		if (m_context != null) {
			Intent intent = new Intent();

			intent.setAction(SERIAL_MCU_ACTION);
			intent.putExtra(SERIAL_MCU_DATA, value);
			// len is passed separately from the array; every caller here sends packet.length.
			intent.putExtra(SERIAL_MCU_DATA_LEN, len);
			m_context.sendBroadcast(intent);
		}
	}
	
	public void EnterSwc(boolean enter) {
		final int[] packet = new int[] { 
			0x5a, 	//帧头1
			0xa5, 	//帧头2
			0x05, 	//data Len
			0x03, 	//Command ID
			0x00,
			0x00,
			0x00,   //0x00 : 正常模式  0x02 : 进入学习模式
			0x00,	//校验和 = 0x00 - data[2] - data[3] ... - data[6]
		};
		packet[6] = (enter ? 0x02 : 0x00);
		// Java int arithmetic, so the sum goes negative: for enter=true, 0 - 5 - 3 - 0 - 0 - 2 =
		// -10; only the low byte matters if the receiver masks it, and 0x05+0x03+0x02 plus that
		// byte is 0 mod 256.
		packet[packet.length - 1] = 0x00 - packet[2] - packet[3] - packet[4] - packet[5] - packet[6];
		SendDataToBroadCast(packet,packet.length);
	}
	
	public void GetSwcInfo() 
	{
		final int[] packet = new int[] { 
				0x5a, 	//帧头1
				0xa5, 	//帧头2
				0x02, 	//data Len
				0x52, 	//Command ID
				0x00,	//校验和 = 0x00 - data[2] - data[3]
		};
		// 0 - 2 - 0x52 = -84, an int, not a masked byte.
		packet[packet.length - 1] = 0x00 - packet[2] - packet[3];
		SendDataToBroadCast(packet,packet.length);
	}
	
    public void StartSimple(int key, boolean start) {
    	final int[] packet = new int[] { 
    			0x5a, 	//帧头1
    			0xa5, 	//帧头2
    			0x04, 	//data Len
    			0x54, 	//Command ID
    			0x00, 	//0x00: 退出较准模式  0x01:进入较准模式
    			0x00, 	//键值
    			0x00,	//校验和 = 0x00 - data[2] - data[3] ... - data[5]
    	};
		packet[4] = start ? 1:0;
		packet[5] = key;
    	// key is not range-checked, so a key above 0xff leaves packet[5] and the checksum outside
    	// byte range.
    	packet[packet.length - 1] = 0x00 - packet[2] - packet[3] - packet[4] - packet[5];
    	SendDataToBroadCast(packet,packet.length);
    }
    
    public void DeleteSwc(int key) {
    	final int[] packet = new int[] { 
    			0x5a, 	//帧头1
    			0xa5, 	//帧头2
    			0x03, 	//data Len
    			0x56, 	//Command ID
    			0x00, 	//Key Value
    			0x00,	//校验和 = 0x00 - data[2] - data[3] - data[4]
    	};
		packet[4] = key;
    	packet[packet.length - 1] = 0x00 - packet[2] - packet[3] - packet[4];
    	SendDataToBroadCast(packet,packet.length);
    }
    
    public void SwcRestore() {
    	final int[] packet = new int[] { 
    			0x5a, 	//帧头1
    			0xa5, 	//帧头2
    			0x03, 	//data Len
    			0x0c, 	//Command ID
    			0xa4, 	//校验1
    			0x03,  	//校验2
    			0x00,	//校验和 = 0x00 - data[2] - data[3] ... - data[5]
    	};
    	// The two fixed bytes take part in the checksum like ordinary data bytes.
    	packet[packet.length - 1] = 0x00 - packet[2] - packet[3] - packet[4] - packet[5];
    	SendDataToBroadCast(packet,packet.length);
    }

}
