// Stand-in for XCL-Charts (not served by any registry): only the members this app calls, drawn with Canvas.
package org.xclcharts.chart;

import android.graphics.Paint;

import org.xclcharts.renderer.XEnum;

import java.util.List;

/** One series of a SplineChart: a key for the legend, its points and its colour. */
public class SplineData {
    private final String lineKey;
    private final List<PointD> lineDataSet;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private XEnum.DotStyle dotStyle = XEnum.DotStyle.DOT;
    private float dotRadius = 5f;

    public SplineData(String key, List<PointD> dataSet, int color) {
        this.lineKey = key;
        this.lineDataSet = dataSet;
        linePaint.setColor(color);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2f);
    }

    public String getLineKey() {
        return lineKey;
    }

    public List<PointD> getLineDataSet() {
        return lineDataSet;
    }

    /** Paint of the line; its colour is also used for the dots and the legend entry. */
    public Paint getLinePaint() {
        return linePaint;
    }

    public void setDotStyle(XEnum.DotStyle style) {
        this.dotStyle = style;
    }

    public XEnum.DotStyle getDotStyle() {
        return dotStyle;
    }

    public void setDotRadius(float radius) {
        this.dotRadius = radius;
    }

    public float getDotRadius() {
        return dotRadius;
    }
}
