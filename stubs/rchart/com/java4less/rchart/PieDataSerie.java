// Stand-in for RChart (not served by any registry): only the members this app calls, drawn with Canvas.
package com.java4less.rchart;

import com.java4less.rchart.gc.ChartFont;
import com.java4less.rchart.gc.GraphicsProvider;

/**
 * The slices of a pie, as parallel arrays: value, fill, whether the slice is pulled out from the
 * centre (gap), and label (used in the legend and by #LABEL#).
 */
public class PieDataSerie {
    /** Font of the slice labels. */
    public ChartFont valueFont = GraphicsProvider.getFont("sans-serif", ChartFont.PLAIN, 16);
    /**
     * Distance of the slice labels from the centre, in pie radii (1.0 is the rim). The pie is made
     * small enough for labels at this distance to fit the plot area.
     */
    public double textDistanceToCenter = 0.7;

    final double[] values;
    final FillStyle[] styles;
    final boolean[] gaps;
    final String[] labels;

    public PieDataSerie(double[] values, FillStyle[] styles, boolean[] gaps, String[] labels) {
        this.values = values == null ? new double[0] : values;
        this.styles = styles;
        this.gaps = gaps;
        this.labels = labels;
    }

    int size() {
        return values.length;
    }

    /** Negative and NaN values count as 0. */
    double value(int i) {
        double v = values[i];
        return v > 0 ? v : 0;
    }

    int color(int i) {
        if (styles != null && i < styles.length && styles[i] != null && styles[i].getColor() != null) {
            return styles[i].getColor().getRGB();
        }
        return 0xFF808080;
    }

    boolean gap(int i) {
        return gaps != null && i < gaps.length && gaps[i];
    }

    String label(int i) {
        return labels != null && i < labels.length && labels[i] != null ? labels[i] : "";
    }
}
