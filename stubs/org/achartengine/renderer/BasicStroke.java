// Stand-in for achartengine's BasicStroke (the library is not served): a line style, solid or dotted.
package org.achartengine.renderer;

public class BasicStroke {
    public static final BasicStroke SOLID = new BasicStroke(null);
    public static final BasicStroke DOTTED = new BasicStroke(new float[]{5, 5});

    public final float[] intervals;

    private BasicStroke(float[] intervals) { this.intervals = intervals; }
}
