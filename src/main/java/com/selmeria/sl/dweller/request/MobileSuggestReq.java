/*
 * Request extending CommonReq that wraps one OpSuggest object, which is stored and returned as the
 * same reference.
 */
package com.selmeria.sl.dweller.request;

import com.selmeria.ilibs.gson.CommonReq;
import com.selmeria.sl.dweller.entity.OpSuggest;

public class MobileSuggestReq extends CommonReq {
	private OpSuggest suggest;

	public OpSuggest getSuggest() {
		return suggest;
	}

	public void setSuggest(OpSuggest suggest) {
		this.suggest = suggest;
	}
	
}
