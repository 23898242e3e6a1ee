/*
 * Holds one IP address entry's details, such as MAC address, DNS mappings, status, scan times and
 * DHCP lease, all kept as text.
 */
package com.calvodex.oputils.core.android.ip.model

/**
 * All twenty-five fields are required non-null mutable Strings with no defaults; being a data
 * class, instances compare by value and support copy.
 */
data class IPDetailsModel(
    var ipaddress: String,
    var macaddress: String,
    var iptodns: String,
    var dnstoip:String,
    var status: String,
    var devicetype: String,
    var reservedstatus: String,
    var dnsstatus: String,
    var assettag:String,
    var lastalivetime:String,
    var lastscantime:String,
    var systemname:String,
    var nictype:String,
    var systemdescription:String,
    var aliasname:String,
    var location:String,
    var authenticity:String,
    var activedirectoryname:String,
    var scopeTime:String,
    var cdkey:String,
    var serialnumber:String,
    var modifiedby:String,
    var owner:String,
    var dhcpleaseexpiry:String,
    var dhcpreservedstatus:String,
)
