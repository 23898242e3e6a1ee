/*
 * Turns JSON response strings into the shapes the screens use: positional JSONArrays of lists,
 * lists of Properties, Intents carrying extras, and double arrays for graphs. It also maps display
 * labels to and from request keywords. The single enum instance holds the Application captured
 * when it is created, and many JSON keys are resolved from string resources through it. Error
 * handling varies by method: most parsers swallow JSONException and return an empty or partly
 * filled result, some return null, and a few let the exception reach the caller. Properties
 * conversion always passes through convertJSONArrayToArrayList and convertJsonObjectToProperties,
 * which turn every value into a string.
 */
package com.pelvivo.android.utils;

import android.content.Intent;

import com.pelvivo.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Properties;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.CredUtil;

/**
 * Enum used as a singleton; INSTANCE is its only value.
 */
public enum JSONUtil {
    INSTANCE;
    /**
     * Read once, when INSTANCE is created; it is null if that happens before the Application's
     * onCreate has run.
     */
    DashboardDelegate dashboardDelegate = DashboardDelegate.dINSTANCE;
    /**
     * Builds a five-slot array: 0 the row objects, 1 the key names of "Details", 2 the category
     * names, 3 the button labels, 4 the Details object itself. With a "rows" key, categories come
     * from the "category" field of each element of the categoryVsCount array; otherwise rows come
     * from "List" and categories are the keys of the categoryVsCount object. categoryVsCount and
     * Details must be present: a missing one gives a NullPointerException, which this method does
     * not catch.
     */
    public JSONArray parseAlarmDetails(String jsonString) {
        JSONArray alarmDetailsfolder = new JSONArray();
        List<JSONObject> list = new ArrayList<JSONObject>();
        List<String> categoryList = null;
        List<String> listOfDetails = new ArrayList<>();
        List<String> listOfBUttons = new ArrayList<>();

        if (jsonString == null) return null;

        try {
            JSONArray mainListArray = null;
            JSONObject mainJsonObject = null;
            mainJsonObject = new JSONObject(jsonString);
            categoryList = new ArrayList<String>();

            if (mainJsonObject.has("rows")) {
                mainListArray = new JSONObject(jsonString).getJSONArray("rows");
                JSONObject categoryobject = new JSONObject(jsonString);
                JSONArray catlog = categoryobject.optJSONArray("categoryVsCount");
                JSONObject eachcat = null;
                for (int i = 0; i < catlog.length(); i++) {
                    eachcat = catlog.optJSONObject(i);
                    String category = eachcat.optString("category");
                    categoryList.add(category);
                }
            } else {
                mainListArray = new JSONObject(jsonString).getJSONArray("List");
                JSONObject categoryobject = new JSONObject(jsonString);

                JSONObject eachcat = categoryobject.optJSONObject("categoryVsCount");
                Iterator<String> categoryKeys = eachcat.keys();

                while (categoryKeys.hasNext()) {
                    String category = categoryKeys.next();
                    categoryList.add(category.toString());
                }
            }

            // An empty row list returns null before any slot is filled, so callers get null both
            // for null input and for an empty list.
            if (mainListArray.length() <= 0) return null;

            for (int j = 0; j < mainListArray.length(); j++) {
                JSONObject jobj = mainListArray.getJSONObject(j);
                list.add(jobj);
            }

            JSONObject detailObject = new JSONObject(jsonString);
            JSONObject details = detailObject.optJSONObject("Details");
            Iterator<String> detailKeys = details.keys();

            while (detailKeys.hasNext()) {
                String key = detailKeys.next();
                listOfDetails.add(key.toString());
            }

            JSONObject buttonsObjectType = new JSONObject(jsonString);
            if (buttonsObjectType.has("Acknowledge")) {
                // The stored label is the literal "acknowlege", not the key name, so anything
                // matching on it needs this exact spelling.
                listOfBUttons.add("acknowlege");
            }
            if (buttonsObjectType.has("Unacknowledge")) {
                listOfBUttons.add("Unacknowledge");
            }

            // If a JSONException occurs earlier, none of these slots are set and an empty array is
            // returned.
            alarmDetailsfolder.put(0, list);
            alarmDetailsfolder.put(1, listOfDetails);
            alarmDetailsfolder.put(2, categoryList);
            alarmDetailsfolder.put(3, listOfBUttons);
            alarmDetailsfolder.put(4, details);

        } catch (JSONException e) {
        }
        return alarmDetailsfolder;
    }

