// Stand-in for XCL-Charts (not served by any registry): only the members this app calls, drawn with Canvas.
package org.xclcharts.chart;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import org.xclcharts.event.click.PointPosition;
import org.xclcharts.renderer.Axis;
import org.xclcharts.renderer.Border;
import org.xclcharts.renderer.DataAxis;
import org.xclcharts.renderer.PlotGrid;
import org.xclcharts.renderer.PlotLegend;
import org.xclcharts.renderer.ToolTip;
import org.xclcharts.renderer.XEnum;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * A line chart of PointD series. The chart range (setChartRange) minus the padding is the plot
 * area; the title sits above it, category labels and the legend below, value labels to its left.
 * Point x values are placed on the category axis range (setCategoryAxisMin/Max), y values on the
 * data axis range. The category labels are spread evenly across the plot width.
 *
 * The lists given to setCategories, setDataSource and the custom-line setters are kept by
 * reference and read on every render; null clears them.
 */
public class SplineChart {
    private static final float GAP = 8f;

    private final RectF range = new RectF();
    private float paddingLeft;
    private float paddingTop;
    private float paddingRight;
    private float paddingBottom;

    private List<String> categories;
    private List<SplineData> dataSource;
    private List<CustomLineData> customLines;
    private List<CustomLineData> categoryAxisCustomLines;
    private double categoryAxisMin = 0d;
    private double categoryAxisMax = 100d;

    private final DataAxis dataAxis = new DataAxis();
    private final Axis categoryAxis = new Axis();
    private final PlotGrid plotGrid = new PlotGrid();
    private final PlotLegend plotLegend = new PlotLegend();
    private final Border border = new Border();
    private final ToolTip toolTip = new ToolTip();

    private boolean applyBackgroundColor;
    private final Paint backgroundPaint = new Paint();
    private final Paint titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint subtitlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint customLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint focusPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String title;
    private final List<String> subtitles = new ArrayList<String>();
    private XEnum.CrurveLineStyle crurveLineStyle = XEnum.CrurveLineStyle.BEZIERCURVE;

    /** Dots drawn by the last render, for getPositionRecord. */
    private final List<PointPosition> positions = new ArrayList<PointPosition>();
    private PointF focusPoint;
    private float focusRadius;

    public SplineChart() {
        backgroundPaint.setColor(Color.WHITE);
        titlePaint.setColor(Color.BLACK);
        titlePaint.setTextSize(26f);
        titlePaint.setTextAlign(Paint.Align.CENTER);
        subtitlePaint.setColor(Color.DKGRAY);
        subtitlePaint.setTextSize(18f);
        subtitlePaint.setTextAlign(Paint.Align.CENTER);
        customLabelPaint.setTextSize(16f);
        dotPaint.setStyle(Paint.Style.FILL);
        focusPaint.setColor(Color.RED);
        focusPaint.setStyle(Paint.Style.STROKE);
        focusPaint.setStrokeWidth(2f);
    }

    /** Size of the area the chart draws into, starting at the canvas origin. */
    public void setChartRange(float width, float height) {
        range.set(0f, 0f, width, height);
    }

    /** Space between the chart range and the plot area, for the title, labels and legend. */
    public void setPadding(float left, float top, float right, float bottom) {
        paddingLeft = left;
        paddingTop = top;
        paddingRight = right;
        paddingBottom = bottom;
    }

    public void setCategories(List<String> categories) {
        this.categories = categories;
    }

    public void setDataSource(List<SplineData> dataSource) {
        this.dataSource = dataSource;
    }

    public DataAxis getDataAxis() {
        return dataAxis;
    }

    public Axis getCategoryAxis() {
        return categoryAxis;
    }

    /** Horizontal reference lines at data-axis values. */
    public void setCustomLines(List<CustomLineData> lines) {
        this.customLines = lines;
    }

    public void setCategoryAxisMax(double max) {
        this.categoryAxisMax = max;
    }

    public void setCategoryAxisMin(double min) {
        this.categoryAxisMin = min;
    }

    /** Vertical reference lines at category-axis values. */
    public void setCategoryAxisCustomLines(List<CustomLineData> lines) {
        this.categoryAxisCustomLines = lines;
    }

    public void setApplyBackgroundColor(boolean apply) {
        this.applyBackgroundColor = apply;
    }

