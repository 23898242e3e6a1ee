// Stand-in for the chart library's ZChart: a View that draws its ChartData plainly with Canvas (lines
// with optional area fill and dots, bars side by side or stacked, pies and donuts), its axes and the
// highlight shapes given to it, and runs the handlers set for tap, double tap, drag and pinch. It
// computes what the callers read back: transformers (value <-> px), final y values, the entry at a
// touch point. It shows no tooltip, and entry values are not written on the plot.
package com.zoho.charts.plot.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.zoho.charts.model.data.ChartData;
import com.zoho.charts.model.data.DataSet;
import com.zoho.charts.model.data.Entry;
import com.zoho.charts.model.datasetoption.LineRadarDataSetOption;
import com.zoho.charts.model.datasetoption.MarkerProperties;
import com.zoho.charts.plot.components.AxisBase;
import com.zoho.charts.plot.components.Description;
import com.zoho.charts.plot.components.XAxis;
import com.zoho.charts.plot.components.YAxis;
import com.zoho.charts.plot.listener.ChartEventListener;
import com.zoho.charts.plot.listener.GestureState;
import com.zoho.charts.plot.plotdata.BarPlotOptions;
import com.zoho.charts.plot.plotdata.PiePlotOptions;
import com.zoho.charts.plot.recognizer.EventRecognizer;
import com.zoho.charts.plot.recognizer.PinchEventRecognizer;
import com.zoho.charts.plot.recognizer.ScrollEventRecognizer;
import com.zoho.charts.plot.utils.FSize;
import com.zoho.charts.plot.utils.MPPointF;
import com.zoho.charts.plot.utils.Transformer;
import com.zoho.charts.plot.utils.Utils;
import com.zoho.charts.plot.utils.ViewPortHandler;
import com.zoho.charts.shape.ArcShape;
import com.zoho.charts.shape.AxisObject;
import com.zoho.charts.shape.AxisObjectGroup;
import com.zoho.charts.shape.IPlotObject;
import com.zoho.charts.shape.IShape;
import com.zoho.charts.shape.MarkerShape;
import com.zoho.charts.shape.PlotObject;
import com.zoho.charts.shape.SimplePathShape;
import com.zoho.charts.shape.TextShape;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Builds its shapes lazily: invalidate() and size changes set a dirty flag, and prepare(), called
 * from onDraw, getFinalYDataValues, getEntryByTouchPoint and fire, rebuilds them only when that
 * flag is set and data is non-null, then hands them to onShapesPrepared. Taps, double taps and
 * scrolls go through a GestureDetector; a second finger going down cancels that detector and
 * drives the pinch recognizer until a finger lifts. fire passes a handler the shape of the entry
 * under the touch point, or null when there is none. onDraw paints the axes, then bars, lines and
 * pie (clipped to the plot area unless there is a pie), the center text, highlights and
 * onPostDraw, and finally the description outside the clip. The animate arguments are ignored.
 */
public class ZChart extends View {
    public enum ChartType { LINE, BAR, PIE }

    public final ChartEventListener tapEventListener = new ChartEventListener();
    public final ChartEventListener doubleTapEventListener = new ChartEventListener();
    public final ChartEventListener scrollEventListener = new ChartEventListener();
    public final ChartEventListener pinchEventListener = new ChartEventListener();

    private ChartData data;
    private Description description = new Description();
    private final XAxis xAxis = new XAxis();
    private final List<YAxis> yAxes = new ArrayList<>();
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private final Transformer xTransformer = new Transformer(viewPortHandler, false);
    private final List<Transformer> yTransformers = new ArrayList<>();
    private final HashMap<ChartType, Object> plotOptions = new HashMap<>();
    private final List<IShape> highlightShapes = new ArrayList<>();
    private List<Entry> lastSelectedEntries;
    private boolean touchEnabled = true;
    private boolean rotated;
    private float extraTopOffset, extraBottomOffset, extraLeftOffset, extraRightOffset;
    private float minOffset = 15f;
    private Paint noDataPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private SingleChart.ChartActionListener chartActionListener;
    private SingleChart.PreRenderCallBack preRenderCallBack;

