/*
 * Holds one subnet's figures as mutable nullable strings, plus an integer usage beside the text
 * usage.
 */
package com.calvodex.oputils.core.android.subnets.model

class SubnetModel {
    var title: String? = null
    var subnetId: String? = null
    var subnetUsed: String? = null
    var subnetAvailable: String? = null
    var subnetUsage: String? = null
    /**
     * Starts at zero rather than null, unlike every other field.
     */
    var usageInt = 0
    var subnetSize: String? = null
    var probeId: String? = null
    var subnetLastScanned: String? = null
}
