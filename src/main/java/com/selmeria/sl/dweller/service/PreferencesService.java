package com.selmeria.sl.dweller.service;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.selmeria.sl.dweller.entity.PhUser;
import com.selmeria.sl.dweller.entity.Reminding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PreferencesService {

	public static final String SPF="DATA_CACHE_TYHealth";
	private Context context;
	
	public boolean isPerfect(){
		SharedPreferences sp = context.getSharedPreferences(SPF, Context.MODE_PRIVATE);
		Boolean bool = sp.getBoolean("isPerfect", false);
		return bool;
	}
	
	public void setPerfect(boolean isPerfect){
		SharedPreferences sp = context.getSharedPreferences(SPF, Context.MODE_PRIVATE);
		Editor edit = sp.edit();
		edit.putBoolean("isPerfect", isPerfect);
		edit.commit();
	}
	
	
	
	
    public PreferencesService(Context context) {
    	this.context = context;
    }
    
    public void clearLogin(){
    	SharedPreferences sp = context.getSharedPreferences(SPF,
				Context.MODE_PRIVATE);
		Editor edit = sp.edit();
		edit.putBoolean("isLogin", false);
		edit.commit();
    }
    
    public PhUser getPhUser(){
    	Gson gson = new Gson();
    	SharedPreferences sp = context.getSharedPreferences(SPF,
				Context.MODE_PRIVATE);
		
		String json = sp.getString("custmoerInfo", "");
		PhUser user = gson.fromJson(json, PhUser.class);
		return user;
		
    }
    
    public void setPhUser(PhUser phUser){
    	if(phUser != null){
    		Gson gson = new Gson();
        	SharedPreferences sp = context.getSharedPreferences(SPF,
    				Context.MODE_PRIVATE);
    		Editor edit = sp.edit();
    		edit.putString("custmoerInfo", gson.toJson(phUser));
    		edit.commit();
    	}
    	
    }
    
    public boolean getIsLogin(){
    	SharedPreferences sp = context.getSharedPreferences(SPF,
				Context.MODE_PRIVATE);
    	boolean bool = sp.getBoolean("isLogin", false);
    	return bool;
    }
    
    public void setLogin(){
    	SharedPreferences sp = context.getSharedPreferences(SPF,Context.MODE_PRIVATE);
		Editor edit = sp.edit();
		edit.putBoolean("isLogin", true);
		edit.commit();
    }

    public void saveLoginInfo(String loginName, String pwd,
			boolean isLogin, String use_id) {
		SharedPreferences sp = context.getSharedPreferences(SPF,
				Context.MODE_PRIVATE);
		Editor edit = sp.edit();
		edit.putString("loginName", loginName);
		// 密码不存入本地文件,并清掉已存的密码
		edit.remove("pwd");
		edit.putBoolean("isLogin", isLogin);
		edit.putString("use_id", use_id);
		edit.commit();
	}
    
    public void saveUserInfo() {
		SharedPreferences sp = context.getSharedPreferences(SPF,
				Context.MODE_PRIVATE);
		Editor edit = sp.edit();
		edit.commit();
	}
    
    private String isNull(String src){
    	if(src != null){
    		return src;
    	}else{
    		return "";
    	}
    }
    
    public Map<String, Object> getLoginInfo() {
		Map<String, Object> params = new HashMap<String, Object>();
		SharedPreferences sp = context.getSharedPreferences(SPF,
				Context.MODE_PRIVATE);
		params.put("loginName", sp.getString("loginName", ""));
		params.put("pwd", sp.getString("pwd", ""));
		params.put("isLogin", sp.getBoolean("isLogin", false));
		params.put("use_id", sp.getString("use_id", ""));
		return params;
	}
	
	public Boolean getSubFlag() {
		SharedPreferences sp = context
				.getSharedPreferences(SPF, Context.MODE_PRIVATE);
		boolean bool = sp.getBoolean("subFlag", true);
		return bool;
	}
    
    public void setSubFlag(boolean flag) {
		SharedPreferences sp = context
				.getSharedPreferences(SPF, Context.MODE_PRIVATE);
		Editor edit = sp.edit();
		edit.putBoolean("subFlag", flag);
		edit.commit();
	}
	
	public void setException(String err){
		SharedPreferences sp = context.getSharedPreferences(SPF,Context.MODE_PRIVATE);
		Editor edit = sp.edit();
		edit.putString("Exception", err);
		edit.commit();
	}
	
	public String getException(){
		SharedPreferences sp = context.getSharedPreferences(SPF,Context.MODE_PRIVATE);
		return sp.getString("Exception", "");
	}
	
	public void saveAutoUpdate(boolean isFlag){
		SharedPreferences sp = context.getSharedPreferences(SPF,Context.MODE_PRIVATE);
		Editor edit = sp.edit();
		edit.putBoolean("isAuto", isFlag);
		edit.commit();
	}
	
	public boolean getIsAutpUpdate(){
		SharedPreferences sp = context.getSharedPreferences(SPF,Context.MODE_PRIVATE);
		boolean isAuto = sp.getBoolean("isAuto", true);
		return isAuto;
	}
	
	public void saveSkin(String skinName){
		SharedPreferences sp = context.getSharedPreferences(SPF,Context.MODE_PRIVATE);
		Editor edit = sp.edit();
		edit.putString("skinName", skinName);
		edit.commit();
	}
	
	public boolean getIslauncher(){
		SharedPreferences sp = context.getSharedPreferences(SPF,Context.MODE_PRIVATE);
		return sp.getBoolean("Islauncher", false);
	}
	
	public void saveIslauncher(boolean Islauncher){
		SharedPreferences sp = context.getSharedPreferences(SPF,Context.MODE_PRIVATE);
		Editor edit = sp.edit();
		edit.putBoolean("Islauncher", Islauncher);
		edit.commit();
	}
	
	/**
	 * 获取本地保存的提醒列表
	 */
	public List<Reminding> getRemindingList(){
		SharedPreferences sp = context.getSharedPreferences(SPF,Context.MODE_PRIVATE);
		List<Reminding> list = new ArrayList<Reminding>();
		String str = sp.getString("remindingList", "");
		if(str != null && !"".equals(str)){
			list = JSON.parseArray(str, Reminding.class);
		}
		return list;
	}
	
	/**
	 * 将提醒列表保存到本地
	 */
	public void setRemingdingList(List<Reminding> list){
		if(list != null){
			SharedPreferences sp = context.getSharedPreferences(SPF,Context.MODE_PRIVATE);
			Editor edit = sp.edit();
			edit.putString("remindingList", JSON.toJSONString(list));
			edit.commit();
		}
	}
	
	
}