    public void setBackgroundColor(int color) {
        backgroundPaint.setColor(color);
    }

    public Border getBorder() {
        return border;
    }

    public PlotGrid getPlotGrid() {
        return plotGrid;
    }

    public PlotLegend getPlotLegend() {
        return plotLegend;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** Adds one more line under the title. */
    public void addSubtitle(String subtitle) {
        subtitles.add(subtitle);
    }

    public void setCrurveLineStyle(XEnum.CrurveLineStyle style) {
        this.crurveLineStyle = style;
    }

    /** Dot positions are recorded on every render, so clicks can always be resolved. */
    public boolean getListenItemClickStatus() {
        // Always true in this stub, unlike XCL-Charts, where this status stays false until
        // ActiveListenItemClick is called.
        return true;
    }

    /**
     * The dot drawn by the last render that is nearest to (x, y), if it lies within a touch
     * tolerance of max(3 * dot radius, 24px); otherwise null.
     */
    public PointPosition getPositionRecord(float x, float y) {
        PointPosition best = null;
        float bestDist = Float.MAX_VALUE;
        for (PointPosition p : positions) {
            PointF c = p.getPosition();
            float d = (float) Math.hypot(c.x - x, c.y - y);
            if (d <= Math.max(3f * p.getRadius(), 24f) && d < bestDist) {
                best = p;
                bestDist = d;
            }
        }
        return best;
    }

    /** Marks a point with a circle of the given radius (drawn with getFocusPaint) from now on. */
    public void showFocusPointF(PointF point, float radius) {
        this.focusPoint = point == null ? null : new PointF(point.x, point.y);
        this.focusRadius = radius;
    }

    public Paint getFocusPaint() {
        return focusPaint;
    }

    public ToolTip getToolTip() {
        return toolTip;
    }

    public void render(Canvas canvas) {
        if (range.width() <= 0 || range.height() <= 0) return;
        RectF plot = new RectF(range.left + paddingLeft, range.top + paddingTop,
                range.right - paddingRight, range.bottom - paddingBottom);
        if (plot.width() <= 0 || plot.height() <= 0) return;

        if (applyBackgroundColor) canvas.drawRect(range, backgroundPaint);
        float half = border.getLinePaint().getStrokeWidth() / 2f;
        canvas.drawRect(range.left + half, range.top + half, range.right - half, range.bottom - half,
                border.getLinePaint());

        drawTitle(canvas);
        drawDataAxis(canvas, plot);
        float labelsBottom = drawCategoryAxis(canvas, plot);
        drawCustomLines(canvas, plot);
        drawSeries(canvas, plot);
        if (focusPoint != null) canvas.drawCircle(focusPoint.x, focusPoint.y, focusRadius, focusPaint);
        drawLegend(canvas, plot, labelsBottom);
        toolTip.renderInfo(canvas, range);
    }

    private float xFor(double value, RectF plot) {
        double span = categoryAxisMax - categoryAxisMin;
        if (span == 0) return plot.left;
        return (float) (plot.left + (value - categoryAxisMin) / span * plot.width());
    }

    private float yFor(double value, RectF plot) {
        double span = dataAxis.getAxisMax() - dataAxis.getAxisMin();
        if (span == 0) return plot.bottom;
        return (float) (plot.bottom - (value - dataAxis.getAxisMin()) / span * plot.height());
    }

    private void drawTitle(Canvas canvas) {
        float baseline = range.top + GAP;
        float cx = range.centerX();
        if (title != null && title.length() > 0) {
            baseline += titlePaint.getFontSpacing();
            canvas.drawText(title, cx, baseline - titlePaint.descent(), titlePaint);
        }
        for (String s : subtitles) {
            if (s == null) continue;
            baseline += subtitlePaint.getFontSpacing();
            canvas.drawText(s, cx, baseline - subtitlePaint.descent(), subtitlePaint);
        }
    }

    private void drawDataAxis(Canvas canvas, RectF plot) {
        double min = dataAxis.getAxisMin();
        double max = dataAxis.getAxisMax();
        double step = dataAxis.getAxisSteps();
        List<Double> ticks = new ArrayList<Double>();
        if (step > 0 && max > min) {
            int count = (int) Math.floor((max - min) / step + 1e-9);
            for (int i = 0; i <= count; i++) ticks.add(min + i * step);
        } else {
            ticks.add(min);
            ticks.add(max);
        }
        Paint label = dataAxis.getTickLabelPaint();
        Paint.Align oldAlign = label.getTextAlign();
        label.setTextAlign(Paint.Align.RIGHT);
        float markLen = 6f;
        for (double v : ticks) {
            float y = yFor(v, plot);
            if (plotGrid.isHorizontalLinesVisible()) {
                canvas.drawLine(plot.left, y, plot.right, y, plotGrid.getHorizontalLinePaint());
            }
            float labelX = plot.left - GAP;
            if (dataAxis.isTickMarksVisible()) {
                canvas.drawLine(plot.left - markLen, y, plot.left, y, dataAxis.getTickMarksPaint());
                labelX -= markLen;
            }
            canvas.drawText(formatValue(v), labelX, y - (label.ascent() + label.descent()) / 2f, label);
        }
        label.setTextAlign(oldAlign);
        if (dataAxis.isAxisLineVisible()) {
            canvas.drawLine(plot.left, plot.top, plot.left, plot.bottom, dataAxis.getAxisPaint());
        }
    }

    /** Draws the X axis and its labels; returns the y just below the labels. */
    private float drawCategoryAxis(Canvas canvas, RectF plot) {
        if (categoryAxis.isAxisLineVisible()) {
            canvas.drawLine(plot.left, plot.bottom, plot.right, plot.bottom, categoryAxis.getAxisPaint());
        }
        Paint label = categoryAxis.getTickLabelPaint();
        float markLen = categoryAxis.isTickMarksVisible() ? 6f : 0f;
        float baseline = plot.bottom + markLen + GAP + label.getFontSpacing() - label.descent();
        if (categories == null || categories.isEmpty()) return plot.bottom + markLen;
        Paint.Align oldAlign = label.getTextAlign();
        label.setTextAlign(Paint.Align.CENTER);
        int n = categories.size();
        for (int i = 0; i < n; i++) {
            float x = n == 1 ? plot.centerX() : plot.left + plot.width() * i / (n - 1);
            if (markLen > 0) {
                canvas.drawLine(x, plot.bottom, x, plot.bottom + markLen, categoryAxis.getTickMarksPaint());
            }
            String text = categories.get(i);
            if (text != null) canvas.drawText(text, x, baseline, label);
        }
        label.setTextAlign(oldAlign);
        return baseline + label.descent();
    }

    private void drawCustomLines(Canvas canvas, RectF plot) {
        Paint label = customLabelPaint;
        if (customLines != null) {
            for (CustomLineData line : customLines) {
                if (line == null || line.getValue() == null) continue;
                float y = yFor(line.getValue(), plot);
                canvas.drawLine(plot.left, y, plot.right, y, line.getLinePaint());
                if (line.getLabel() == null) continue;
                Paint.Align align = line.getLabelHorizontalPostion();
                float x = align == Paint.Align.CENTER ? plot.centerX()
                        : align == Paint.Align.RIGHT ? plot.right - GAP / 2 : plot.left + GAP / 2;
                label.setColor(line.getLinePaint().getColor());
                label.setTextAlign(align);
                canvas.drawText(line.getLabel(), x, y - line.getLinePaint().getStrokeWidth() / 2f - 2f, label);
            }
        }
        if (categoryAxisCustomLines != null) {
            label.setTextAlign(Paint.Align.CENTER);
            for (CustomLineData line : categoryAxisCustomLines) {
                if (line == null || line.getValue() == null) continue;
                float x = xFor(line.getValue(), plot);
                canvas.drawLine(x, plot.top, x, plot.bottom, line.getLinePaint());
                if (line.getLabel() == null) continue;
                XEnum.VerticalAlign align = line.getLabelVerticalAlign();
                float y = align == XEnum.VerticalAlign.MIDDLE ? plot.centerY()
                        : align == XEnum.VerticalAlign.BOTTOM ? plot.bottom - GAP : plot.top + label.getFontSpacing();
                label.setColor(line.getLinePaint().getColor());
                canvas.drawText(line.getLabel(), x, y, label);
            }
        }
    }

    private void drawSeries(Canvas canvas, RectF plot) {
        positions.clear();
        if (dataSource == null) return;
        for (int s = 0; s < dataSource.size(); s++) {
            SplineData series = dataSource.get(s);
            if (series == null || series.getLineDataSet() == null) continue;
            List<PointD> points = series.getLineDataSet();
            // {x, y, index in the caller's list}; the line runs in x order.
            List<float[]> screen = new ArrayList<float[]>();
            for (int i = 0; i < points.size(); i++) {
                PointD p = points.get(i);
                if (p == null || Double.isNaN(p.x) || Double.isNaN(p.y)) continue;
                screen.add(new float[] {xFor(p.x, plot), yFor(p.y, plot), i});
            }
            List<float[]> ordered = new ArrayList<float[]>(screen);
            Collections.sort(ordered, new Comparator<float[]>() {
                @Override
                public int compare(float[] a, float[] b) {
                    return Float.compare(a[0], b[0]);
                }
            });
            if (ordered.size() > 1) {
                Path path = new Path();
                path.moveTo(ordered.get(0)[0], ordered.get(0)[1]);
                for (int i = 1; i < ordered.size(); i++) {
                    float[] a = ordered.get(i - 1);
                    float[] b = ordered.get(i);
                    if (crurveLineStyle == XEnum.CrurveLineStyle.BEZIERCURVE) {
                        float mx = (a[0] + b[0]) / 2f;
                        path.cubicTo(mx, a[1], mx, b[1], b[0], b[1]);
                    } else {
                        path.lineTo(b[0], b[1]);
                    }
                }
                // Values outside the axis ranges are cut off at the plot edge.
                canvas.save();
                canvas.clipRect(plot);
                canvas.drawPath(path, series.getLinePaint());
                canvas.restore();
            }
            if (series.getDotStyle() == XEnum.DotStyle.HIDE) continue;
            float r = series.getDotRadius();
            dotPaint.setColor(series.getLinePaint().getColor());
            for (float[] pt : screen) {
                boolean inside = pt[0] >= plot.left && pt[0] <= plot.right
                        && pt[1] >= plot.top && pt[1] <= plot.bottom;
                if (!inside) continue;
                canvas.drawCircle(pt[0], pt[1], r, dotPaint);
                positions.add(new PointPosition(s, (int) pt[2], pt[0], pt[1], r));
            }
        }
    }

    private void drawLegend(Canvas canvas, RectF plot, float labelsBottom) {
        if (dataSource == null || dataSource.isEmpty()) return;
        Paint text = plotLegend.getTextPaint();
        float dotR = 6f;
        float itemGap = 20f;
        float total = 0f;
        List<SplineData> items = new ArrayList<SplineData>();
        for (SplineData d : dataSource) {
            if (d == null || d.getLineKey() == null) continue;
            items.add(d);
            total += 2 * dotR + GAP / 2 + text.measureText(d.getLineKey()) + itemGap;
        }
        if (items.isEmpty()) return;
        total -= itemGap;
        float x;
        switch (plotLegend.getHorizontalAlign()) {
            case CENTER: x = range.centerX() - total / 2f; break;
            case RIGHT: x = plot.right - total; break;
            default: x = plot.left; break;
        }
        float centerY;
        switch (plotLegend.getVerticalAlign()) {
            case BOTTOM: centerY = labelsBottom + GAP + text.getFontSpacing() / 2f; break;
            case MIDDLE: centerY = plot.centerY(); break;
            default: centerY = plot.top - GAP - text.getFontSpacing() / 2f; break;
        }
        Paint.Align oldAlign = text.getTextAlign();
        text.setTextAlign(Paint.Align.LEFT);
        float baseline = centerY - (text.ascent() + text.descent()) / 2f;
        for (SplineData d : items) {
            dotPaint.setColor(d.getLinePaint().getColor());
            canvas.drawCircle(x + dotR, centerY, dotR, dotPaint);
            x += 2 * dotR + GAP / 2;
            canvas.drawText(d.getLineKey(), x, baseline, text);
            x += text.measureText(d.getLineKey()) + itemGap;
        }
        text.setTextAlign(oldAlign);
    }

    private static String formatValue(double v) {
        if (v == Math.rint(v) && Math.abs(v) < 1e15) return Long.toString((long) v);
        return Double.toString(v);
    }
}
