/*
 * Groups string constants in a companion object so callers read them as Constants.NAME without an
 * instance. They cover response markers, authentication type labels, the preferences file name and
 * preference keys.
 */
package com.calvodex.oputils.android.utilities

class Constants {
    companion object {
        const val GET_DOMAIN = "getDomainList"
        const val LOGIN_DOMAIN_ATTR = "adUserLogin"
        const val SUCCESS_RESPONSE = "Success"
        const val FAILURE_RESPOSE = "Failure"
        const val ERROR_RESPONSE = "ErrorMessage"
        const val LOCAL_AUTH = "Local Authentication"
        const val OTHER = "other"
        const val RADIUS_AUTH = "Radius Authentication"

        const val PREFERENCE_FILE_NAME = "oputils_shared_preferences"

        /**
         * These four values equal the literal keys that the promotion dialog reads and writes, so
         * changing one here leaves that dialog's keys as they are.
         */
        const val PREF_OPMPLUS_AD_SHOWN_ONCE = "OPMPLUS_SHOWN_ONCE"
        const val PREF_DONT_SHOW_OPMPLUS_AD = "DONT_SHOW_OPMPLUS_AD"
        const val REMOTE_PREF_OPM_PROMOTION = "opmplus_ad_oputils"
        const val PREF_OPM_PROMOTION_INSTALLATION_TIME = "OPM_PROMO_INS_TIME"


        const val encryptedPreferencesMasterKeyAlias = "_MeS_OpUtIlS_ApP_"

        /**
         * Keys for stored login and build details; each one is a lookup key, not the stored value.
         */
        const val BUILD_NUMBER = "build_no"
        const val LOGIN_SERVER_NAME = "login_server_name"
        const val LOGIN_PORT_NAME = "login_port_name"
        const val LOGIN_USERNAME = "login_username"
        const val LOGIN_PASSWORD = "login_password"
        const val USERCONSENT = "userConsent_v_1_8"
        const val API_KEY = "login_api"
        const val DOMAIN_STRING = "domain_string"
    }

}
