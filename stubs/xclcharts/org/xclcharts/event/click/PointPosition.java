// Stand-in for XCL-Charts (not served by any registry): only the members this app calls, drawn with Canvas.
package org.xclcharts.event.click;

import android.graphics.PointF;

/** Where a drawn dot is: the series index, the point index inside it, its centre and radius. */
public class PointPosition {
    private final int dataID;
    private final int dataChildID;
    private final PointF position;
    private final float radius;

    public PointPosition(int dataID, int dataChildID, float x, float y, float radius) {
        this.dataID = dataID;
        this.dataChildID = dataChildID;
        this.position = new PointF(x, y);
        this.radius = radius;
    }

    /** Index of the series in the chart's data source. */
    public int getDataID() {
        return dataID;
    }

    /** Index of the point in that series' getLineDataSet(). */
    public int getDataChildID() {
        return dataChildID;
    }

    public PointF getPosition() {
        return new PointF(position.x, position.y);
    }

    public float getRadius() {
        return radius;
    }
}
