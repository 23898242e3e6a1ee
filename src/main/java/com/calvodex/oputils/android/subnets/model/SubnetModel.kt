/*
 * Holds one subnet's display values as mutable, nullable strings, plus an integer usage value,
 * with no behaviour of its own.
 */
package com.calvodex.oputils.android.subnets.model

class SubnetModel {
    var title: String? = null
    var subnetSize: String? = null
    var subnetUsed: String? = null
    var subnetUsage: String? = null
    var usageInt: Int = 0
    var subnetAvailable: String? = null
    var subnetLastScanned: String? = null
    var subnetId: String? = null
}
