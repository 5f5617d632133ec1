// Stand-in for RChart (not served by any registry): only the members this app calls, drawn with Canvas.
package com.java4less.rchart;

/**
 * How a pie is drawn. labelFormat is the text of each slice label, where #PERCENTAGE# becomes the
 * slice's rounded share of the total (e.g. "55%"), #VALUE# its value and #LABEL# its label.
 */
public class PiePlotter {
    /** Draws a darker side under the pie so it looks raised. */
    public boolean effect3D;
    /** Outline of each slice, or null for none. */
    public LineStyle border;
    public String labelFormat = "#VALUE#";
    /** Line from a slice's rim to its label when the label sits outside the pie, or null. */
    public LineStyle labelLine;

    public PiePlotter() {
    }
}
