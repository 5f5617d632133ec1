// Stand-in for RChart (not served by any registry): only the members this app calls, drawn with Canvas.
package com.java4less.rchart.gc;

/** Factory for the colours and fonts the chart objects take. */
public final class GraphicsProvider {
    private GraphicsProvider() {
    }

    /** A colour from an ARGB value such as ChartColor.RED. */
    public static ChartColor getColor(int argb) {
        return new ChartColor(argb);
    }

    public static ChartFont getFont(String name, int style, int size) {
        return new ChartFont(name, style, size);
    }
}
