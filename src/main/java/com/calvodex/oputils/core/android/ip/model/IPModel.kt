/*
 * Holds one IP entry: its address, MAC, DNS name, and status as both text and number.
 */
package com.calvodex.oputils.core.android.ip.model

data class IPModel
    (
    var ipaddress:String,
    var macAddress: String,
    var status:String,
    var dnsName:String,
    var statusInt:Int)