    /**
     * Uses the same five-slot layout as parseAlarmDetails, except that categories always come from
     * the keys of the categoryVsCount object and no buttons are collected. Returns null for null
     * input or an empty row list.
     */
    public JSONArray parseEventList(String jsonString) {
        JSONArray eventlist = new JSONArray();
        List<JSONObject> list = new ArrayList<JSONObject>();
        List<String> categoryList = null;
        List<String> listOfDetails = new ArrayList<>();

        if (jsonString == null) return null;

        try {
            JSONArray mainListArray = null;

            JSONObject mainJsonObject = new JSONObject(jsonString);

            if (mainJsonObject.has("rows")) {
                mainListArray = new JSONObject(jsonString).getJSONArray("rows");
            } else {
                mainListArray = new JSONObject(jsonString).getJSONArray("List");
            }

            if (mainListArray.length() <= 0) return null;

            for (int j = 0; j < mainListArray.length(); j++) {
                JSONObject jobj = mainListArray.getJSONObject(j);
                list.add(jobj);
            }

            JSONObject convertedJObject = new JSONObject(jsonString);
            JSONObject details = convertedJObject.optJSONObject("Details");
            Iterator<String> detailKeys = details.keys();

            while (detailKeys.hasNext()) {
                String key = detailKeys.next();
                listOfDetails.add(key.toString());
            }

            JSONObject categoryVsCount = new JSONObject(jsonString);
            JSONObject eachcat = categoryVsCount.optJSONObject("categoryVsCount");
            categoryList = new ArrayList<String>();
            Iterator<String> categoryKeys = eachcat.keys();

            while (categoryKeys.hasNext()) {
                String key = categoryKeys.next();
                categoryList.add(key.toString());
            }

            eventlist.put(0, list);
            eventlist.put(1, listOfDetails);
            eventlist.put(2, categoryList);
            // Index 3 is set to null so that Details still sits at index 4, as in
            // parseAlarmDetails.
            eventlist.put(3, null);
            eventlist.put(4, details);

        } catch (JSONException e) {
        }
        return eventlist;
    }

    /**
     * Wraps the whole response object in a one-element list. On any parse failure, the exception's
     * message is stored in CredUtil and null is returned; requireNonNull throws if the exception
     * carries no message.
     */
    public List parseDashList(String jsonString) throws JSONException {
        List<JSONObject> list = new ArrayList<JSONObject>();
        try {
            JSONObject responseObject = new JSONObject(jsonString);
            list.add(responseObject);
        } catch (Exception e) {
            CredUtil.INSTANCE.setMessage(Objects.requireNonNull(e.getLocalizedMessage()));
            return null;
        }
        return list;
    }

    /**
     * Same as parseDashList but for a top-level JSON array, which is wrapped in a one-element
     * list.
     */
    public List<JSONArray> parseDashListSpecificProduct(String jsonString) throws JSONException {
        List<JSONArray> list = new ArrayList<JSONArray>();
        try {
            JSONArray responseObject = new JSONArray(jsonString);
            list.add(responseObject);
        } catch (Exception e) {
            CredUtil.INSTANCE.setMessage(Objects.requireNonNull(e.getLocalizedMessage()));
            return null;
        }
        return list;
    }

    /**
     * Null input returns null, but a malformed string propagates JSONException, unlike most
     * parsers here.
     */
    public JSONObject parseWidgetList(String jsonString) throws JSONException {
        if (jsonString == null) return null;
        JSONObject responseObject = null;
        responseObject = new JSONObject(jsonString);
        return responseObject;
    }

    /**
     * Parses the dashboard overview JSON.
     *
     * @param jsonString
     * @return List of strings
     */
    public List parseOverView(String jsonString) {
        // Null input gives an empty list, while malformed JSON gives null. Each element is taken
        // with optString, so numbers and nested values come back as their string form.
        List<String> list = new ArrayList<String>();
        if (jsonString == null) return list;
        try {
            JSONArray jArray = new JSONArray(jsonString);
            for (int i=0; i < jArray.length(); i++){
                list.add(jArray.optString(i));
            }
        } catch (JSONException e) {
            return null;
        }
        return list;
    }

