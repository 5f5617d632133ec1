// Stand-in for XCL-Charts (not served by any registry): only the members this app calls, drawn with Canvas.
package org.xclcharts.renderer;

/** The enumerations the app passes to the chart. */
public final class XEnum {
    private XEnum() {
    }

    /** How a spline series joins its points. */
    public enum CrurveLineStyle { BEZIERCURVE, BEELINE }

    /** How each point of a series is marked. */
    public enum DotStyle { DOT, HIDE }

    public enum VerticalAlign { TOP, MIDDLE, BOTTOM }

    public enum HorizontalAlign { LEFT, CENTER, RIGHT }
}
