// Stand-in for RChart (not served by any registry): only the members this app calls, drawn with Canvas.
package com.java4less.rchart.gc;

/** An ARGB colour. The named constants are colour values for GraphicsProvider.getColor. */
public class ChartColor {
    public static final int BLACK = 0xFF000000;
    public static final int RED = 0xFFFF0000;
    public static final int GREEN = 0xFF00FF00;
    public static final int BLUE = 0xFF0000FF;
    public static final int YELLOW = 0xFFFFFF00;
    public static final int CYAN = 0xFF00FFFF;
    public static final int SKYBLUE = 0xFF87CEEB;
    public static final int PINK = 0xFFFFC0CB;
    public static final int BLUEVIOLET = 0xFF8A2BE2;

    private final int argb;

    public ChartColor(int argb) {
        this.argb = argb;
    }

    /** The colour as an android.graphics.Color int. */
    public int getRGB() {
        return argb;
    }
}
