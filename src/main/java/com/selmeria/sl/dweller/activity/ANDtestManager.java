package com.selmeria.sl.dweller.activity;

import com.selmeria.sl.dweller.R;

/**
 * A&D 电子血压计（布局 and_blu）：与欧姆龙血压计同样经 BluetoothLeService 读取标准血压测量值并上传；
 * 设备广播名以 "A&D" 开头（如 A&D_UA-651）。
 */
public class ANDtestManager extends OMLBlueToothAcitivity {

	@Override
	protected int layoutId() {
		return R.layout.and_blu;
	}

	@Override
	protected String title() {
		return "A&D电子血压计";
	}

	/**
	 * Only names starting with "A&D" pass; devices that advertise no name (null) are rejected.
	 */
	@Override
	protected boolean isMeter(String name) {
		return name != null && name.startsWith("A&D");
	}
}
