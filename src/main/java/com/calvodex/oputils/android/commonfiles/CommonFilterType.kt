/*
 * Selects which fixed option list the filter adapter builds.
 */
package com.calvodex.oputils.android.commonfiles

enum class CommonFilterType {
    IPV4,IPV6,PORT
}
