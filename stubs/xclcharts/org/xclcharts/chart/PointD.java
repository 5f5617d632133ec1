// Stand-in for XCL-Charts (not served by any registry): only the members this app calls, drawn with Canvas.
package org.xclcharts.chart;

/** One data point of a spline series: x on the category axis range, y on the data axis range. */
public class PointD {
    public double x;
    public double y;

    public PointD() {
    }

    public PointD(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
