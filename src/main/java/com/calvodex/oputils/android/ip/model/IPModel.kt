/*
 * Mutable record of one host's IP, MAC, status text, DNS name and status code.
 */
package com.calvodex.oputils.android.ip.model

data class IPModel (var ipaddress: String , var macAddress: String,
                    var status : String , var dnsName : String,
                    var statusInt: Int)
