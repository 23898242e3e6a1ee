/*
 * A single shared enum instance holds helpers used across the app: a cache of typefaces loaded
 * from assets, dp-to-pixel conversion, a connectivity check and URL encoding. It also clears the
 * persisted provider tables and the cache directory. Most of the code turns alarm severity names
 * or numeric codes into color ints. Severity names go through getKeyForSeverity to keys in a JSON
 * object from CredUtil, and fall back to fixed Constants colors when that object lacks key "1" or
 * parsing fails. The font map is the only mutable state, and it lives as long as INSTANCE does.
 */
package com.pelvivo.android.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.AsyncTask;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.pelvivo.R;
import com.pelvivo.android.constants.Constants;
import com.pelvivo.android.persistence.DBContract;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import utils.CredUtil;

public enum OPMUtil {
    INSTANCE;
    DashboardDelegate opmDelegate = DashboardDelegate.dINSTANCE;
    private HashMap<String, Typeface> fonts = new HashMap<>();
    public String deviceSummaryName;

    /**
     * Uses the thread-pool executor so tasks run in parallel rather than one after another on the
     * serial default executor. The return value is null in every case, so callers get nothing back
     * from it.
     */
    public static <T> List executeAsyncTask(AsyncTask<T, ?, ?> asyncTask, T... params) {
        asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
        return null;
    }

    /**
     * Looks up the cache first. On a miss it loads "fonts/<fontName>" from assets, so
     * "Roboto-Bold.ttf" reads "fonts/Roboto-Bold.ttf", and stores the result so later calls reuse
     * the same Typeface.
     */
    public Typeface getTypeFace(String fontName, Context context) {
        Typeface typeface = fonts.get(fontName);
        if (typeface == null) {
            String assetPath = "fonts/" + fontName;
            typeface = Typeface.createFromAsset(context.getAssets(), assetPath);
            fonts.put(fontName, typeface);
        }
        return typeface;
    }

