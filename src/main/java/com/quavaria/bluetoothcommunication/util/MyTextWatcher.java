/*
 * Filters an EditText so that it keeps only the characters listed in allowed, removing one bad
 * character per pass and letting that edit call afterTextChanged again until none remain. Only
 * when built with a label does the final pass rewrite the label as its original text plus a byte
 * count from GattAttributes.getLength, and save the text in the quavaria preferences under key.
 */
package com.quavaria.bluetoothcommunication.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

/**
 * 只允许输入 allowed 中的字符（其余字符输入后即被删去）。给了标签时，标签在原文字后显示已输入的字节数，
 * 并把输入的文本按 key 记在偏好设置 "quavaria" 里。
 */
public class MyTextWatcher implements TextWatcher {
	private final EditText mEditText;
	private final String mAllowed;
	private TextView mLabel;
	private CharSequence mLabelText;
	private String mKey;
	private Context mContext;

	public MyTextWatcher(EditText editText, String allowed) {
		mEditText = editText;
		mAllowed = allowed;
	}

	public MyTextWatcher(EditText editText, String allowed, TextView label, String key, Context context) {
		this(editText, allowed);
		mLabel = label;
		// The label's text at construction is kept so each update rebuilds from it rather than
		// appending to the previous count.
		mLabelText = label.getText();
		mKey = key;
		mContext = context;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Scanning from the end finds the last disallowed character; with hex digits allowed,
		// typing 1G2 deletes G, the callback runs again on 12, and the label then shows (1bytes).
		for (int i = s.length() - 1; i >= 0; i--) {
			if (mAllowed.indexOf(s.charAt(i)) < 0) {
				s.delete(i, i + 1);
				return; // 删除会再次回调本方法
			}
		}
		if (mLabel != null) {
			mLabel.setText(mLabelText + "(" + GattAttributes.getLength(s.length()) + "bytes)");
			SharedPreferences sp = mContext.getSharedPreferences("quavaria", Context.MODE_PRIVATE);
			// apply() writes in the background, so saving after every accepted edit does not block
			// typing.
			sp.edit().putString(mKey, s.toString()).apply();
		}
	}
}
