/*
 * Selects which option set the filter adapter builds in setData.
 */
package com.calvodex.oputils.core.android.commonfiles

enum class CommonFilterType {
    IPV4,IPV6,PORT
}
