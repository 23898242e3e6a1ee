/*
 * Holds one port row as parsed from the ports API response.
 */
package com.calvodex.oputils.android.ports

data class PortModel(
    var ifIndex: String, var portNumber: String,
    var ifSpeed: String, var ifName: String, var status: String, var statusInt: Int, var switch_IP: String
)
