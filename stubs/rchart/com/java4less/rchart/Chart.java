// Stand-in for RChart (not served by any registry): only the members this app calls, drawn with Canvas.
package com.java4less.rchart;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.List;

/**
 * A pie chart: title on top, then the pie of the first added PieDataSerie, and the legend either to
 * the right of the pie (layout == 1) or below it (any other layout). Drawn by ChartPanel.
 */
public class Chart {
    private static final float MARGIN = 8f;
    private static final float GAP_FRACTION = 0.08f;
    private static final float DEPTH_FRACTION = 0.15f;

    public Legend legend;
    /** 1 puts the legend to the right of the pie; any other value puts it below. */
    public int layout;
    /** Extra space above the pie (below the title), as a fraction of the chart height. */
    public double topMargin;
    /** When true, touching a slice in ChartPanel shows its label, value and share. */
    public boolean showTips;

    private final Title title;
    private final PiePlotter plotter;
    private final List<PieDataSerie> series = new ArrayList<PieDataSerie>();
    private int width;
    private int height;

    // Pie geometry from the last paint, for the tip hit test.
    private float pieX;
    private float pieY;
    private float pieRadius;
    private boolean tipActive;
    private float tipX;
    private float tipY;

    /**
     * @param xAxis not used by a pie chart (pass null)
     * @param yAxis not used by a pie chart (pass null)
     */
    public Chart(Title title, PiePlotter plotter, Object xAxis, Object yAxis) {
        this.title = title;
        this.plotter = plotter;
    }

    public void addSerie(PieDataSerie serie) {
        series.add(serie);
    }

    /** Preferred width in pixels (ChartPanel measures itself to it). */
    public void setWidth(int width) {
        this.width = width;
    }

    public int getWidth() {
        return width;
    }

    /** Preferred height in pixels (ChartPanel measures itself to it). */
    public void setHeight(int height) {
        this.height = height;
    }

    public int getHeight() {
        return height;
    }

    /** Nothing updates this chart in the background, so there is nothing to stop. */
    public void stopUpdater() {
    }

    /** Shows the tip for the slice under (x, y) on the next paint, if showTips is on. */
    public void setTipPosition(float x, float y) {
        tipActive = true;
        tipX = x;
        tipY = y;
    }

    public void clearTip() {
        tipActive = false;
    }

    /** Draws the chart into a width x height area at the canvas origin. */
    public void paint(Canvas canvas, int w, int h) {
        if (w <= 0 || h <= 0) return;
        float top = MARGIN;
        String titleText = title == null ? null : title.getText();
        if (titleText != null && titleText.length() > 0) {
            Paint tp = new Paint(Paint.ANTI_ALIAS_FLAG);
            tp.setColor(Color.BLACK);
            tp.setTextSize(24f);
            tp.setTypeface(Typeface.DEFAULT_BOLD);
            tp.setTextAlign(Paint.Align.CENTER);
            top += tp.getFontSpacing();
            canvas.drawText(titleText, w / 2f, top - tp.descent(), tp);
            top += MARGIN;
        }
        top += (float) (topMargin * h);
        PieDataSerie serie = series.isEmpty() ? null : series.get(0);
        if (serie == null) return;

        RectF plot = new RectF(MARGIN, top, w - MARGIN, h - MARGIN);
        if (legend != null && serie.size() > 0) {
            Paint lp = legendPaint();
            float box = lp.getTextSize() * 0.8f;
            float pad = 6f;
            float lineH = lp.getFontSpacing();
            float legendW = 0f;
            for (int i = 0; i < serie.size(); i++) {
                float itemW = box + pad + lp.measureText(serie.label(i));
                legendW = legend.verticalLayout ? Math.max(legendW, itemW) : legendW + itemW + (i > 0 ? 2 * pad : 0);
            }
            float legendH = legend.verticalLayout ? lineH * serie.size() : lineH;
            legendW += 2 * pad;
            legendH += 2 * pad;
            RectF box0;
            if (layout == 1) {
                float left = w - MARGIN - legendW;
                float t = plot.top + (plot.height() - legendH) / 2f;
                box0 = new RectF(left, t, left + legendW, t + legendH);
                plot.right = left - MARGIN;
            } else {
                float left = (w - legendW) / 2f;
                box0 = new RectF(left, h - MARGIN - legendH, left + legendW, h - MARGIN);
                plot.bottom = box0.top - MARGIN;
            }
            drawLegend(canvas, serie, box0, lp, box, pad, lineH);
        }
        drawPie(canvas, serie, plot);
    }

