/*
 * Each method passes the host the identifiers or JSON of the chosen item. onAPIKeyExpired carries
 * no data, and only onWidgetDetailSelected accepts a null title and null extra data.
 */
package interfaces

import org.json.JSONObject

/** What the dashboard screens ask of their host activity. */
interface FragmentTransactionInterface {
    fun onIPDetailsSelected(ip: String)
    fun onPortDetailsSelected(id: String, ifindex: String)
    fun onInventoryDetailSelected(response_object: JSONObject)
    fun onWidgetDetailSelected(title: String?, data: String, extradata: String?)
    fun onAlarmdDetailMessageClick(response_object: JSONObject)
    fun onDeviceSummaryNFAClicked(finalWlcStatus: Int, response_object: JSONObject)
    fun onAPIKeyExpired()
    fun onAlarmdDetailDeviceClick(response_object: JSONObject)
}
