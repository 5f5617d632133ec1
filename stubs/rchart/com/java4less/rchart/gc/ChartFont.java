// Stand-in for RChart (not served by any registry): only the members this app calls, drawn with Canvas.
package com.java4less.rchart.gc;

import android.graphics.Typeface;

/** A typeface and a text size in pixels. */
public class ChartFont {
    public static final int PLAIN = Typeface.NORMAL;
    public static final int BOLD = Typeface.BOLD;
    public static final int ITALIC = Typeface.ITALIC;

    private final Typeface typeface;
    private final float size;

    public ChartFont(String name, int style, int size) {
        this.typeface = Typeface.create(name, style);
        this.size = size;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public float getSize() {
        return size;
    }
}