    private static Paint legendPaint() {
        Paint lp = new Paint(Paint.ANTI_ALIAS_FLAG);
        lp.setColor(Color.BLACK);
        lp.setTextSize(20f);
        return lp;
    }

    private void drawLegend(Canvas canvas, PieDataSerie serie, RectF area, Paint lp, float box,
            float pad, float lineH) {
        if (legend.getBorder() != null) canvas.drawRect(area, legend.getBorder().toPaint());
        Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
        float x = area.left + pad;
        float y = area.top + pad;
        for (int i = 0; i < serie.size(); i++) {
            float centerY = y + lineH / 2f;
            fill.setColor(serie.color(i));
            canvas.drawRect(x, centerY - box / 2f, x + box, centerY + box / 2f, fill);
            String text = serie.label(i);
            canvas.drawText(text, x + box + pad, centerY - (lp.ascent() + lp.descent()) / 2f, lp);
            if (legend.verticalLayout) {
                y += lineH;
            } else {
                x += box + pad + lp.measureText(text) + 2 * pad;
            }
        }
    }

    private void drawPie(Canvas canvas, PieDataSerie serie, RectF plot) {
        pieRadius = 0f;
        double total = 0;
        for (int i = 0; i < serie.size(); i++) total += serie.value(i);
        if (total <= 0 || plot.width() <= 0 || plot.height() <= 0) return;
        PiePlotter pl = plotter == null ? new PiePlotter() : plotter;

        Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setColor(Color.BLACK);
        if (serie.valueFont != null) {
            labelPaint.setTypeface(serie.valueFont.getTypeface());
            labelPaint.setTextSize(serie.valueFont.getSize());
        }
        String[] texts = new String[serie.size()];
        float maxLabelW = 0f;
        for (int i = 0; i < texts.length; i++) {
            texts[i] = formatLabel(pl.labelFormat, serie, i, total);
            maxLabelW = Math.max(maxLabelW, labelPaint.measureText(texts[i]));
        }
        float labelH = labelPaint.getFontSpacing();

        // Size the pie so that pulled-out slices, the 3D side and outside labels all fit.
        double dist = serie.textDistanceToCenter;
        boolean outside = dist > 1.0;
        float reach = (float) Math.max(outside ? dist : 1.0, 1.0 + GAP_FRACTION);
        float depthFrac = pl.effect3D ? DEPTH_FRACTION : 0f;
        float rW = (plot.width() / 2f - (outside ? maxLabelW : 0f)) / reach;
        float rH = (plot.height() - (outside ? labelH : 0f)) / (2f * reach + depthFrac);
        float r = Math.min(rW, rH);
        if (r <= 0) return;
        float cx = plot.centerX();
        float cy = plot.top + (plot.height() - depthFrac * r) / 2f;
        pieX = cx;
        pieY = cy;
        pieRadius = r;

        Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
        fill.setStyle(Paint.Style.FILL);
        int depth = Math.round(depthFrac * r);
        for (int d = depth; d >= 1; d--) {
            drawSlices(canvas, serie, total, cx, cy + d, r, fill, null, true);
        }
        drawSlices(canvas, serie, total, cx, cy, r, fill, pl.border == null ? null : pl.border.toPaint(), false);

        Paint linePaint = pl.labelLine == null ? null : pl.labelLine.toPaint();
        float start = -90f;
        for (int i = 0; i < serie.size(); i++) {
            float sweep = (float) (360.0 * serie.value(i) / total);
            if (sweep <= 0) continue;
            double mid = Math.toRadians(start + sweep / 2f);
            start += sweep;
            float cos = (float) Math.cos(mid);
            float sin = (float) Math.sin(mid);
            float off = serie.gap(i) ? GAP_FRACTION * r : 0f;
            float lx = cx + cos * (float) (dist * r + off);
            float ly = cy + sin * (float) (dist * r + off);
            if (outside) {
                if (linePaint != null) {
                    canvas.drawLine(cx + cos * (r + off), cy + sin * (r + off), lx, ly, linePaint);
                }
                labelPaint.setTextAlign(cos >= 0 ? Paint.Align.LEFT : Paint.Align.RIGHT);
                lx += cos >= 0 ? 4f : -4f;
            } else {
                labelPaint.setTextAlign(Paint.Align.CENTER);
            }
            canvas.drawText(texts[i], lx, ly - (labelPaint.ascent() + labelPaint.descent()) / 2f, labelPaint);
        }

        if (showTips && tipActive) drawTip(canvas, serie, total, plot);
    }

