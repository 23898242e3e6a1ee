package com.calvodex.wifimonitor.brain.widgets;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.Log;
import android.widget.RemoteViews;

import com.calvodex.wifimonitor.R;
import com.calvodex.wifimonitor.brain.graphs.MEWidget_Specific_ChannelGraph;
import com.calvodex.wifimonitor.utility.Utility;

import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.Date;

// TO-DO
// free MEWidget_Specific_ChannelGraph while closing the main app

public class MEWidget_ChannelGraph extends AppWidgetProvider {

    //------------------------------ Variables ----------------------//

    public static String WIDGET_UPDATE_ACTION_NAME = "com.calvodex.wifimonitor.widget.UPDATE_WIDGET_CHANNEL_GRAPH";

    /**
     * Static so the graph outlives this provider object, whose instance fields are set again in
     * each callback. It stays null until onEnabled or the update broadcast builds it, and until
     * then updates only refresh the title.
     */
    static MEWidget_Specific_ChannelGraph channelGraphForWidget = null;

    Context currentContext = null;
    boolean scanStop = false;

    //------------------------------ Gui Methods ----------------------//

    private void initializeWidget() {
        if (currentContext == null) return;

        channelGraphForWidget = new MEWidget_Specific_ChannelGraph();
        channelGraphForWidget.contextCurrent = currentContext;

        channelGraphForWidget.initialize();

        int minWidth = 800;
        int minHeight = 400;

        // density is truncated to a whole number here
        int deviceDensity = (int) Utility.getDeviceDensity(currentContext);
        // At density 2.75 this gives 1600 x 800.
        minWidth = minWidth * deviceDensity;
        minHeight = minHeight * deviceDensity;

        if(channelGraphForWidget.graphView != null){
            channelGraphForWidget.graphView.setMinimumWidth(minWidth);
            channelGraphForWidget.graphView.setMinimumHeight(minHeight);
        }
    }

    // the only difference b/w onEnabled and onUpdate is post a scheduled task on AlarmManager for every 10seconds
    // in onEnabled method.
    //
    // Whenever we need to change the scheduled time for widget updation, we have to remove all instances of widget
    // from app screen and should remove all providers.
    // Only then new alarm setting will take effect.
    // We should use onEnabled method to update all giving interval whenever the widget was fresh
    // installed.
    //
    // But without uninstalling widgets, to send code changes of widget graph, we can reinstall widgets.
    // In this case, we can go only through the onUpdate method.  No need to test onDisable and onEnable in widget provider.
    // We can alertly simulate the methods onDisable and onEnable by going through all running instances of our
    // widget instances


    //-------------------------------- WifiGraph Base Overloading Methods -------------------------------//