    private final AxisObjectGroup axisObjectGroup = new AxisObjectGroup();
    private final HashMap<ChartType, IPlotObject> plotObjects = new HashMap<>();
    private final HashMap<Entry, IShape> entryShapes = new HashMap<>();
    private final HashMap<Entry, RectF> barRects = new HashMap<>();
    private double[][][][] finalYDataValues;
    private boolean dirty = true;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final GestureDetector gestures;
    private final ScrollEventRecognizer scrollRecognizer = new ScrollEventRecognizer();
    private final PinchEventRecognizer pinchRecognizer = new PinchEventRecognizer();
    private final EventRecognizer tapRecognizer = new EventRecognizer();
    private float lastSpan;

    public ZChart(Context context) {
        this(context, null);
    }

    public ZChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        plotOptions.put(ChartType.PIE, new PiePlotOptions());
        plotOptions.put(ChartType.BAR, new BarPlotOptions());
        noDataPaint.setColor(Color.rgb(117, 117, 117));
        noDataPaint.setTextSize(Utils.convertDpToPixel(12f));
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                fire(tapEventListener, e, tapRecognizer);
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                fire(doubleTapEventListener, e, tapRecognizer);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                scrollRecognizer.setState(scrollRecognizer.getState() == GestureState.CHANGE || scrollRecognizer.getState() == GestureState.BEGIN
                        ? GestureState.CHANGE : GestureState.BEGIN);
                scrollRecognizer.distanceX = distanceX;
                scrollRecognizer.distanceY = distanceY;
                fire(scrollEventListener, e2, scrollRecognizer);
                return true;
            }
        });
    }

    // ---- data and settings ----

    public void setData(ChartData data, boolean animate) {
        this.data = data;
        invalidate();
    }

    public ChartData getData() { return data; }

    public Description getDescription() { return description; }

    public void setDescription(Description description) { this.description = description; }

    public XAxis getXAxis() { return xAxis; }

    public YAxis createYAxis(YAxis.AxisDependency dependency) {
        YAxis axis = new YAxis(dependency);
        axis.setAxisIndex(yAxes.size());
        yAxes.add(axis);
        yTransformers.add(new Transformer(viewPortHandler, true));
        return axis;
    }

    public YAxis getYAxis(int index) {
        return index < yAxes.size() ? yAxes.get(index) : null;
    }

    public Transformer getXTransformer() { return xTransformer; }

    public Transformer getYTransformer(int axisIndex) {
        while (yAxes.size() <= axisIndex) createYAxis(YAxis.AxisDependency.LEFT);
        return yTransformers.get(axisIndex);
    }

    public ViewPortHandler getViewPortHandler() { return viewPortHandler; }

    public HashMap<ChartType, Object> getPlotOptions() { return plotOptions; }

    public Object getPlotOptions(ChartType type) { return plotOptions.get(type); }

    public List<IShape> getHighlightShapes() { return highlightShapes; }

    public List<Entry> getLastSelectedEntries() { return lastSelectedEntries; }

    public void selectEntry(List<Entry> entries) {
        lastSelectedEntries = entries;
        if (chartActionListener != null) chartActionListener.onValueSelected(this, entries);
        invalidate();
    }

    public boolean isTouchEnabled() { return touchEnabled; }

    public void setTouchEnabled(boolean enabled) { touchEnabled = enabled; }

    public boolean isRotated() { return rotated; }

    public void setRotated(boolean rotated) { this.rotated = rotated; }

    public float getExtraTopOffset() { return extraTopOffset; }

    public void setExtraTopOffset(float dp) { extraTopOffset = dp; }

    public float getExtraBottomOffset() { return extraBottomOffset; }

    public void setExtraBottomOffset(float dp) { extraBottomOffset = dp; }

    public float getExtraLeftOffset() { return extraLeftOffset; }

    public void setExtraLeftOffset(float dp) { extraLeftOffset = dp; }

    public float getExtraRightOffset() { return extraRightOffset; }

    public void setExtraRightOffset(float dp) { extraRightOffset = dp; }

    public float getMinOffset() { return minOffset; }

    public void setMinOffset(float dp) { minOffset = dp; }

    public Paint getNoDataPaint() { return noDataPaint; }

    public void setNoDataPaint(Paint paint) { noDataPaint = paint; }

    public void setChartActionListener(SingleChart.ChartActionListener listener) { chartActionListener = listener; }

    public void setPreRenderCallBack(SingleChart.PreRenderCallBack callBack) { preRenderCallBack = callBack; }

    public AxisObjectGroup getAxisObjectGroup() { return axisObjectGroup; }

    /** [y axis][data set][entry][0 = x, 1 = y as drawn (stacked bars: the top of the segment)]. */
    public double[][][][] getFinalYDataValues() {
        prepare();
        return finalYDataValues;
    }

    public int getColor(Entry entry) {
        DataSet set = data.getDataSetForEntry(entry);
        return set.getColor(set.getEntryIndex(entry));
    }

    public void notifyDataSetChanged(boolean animate) { invalidate(); }

    public void plotAffected() { invalidate(); }

    @Override
    public void invalidate() {
        dirty = true;
        super.invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        dirty = true;
    }

    // ---- gestures ----

    public void scrollPlot(MotionEvent event, ScrollEventRecognizer recognizer) {
        viewPortHandler.setZoomAndTranslate(viewPortHandler.getScaleX(), viewPortHandler.getScaleY(),
                viewPortHandler.getTransX() - recognizer.distanceX, viewPortHandler.getTransY() - recognizer.distanceY);
        invalidate();
    }

    /** Zooms by the pinch's scale factor about focus; direction 1 zooms the x axis only. */
    public void performZoom(MotionEvent event, PinchEventRecognizer recognizer, MPPointF focus, int direction) {
        ViewPortHandler v = viewPortHandler;
        float sx = v.getScaleX() * recognizer.scaleFactor;
        float sy = direction == 1 ? v.getScaleY() : v.getScaleY() * recognizer.scaleFactor;
        float ux = (focus.x - v.contentLeft() - v.getTransX()) / v.getScaleX();
        float uy = (v.contentBottom() + v.getTransY() - focus.y) / v.getScaleY();
        v.setZoomAndTranslate(sx, sy, focus.x - v.contentLeft() - ux * sx, focus.y - v.contentBottom() + uy * sy);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!touchEnabled) return false;
        int action = e.getActionMasked();
        if (action == MotionEvent.ACTION_POINTER_DOWN && e.getPointerCount() == 2) {
            MotionEvent cancel = MotionEvent.obtain(e);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            gestures.onTouchEvent(cancel);
            cancel.recycle();
            lastSpan = span(e);
            pinchRecognizer.scaleFactor = 1f;
            pinchRecognizer.setState(GestureState.BEGIN);
            fire(pinchEventListener, e, pinchRecognizer);
            return true;
        }
        if (pinchRecognizer.getState() != GestureState.END) {
            if (action == MotionEvent.ACTION_MOVE && e.getPointerCount() >= 2) {
                float span = span(e);
                pinchRecognizer.scaleFactor = lastSpan > 0 ? span / lastSpan : 1f;
                lastSpan = span;
                pinchRecognizer.setState(GestureState.CHANGE);
                fire(pinchEventListener, e, pinchRecognizer);
            } else if (action == MotionEvent.ACTION_POINTER_UP || action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                pinchRecognizer.scaleFactor = 1f;
                pinchRecognizer.setState(GestureState.END);
                if (action == MotionEvent.ACTION_POINTER_UP) fire(pinchEventListener, e, pinchRecognizer);
            }
            return true;
        }
        gestures.onTouchEvent(e);
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scrollRecognizer.getState() != GestureState.END) {
            scrollRecognizer.setState(GestureState.END);
            if (chartActionListener != null) chartActionListener.onScrollEnd(this);
        }
        return true;
    }

    private static float span(MotionEvent e) {
        return (float) Math.hypot(e.getX(0) - e.getX(1), e.getY(0) - e.getY(1));
    }

    private void fire(ChartEventListener listener, MotionEvent e, EventRecognizer recognizer) {
        if (listener.handler == null || data == null) return;
        prepare();
        Entry entry = getEntryByTouchPoint(e.getX(), e.getY());
        listener.handler.execute(e, entry == null ? null : entryShapes.get(entry), this, recognizer);
    }

    /** The slice or bar under (x, y) (else the bar nearest to it), or the line point nearest in x. */
    public Entry getEntryByTouchPoint(float x, float y) {
        prepare();
        Entry best = null;
        float bestDx = Float.MAX_VALUE, bestDy = Float.MAX_VALUE;
        for (IShape shape : entryShapes.values()) {
            if (shape instanceof ArcShape && ((ArcShape) shape).contains(x, y)) return (Entry) ((ArcShape) shape).data;
        }
        for (HashMap.Entry<Entry, RectF> bar : barRects.entrySet()) {
            RectF r = bar.getValue();
            float dx = Math.max(0, Math.max(r.left - x, x - r.right)), dy = Math.max(0, Math.max(r.top - y, y - r.bottom));
            if (dx + dy < bestDx) {
                bestDx = dx + dy;
                best = bar.getKey();
            }
        }
        if (best != null || data == null) return best;
        for (DataSet set : data.getDataSetByType(ChartType.LINE)) {
            if (!set.isVisible()) continue;
            Transformer yt = getYTransformer(set.getAxisIndex());
            for (Entry entry : set.getValues()) {
                float dx = Math.abs(xTransformer.getPixelForValue(entry.getX()) - x);
                float dy = Math.abs(yt.getPixelForValue(entry.getY()) - y);
                if (dx < bestDx - 0.5f || (Math.abs(dx - bestDx) <= 0.5f && dy < bestDy)) {
                    best = entry;
                    bestDx = dx;
                    bestDy = dy;
                }
            }
        }
        return best;
    }

    // ---- layout of the shapes ----

    private float dp(float v) { return Utils.convertDpToPixel(v); }

    private boolean isCategorical() {
        return xAxis.getScaleType() == AxisBase.ScaleType.ORDINAL || !data.getXStrings().isEmpty();
    }

    private void prepare() {
        if (!dirty || data == null) return;
        dirty = false;
        plotObjects.clear();
        entryShapes.clear();
        barRects.clear();
        axisObjectGroup.axesList.clear();
        boolean pieOnly = data.getDataSetByType(ChartType.PIE).size() == data.getDataSets().size();
        BarPlotOptions barOptions = (BarPlotOptions) plotOptions.get(ChartType.BAR);
        boolean stack = barOptions.isStack();

        // ranges
        double xMin = Double.MAX_VALUE, xMax = -Double.MAX_VALUE;
        for (DataSet set : data.getDataSets()) {
            if (set.chartType == ChartType.PIE) continue;
            for (Entry e : set.getValues()) {
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
            }
        }
        if (xMin > xMax) { xMin = 0; xMax = 1; }
        if (isCategorical()) {
            xMin = -0.5;
            xMax = Math.max(xMax, data.getXStrings().size() - 1) + 0.5;
        }
        xTransformer.setRange(xMin, xMax, false);
        if (yAxes.isEmpty()) createYAxis(YAxis.AxisDependency.LEFT);
        List<DataSet> sets = data.getDataSets();
        finalYDataValues = new double[yAxes.size()][sets.size()][][];
        boolean[] axisUsed = new boolean[yAxes.size()];
        for (int a = 0; a < yAxes.size(); a++) {
            double yMin = 0, yMax = -Double.MAX_VALUE;
            HashMap<Double, Double> stackTops = new HashMap<>();
            for (int s = 0; s < sets.size(); s++) {
                DataSet set = sets.get(s);
                if (set.chartType == ChartType.PIE || Math.min(set.getAxisIndex(), yAxes.size() - 1) != a) continue;
                axisUsed[a] = true;
                double[][] values = new double[set.getEntryCount()][2];
                for (int i = 0; i < values.length; i++) {
                    Entry e = set.getEntryForIndex(i);
                    double y = e.getY();
                    if (stack && set.chartType == ChartType.BAR) {
                        Double below = stackTops.get(e.getX());
                        y += below == null ? 0 : below;
                        stackTops.put(e.getX(), y);
                    }
                    values[i][0] = e.getX();
                    values[i][1] = y;
                    yMin = Math.min(yMin, y);
                    yMax = Math.max(yMax, y);
                }
                finalYDataValues[a][s] = values;
            }
            if (yMax < yMin) yMax = yMin + 1;
            YAxis axis = yAxes.get(a);
            yTransformers.get(a).setRange(yMin, yMax + (yMax - yMin) * axis.getSpaceTop() / 100f, axis.isInverted());
        }

        // plot area: the extra offsets and room for the axis labels (the view's padding takes none of it)
        float left = dp(extraLeftOffset), right = getWidth() - dp(extraRightOffset);
        float top = dp(extraTopOffset), bottom = getHeight() - dp(extraBottomOffset);
        if (!pieOnly) {
            float leftRoom = 0;
            for (int a = 0; a < yAxes.size(); a++) {
                YAxis axis = yAxes.get(a);
                if (!axisUsed[a] || !axis.isEnabled() || !axis.isDrawLabels()) continue;
                Paint p = labelPaint(axis);
                for (double v : yTicks(a)) leftRoom = Math.max(leftRoom, p.measureText(axis.getValueFormatter().getAxisLabel(v, axis)) + dp(6));
            }
            float bottomRoom = xAxis.isEnabled() && xAxis.isDrawLabels() ? labelPaint(xAxis).getFontSpacing() + dp(6) : 0;
            left = Math.max(left + leftRoom, dp(minOffset));
            bottom = Math.min(bottom - bottomRoom, getHeight() - dp(minOffset));
            top = Math.max(top, dp(minOffset));
            right = Math.min(right, getWidth() - dp(minOffset));
        }
        viewPortHandler.setContent(left, top, Math.max(left, right), Math.max(top, bottom));

        if (!pieOnly) prepareAxes(axisUsed);
        prepareBars(barOptions);
        prepareLines();
        preparePie();
        if (preRenderCallBack != null) preRenderCallBack.onShapesPrepared(this, plotObjects);
    }

    private Paint labelPaint(AxisBase axis) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setTextSize(dp(axis.getTextSize()));
        p.setColor(axis.getTextColor());
        return p;
    }

    private double[] yTicks(int axisIndex) {
        YAxis axis = yAxes.get(axisIndex);
        Transformer t = yTransformers.get(axisIndex);
        int n = Math.max(2, axis.getLabelCount());
        double lo = t.getValueForPixel(viewPortHandler.contentBottom()), hi = t.getValueForPixel(viewPortHandler.contentTop());
        double[] ticks = new double[n];
        for (int i = 0; i < n; i++) ticks[i] = lo + (hi - lo) * i / (n - 1);
        return ticks;
    }

    private SimplePathShape line(float x1, float y1, float x2, float y2, int color) {
        SimplePathShape shape = new SimplePathShape();
        shape.path = new Path();
        shape.path.moveTo(x1, y1);
        shape.path.lineTo(x2, y2);
        shape.strokeColor = color;
        shape.strokeWidth = dp(1);
        return shape;
    }

    private void prepareAxes(boolean[] axisUsed) {
        ViewPortHandler v = viewPortHandler;
        int lineColor = Color.rgb(189, 189, 189);
        if (xAxis.isEnabled()) {
            AxisObject object = new AxisObject(xAxis);
            if (xAxis.isDrawAxisLine()) object.addLineShape(line(v.contentLeft(), v.contentBottom(), v.contentRight(), v.contentBottom(), lineColor));
            List<Double> ticks = new ArrayList<>();
            if (isCategorical()) {
                for (int i = 0; i < data.getXStrings().size(); i++) ticks.add((double) i);
            } else {
                int n = Math.max(2, xAxis.getLabelCount());
                double lo = xTransformer.getValueForPixel(v.contentLeft()), hi = xTransformer.getValueForPixel(v.contentRight());
                for (int i = 0; i < n; i++) ticks.add(lo + (hi - lo) * i / (n - 1));
            }
            Paint p = labelPaint(xAxis);
            for (double value : ticks) {
                float x = xTransformer.getPixelForValue(value);
                if (x < v.contentLeft() - 1 || x > v.contentRight() + 1) continue;
                if (xAxis.isDrawGridLines()) object.addLineShape(line(x, v.contentTop(), x, v.contentBottom(), lineColor));
                if (!xAxis.isDrawLabels()) continue;
                String text = isCategorical() && value < data.getXStrings().size()
                        ? data.getXStrings().get((int) value) : xAxis.getValueFormatter().getAxisLabel(value, xAxis);
                TextShape label = text(text, x, v.contentBottom() + dp(3), 0.5f, 0f, p);
                label.angle = xAxis.getLabelRotationAngle();
                object.tickLabelShapes.add(label);
            }
            axisObjectGroup.axesList.add(object);
        }
        for (int a = 0; a < yAxes.size(); a++) {
            YAxis axis = yAxes.get(a);
            if (!axisUsed[a] || !axis.isEnabled()) continue;
            AxisObject object = new AxisObject(axis);
            if (axis.isDrawAxisLine()) object.addLineShape(line(v.contentLeft(), v.contentTop(), v.contentLeft(), v.contentBottom(), lineColor));
            Paint p = labelPaint(axis);
            for (double value : yTicks(a)) {
                float y = yTransformers.get(a).getPixelForValue(value);
                if (axis.isDrawGridLines()) object.addLineShape(line(v.contentLeft(), y, v.contentRight(), y, lineColor));
                if (axis.isDrawLabels()) {
                    object.tickLabelShapes.add(text(axis.getValueFormatter().getAxisLabel(value, axis), v.contentLeft() - dp(3), y, 1f, 0.5f, p));
                }
            }
            axisObjectGroup.axesList.add(object);
        }
    }

    private TextShape text(String text, float x, float y, float anchorX, float anchorY, Paint p) {
        TextShape shape = new TextShape();
        shape.text = text;
        shape.x = x;
        shape.y = y;
        shape.anchor = new MPPointF(anchorX, anchorY);
        shape.paint = p;
        return shape;
    }

    private void prepareBars(BarPlotOptions options) {
        List<DataSet> sets = data.getDataSetByType(ChartType.BAR);
        if (sets.isEmpty()) return;
        PlotObject object = new PlotObject();
        float column = Math.abs(xTransformer.getPixelForValue(1) - xTransformer.getPixelForValue(0));
        float width = Math.max(1f, options.barSpacePx > 0 && column > options.barSpacePx ? column - options.barSpacePx : column * 0.7f);
        if (options.barMaxWidPx > 0) width = Math.min(width, options.barMaxWidPx);
        if (options.barMinWidPx > 0) width = Math.max(width, options.barMinWidPx);
        int groups = options.isStack() ? 1 : sets.size();
        HashMap<Double, Double> stackTops = new HashMap<>();
        for (int s = 0; s < sets.size(); s++) {
            DataSet set = sets.get(s);
            if (!set.isVisible()) continue;
            Transformer yt = getYTransformer(set.getAxisIndex());
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                double base = 0;
                if (options.isStack()) {
                    Double below = stackTops.get(e.getX());
                    base = below == null ? 0 : below;
                    stackTops.put(e.getX(), base + e.getY());
                }
                float center = xTransformer.getPixelForValue(e.getX());
                float w = width / groups, l = center - width / 2 + (options.isStack() ? 0 : s * w);
                float y1 = yt.getPixelForValue(base), y2 = yt.getPixelForValue(base + e.getY());
                RectF rect = new RectF(l, Math.min(y1, y2), l + w, Math.max(y1, y2));
                SimplePathShape shape = new SimplePathShape();
                shape.path = new Path();
                shape.path.addRect(rect, Path.Direction.CW);
                shape.style = Paint.Style.FILL;
                shape.color = set.getColor(i);
                shape.data = set;
                object.getShapes().add(shape);
                entryShapes.put(e, shape);
                barRects.put(e, rect);
            }
        }
        plotObjects.put(ChartType.BAR, object);
    }

    private void prepareLines() {
        List<DataSet> sets = data.getDataSetByType(ChartType.LINE);
        if (sets.isEmpty()) return;
        PlotObject object = new PlotObject();
        for (DataSet set : sets) {
            if (!set.isVisible() || set.getEntryCount() == 0) continue;
            Transformer yt = getYTransformer(set.getAxisIndex());
            LineRadarDataSetOption option = set.getDataSetOption() instanceof LineRadarDataSetOption
                    ? (LineRadarDataSetOption) set.getDataSetOption() : null;
            List<Entry> entries = new ArrayList<>(set.getValues());
            entries.sort((a, b) -> Double.compare(a.getX(), b.getX()));
            SimplePathShape lineShape = new SimplePathShape();
            lineShape.path = new Path();
            lineShape.strokeColor = set.getColor();
            lineShape.strokeWidth = dp(1.5f);
            lineShape.data = set;
            for (Entry e : entries) {
                float x = xTransformer.getPixelForValue(e.getX()), y = yt.getPixelForValue(e.getY());
                if (lineShape.path.isEmpty()) lineShape.path.moveTo(x, y);
                else lineShape.path.lineTo(x, y);
                entryShapes.put(e, lineShape);
                MarkerProperties marker = option == null ? null : option.shapeProperties;
                if (marker != null && marker.size.width > 0 && marker.size.height > 0) {
                    MarkerShape dot = new MarkerShape();
                    dot.x = x;
                    dot.y = y;
                    dot.type = marker.type;
                    dot.boundSize = FSize.getInstance(marker.size.width, marker.size.height);
                    dot.color = marker.strokeColor != 0 ? marker.strokeColor : set.getColor();
                    lineShape.addSubShape(dot);
                }
            }
            if (option != null && option.drawFilled) {
                SimplePathShape fill = new SimplePathShape();
                fill.path = new Path(lineShape.path);
                Entry first = entries.get(0), last = entries.get(entries.size() - 1);
                float base = Math.min(viewPortHandler.contentBottom(), yt.getPixelForValue(0));
                fill.path.lineTo(xTransformer.getPixelForValue(last.getX()), base);
                fill.path.lineTo(xTransformer.getPixelForValue(first.getX()), base);
                fill.path.close();
                fill.style = Paint.Style.FILL;
                fill.color = (set.getColor() & 0x00FFFFFF) | (option.areaFllAlpha << 24);
                fill.data = set;
                object.getShapes().add(fill);
            }
            object.getShapes().add(lineShape);
        }
        plotObjects.put(ChartType.LINE, object);
    }

    private void preparePie() {
        List<DataSet> sets = data.getDataSetByType(ChartType.PIE);
        if (sets.isEmpty()) return;
        DataSet set = sets.get(0);
        PiePlotOptions options = (PiePlotOptions) plotOptions.get(ChartType.PIE);
        PlotObject object = new PlotObject();
        ViewPortHandler v = viewPortHandler;
        float radius = Math.min(v.contentWidth(), v.contentHeight()) / 2f;
        float cx = v.contentLeft() + v.contentWidth() / 2f, cy = v.contentTop() + v.contentHeight() / 2f;
        double sum = 0;
        for (Entry e : set.getValues()) sum += Math.abs(e.getY());
        float angle = options.mRotationAngle;
        Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setTextSize(dp(11));
        labelPaint.setColor(Color.WHITE);
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            ArcShape arc = new ArcShape();
            arc.centerX = cx;
            arc.centerY = cy;
            arc.radius = radius;
            arc.innerRadius = options.mDrawHole ? radius * options.mHoleRadiusPercent : 0f;
            arc.startAngle = angle;
            arc.sweepAngle = sum > 0 ? (float) (Math.abs(e.getY()) / sum * 360) : 0f;
            arc.color = set.getColor(i);
            arc.data = e;
            object.getShapes().add(arc);
            entryShapes.put(e, arc);
            if (options.isDrawEntryLabel() && e.getLabel() != null && arc.sweepAngle > 0) {
                double mid = Math.toRadians(angle + arc.sweepAngle / 2);
                float r = (radius + arc.innerRadius) / 2f;
                object.getShapes().add(text(e.getLabel(), cx + (float) (r * Math.cos(mid)), cy + (float) (r * Math.sin(mid)), 0.5f, 0.5f, labelPaint));
            }
            angle += arc.sweepAngle;
        }
        if (options.isOuterRingEnabled()) object.getShapes().add(ring(cx, cy, radius + dp(2), set.getColor()));
        if (options.mDrawHole) {
            ArcShape hole = new ArcShape();
            hole.centerX = cx;
            hole.centerY = cy;
            hole.radius = radius * options.mHoleRadiusPercent;
            hole.sweepAngle = 360f;
            hole.color = options.getCenterCircleColor();
            object.getShapes().add(hole);
            if (options.isInnerRingEnabled()) object.getShapes().add(ring(cx, cy, hole.radius - dp(2), set.getColor()));
        }
        plotObjects.put(ChartType.PIE, object);
    }

    private SimplePathShape ring(float cx, float cy, float r, int color) {
        SimplePathShape ring = new SimplePathShape();
        ring.path = new Path();
        ring.path.addCircle(cx, cy, r, Path.Direction.CW);
        ring.strokeColor = (color & 0x00FFFFFF) | 0x66000000;
        ring.strokeWidth = dp(1);
        return ring;
    }

    // ---- drawing ----

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.getEntryCount() == 0) {
            if (noDataPaint != null) {
                noDataPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, noDataPaint);
            }
            return;
        }
        prepare();
        if (preRenderCallBack != null) preRenderCallBack.onPreDraw(this, canvas, paint);
        for (AxisObject axis : axisObjectGroup.axesList) {
            for (IShape shape : axis.getShapes()) shape.draw(canvas, paint);
        }
        int save = canvas.save();
        ViewPortHandler v = viewPortHandler;
        if (plotObjects.get(ChartType.PIE) == null) canvas.clipRect(v.contentLeft(), v.contentTop(), v.contentRight(), v.contentBottom());
        for (ChartType type : new ChartType[]{ChartType.BAR, ChartType.LINE, ChartType.PIE}) {
            IPlotObject object = plotObjects.get(type);
            if (object == null) continue;
            for (IShape shape : object.getShapes()) shape.draw(canvas, paint);
        }
        drawCenterText(canvas);
        for (IShape shape : new ArrayList<>(highlightShapes)) shape.draw(canvas, paint);
        if (preRenderCallBack != null) preRenderCallBack.onPostDraw(this, canvas, paint);
        canvas.restoreToCount(save);
        if (description != null && description.getText() != null && !description.getText().isEmpty()) {
            paint.reset();
            paint.setAntiAlias(true);
            paint.setTextSize(dp(10));
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description.getText(), getWidth() - getPaddingRight() - dp(4), getHeight() - getPaddingBottom() - dp(4), paint);
        }
    }

    private void drawCenterText(Canvas canvas) {
        PiePlotOptions options = (PiePlotOptions) plotOptions.get(ChartType.PIE);
        CharSequence text = options.getCenterText();
        if (plotObjects.get(ChartType.PIE) == null || !options.mDrawHole || !options.isDrawCenterText() || text == null || text.length() == 0) return;
        ViewPortHandler v = viewPortHandler;
        float radius = Math.min(v.contentWidth(), v.contentHeight()) / 2f * options.mHoleRadiusPercent;
        TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(dp(options.centerTextSizeInDp));
        textPaint.setColor(Color.rgb(34, 34, 34));
        if (options.centerTextFont != null) textPaint.setTypeface(options.centerTextFont);
        int width = Math.max(1, (int) (radius * 1.6f));
        StaticLayout layout = StaticLayout.Builder.obtain(text, 0, text.length(), textPaint, width)
                .setAlignment(Layout.Alignment.ALIGN_CENTER).build();
        canvas.save();
        canvas.translate(v.contentLeft() + v.contentWidth() / 2f - width / 2f, v.contentTop() + v.contentHeight() / 2f - layout.getHeight() / 2f);
        layout.draw(canvas);
        canvas.restore();
    }
}
