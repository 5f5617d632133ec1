/*
 * Serves as the base for chart views: onDraw passes the canvas to the subclass's render, so
 * subclasses draw only there and redraw by invalidating like any View. It also supplies left, top,
 * right and bottom padding for bar and line charts, converted from dp to pixels using the screen
 * density.
 */
package com.selmeria.sl.dweller.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

/**
 * 图表视图的基类：onDraw 时调用子类的 render(Canvas) 画图，并提供图表的默认边距。
 */
public abstract class DemoView extends View {

	public DemoView(Context context) {
		super(context);
	}

	public DemoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DemoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * 在画布上画出图表。
	 */
	public abstract void render(Canvas canvas);

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		render(canvas);
	}

	/**
	 * 柱形图、折线图的默认边距（像素），依次为左、上、右、下：留出坐标轴刻度、标题和图例的位置。
	 */
	protected int[] getBarLnDefaultSpadding() {
		int[] ltrb = new int[4];
		ltrb[0] = dip2px(40); // left
		ltrb[1] = dip2px(60); // top
		ltrb[2] = dip2px(20); // right
		ltrb[3] = dip2px(40); // bottom
		// For example, at density 2.0 the padding is {80, 120, 40, 80} px.
		return ltrb;
	}

	/**
	 * dp 换算为像素。
	 */
	protected int dip2px(float dp) {
		float density = getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds to the nearest pixel, e.g. 15 dp at density 1.5
		// gives 22.5 + 0.5 = 23 px.
		return (int) (dp * density + 0.5f);
	}
}
