/*
 * Turns a JSON reply into a list of floats for charts. It first checks the type of the top-level
 * value, then reads a "result" array of pairs.
 */
package com.calvodex.oputils.android.utilities

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.json.JSONTokener

/**
 * class which is used for parsing the JSON
 */
class JSONParser {

    @Throws(JSONException::class)
    fun parseJsonForCharts(result: String): ArrayList<Float> {
        val chartData = ArrayList<Float>()
        var json: JSONObject? = null
        // Only an object reply is parsed. An array or primitive reply leaves json null, so the
        // method returns an empty list.
        when (getJsonType(result)) {
            is JSONObject -> {
                json = JSONObject(result)
            }
            is JSONArray -> {
                val jsonArray = JSONArray(result)
            }
        }
        if (json != null) {

            if (json.length() > 0) {
                val jarray = json.optJSONArray("result") ?: return chartData
                for (i in 0 until jarray!!.length()) {
                    val array = jarray.optJSONArray(i)
                    // optInt takes the second entry of each pair, or 0 if it is absent or not
                    // numeric: {"result":[[0,5],[1,7]]} gives [5.0, 7.0]. An element that is not
                    // an array makes the !! throw NullPointerException.
                    val value = array!!.optInt(1)

                    chartData.add(value.toFloat())
                }
                return chartData
            }

        }

        return chartData
    }

    private fun getJsonType(input: String): Any {
        val tokener = JSONTokener(input)
        // nextValue throws JSONException on malformed input, and parseJsonForCharts passes it on
        // to its caller.
        return tokener.nextValue()
    }
}