    /**
     * Parses the dashboard category list JSON.
     *
     * @param jsonString
     * @return ArrayList<Properties>
     */
    public ArrayList<Properties> parseCategoryList(String jsonString) {
        // The result always begins with a synthetic all-devices entry that is shown, not deletable
        // and has empty counts. One entry then follows for each element of the infrastructure
        // details array. A missing key or bad JSON keeps whatever entries were added before the
        // failure.
        ArrayList<Properties> MaplistOFCategoryDetails = new ArrayList<>();

        if (jsonString == null) return MaplistOFCategoryDetails;
        try {
            JSONObject responseObject = new JSONObject(jsonString).
                    getJSONObject(getString(R.string.key_infrastructure));
            JSONArray infrastructureViews =  responseObject.getJSONArray(getString(R.string.key_details));

            MaplistOFCategoryDetails.add(getcategoryDeatils(getString(R.string.all_devices),
                    getString(R.string.all_devices_text), "true", "false", "false", "", "", "", ""));

            for (int i = 0; i < infrastructureViews.length(); i++) {
                JSONObject infrastructureObject = infrastructureViews.getJSONObject(i);
                // getString throws if any of these six fields is missing; the catch then ends the
                // loop, leaving the earlier entries in place.
                String name = infrastructureObject.getString(getString(R.string.dash_name));
                String dispname = infrastructureObject.getString(getString(R.string.dash_dispname));
                String total = infrastructureObject.getString(getString(R.string.dash_total));
                String alarmcount = infrastructureObject.getString(getString(R.string.dash_alarms));
                String status = infrastructureObject.getString(getString(R.string.dash_status));
                String error = infrastructureObject.getString(getString(R.string.dash_error));
                // Views at indexes 0 to 6 are marked shown and not deletable; from the eighth view
                // on they are hidden and deletable. For example, ten views give seven shown and
                // three hidden entries, after the leading all-devices entry.
                if (i > 6) {
                    MaplistOFCategoryDetails.add(getcategoryDeatils(name, dispname, "false",
                            "true", "false", total, alarmcount, status, error));
                } else {
                    MaplistOFCategoryDetails.add(getcategoryDeatils(name, dispname, "true",
                            "false", "false", total, alarmcount, status, error));
                }
            }
        } catch (JSONException ignored) {
        }
        return MaplistOFCategoryDetails;
    }

    /**
     * Parses the inventory JSON for the given category.
     *
     * @param jsonString
     * @return JSONArray
     */
    public JSONArray getInventoryJSONArray(String jsonString, String category) {
        // Chooses the array by category: "DevList" for the two device categories, "traffic" for IP
        // and interface groups, and otherwise a top-level array or the object's "data" array.
        // Returns null when the key is absent or the JSON is malformed; category must not be null.
        JSONArray jArray = null;
        try {
            if (category.equals("Devices") || category.equals("NFADevices_Group")) {
                JSONObject jObject  = new JSONObject(jsonString);
                jArray = jObject.optJSONArray("DevList");
            } else if (category.equals("IPGroups") || category.equals("InterfaceGroups")) {
                JSONObject jObject  = new JSONObject(jsonString);
                jArray = jObject.optJSONArray("traffic");
            }else {
                jArray = getInterfaceArray(jsonString);
            }
        } catch (JSONException e) {
            return null;
        }
        return jArray;
    }

    /**
     * Only a JSONException from the array parse triggers the second attempt as an object. Any
     * other failure, or a missing "data" key, yields null.
     */
    private JSONArray getInterfaceArray(String jsonString) {
        JSONArray jArray;
        // Plain JSON array
        try {
            jArray = new JSONArray(jsonString);
        }catch (Exception e) {
            // Otherwise an object holding the array under "data"
            if (e instanceof JSONException){
                try {
                    JSONObject jObject  = new JSONObject(jsonString);
                    jArray = jObject.optJSONArray("data");
                }catch (Exception ignored) {
                    jArray = null;
                }
            }else {
                jArray = null;
            }
        }
        return jArray;
    }

    /**
     * Turns a display label into the request category name. "Device Groups" is compared as a
     * literal rather than through a resource, and labels that match nothing are returned
     * unchanged.
     */
    public String getInventoryCategory(String category){
        if (category.equals(getString(R.string.all_devices)))
            category = "Device";
        else if(category.equals(getString(R.string.all_interfaces)))
            category = "INTERFACE";
        else if(category.equals("Device Groups"))
            category = "NFADevices_Group";
        else if(category.equals(getString(R.string.all_ifgroups)))
            category = "InterfaceGroups";
        else if(category.equals(getString(R.string.all_ipgroups)))
            category = "IPGroups";
        return category;
    }