    private void drawSlices(Canvas canvas, PieDataSerie serie, double total, float cx, float cy, float r,
            Paint fill, Paint border, boolean side) {
        float start = -90f;
        RectF oval = new RectF();
        for (int i = 0; i < serie.size(); i++) {
            float sweep = (float) (360.0 * serie.value(i) / total);
            if (sweep <= 0) continue;
            float off = serie.gap(i) ? GAP_FRACTION * r : 0f;
            double mid = Math.toRadians(start + sweep / 2f);
            float x = cx + (float) Math.cos(mid) * off;
            float y = cy + (float) Math.sin(mid) * off;
            oval.set(x - r, y - r, x + r, y + r);
            int color = serie.color(i);
            fill.setColor(side ? darker(color) : color);
            canvas.drawArc(oval, start, sweep, true, fill);
            if (border != null) canvas.drawArc(oval, start, sweep, true, border);
            start += sweep;
        }
    }

    private void drawTip(Canvas canvas, PieDataSerie serie, double total, RectF plot) {
        float dx = tipX - pieX;
        float dy = tipY - pieY;
        if (Math.hypot(dx, dy) > pieRadius * (1 + GAP_FRACTION)) return;
        double angle = (Math.toDegrees(Math.atan2(dy, dx)) + 90.0 + 360.0) % 360.0;
        double acc = 0;
        int hit = -1;
        for (int i = 0; i < serie.size(); i++) {
            double sweep = 360.0 * serie.value(i) / total;
            if (sweep > 0 && angle >= acc && angle < acc + sweep) {
                hit = i;
                break;
            }
            acc += sweep;
        }
        if (hit < 0) return;
        String text = serie.label(hit) + ": " + formatNumber(serie.value(hit)) + " ("
                + percentage(serie.value(hit), total) + ")";
        Paint tp = new Paint(Paint.ANTI_ALIAS_FLAG);
        tp.setColor(Color.BLACK);
        tp.setTextSize(20f);
        float pad = 6f;
        float tw = tp.measureText(text) + 2 * pad;
        float th = tp.getFontSpacing() + 2 * pad;
        float left = Math.max(plot.left, Math.min(tipX, plot.right - tw));
        float top = Math.max(0f, tipY - th - pad);
        Paint bg = new Paint();
        bg.setColor(0xFFFFFFE0);
        canvas.drawRect(left, top, left + tw, top + th, bg);
        Paint frame = new Paint(Paint.ANTI_ALIAS_FLAG);
        frame.setStyle(Paint.Style.STROKE);
        frame.setColor(Color.DKGRAY);
        canvas.drawRect(left, top, left + tw, top + th, frame);
        canvas.drawText(text, left + pad, top + pad + tp.getFontSpacing() - tp.descent(), tp);
    }

    private static String formatLabel(String format, PieDataSerie serie, int i, double total) {
        String f = format == null ? "#VALUE#" : format;
        return f.replace("#PERCENTAGE#", percentage(serie.value(i), total))
                .replace("#VALUE#", formatNumber(serie.value(i)))
                .replace("#LABEL#", serie.label(i));
    }

    private static String percentage(double value, double total) {
        return Math.round(value * 100.0 / total) + "%";
    }

    private static String formatNumber(double v) {
        if (v == Math.rint(v) && Math.abs(v) < 1e15) return Long.toString((long) v);
        return Double.toString(v);
    }

    private static int darker(int color) {
        return Color.argb(Color.alpha(color), (int) (Color.red(color) * 0.7f),
                (int) (Color.green(color) * 0.7f), (int) (Color.blue(color) * 0.7f));
    }
}
