// Stand-in for XCL-Charts (not served by any registry): only the members this app calls, drawn with Canvas.
package org.xclcharts.renderer;

/** The value (Y) axis: its range and the step between labelled ticks. */
public class DataAxis extends Axis {
    private double axisMin = 0d;
    private double axisMax = 100d;
    private double axisSteps = 10d;

    public void setAxisMax(double max) {
        this.axisMax = max;
    }

    public double getAxisMax() {
        return axisMax;
    }

    public void setAxisMin(double min) {
        this.axisMin = min;
    }

    public double getAxisMin() {
        return axisMin;
    }

    public void setAxisSteps(double steps) {
        this.axisSteps = steps;
    }

    public double getAxisSteps() {
        return axisSteps;
    }
}