    /**
     * Builds the detail Intent for an inventory row. Layer4 and Layer7 rows carry the app name and
     * id plus an extra whose key is "false", holding "true" only for Layer7. Other rows carry the
     * device fields and the category, with NFADevices_Group reported as "Devices". optString fills
     * any missing field with an empty string.
     */
    public Intent getIntentFromInventoryList(JSONObject JObject, String category){
        Intent intent = new Intent();
        if (category.equals("Layer4") || category.equals("Layer7")) {
            String appName = JObject.optString("AppName");
            String appId = JObject.optString("AppID");
            intent.putExtra("app_name", appName);
            intent.putExtra("app_id", appId);
            if (category.equals("Layer7"))
                intent.putExtra("false", "true");
            else
                intent.putExtra("false", "false");
        } else {
            String devicename = JObject.optString("Name");
            String deviceip = JObject.optString("IP");
            String deviceid = JObject.optString("ID");
            String rName = JObject.optString("rName");
            String wlcStatus = JObject.optString("wlcStatus");
            intent.putExtra("wlcstatus", wlcStatus);
            intent.putExtra("device_name", devicename);
            intent.putExtra("device_rname", rName);
            intent.putExtra("device_ip", deviceip);
            intent.putExtra("device_id", deviceid);
            if (category.equals("NFADevices_Group"))
                category = "Devices";
            intent.putExtra("category", category);
        }
        return intent;
    }

    /**
     * Parses the devices list JSON.
     *
     * @param jsonString
     * @return ArrayList<Properties>
     */
    public ArrayList<Properties> parseDeviceLists(String jsonString) {
        // Malformed JSON, or any element that is not an object, leaves the empty list: the
        // conversion throws before the assignment runs.
        ArrayList<Properties> listOfCategories = new ArrayList<Properties>();
        if (jsonString == null) return listOfCategories;

        try {
            JSONArray jsonArray = null;
            jsonArray = new JSONArray(jsonString);
            listOfCategories = convertJSONArrayToArrayList(jsonArray);
        } catch (JSONException e) {
        }
        return listOfCategories;
    }

    /**
     * Parses the alarm events details JSON.
     *
     * @param jsonString
     * @return ArrayList<Properties>
     * @throws JSONException
     */
    public ArrayList<Properties> parseAlarmEventsProperties(String jsonString) throws JSONException {
        // JSON errors propagate to the caller here. A missing events array gives an empty list;
        // the events are copied one by one in their original order before conversion.
        ArrayList<Properties> jsonArray = new ArrayList<>();
        JSONObject responseObject = new JSONObject(jsonString);
        JSONArray eventArray = responseObject.optJSONArray(getString(R.string.key_alarm_details_events));
        if (eventArray != null) {
            int len = eventArray.length();
            JSONArray sortedJsonArray = new JSONArray();
            for (int i = 0; i < len; i++) {
                sortedJsonArray.put(i, eventArray.optJSONObject(i));
            }
            jsonArray = convertJSONArrayToArrayList(sortedJsonArray);
        }
        return jsonArray;
    }

    /**
     * Parses the alarm notes JSON.
     *
     * @param jsonString
     * @return ArrayList<Properties>
     */
    public ArrayList<Properties> parseAlarmNotes(String jsonString) {
        // A missing "notes" key leaves notesArr null; the resulting NullPointerException is caught
        // together with JSON errors, so the result is the empty list.
        ArrayList<Properties> listOfNotes = new ArrayList<Properties>();
        if (jsonString == null) return listOfNotes;

        try {
            JSONObject responseObject = new JSONObject(jsonString);
            JSONArray notesArr = responseObject.optJSONArray("notes");
            int len = notesArr.length();
            JSONArray sortedJsonArray = new JSONArray();
            for (int i = 0; i < len; i++) {
                sortedJsonArray.put(i, notesArr.optJSONObject(i));
            }
            listOfNotes = convertJSONArrayToArrayList(sortedJsonArray);
        } catch (JSONException | NullPointerException e) {
        }
        return listOfNotes;
    }

