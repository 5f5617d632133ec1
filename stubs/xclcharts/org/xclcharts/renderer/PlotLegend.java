// Stand-in for XCL-Charts (not served by any registry): only the members this app calls, drawn with Canvas.
package org.xclcharts.renderer;

import android.graphics.Color;
import android.graphics.Paint;

/** Placement of the legend row (one coloured dot and key per series). */
public class PlotLegend {
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private XEnum.VerticalAlign verticalAlign = XEnum.VerticalAlign.TOP;
    private XEnum.HorizontalAlign horizontalAlign = XEnum.HorizontalAlign.LEFT;

    public PlotLegend() {
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(18f);
    }

    public void setVerticalAlign(XEnum.VerticalAlign align) {
        this.verticalAlign = align;
    }

    public XEnum.VerticalAlign getVerticalAlign() {
        return verticalAlign;
    }

    public void setHorizontalAlign(XEnum.HorizontalAlign align) {
        this.horizontalAlign = align;
    }

    public XEnum.HorizontalAlign getHorizontalAlign() {
        return horizontalAlign;
    }

    public Paint getTextPaint() {
        return textPaint;
    }
}
