/*
 * Shared compile-time string constants, among them the shared preferences file name.
 */
package com.calvodex.oputils.core.android.utilities

class Constants {
    companion object {
        const val GET_DOMAIN="getDomainList"

        const val PRODUCTCONTEXT="productContext"

        const val BUILD_NUMBER = "build_no"

        const val PREFERENCE_FILE_NAME = "oputils_core_shared_preferences"
    }
}