    /**
     * Parses the infrastructure views JSON.
     *
     * @param jsonString
     * @return ArrayList<Properties>
     */
    public ArrayList<Properties> parseInfrastructureViews(String jsonString) {
        // Returns the entries of the infrastructure details array as Properties; a missing key or
        // bad JSON keeps the empty list.
        ArrayList<Properties> listOfInfratructureViews = new ArrayList<Properties>();

            try {
                JSONObject responseObject = new JSONObject(jsonString).
                        getJSONObject(getString(R.string.key_infrastructure));
                JSONArray infrastructureViews =  responseObject.getJSONArray(getString(R.string.key_details));
                listOfInfratructureViews = convertJSONArrayToArrayList(infrastructureViews);
            } catch (JSONException e) {
            }
        return listOfInfratructureViews;
    }

    /**
     * Parses the business views JSON.
     *
     * @param jsonString
     * @return ArrayList<Properties>
     */
    public ArrayList<Properties> parseBusinessViews(String jsonString) {
        // Same steps as parseInfrastructureViews, but reads the business-views object from the
        // response.
        ArrayList<Properties> listOfBusinessViews = new ArrayList<Properties>();

        try {
            JSONObject responseObject = new JSONObject(jsonString).
                    getJSONObject(getString(R.string.key_bus_views));
            JSONArray infrastructureViews =  responseObject.getJSONArray(getString(R.string.key_details));
            listOfBusinessViews = convertJSONArrayToArrayList(infrastructureViews);
        } catch (JSONException e) {
        }
        return listOfBusinessViews;
    }

    /**
     * Parses the business category list JSON.
     *
     * @param jsonString
     * @return ArrayList<Properties>
     */
    public ArrayList<Properties> parseBusinessCategoryList(String jsonString) {
        // Same steps, reading the details array of the business details view object.
        ArrayList<Properties> listOfBusinessCagtegories = new ArrayList<Properties>();
        try {
            JSONObject responseObject = new JSONObject(jsonString)
                    .getJSONObject(getString(R.string.key_bus_catg_BusinessDetailsView));
            JSONArray businessDetailsViews =  responseObject.getJSONArray(getString(R.string.key_details));
            listOfBusinessCagtegories = convertJSONArrayToArrayList(businessDetailsViews);
        } catch (JSONException e) {
        }
        return listOfBusinessCagtegories;
    }

    /**
     * Parses the down devices list JSON.
     *
     * @param jsonString
     * @return ArrayList<Properties>
     */
    public ArrayList<Properties> parseDownDevices(String jsonString) {
        // Same steps, reading the details array of the down-devices object; failures leave the
        // empty list.
        ArrayList<Properties> listOfDownDevices = new ArrayList<Properties>();
        try {
            JSONObject responseObject = new JSONObject(jsonString)
                    .getJSONObject(getString(R.string.key_down_devices));
            JSONArray downDevices =  responseObject.getJSONArray (getString(R.string.key_details));
            listOfDownDevices = convertJSONArrayToArrayList(downDevices);
        } catch (JSONException e) {
        }
        return listOfDownDevices;
    }

    /**
     * Throws NullPointerException while the captured Application is null, that is, until
     * getcategoryDeatils has refilled the field.
     */
    private String getString(int id) {
        return dashboardDelegate.getString(id);
    }

    /**
     * Converts JSONArray to ArrayList<Properties> for the given JSONArray.
     *
     * @param folder array of JSON objects to convert
     * @return ArrayList<Properties>
     * @throws JSONException
     */
    public ArrayList<Properties> convertJSONArrayToArrayList(JSONArray folder) throws JSONException {
        // A null array gives null rather than an empty list, and callers that assign this result
        // pass that null on. Any element that is not an object throws JSONException, and the whole
        // result is discarded.
        if (folder == null) return null;
        ArrayList<Properties> mapFolder = new ArrayList<Properties>();
        for (int i = 0; i < folder.length(); i++) {
            JSONObject detailsJSON = folder.getJSONObject(i);
            Properties properties = convertJsonObjectToProperties(detailsJSON);
            mapFolder.add(properties);
        }
        return mapFolder;
    }

