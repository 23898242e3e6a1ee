/*
 * Builds the app's alert dialogs and toasts, and turns one dashboard widget's JSON reply into a
 * table, pie, bar or line-graph view. widgetview reads the widget's WidgetType and the shape of
 * its WidgetData, then hands the rows to table or pie, builds a BarGraphview, or hands series to
 * generateLineGraph. pie reduces name/value rows to arrays and a centre label for
 * CreateHeatmapZohoGraph, which configures the pie or doughnut chart. Because the enum has the
 * single constant INSTANCES, its fields are state shared by every caller. width and height are
 * fixed once, when that constant is created.
 */
package com.pelvivo.android.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Handler;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import com.pelvivo.R;
import com.pelvivo.android.constants.Constants;
import com.pelvivo.android.views.BarGraphview;
import com.pelvivo.android.views.TableViewGridInPlugin;
import com.pelvivo.databinding.PieChartLegendItemBinding;
import com.zoho.charts.model.data.ChartData;
import com.zoho.charts.model.data.DataSet;
import com.zoho.charts.model.data.Entry;
import com.zoho.charts.plot.ShapeGenerator.TextShapeGenerator;
import com.zoho.charts.plot.charts.SingleChart;
import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.plot.components.AxisBase;
import com.zoho.charts.plot.components.Description;
import com.zoho.charts.plot.components.XAxis;
import com.zoho.charts.plot.components.YAxis;
import com.zoho.charts.plot.container.ChartContainer;
import com.zoho.charts.plot.formatter.ValueFormatter;
import com.zoho.charts.plot.handlers.ChartEventHandler;
import com.zoho.charts.plot.helper.BarHelper;
import com.zoho.charts.plot.legend.LegendView;
import com.zoho.charts.plot.plotdata.BarPlotOptions;
import com.zoho.charts.plot.plotdata.PiePlotOptions;
import com.zoho.charts.plot.recognizer.EventRecognizer;
import com.zoho.charts.plot.utils.MPPointF;
import com.zoho.charts.plot.utils.Transformer;
import com.zoho.charts.plot.utils.Utils;
import com.zoho.charts.shape.ArcShape;
import com.zoho.charts.shape.IPlotObject;
import com.zoho.charts.shape.IShape;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import model.WidgetModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.CredUtil;
import utils.OpmKutils;

/**
 * A one-constant enum, so INSTANCES is the only instance and is created lazily by the JVM when the
 * enum is first used.
 */
public enum UIUtil {
    INSTANCES;

    String deviceSummaryName;
    DashboardDelegate dashboardDelegate = DashboardDelegate.dINSTANCE;
    JSONObject widgetObject = null;
    JSONObject widgetDataObject;
    JSONArray widgtetDataJson = new JSONArray();
    Toast toast;
    JSONObject jsonObject = new JSONObject();
    JSONObject extradata = null;
    /**
     * Taken from the system Resources, so it is the whole display in pixels, independent of any
     * Activity, and is read only once; a later rotation does not change it.
     */
    int width = Resources.getSystem().getDisplayMetrics().widthPixels; //use system width to render new graph
    /**
     * Read by widgetview, which sizes the full-view SummaryBar graph to four fifths of this value.
     */
    int height = Resources.getSystem().getDisplayMetrics().heightPixels; //use system height to render new graph
    ArrayList<double[]> topGraphareaArray = new ArrayList<>();
    int[] boolcolors = null;

