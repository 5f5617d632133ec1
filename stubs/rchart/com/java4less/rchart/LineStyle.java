// Stand-in for RChart (not served by any registry): only the members this app calls, drawn with Canvas.
package com.java4less.rchart;

import android.graphics.Color;
import android.graphics.Paint;

import com.java4less.rchart.gc.ChartColor;

/** A solid line of a width and colour. The type argument is kept but every type draws solid. */
public class LineStyle {
    private final float width;
    private final ChartColor color;
    private final int type;

    public LineStyle(float width, ChartColor color, int type) {
        this.width = width;
        this.color = color;
        this.type = type;
    }

    public float getWidth() {
        return width;
    }

    public ChartColor getColor() {
        return color;
    }

    public int getType() {
        return type;
    }

    /** A stroke paint for this line. */
    Paint toPaint() {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setStyle(Paint.Style.STROKE);
        p.setStrokeWidth(width);
        p.setColor(color == null ? Color.BLACK : color.getRGB());
        return p;
    }
}