    /**
     * Sets category details for the given parameters
     *
     * @param name details of the category
     * @return Properties
     */
    public Properties getcategoryDeatils(String name, String dispname, String showing,
                                         String delete, String fav, String total, String alarmcount,
                                         String status, String error) {
        // Re-reads the static instance in case INSTANCE was created before the Application set it.
        if (dashboardDelegate==null)
            dashboardDelegate = DashboardDelegate.dINSTANCE;
        // The alarm count is stored under the dash_alarm_count resource key, while
        // parseCategoryList reads it from the input under dash_alarms.
        Properties categoryDetails = new Properties();
        categoryDetails.put(dashboardDelegate.getString(R.string.dash_name), name);
        categoryDetails.put(dashboardDelegate.getString(R.string.dash_dispname), dispname);
        categoryDetails.put(dashboardDelegate.getString(R.string.dash_showing), showing);
        categoryDetails.put(dashboardDelegate.getString(R.string.dash_delete), delete);
        categoryDetails.put(dashboardDelegate.getString(R.string.dash_fav), fav);
        categoryDetails.put(dashboardDelegate.getString(R.string.dash_status),status);
        categoryDetails.put(dashboardDelegate.getString(R.string.dash_alarm_count), alarmcount);
        categoryDetails.put(dashboardDelegate.getString(R.string.dash_error), error);
        categoryDetails.put(dashboardDelegate.getString(R.string.dash_total), total);
        return categoryDetails;
    }

    /**
     * Converts jsonObject to Properties for the given JSONObject.
     *
     * @param jsonObject
     * @return Properties
     * @throws JSONException
     */
    public Properties convertJsonObjectToProperties(JSONObject jsonObject) throws JSONException {
        // Null gives null. Every value is read with getString, so numbers, booleans and nested
        // objects or arrays are stored as strings; for example, {"total":5} becomes total=5.
        if (jsonObject == null) return null;
        Properties properties = new Properties();
        Iterator<?> keys = jsonObject.keys();
        while (keys.hasNext()) {
            String key = (String) keys.next();
            String value = jsonObject.getString(key);
            properties.setProperty(key, value);
        }
        return properties;
    }

    /**
     * Method to convert String to JSONObject for the given String.
     *
     * @param jsonString
     * @return jsonObject
     */
    public JSONObject getJSONObject(String jsonString) {
        // Returns null for null, empty or malformed input instead of throwing.
        JSONObject jsonObject = null;
        try {
            if (jsonString!=null && !jsonString.isEmpty())
            jsonObject = new JSONObject(jsonString);
        } catch (JSONException ignored) {
        }
        return jsonObject;
    }

    /**
     * Takes column pos from each row of a two-dimensional array. For example,
     * [["a","3.5"],["b","7"]] with pos 1 gives {3.5, 7.0}. A row that is not an array leaves 0.0
     * in its slot, and a missing or non-numeric cell makes parseDouble throw
     * NumberFormatException, since optString returns "". A null or empty array returns null.
     */
    public double[] parseTopIn(JSONArray jsonArray, int pos) {
        if (jsonArray != null && jsonArray.length() > 0) {
            double[] topIn = new double[jsonArray.length()];
            JSONArray temp = null;
            for (int i = 0; i < jsonArray.length(); i++) {
                temp = jsonArray.optJSONArray(i);
                if (temp != null) {
                    topIn[i] = Double.valueOf(Double.parseDouble(temp.optString(pos)));
                }
            }
            return topIn;
        }
        return null;
    }

    /**
     * Maps a period keyword to its display label; unknown keywords fall back to the last-hour
     * label, which "hourly" also gets.
     */
    public String getgraphTitle(String s) {
        String graphTitle = getString(R.string.last_hour);
        if (s.equals("15Minute")) graphTitle = getString(R.string.last_15_minutes);
        else if (s.equals("30Minute")) graphTitle = getString(R.string.last_30_minutes);
        else if (s.equals("hourly")) graphTitle = getString(R.string.last_hour);
        else if (s.equals("6Hour")) graphTitle = getString(R.string.last_6_hours);
        else if (s.equals("today")) graphTitle = getString(R.string.today_report);
        else if (s.equals("yesterday")) graphTitle = getString(R.string.yesterday);
        else if (s.equals("daily")) graphTitle = getString(R.string.last_24_hours);
        else if (s.equals("Weekly")) graphTitle = getString(R.string.last_weekly_report);
        else if (s.equals("Monthly")) graphTitle = getString(R.string.last_month_report);
        else if (s.equals("Quarterly")) graphTitle = getString(R.string.last_quarter_report);
        return graphTitle;
    }

