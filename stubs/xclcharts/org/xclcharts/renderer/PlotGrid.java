// Stand-in for XCL-Charts (not served by any registry): only the members this app calls, drawn with Canvas.
package org.xclcharts.renderer;

import android.graphics.Color;
import android.graphics.Paint;

/** Horizontal grid lines across the plot area, one per data-axis step. Hidden until shown. */
public class PlotGrid {
    private final Paint horizontalLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean horizontalLinesVisible;

    public PlotGrid() {
        horizontalLinePaint.setColor(Color.LTGRAY);
        horizontalLinePaint.setStrokeWidth(1f);
    }

    public void showHorizontalLines() {
        horizontalLinesVisible = true;
    }

    public boolean isHorizontalLinesVisible() {
        return horizontalLinesVisible;
    }

    public Paint getHorizontalLinePaint() {
        return horizontalLinePaint;
    }
}
