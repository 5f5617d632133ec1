// Stand-in for RChart (not served by any registry): only the members this app calls, drawn with Canvas.
package com.java4less.rchart.android;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import com.java4less.rchart.Chart;

/**
 * A View that draws its Chart at the view's size. It asks for the chart's width and height when
 * measured, and shows slice tips while touched if the chart's showTips is on.
 */
public class ChartPanel extends View {
    private Chart chart;

    public ChartPanel(Context context) {
        super(context);
    }

    public void setChart(Chart chart) {
        this.chart = chart;
        requestLayout();
        invalidate();
    }

    public Chart getChart() {
        return chart;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = chart == null ? 0 : chart.getWidth();
        int h = chart == null ? 0 : chart.getHeight();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (chart != null) chart.paint(canvas, getWidth(), getHeight());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (chart == null || !chart.showTips) return super.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                chart.setTipPosition(event.getX(), event.getY());
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                chart.clearTip();
                invalidate();
                return true;
            default:
                return true;
        }
    }
}
