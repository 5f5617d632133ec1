/*
 * Sets a ListView's height to the total height of all its rows, so it can sit inside a scrolling
 * parent and show every row. It also URL-encodes text as UTF-8. The height is found by asking the
 * adapter for every row view, measuring each one, and adding dividers and padding. It therefore
 * reflects the adapter's data only at the time of the call and must be called again after that
 * data changes.
 */
package com.selmeria.sl.dweller.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 列表高度与文字编码工具。
 */
public class Utility {

	/**
	 * 按所有行的高度设置 ListView 的高度，使其放在 ScrollView 中时能完整显示。
	 */
	public static void setListViewHeightBasedOnChildren(ListView listView) {
		if (listView == null) {
			return;
		}
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			return;
		}
		// The width is known only after layout. Before that it is 0 and rows are measured without
		// a width limit, so wrapping text is measured as a single line.
		int width = listView.getWidth() - listView.getPaddingLeft() - listView.getPaddingRight();
		int widthSpec = width > 0 ? View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST)
				: View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		int totalHeight = 0;
		int count = listAdapter.getCount();
		for (int i = 0; i < count; i++) {
			// Each row view is created fresh without a convertView, so every call inflates or
			// builds every row once.
			View listItem = listAdapter.getView(i, null, listView);
			// Row views inflated without a parent have no layout params, so they get match-parent
			// width and wrap-content height before measuring.
			if (listItem.getLayoutParams() == null) {
				listItem.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
			}
			listItem.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
			totalHeight += listItem.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		if (params == null) {
			params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		// Worked example: 3 rows of 48 px, 1 px dividers and 8 px top and bottom padding give 144
		// + 2 + 16 = 162 px.
		params.height = totalHeight + listView.getDividerHeight() * Math.max(0, count - 1)
				+ listView.getPaddingTop() + listView.getPaddingBottom();
		listView.setLayoutParams(params);
	}

	/**
	 * 以 UTF-8 做 URL 编码（推送标题、内容中的中文），null 返回""。
	 */
	public static String encode(String str) {
		if (str == null) {
			return "";
		}
		try {
			return URLEncoder.encode(str, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			// UTF-8 is a standard Java charset, so returning the raw string here is not expected
			// to happen.
			return str;
		}
	}
}