    /**
     * Reads the first object in the array and takes column pos from each row of its "data" array.
     * For example, {"data":[["t1","10"],["t2","20"]]} with pos 1 gives {10.0, 20.0}. Returns null
     * when the first element is missing, is not an object, or has no keys; a missing "data" array
     * or a row that is not an array throws NullPointerException.
     */
    public double[] parseDeviceTraffic(JSONArray jsonArray, int pos) {
        JSONObject jsonObject = jsonArray.optJSONObject(0);
        if (jsonObject != null && jsonObject.length() != 0) {
            JSONArray data = jsonObject.optJSONArray("data");
            JSONArray temp = null;
            double traffic[] = new double[data.length()];
            for (int i = 0; i < data.length(); i++) {
                temp = data.optJSONArray(i);
                traffic[i] = Double.valueOf(Double.parseDouble(temp.optString(pos)));
            }
            return traffic;
        }
        return null;
    }

    /**
     * Does the reverse of getgraphTitle and also accepts the shorter labels. Labels that match
     * nothing fall back to "hourly", and only the twenty-four-hours label is compared ignoring
     * case.
     */
    public String getTimePeriod(String graphTitle) {
        String timePeriod = "hourly";
        if (graphTitle.equals(getString(R.string.last_15_minutes))) timePeriod = "15Minute";
        else if (graphTitle.equals(getString(R.string.last_30_minutes))) timePeriod = "30Minute";
        else if (graphTitle.equals(getString(R.string.last_hour))) timePeriod = "hourly";
        else if (graphTitle.equals(getString(R.string.last_6_hours))) timePeriod = "6Hour";
        else if (graphTitle.equals(getString(R.string.today_report))) timePeriod = "today";
        else if (graphTitle.equals(getString(R.string.yesterday))) timePeriod = "yesterday";
        else if (graphTitle.equals(getString(R.string.last_24_hours))) timePeriod = "daily";
        else if (graphTitle.equals(getString(R.string.last_weekly_report))) timePeriod = "Weekly";
        else if (graphTitle.equals(getString(R.string.last_month_report))) timePeriod = "Monthly";
        else if (graphTitle.equals(getString(R.string.last_quarter_report))) timePeriod = "Quarterly";
        else if (graphTitle.equals(getString(R.string.one_hour))) timePeriod = "hourly";
        else if (graphTitle.equals(getString(R.string.six_hours))) timePeriod = "6Hour";
        else if ((graphTitle.equalsIgnoreCase(getString(R.string.twentyfour_hours)))) timePeriod = "daily";
        else if (graphTitle.equals(getString(R.string.today))) timePeriod = "today";
        else if (graphTitle.equals(getString(R.string.yesterday))) timePeriod = "yesterday";
        else if (graphTitle.equals(getString(R.string.seven_days_report))) timePeriod = "Weekly";
        else if (graphTitle.equals(getString(R.string.thirty_days_report))) timePeriod = "Monthly";
        else if (graphTitle.equals(getString(R.string.ninty_days_report))) timePeriod = "Quarterly";
        return timePeriod;
    }

    /**
     * Maps the in and out labels from resources to "IN" and "OUT"; any other value is returned
     * unchanged.
     */
    public String getReportType(String reportType) {
        if (reportType.equals(getString(R.string.in)))
            reportType = "IN";
        else if (reportType.equals(getString(R.string.out)))
            reportType = "OUT";
        return reportType;
    }

    /**
     * Returns null for malformed input, and also when the text is an object rather than an array.
     */
    public JSONArray getJSONArray(String jsonString) {
        JSONArray jArray = null;
        try {
            jArray = new JSONArray(jsonString);
        } catch (JSONException e) {
            return null;
        }
        return jArray;
    }

    /**
     * Copies a list row's actualTitle, count and key into the extras devicegroup, groupcount and
     * groupkey, together with the given category; a missing field becomes an empty string.
     */
    public Intent getIntentFromList(JSONObject JObject, String category){
        Intent intent = new Intent();
        String key = JObject.optString("actualTitle");
        String value = JObject.optString("count");
        String bckey = JObject.optString("key");
        intent.putExtra("devicegroup", key);
        intent.putExtra("groupcount", value);
        intent.putExtra("groupkey", bckey);
        intent.putExtra("category", category);
        return intent;
    }
}
