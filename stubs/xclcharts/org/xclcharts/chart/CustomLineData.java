// Stand-in for XCL-Charts (not served by any registry): only the members this app calls, drawn with Canvas.
package org.xclcharts.chart;

import android.graphics.Paint;

import org.xclcharts.renderer.XEnum;

/**
 * A labelled reference line at a fixed axis value. Set through SplineChart.setCustomLines it is a
 * horizontal line at a data-axis (Y) value; through setCategoryAxisCustomLines it is a vertical
 * line at a category-axis (X) value.
 */
public class CustomLineData {
    private final String label;
    private final Double value;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private XEnum.VerticalAlign labelVerticalAlign = XEnum.VerticalAlign.TOP;
    private Paint.Align labelHorizontalPosition = Paint.Align.LEFT;

    public CustomLineData(String label, Double value, int color, int lineStroke) {
        this.label = label;
        this.value = value;
        linePaint.setColor(color);
        linePaint.setStrokeWidth(lineStroke);
    }

    public String getLabel() {
        return label;
    }

    public Double getValue() {
        return value;
    }

    public Paint getLinePaint() {
        return linePaint;
    }

    /** Where the label sits along a vertical (category-axis) line. */
    public void setLabelVerticalAlign(XEnum.VerticalAlign align) {
        this.labelVerticalAlign = align;
    }

    public XEnum.VerticalAlign getLabelVerticalAlign() {
        return labelVerticalAlign;
    }

    /** Where the label sits along a horizontal (data-axis) line. */
    public void setLabelHorizontalPostion(Paint.Align align) {
        this.labelHorizontalPosition = align;
    }

    public Paint.Align getLabelHorizontalPostion() {
        return labelHorizontalPosition;
    }
}
