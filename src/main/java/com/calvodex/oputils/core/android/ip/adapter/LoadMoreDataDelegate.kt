/*
 * Callback an adapter uses to ask its owner for the next page.
 */
package com.calvodex.oputils.core.android.ip.adapter

interface LoadMoreDataDelegate {
    fun loadMoreData()
}
