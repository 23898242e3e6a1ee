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
import com.pelvivo.android.adapters.ExpandableListAdapter;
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
 * Single enum constant used as a shared instance, so every field below is shared by all callers
 * and keeps its value between calls.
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
     * Width and height are read once, when the enum constant is created; later display changes do
     * not update these fields.
     */
    int width = Resources.getSystem().getDisplayMetrics().widthPixels; //use system width to render new graph
    int height = Resources.getSystem().getDisplayMetrics().heightPixels; //use system height to render new graph
    ArrayList<double[]> topGraphareaArray = new ArrayList<>();
    int[] boolcolors = null;

    /**
     * Alert dialogue generation
     */
    public void showDialog(Activity context, String title, String message) {
        // A null activity makes this a silent no-op instead of a crash in the builder.
        if (context == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context, 3);
        // Not cancelable, so back and outside taps do not close it; the OK button is the only way
        // out.
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.alert_builder_ok_button_text,
                (dialog, which) -> dialog.dismiss());
        AlertDialog alertDialog = builder.create();
        if (title != null) {
            alertDialog.setTitle(title);
        }
        alertDialog.setMessage(message);
        alertDialog.show();
    }

    /**
     * Same null guard and non-cancelable setup as showDialog; the title is skipped when null but
     * the message is always set.
     */
    public void showAlert(Activity context, String title, String message) {
        if (context == null) {
            return;
        }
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
        return new AlertDialog.Builder(context, 5);
    }

    public void showToastError(Activity context, String toastText) {
        Toast.makeText(context, toastText, Toast.LENGTH_SHORT).show();
    }

    /**
     * Null title or text leaves that part unset, so callers can pass either as null.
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
        return LineChartSetupGraphKt.generateLineGraph(context, result, yTick, colorset,
                connectorvalues, isweed);
    }

    /**
     * Entries are labelled by their index ("0", "1", ...) so a tapped entry's label maps back to
     * its position in names. For arrResult {5, 0, 3}, validData holds entries "0" and "2" and map
     * holds "0" to names[0] and "2" to names[2]. names must be at least as long as arrResult
     * wherever a value is non-zero, or get() throws.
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
            entries.add(new Entry("" + p, (float) f));
            p++;
        }
        // All entries, zeros included, go into the data set; only validData and map drop the zero
        // values.
        DataSet dataSet = new DataSet(entries, " ", ZChart.ChartType.PIE);
        ChartData chartData = new ChartData(dataSet);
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
        // With no hole there is no center text, so s is not read and g stays 0.
        if (isWeed) {
            plotOptions.mDrawHole = false;
        } else {
            plotOptions.mDrawHole = true;
            plotOptions.setCenterCircleColor(ContextCompat.getColor(context, R.color.tint_surface));
            //hollow radius -makes thickness of graph design
            plotOptions.mHoleRadiusPercent = 0.75f;
            // Digits are counted anywhere in s, but the spans below cover the first g characters,
            // so only the number is enlarged when the digits lead the text. For "12 Devices", g is
            // 2 and "12" is drawn twice as large.
            char[] ch = s.toCharArray();
            for (int i = 0; i < s.length(); i++) {
                if (Character.isDigit(ch[i])) {
                    g++;
                }
            }
            plotOptions.centerTextFont = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Regular.ttf");

            SpannableString spannableString = new SpannableString(s);
            if (type == 0 | type == 1) {
                spannableString.setSpan(new RelativeSizeSpan(2f), 0, g, 0);
                spannableString.setSpan(new ForegroundColorSpan(Color.rgb(34, 34, 34)), 0, g, 0);
                plotOptions.setCenterText(spannableString);
                plotOptions.centerTextSizeInDp = 11;
            } else {
                plotOptions.setCenterText(s);
                plotOptions.centerTextSizeInDp = 8;
                spannableString.setSpan(new RelativeSizeSpan(2f), 0, s.length(), 0);
                spannableString.setSpan(new ForegroundColorSpan(Color.rgb(34, 34, 34)), 0, g, 0);
                plotOptions.setCenterText(spannableString);
            }
        }

        // Type 0 is display-only; every other type accepts touches, but only type 1 gets a tap
        // handler here.
        if (type == 0) {
            pieChart.setTouchEnabled(false);
        } else {
            pieChart.setTouchEnabled(true);
        }
        plotOptions.setDrawCenterText(true);

        // View padding is in pixels, so the visible offset changes with screen density.
        pieChart.setPadding(300, 30, 0, 0);

        Description description = new Description();
        description.setText("");
        pieChart.setDescription(description);

        LegendView legendView = new LegendView(context);
        legendView.setEnabled(false);
        if (type == 0) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // -1 is RelativeLayout.TRUE, which switches the rule on.
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_START, -1);
            pieChart.setLayoutParams(layoutParams);
        } else if (type == 1) {
            pieChart.setRotated(false);
            // Height is 1.6 times the pchartwidth dimension, converted from that dimension to
            // whole pixels.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (context.getResources().getDimension(R.dimen.pchartwidth) * 1.6));
            // g is passed for both finalG1 and finalG.
            pieChart.tapEventListener.handler = new PieHeatTapHandler(arrResult, g, entries, names, s, g, pieChart, plotOptions, validData, map);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
            pieChart.setLayoutParams(layoutParams);
            pieChart.setPadding(300, 30, 0, 0);
        }

        return pieChart;
    }

    /**
     * Keeps the chart, its options and the index-to-name data together so a tap can be resolved
     * against them.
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
         * new Handler() binds to the constructing thread's Looper, so this class must be built on
         * a thread that has one, such as the UI thread.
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
        public void execute(MotionEvent me, IShapeAtTouchPointPlaceholder shapeAtTouchPoint, ZChart chart, EventRecognizer eventRecognizer) {
        }
    }
}
