// Stand-in for XCL-Charts (not served by any registry): only the members this app calls, drawn with Canvas.
package org.xclcharts.renderer;

import android.graphics.Color;
import android.graphics.Paint;

/** The frame drawn around the whole chart range. */
public class Border {
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Border() {
        linePaint.setColor(Color.GRAY);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2f);
    }

    public void setBorderLineColor(int color) {
        linePaint.setColor(color);
    }

    public Paint getLinePaint() {
        return linePaint;
    }
}
