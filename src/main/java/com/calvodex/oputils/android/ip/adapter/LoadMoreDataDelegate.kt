/*
 * Called by IPAddressAdapter each time its last row is bound, to ask for more rows.
 */
package com.calvodex.oputils.android.ip.adapter

interface LoadMoreDataDelegate {
    fun loadMoreData()
}
