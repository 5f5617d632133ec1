// Stand-in for RChart (not served by any registry): only the members this app calls, drawn with Canvas.
package com.java4less.rchart;

/**
 * The legend box. Its entries come from the chart's series (one per pie slice: colour and label).
 * Entries are stacked when verticalLayout is true, otherwise placed in one row.
 */
public class Legend {
    public boolean verticalLayout;
    private final LineStyle border;

    /** @param border frame around the legend box, or null for none */
    public Legend(LineStyle border) {
        this.border = border;
    }

    public LineStyle getBorder() {
        return border;
    }
}
