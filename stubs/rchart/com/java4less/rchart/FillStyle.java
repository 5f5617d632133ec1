// Stand-in for RChart (not served by any registry): only the members this app calls, drawn with Canvas.
package com.java4less.rchart;

import com.java4less.rchart.gc.ChartColor;

/** A solid fill colour, used for a pie slice and its legend entry. */
public class FillStyle {
    private final ChartColor color;

    public FillStyle(ChartColor color) {
        this.color = color;
    }

    public ChartColor getColor() {
        return color;
    }
}