    /**
     * Alert dialogue generation
     */
    public void showDialog(Activity context, String title, String message) {
        // A null Activity shows nothing and returns silently rather than failing.
        if (context == null) {
            return;
        }
        // The theme is passed as a raw resource number; getAlertDialogBuilder passes a different
        // one, so the two helpers' dialogs can look different.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, 3);
        // Not cancelable, so a back press or a touch outside does not close it; only the OK button
        // dismisses it.
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.alert_builder_ok_button_text,
                (dialog, which) -> dialog.dismiss());
        AlertDialog alertDialog = builder.create();
        // A null title leaves the dialog untitled; the message is set even when null.
        if (title != null) {
            alertDialog.setTitle(title);
        }
        alertDialog.setMessage(message);
        alertDialog.show();
    }

    public void showAlert(Activity context, String title, String message) {
        if (context == null) {
            return;
        }
        // Same construction as showDialog, but with two buttons; only Dismiss closes the dialog
        // from its listener.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, 3);
        builder.setCancelable(false);
        builder.setPositiveButton("Troubleshoot", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {

            }
        });
        builder.setNegativeButton("Dismiss", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        AlertDialog alertDialog = builder.create();
        if (title != null) {
            alertDialog.setTitle(title);
        }
        alertDialog.setMessage(message);
        // Display the alert dialog on app interface
        alertDialog.show();
    }

    public AlertDialog.Builder getAlertDialogBuilder(Activity context) {
        // Returns the builder unshown; the caller adds buttons and calls create or show itself.
        return new AlertDialog.Builder(context, 5);
    }

    public void showToastError(Activity context, String toastText) {
        Toast.makeText(context, toastText, Toast.LENGTH_SHORT).show();
    }

    /**
     * Applies the title and message only when each is non-null, so either may be left to the
     * caller to set later.
     */
    public AlertDialog.Builder getAlertDialogBuilder(Activity context,
                                                     String title, String text) {
        AlertDialog.Builder dialog = getAlertDialogBuilder(context);
        if (title != null) {
            dialog.setTitle(title);
        }
        if (text != null) {
            dialog.setMessage(text);
        }
        return dialog;
    }

    public View generateLineGraph(Context context, ArrayList<double[]> result, double[] yTick, int[] colorset, ArrayList<String> connectorvalues, boolean isweed, String widgetName, String xname, String ytitle, ArrayList<String> values) {
        // Only the first six arguments reach the Kotlin builder; widgetName, xname, ytitle and
        // values are accepted but not passed on. widgetview passes isPreview as isweed.
        return LineChartSetupGraphKt.generateLineGraph(context, result, yTick, colorset,
                connectorvalues, isweed);
    }

    /**
     * Draws arrResult as a pie: a full pie when isWeed, else a doughnut with s in its centre. type
     * 0 is the untouchable preview that fills its parent, type 1 gets a fixed height and a tap
     * handler, and any other value, which pie passes as 2 for the details view, takes the
     * touch-enabled branch with no layout params set here.
     */
    public View CreateHeatmapZohoGraph(List<String> names, float[] arrResult, int[] colors, boolean isWeed, String s, Context context, int type) {
        ChartContainer chartContainer = new ChartContainer(context);
        ArrayList<Entry> validData = new ArrayList<>();
        chartContainer.init();
        ZChart pieChart = chartContainer.getChart();
        ArrayList<Entry> entries = new ArrayList<>();
        HashMap<String, String> map = new HashMap<>();
        int p = 0;
        for (float f : arrResult) {
            // Each entry's x string is its index ("0", "1", ...), which is the key map uses to
            // find the entry's name.
            entries.add(new Entry("" + p, (float) f));
            p++;
        }
        DataSet dataSet = new DataSet(entries, " ", ZChart.ChartType.PIE);
        ChartData chartData = new ChartData(dataSet);
        // Only non-zero slices go into validData and map; entries and the drawn data set keep the
        // zeros, so colors stay aligned with names by index.
        for (int g = 0; g < entries.size(); g++) {
            if (entries.get(g).getY() != 0) {
                validData.add(entries.get(g));
                map.put(entries.get(g).getxString(), names.get(g));
            }
        }
        chartData.setDrawValues(false);
        dataSet.setColors(colors);
        pieChart.setData(chartData, true);
        PiePlotOptions plotOptions = ((PiePlotOptions) pieChart.getPlotOptions(ZChart.ChartType.PIE));
        plotOptions.setOuterRingEnabled(false);
        plotOptions.setInnerRingEnabled(false);
        plotOptions.mRotationAngle = -90f;
        plotOptions.setDrawEntryLabel(false);
        // g counts the digits of the center text, which are drawn enlarged
        int g = 0;
        if (isWeed) {
            plotOptions.mDrawHole = false;
        } else {
            plotOptions.mDrawHole = true;
            // A 0.75 hole radius leaves a ring a quarter of the radius thick.
            plotOptions.setCenterCircleColor(ContextCompat.getColor(context, R.color.tint_surface));
            //hollow radius -makes thickness of graph design
            plotOptions.mHoleRadiusPercent = 0.75f;
            // s is dereferenced here, so it must be non-null whenever isWeed is false.
            char[] ch = s.toCharArray();
            // Counts digits anywhere in s, and the spans below cover the first g characters, so
            // they match the number only when s starts with it. For "12 Alarms", g is 2 and
            // exactly "12" is styled.
            for (int i = 0; i < s.length(); i++) {
                if (Character.isDigit(ch[i])) {
                    g++;
                }
            }
            plotOptions.centerTextFont = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Regular.ttf");

            SpannableString spannableString = new SpannableString(s);
            // Preview and type 1 enlarge just the leading g characters, twice the base size and
            // dark grey, over an 11 dp base.
            if (type == 0 | type == 1) {
                spannableString.setSpan(new RelativeSizeSpan(2f), 0, g, 0);
                spannableString.setSpan(new ForegroundColorSpan(Color.rgb(34, 34, 34)), 0, g, 0);
                plotOptions.setCenterText(spannableString);
                plotOptions.centerTextSizeInDp = 11;
            } else {
                // Other types enlarge the whole text twice over an 8 dp base, colour only the
                // leading digits, and replace the plain text set just before with the span
                // version.
                plotOptions.setCenterText(s);
                plotOptions.centerTextSizeInDp = 8;
                spannableString.setSpan(new RelativeSizeSpan(2f), 0, s.length(), 0);
                spannableString.setSpan(new ForegroundColorSpan(Color.rgb(34, 34, 34)), 0, g, 0);
                plotOptions.setCenterText(spannableString);
            }
        }

        // Only type 0 ignores touches; both other types accept them, although only type 1 installs
        // a tap handler.
        if (type == 0) {
            pieChart.setTouchEnabled(false);
        } else {
            pieChart.setTouchEnabled(true);
        }
        plotOptions.setDrawCenterText(true);

        // The same padding is set again for type 1 after its layout params.
        pieChart.setPadding(300, 30, 0, 0);

        Description description = new Description();
        // An empty description keeps the chart from drawing a caption text.
        description.setText("");
        pieChart.setDescription(description);

        LegendView legendView = new LegendView(context);
        // The legend view is created disabled and is not attached to the chart or returned.
        legendView.setEnabled(false);
        if (type == 0) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_START, -1);
            pieChart.setLayoutParams(layoutParams);
        } else if (type == 1) {
            pieChart.setRotated(false);
            // Height is 1.6 times the pchartwidth dimension, the same figure widgetview uses as
            // pieHeight.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (context.getResources().getDimension(R.dimen.pchartwidth) * 1.6));
            // The digit count g fills both count parameters of the handler.
            pieChart.tapEventListener.handler = new PieHeatTapHandler(arrResult, g, entries, names, s, g, pieChart, plotOptions, validData, map);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
            pieChart.setLayoutParams(layoutParams);
            pieChart.setPadding(300, 30, 0, 0);
        }

        return pieChart;
    }

    /**
     * Draws one widget of a widget-data reply ({key: {WidgetType, WidgetData, ...}}): the card's
     * preview when isPreview, else the details view. Null when the type is not drawn or has no data.
     */
    public View widgetview(String key, JSONObject widgets, Boolean isPreview, Context context, String extraData) throws JSONException {
        // A null key, an absent key or a null context all give null, so callers must handle a
        // missing view.
        JSONObject widget = key == null ? null : widgets.optJSONObject(key);
        if (widget == null || context == null) {
            return null;
        }
        // optString gives an empty string when WidgetType is absent, so the switch never sees null
        // and an unknown type falls through to the final null.
        String type = widget.optString("WidgetType");
        JSONArray array = widget.optJSONArray("WidgetData");
        JSONObject object = widget.optJSONObject("WidgetData");
        // Tables take mode 1 for the card preview and 2 for the details view.
        int mode = isPreview ? 1 : 2;
        // This height serves every chart below except the full-view SummaryBar.
        int pieHeight = (int) (context.getResources().getDimension(R.dimen.pchartwidth) * 1.6);
        switch (type) {
            case "Grid":
            case "TopN":
                // Rows are WidgetData itself when it is an array, else the first array found
                // inside it, with columns chosen from GridWidget.
                return table(context, widget.optJSONObject("GridWidget"), array != null ? array : firstArray(object), mode);
            case "NFATable":
            case "verticalBarTable":
                // These types never use GridWidget, so their columns come from the keys of the
                // first row.
                return table(context, null, dataRows(object), mode);
            case "pieTable":
            case "PieGrid":
            case "PieChart":
            case "HollowPie": {
                JSONArray rows = array != null ? array : dataRows(object);
                // full goes to CreateHeatmapZohoGraph as isWeed, so only HollowPie draws a hole
                // and centre text.
                View pie = pie(context, rows, null, !type.equals("HollowPie"), isPreview, pieHeight);
                // An array WidgetData gives the pie alone; an object WidgetData gives the pie with
                // a table of the same rows under it.
                if (pie == null || array != null) {
                    return pie;
                }
                LinearLayout layout = new LinearLayout(context);
                layout.setOrientation(LinearLayout.VERTICAL);
                layout.addView(pie);
                layout.addView(table(context, null, rows, mode));
                return layout;
            }
            case "Summary":
            case "NFASummary": {
                // Counts come from WidgetData.Details, or else from WidgetData.data.details; each
                // key becomes a name/value row.
                JSONObject counts = object == null ? null : object.optJSONObject("Details");
                if (counts == null && object != null && object.optJSONObject("data") != null) {
                    counts = object.optJSONObject("data").optJSONObject("details");
                }
                JSONArray rows = new JSONArray();
                if (counts != null) {
                    for (Iterator<String> it = counts.keys(); it.hasNext(); ) {
                        String name = it.next();
                        // optDouble yields NaN for a non-numeric count, and put rejects NaN with a
                        // JSONException, which this method declares.
                        rows.put(new JSONObject().put("name", name).put("value", counts.optDouble(name)));
                    }
                }
                // The "Alarms" unit makes pie use alarm colours and label the centre "N Alarms".
                return pie(context, rows, "Alarms", false, isPreview, pieHeight);
            }
            case "Heatmap": {
                // A Details array uses generic colours and a "Total" centre; otherwise the
                // bySeverity rows are drawn with alarm colours.
                JSONArray details = object == null ? null : object.optJSONArray("Details");
                if (details != null) {
                    return pie(context, details, null, false, isPreview, pieHeight);
                }
                return pie(context, object == null ? null : object.optJSONArray("bySeverity"), "Alarms", false, isPreview, pieHeight);
            }
            case "SummaryBar": {
                JSONArray rows = dataRows(object);
                if (rows == null || rows.length() == 0) {
                    return null;
                }
                // shown keeps each raw value as text for labels, while values holds each bar's
                // rounded share of the total.
                String[] shown = new String[rows.length()];
                String[] legends = new String[rows.length()];
                int[] values = new int[rows.length()];
                int total = 0;
                for (int i = 0; i < rows.length(); i++) {
                    total += rows.optJSONObject(i).optInt("value");
                }
                for (int i = 0; i < rows.length(); i++) {
                    // BarGraphview takes each bar as its percentage of the total.
                    values[i] = Math.round(rows.optJSONObject(i).optInt("value") * 100f / total);
                    shown[i] = rows.optJSONObject(i).optString("value");
                    legends[i] = rows.optJSONObject(i).optString("name");
                }
                BarGraphview bar = new BarGraphview(context);
                bar.setData(shown, values, legends, isPreview ? 1 : 0);
                // The preview uses the pie height; the details view uses four fifths of the system
                // display height.
                bar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, isPreview ? pieHeight : height * 4 / 5));
                return bar;
            }
            case "Live":
            case "GraphArea":
            case "lineGraph": {
                // The series array is graphData for Live, chartData for GraphArea, and the
                // dataRows lookup for lineGraph.
                JSONArray series = object == null ? null : type.equals("Live") ? object.optJSONArray("graphData")
                        : type.equals("GraphArea") ? object.optJSONArray("chartData") : dataRows(object);
                if (series == null || series.length() == 0) {
                    return null;
                }
                ArrayList<double[]> yValues = new ArrayList<>();
                ArrayList<String> labels = new ArrayList<>();
                double[] xValues = null;
                for (int i = 0; i < series.length(); i++) {
                    JSONObject line = series.optJSONObject(i);
                    labels.add(line.optString("seriesname"));
                    // xValues is overwritten per series, so the x ticks come from the last series;
                    // each series contributes one y array, in order.
                    xValues = JSONUtil.INSTANCE.parseTopIn(line.optJSONArray("data"), 0);
                    yValues.add(JSONUtil.INSTANCE.parseTopIn(line.optJSONArray("data"), 1));
                }
                // One colour per series label, and isPreview reaches the line builder as its
                // isweed flag.
                View graph = generateLineGraph(context, yValues, xValues, Constants.getColorsArray(labels.size()), labels, isPreview, key, null, null, null);
                graph.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, pieHeight));
                return graph;
            }
        }
        return null;
    }

    /** The rows under WidgetData.data, or under WidgetData.data.data. */
    private JSONArray dataRows(JSONObject object) {
        // {"data":{"data":[...]}} yields the inner array and {"data":[...]} the outer one; when
        // data is an object without a data array the result is null, with no fallback.
        JSONObject data = object == null ? null : object.optJSONObject("data");
        if (data != null) {
            return data.optJSONArray("data");
        }
        return object == null ? null : object.optJSONArray("data");
    }

    /** The first array held by the object. */
    private JSONArray firstArray(JSONObject object) {
        // Keys are visited in the object's iteration order, and the first value that is an array
        // wins; non-array values are skipped.
        if (object != null) {
            for (Iterator<String> it = object.keys(); it.hasNext(); ) {
                JSONArray rows = object.optJSONArray(it.next());
                if (rows != null) {
                    return rows;
                }
            }
        }
        return null;
    }

    /**
     * A table of the rows: the visible columns of gridWidget's colNamesList/colModelList, or else
     * the keys of the first row.
     */
    private View table(Context context, JSONObject gridWidget, JSONArray rows, int mode) {
        if (rows == null || rows.length() == 0) {
            return null;
        }
        List<String> titles = new ArrayList<>();
        List<String> keys = new ArrayList<>();
        JSONArray names = gridWidget == null ? null : gridWidget.optJSONArray("colNamesList");
        JSONArray models = gridWidget == null ? null : gridWidget.optJSONArray("colModelList");
        // Names and models are paired by index; a column is kept only when its name is neither
        // empty nor "{}" and its model exists with no hidden key, and the model's name picks the
        // row field.
        if (names != null && models != null) {
            for (int i = 0; i < names.length(); i++) {
                JSONObject model = models.optJSONObject(i);
                if (!names.optString(i).equals("{}") && !names.optString(i).isEmpty() && model != null && !model.has("hidden")) {
                    titles.add(names.optString(i));
                    keys.add(model.optString("name"));
                }
            }
        } else {
            // Without both GridWidget lists, every key of the first row becomes both title and
            // field, and later rows are read with those same keys.
            for (Iterator<String> it = rows.optJSONObject(0).keys(); it.hasNext(); ) {
                String column = it.next();
                titles.add(column);
                keys.add(column);
            }
        }
        // Cells are flattened row by row, so two rows of three columns give six cells in order; a
        // missing field reads as an empty string.
        List<String> data = new ArrayList<>();
        for (int i = 0; i < rows.length(); i++) {
            for (String column : keys) {
                data.add(rows.optJSONObject(i).optString(column));
            }
        }
        // For example, a single row whose only field is an apiUrl yields one cell and no table.
        if (data.size() < 2) { // a table needs a name and a value; one cell (such as an apiUrl) is none
            return null;
        }
        return new TableViewGridInPlugin(context).createTableView(titles, data, mode, 1);
    }

    /**
     * A pie of the rows' "name" and "value" (zeros left out), alarm-coloured when unit names
     * alarms; its centre shows the total and unit unless it is full.
     */
    private View pie(Context context, JSONArray rows, String unit, boolean full, boolean isPreview, int pieHeight) {
        // A null or empty row array gives null, and so does a zero total.
        if (rows == null || rows.length() == 0) {
            return null;
        }
        List<String> names = new ArrayList<>();
        float[] values = new float[rows.length()];
        int total = 0;
        for (int i = 0; i < rows.length(); i++) {
            names.add(rows.optJSONObject(i).optString("name"));
            // A missing or non-numeric value counts as 0 and so becomes a zero slice that
            // CreateHeatmapZohoGraph leaves out of validData.
            values[i] = (float) rows.optJSONObject(i).optDouble("value", 0);
            // The total adds each value truncated to an int, so values 2.6 and 2.6 show a centre
            // total of 4, and values all below 1 total 0 and give null.
            total += (int) values[i];
        }
        if (total == 0) {
            return null;
        }
        // With a unit the colours follow the alarm names; without one they are a palette as long
        // as the name list.
        int[] colors = unit != null ? OPMUtil.INSTANCE.getalarmscolor(names.toArray(new String[0])) : Constants.getColorsArray(names.size());
        // The centre text is the total followed by the unit, or by "Total" when no unit is given;
        // the chart type is 0 for previews and 2 for details.
        View chart = CreateHeatmapZohoGraph(names, values, colors, full, total + " " + (unit != null ? unit : "Total"), context, isPreview ? 0 : 2);
        chart.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, pieHeight));
        return chart;
    }

    /**
     * Keeps the chart, its plot options, the entries and the index-to-name map built by
     * CreateHeatmapZohoGraph, so a tap event can reach them; the chart calls execute with the
     * shape under the touch.
     */
    static class PieHeatTapHandler implements ChartEventHandler {
        float[] arrResult;
        int finalG1;
        ArrayList<Entry> entries;
        List<String> hetMapID;
        int finalG;
        ZChart pieChart;
        PiePlotOptions plotOptions;
        ArrayList<Entry> validData;
        HashMap<String, String> map;
        String s;
        private ArcShape previous;
        /**
         * A no-argument Handler binds to the Looper of the constructing thread, so the handler
         * must be built on a thread that has one, such as the UI thread.
         */
        Handler handler = new Handler();

        public PieHeatTapHandler(float[] arrResult, int finalG1, ArrayList<Entry> entries, List<String> hetMapID, String s, int finalG, ZChart pieChart, PiePlotOptions plotOptions, ArrayList<Entry> validData, HashMap<String, String> map) {
            this.arrResult = arrResult;
            this.finalG1 = finalG1;
            this.entries = entries;
            this.hetMapID = hetMapID;
            this.s = s;
            this.finalG = finalG;
            this.pieChart = pieChart;
            this.plotOptions = plotOptions;
            this.validData = validData;
            this.map = map;
        }

        @Override
        public void execute(MotionEvent me, IShape shapeAtTouchPoint, ZChart chart, EventRecognizer eventRecognizer) {
        }
    }
}