    // receives the periodic update broadcast and refreshes all instances of this widget
    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        currentContext = context;
        // Only the custom alarm action is handled here. The standard widget broadcasts reach
        // onUpdate, onEnabled and onDisabled through super.onReceive.
        if (WIDGET_UPDATE_ACTION_NAME.equals(intent.getAction())) {
            ComponentName thisAppWidget = new ComponentName(context.getPackageName(), getClass().getName());
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            // This is empty when no instance is placed, and then nothing is redrawn.
            int[] appWidgetIds = appWidgetManager.getAppWidgetIds(thisAppWidget);
            if (channelGraphForWidget == null && appWidgetIds.length > 0) initializeWidget();
            for (int appWidgetId : appWidgetIds) {
                updateAppWidget(context, appWidgetManager, appWidgetId);
            }
        }
    }

    private PendingIntent createWidgetIntent(Context context){
        Intent intent = new Intent(WIDGET_UPDATE_ACTION_NAME);
        // The same action and request code 0 give a PendingIntent that matches the one held by the
        // alarm. This is what lets onDisabled cancel it.
        PendingIntent pIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        return pIntent;
    }



    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);

        AlarmManager alarmMgr = (AlarmManager) context.getSystemService(context.ALARM_SERVICE);
        alarmMgr.cancel(createWidgetIntent(context));

        // This can be null when onEnabled never ran in this process.
        if(channelGraphForWidget != null) channelGraphForWidget.stopScanning();
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        Log.d("MEWifiApp", "wcg : onEnabled");

        currentContext = context;

        initializeWidget();

        int updateInterval = 10; // this is in seconds

        Log.d("MEWifiApp", "wcg : Widget Provider enabled.  Starting timer to update widget every 10seconds");
        AlarmManager alarmMgr = (AlarmManager) context.getSystemService(context.ALARM_SERVICE);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // The first broadcast comes one second from now, then every 10 * 1000 = 10000 ms. RTC does
        // not wake the device, so broadcasts due while it sleeps arrive at the next wake.
        calendar.add(Calendar.SECOND, 1);
        alarmMgr.setRepeating(AlarmManager.RTC, calendar.getTimeInMillis(), updateInterval * 1000, createWidgetIntent(context));
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {
            // A plain layout is pushed first, so each instance shows something even if
            // updateAppWidget returns before pushing.
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_channel_graph);
            appWidgetManager.updateAppWidget(appWidgetId, views);
            updateAppWidget(context, appWidgetManager, appWidgetId);
        }
    }

    public static void updateAppWidget(Context context, AppWidgetManager appWidgetManager,
                                int appWidgetId) {
        Log.d("MEWifiApp", "wcg : updateAppWidget");

        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_channel_graph);


        int minWidth = 800;
        int minHeight = 400;

        float deviceDensity = Utility.getDeviceDensity(context);
        // Densities below 1 are raised to 1, so the bitmap is never smaller than 800 x 400. At
        // density 1.5 it is 1200 x 600.
        if ((int) deviceDensity < 1) {
            deviceDensity = 1;
        }
        minWidth = (int) (minWidth * deviceDensity);
        minHeight = (int) (minHeight * deviceDensity);

        if (channelGraphForWidget != null) {
            channelGraphForWidget.initializeGraph();

            if (channelGraphForWidget.graphView != null) {
                channelGraphForWidget.graphView.setMinimumWidth(minWidth);
                channelGraphForWidget.graphView.setMinimumHeight(minHeight);
                channelGraphForWidget.graphView.setBackgroundColor(Color.WHITE);
            }

            if (channelGraphForWidget.graphView == null) {
                Log.d("MEWifiApp", "graphView null");
                // This returns without pushing views, so the widget keeps its previous image and
                // title.
                return;
            }

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPurgeable = true;
            options.inInputShareable = true;

            Bitmap bitmap = null;
            // to avoid apps storing the graphic object, use inPurgeable values

            InputStream inputStream;
            try {
                inputStream = context.getAssets().open("icon_add.png");
                bitmap = BitmapFactory.decodeStream(inputStream, new Rect(-1, -1, -1, -1), options);
                inputStream.close();
            } catch (IOException ex) {
                ex.printStackTrace();
            }


            // ARGB_8888 takes 4 bytes per pixel. At density 2 the 1600 x 800 bitmap is 5,120,000
            // bytes, and that bitmap is handed to RemoteViews.
            bitmap = Bitmap.createBitmap(minWidth, minHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);

            channelGraphForWidget.graphView.setMinimumWidth(minWidth);
            channelGraphForWidget.graphView.setMinimumHeight(minHeight);
            // The view is never attached to a window, so it has no size until it is laid out by
            // hand. Without this call, draw would paint a zero-sized view onto the canvas.
            channelGraphForWidget.graphView.layout(0, 0, minWidth, minHeight);
            channelGraphForWidget.graphView.draw(canvas);


            // Instruct the widget manager to update the widget
            if (bitmap == null) return;
            views.setImageViewBitmap(R.id.widget_img_channel_graph, bitmap);
        }

        views.setTextColor(R.id.widget_text_channel_graph_title, Color.GRAY);
        // The title shows when the widget was last refreshed, even while no graph is drawn.
        views.setTextViewText(R.id.widget_text_channel_graph_title, new Date().toString());
        appWidgetManager.updateAppWidget(appWidgetId, views);
    }


}
