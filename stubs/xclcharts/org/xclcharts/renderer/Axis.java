// Stand-in for XCL-Charts (not served by any registry): only the members this app calls, drawn with Canvas.
package org.xclcharts.renderer;

import android.graphics.Color;
import android.graphics.Paint;

/** Paints and visibility of one chart axis (used as-is for the category axis). */
public class Axis {
    private final Paint axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint tickMarksPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint tickLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean axisLineVisible = true;
    private boolean tickMarksVisible = true;

    public Axis() {
        axisPaint.setColor(Color.BLACK);
        axisPaint.setStrokeWidth(2f);
        tickMarksPaint.setColor(Color.BLACK);
        tickMarksPaint.setStrokeWidth(1f);
        tickLabelPaint.setColor(Color.DKGRAY);
        tickLabelPaint.setTextSize(18f);
    }

    public Paint getAxisPaint() {
        return axisPaint;
    }

    public Paint getTickMarksPaint() {
        return tickMarksPaint;
    }

    public Paint getTickLabelPaint() {
        return tickLabelPaint;
    }

    public void hideAxisLine() {
        axisLineVisible = false;
    }

    public boolean isAxisLineVisible() {
        return axisLineVisible;
    }

    public void hideTickMarks() {
        tickMarksVisible = false;
    }

    public boolean isTickMarksVisible() {
        return tickMarksVisible;
    }
}
