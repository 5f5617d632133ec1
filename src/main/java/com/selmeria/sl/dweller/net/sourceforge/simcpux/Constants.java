/*
 * Static configuration strings: merchant number, API key, and the app ID that AppRegister
 * registers with WeChat.
 */
package com.selmeria.sl.dweller.net.sourceforge.simcpux;

public class Constants {

	// 商户号，填写商户对应参数  ${mch_id}
	public static final String MCH_ID = "YOUR_MCH_ID";
	
	public static final String API_KEY = "YOUR_API_KEY";
	
	// APP_ID，填应用对应的APP ID  ${appid}
	public static final String APP_ID = "YOUR_APP_ID"; 

}
