/*
 * Holds one port row as parsed from the ports API response; every field is mutable.
 */
package com.calvodex.oputils.core.android.ports

data class PortModel (

    var ifIndex : String,
    var portNumber : String, //same as connected switch port
    var ifSpeed : String,
    var ifName : String,
    var status : String,
    var statusInt: Int,
    var switch_IP : String,
)