    /**
     * Despite the name, this converts dp to pixels: the value is scaled by the screen density and
     * then truncated, so 10 at density 2.0 gives 20.
     */
    public int convertToDp(int value, DisplayMetrics metrics) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, metrics);
    }

    /**
     * Returns true only when the active network reports Wi-Fi, cellular or VPN transport. No
     * connectivity service, no active network or any other transport gives false.
     */
    public boolean checkNetworkConnection() {
        ConnectivityManager connectivityManager = (ConnectivityManager) CredUtil.INSTANCE.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkCapabilities nc = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
            if (nc != null) {
                if (nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    // WIFI
                    return true;
                } else if (nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                    // Mobile data
                    return true;
                } else if (nc.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                    // VPN
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * A null input comes back as null. If encoding fails, the unencoded input is returned. For
     * example, "a b&c" becomes "a+b%26c".
     */
    public String getEncodedString(String string) {
        if (string == null) {
            return string;
        }
        String encoded = string;
        try {
            encoded = URLEncoder.encode(string, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }



        return encoded;
    }


    /**
     * Each delete passes a null selection, which removes every row of that provider table. The
     * cache directory itself is then removed along with its contents.
     */
    public void deleteCompleteDBData(boolean isService) {
        //Clear the database entries and the cache directory
        ContentResolver res = DashboardDelegate.dINSTANCE.getContentResolver();
        res.delete(DBContract.ALARM_DETAILS_URI, null, null);
        res.delete(DBContract.DEVICES_LISTS_URI, null, null);
        res.delete(DBContract.ADDED_DEV_LIST, null, null);
        res.delete(DBContract.CATG_LISTS_URI, null, null);
        File files=DashboardDelegate.dINSTANCE.getCacheDir();
        if (files.exists())
            deleteRecursively(files);
    }

    /**
     * Works depth-first because File.delete fails on a non-empty directory. listFiles returns null
     * for a plain file, which ends the recursion. Only the top-level delete result is returned;
     * failures on children are not reported.
     */
    private boolean deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        return file.delete();
    }

    /**
     * Unlike getEncodedString, this returns null rather than the input when encoding fails, and it
     * has no null check on the input.
     */
    public String encodeString(String string) {
        String encoded = null;
        try {
            encoded = URLEncoder.encode(string, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        return encoded;
    }

    /**
     * Takes only the first two entries of the resource array, so the array needs at least two
     * strings in a form Color.parseColor accepts, such as "#RRGGBB".
     */
    public int[] getColors(Context context) {
        int color[] = new int[2];
        String[] colorCode = context.getResources().getStringArray(R.array.barcolors_array);
        for (int i = 0; i < color.length; i++) {
            color[i] = Color.parseColor(colorCode[i]);
        }
        return color;

    }

    /**
     * The JSON colors are used only when the object has key "1". A name whose key is missing
     * leaves 0 (transparent) in its slot. Any exception while parsing replaces the whole result
     * with the defaults. For example, ["Critical","Clear"] looks up keys "1" and "5".
     */
    public int[] getalarmscolor(String string[]) {
        int arrayColor[] = new int[string.length];
        JSONObject severityColors = CredUtil.INSTANCE.getSeverityColors();
        if(severityColors.has("1")){
            try{
                for (int i = 0; i < string.length; i++) {
                    String key= getKeyForSeverity(string[i]);
                    if(severityColors.has(key)){
                        arrayColor[i] = Color.parseColor(severityColors.getString(key));
                    }
                }
            }catch (Exception ex){
                arrayColor=getDefaultAlarmsColors(string);
            }
        }else{
            arrayColor=getDefaultAlarmsColors(string);
        }
        return arrayColor;
    }

    /**
     * Names match case-insensitively. Warning and Attention share colorAttention, and any
     * unmatched name gets colorUnknown.
     */
    private int[] getDefaultAlarmsColors(String string[]) {
        int arrayColor[] = new int[string.length];
        for (int i = 0; i < string.length; i++) {
            if (string[i].equalsIgnoreCase("Clear"))
                arrayColor[i] = Constants.colorClear;

            else if (string[i].equalsIgnoreCase("Major") || string[i].equalsIgnoreCase("Trouble"))
                arrayColor[i] = Constants.colorTrouble;

            else if (string[i].equalsIgnoreCase("Service Down"))
                arrayColor[i] = Constants.colorServiceDown;

            else if (string[i].equalsIgnoreCase("Warning"))
                arrayColor[i] = Constants.colorAttention;

            else if (string[i].equalsIgnoreCase("Critical"))
                arrayColor[i] = Constants.colorCritical;

            else if (string[i].equalsIgnoreCase("Attention"))
                arrayColor[i] = Constants.colorAttention;

            else arrayColor[i] = Constants.colorUnknown;
        }
        return arrayColor;
    }

    /**
     * These keys must match the keys in the JSON from CredUtil. Any name not listed here maps to
     * "7".
     */
    private String getKeyForSeverity(String severity) {
        if (severity.equalsIgnoreCase("Clear"))
            return "5";
        else if (severity.equalsIgnoreCase("Major") || severity.equalsIgnoreCase("Trouble"))
            return "2";
        else if (severity.equalsIgnoreCase("Service Down"))
            return "4";
        else if (severity.equalsIgnoreCase("Warning"))
            return "6";
        else if (severity.equalsIgnoreCase("Critical"))
            return "1";
        else if (severity.equalsIgnoreCase("Attention"))
            return "3";
        else
            return "7";
    }

    /**
     * Codes 1–5 follow the same order as the severity keys. The comparison is exact float
     * equality, so 2.5 or 0 gives colorUnknown.
     */
    public int[] setcolors(float[] colornumber) {
        int colorsdata[] = new int[colornumber.length];
        for (int i = 0; i < colornumber.length; i++) {
            if (colornumber[i] == 1)
                colorsdata[i] = Constants.colorCritical;

            else if (colornumber[i] == 2)
                colorsdata[i] = Constants.colorTrouble;

            else if (colornumber[i] == 3)
                colorsdata[i] = Constants.colorAttention;

            else if (colornumber[i] == 4)
                colorsdata[i] = Constants.colorServiceDown;

            else if (colornumber[i] == 5)
                colorsdata[i] = Constants.colorClear;

            else colorsdata[i] = Constants.colorUnknown;
        }
        return colorsdata;
    }

    /**
     * An empty tag gives the same mapping as the one-argument setcolors. Any other tag uses a
     * fixed palette for codes 1–8. In that palette, codes 7 and 8 both take MATERIAL_COLORS[7],
     * and a code outside 1–8 leaves 0 (transparent).
     */
    public int[] setcolors(float[] colornumber, String tag) {
        int colors[] = new int[colornumber.length];
        int[] MATERIAL_COLORS = {Color.argb(255, 231, 224, 93),
                Color.argb(255, 252, 92, 88),
                Color.argb(255, 251, 175, 85),
                Color.rgb(255, 248, 127), //(Light Yellow)
                Color.argb(255, 173, 72, 173),
                Color.argb(255, 64, 188, 123),
                Color.argb(255, 127, 127, 127),
                Color.argb(255, 50, 126, 180)};
        if (tag.equals("")) {
            for (int i = 0; i < colornumber.length; i++) {
                if (colornumber[i] == 1)
                    colors[i] = Constants.colorCritical;

                else if (colornumber[i] == 2)
                    colors[i] = Constants.colorTrouble;

                else if (colornumber[i] == 3)
                    colors[i] = Constants.colorAttention;

                else if (colornumber[i] == 4)
                    colors[i] = Constants.colorServiceDown;

                else if (colornumber[i] == 5)
                    colors[i] = Constants.colorClear;

                else colors[i] = Constants.colorUnknown;
            }
        } else {
            for (int i = 0; i < colornumber.length; i++) {
                if (colornumber[i] == 5)
                    colors[i] = Color.parseColor("#7f7f7f");

                else if (colornumber[i] == 2)
                    colors[i] = Color.parseColor("#fa5b5a");

                else if (colornumber[i] == 4)
                    colors[i] = Color.parseColor("#ffc0cb");

                else if (colornumber[i] == 6)
                    colors[i] = Color.parseColor("#45aef1");

                else if (colornumber[i] == 1)
                    colors[i] = Color.parseColor("#46bb7d");
                else if(colornumber[i] == 7)
                    colors[i] = MATERIAL_COLORS[7];

                else if (colornumber[i] == 3)
                    colors[i] = Color.parseColor("#e8de65");
               else if(colornumber[i] == 8)
                colors[i] = MATERIAL_COLORS[7];
            }
        }
        return colors;
    }

    /**
     * Same code-to-color mapping as setcolors, applied to int ids.
     */
    public int[] getColors(int[] colorId) {
        int colorsdata[] = new int[colorId.length];
        for (int i = 0; i < colorId.length; i++) {
            if (colorId[i] == 1)
                colorsdata[i] = Constants.colorCritical;

            else if (colorId[i] == 2)
                colorsdata[i] = Constants.colorTrouble;

            else if (colorId[i] == 3)
                colorsdata[i] = Constants.colorAttention;

            else if (colorId[i] == 4)
                colorsdata[i] = Constants.colorServiceDown;

            else if (colorId[i] == 5)
                colorsdata[i] = Constants.colorClear;

            else colorsdata[i] = Constants.colorUnknown;
        }
        return colorsdata;
    }

    /**
     * If any entry fails to parse, the whole result is replaced by Constants.getColorsArray for
     * the same count, so the caller always gets one color per entry.
     */
    public int[] convertHexToColors(List<String> hexColorsList) {
        int[] colors;
        try {
            colors = new int[hexColorsList.size()];
            for(int i=0; i<hexColorsList.size(); i++){
                colors[i] = Color.parseColor(hexColorsList.get(i));
            }
        }catch(Exception ex){
            colors = Constants.getColorsArray(hexColorsList.size());
        }
        return colors;
    }
}
