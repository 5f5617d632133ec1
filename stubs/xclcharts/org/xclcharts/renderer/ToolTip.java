// Stand-in for XCL-Charts (not served by any registry): only the members this app calls, drawn with Canvas.
package org.xclcharts.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

/**
 * A box of text lines shown at a point. Lines added since the last render are drawn once by the
 * next render and then cleared, so repeated clicks do not pile up lines.
 */
public class ToolTip {
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<String> texts = new ArrayList<String>();
    private final List<Paint> paints = new ArrayList<Paint>();
    private float x;
    private float y;

    public ToolTip() {
        backgroundPaint.setColor(Color.WHITE);
        backgroundPaint.setStyle(Paint.Style.FILL);
    }

    public void setCurrentXY(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public void addToolTip(String text, Paint paint) {
        texts.add(text);
        paints.add(paint);
    }

    public Paint getBackgroundPaint() {
        return backgroundPaint;
    }

    /** Draws the pending lines, kept inside the given bounds, then forgets them. */
    public void renderInfo(Canvas canvas, RectF bounds) {
        if (texts.isEmpty()) return;
        float pad = 8f;
        float width = 0f;
        float height = 0f;
        for (int i = 0; i < texts.size(); i++) {
            width = Math.max(width, paints.get(i).measureText(texts.get(i)));
            height += paints.get(i).getFontSpacing();
        }
        float left = Math.max(bounds.left, Math.min(x, bounds.right - width - 2 * pad));
        float top = Math.max(bounds.top, Math.min(y, bounds.bottom - height - 2 * pad));
        canvas.drawRect(left, top, left + width + 2 * pad, top + height + 2 * pad, backgroundPaint);
        float baseline = top + pad;
        for (int i = 0; i < texts.size(); i++) {
            Paint p = paints.get(i);
            baseline += p.getFontSpacing();
            Paint.Align old = p.getTextAlign();
            p.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(texts.get(i), left + pad, baseline - p.descent(), p);
            p.setTextAlign(old);
        }
        texts.clear();
        paints.clear();
    }
}
