/*
 * Counts come back as Object values and must be converted before comparing; a missing hour key
 * makes get return null, not 0.
 */
package com.selmeria.sl.dweller.response;

import com.selmeria.ilibs.gson.CommonRes;

import java.util.Map;

/**
 * 某医生某天各时段的已预约人数（4023）：键为时段的钟点（"9"、"10"、"11"、"14"、"15"、"16"），值为人数
 */
public class SocietyBookOrderRes extends CommonRes {
	private Map<String, Object> map;

	public Map<String, Object> getMap() {
		return map;
	}
}
