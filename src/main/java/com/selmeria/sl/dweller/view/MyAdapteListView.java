/*
 * Measures the list's height as the sum of all its rows by replacing the parent's height
 * constraint with a very large AT_MOST spec. Inside a ScrollView it therefore shows every row and
 * leaves scrolling to the parent.
 */
package com.selmeria.sl.dweller.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 高度随内容变化的 ListView：放在 ScrollView 中时按全部行的高度测量，不自己滚动。
 */
public class MyAdapteListView extends ListView {

	public MyAdapteListView(Context context) {
		super(context);
	}

	public MyAdapteListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyAdapteListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// A MeasureSpec keeps its mode in the top two bits and leaves 30 bits for the size, so
		// MAX_VALUE >> 2 is the largest size that does not spill into the mode bits.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
