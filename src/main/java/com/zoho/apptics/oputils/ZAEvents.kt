/*
 * Groups string keys into nested singleton objects. Each key is built from its field name, a
 * hyphen and the name of its enclosing object, so Alarms.Search holds "Search-Alarms". The outer
 * abstract class holds no state and is never instantiated, and callers reach keys through paths
 * such as ZAEvents.Theme.Dark_Mode. Every field is a var on a process-wide singleton, so a
 * reassignment made anywhere is seen by every later reader. Field names are unique within each
 * object and the suffix differs per object, so no two fields share a value.
 */
package com.zoho.apptics.oputils

/**
 * Being abstract with no members of its own, it only acts as a namespace, and its nested objects
 * are reached without creating an instance.
 */
abstract class ZAEvents {

    /**
     * Paired On and Off toggles are separate strings, so each direction of a switch produces its
     * own key rather than one key with a flag.
     */
    object Apptics {
        var UsageStats_On: String = "UsageStats_On-Apptics"
        var ShakeToFeedback_Off: String = "ShakeToFeedback_Off-Apptics"
        var CrashReport_On: String = "CrashReport_On-Apptics"
        var UsageStats_Off: String = "UsageStats_Off-Apptics"
        var CrashReport_Off: String = "CrashReport_Off-Apptics"
        var ShakeToFeedback_On: String = "ShakeToFeedback_On-Apptics"
    }

    /**
     * Theme_Changed sits beside Dark_Mode and Light_Mode as a separate key, so a change and the
     * mode chosen are distinct strings.
     */
    object Theme {
        var Theme_Changed: String = "Theme_Changed-Theme"
        var Dark_Mode: String = "Dark_Mode-Theme"
        var Light_Mode: String = "Light_Mode-Theme"
    }

    object LinkedIn {
        var Linked_In_Url_Clicked: String = "Linked_In_Url_Clicked-LinkedIn"
    }

    /**
     * The object name keeps its underscores and capitals in every suffix, giving values such as
     * "SHOWN-OPMPLUS_ADVERTISEMENT".
     */
    object OPMPLUS_ADVERTISEMENT {
        var CANCELLED: String = "CANCELLED-OPMPLUS_ADVERTISEMENT"
        var SHOWN: String = "SHOWN-OPMPLUS_ADVERTISEMENT"
        var LEARNMORE_CLICKED: String = "LEARNMORE_CLICKED-OPMPLUS_ADVERTISEMENT"
        var DO_NOT_SHOW_AGAIN: String = "DO_NOT_SHOW_AGAIN-OPMPLUS_ADVERTISEMENT"
    }

    /**
     * Holds ten edition keys: three start with ZA_FIREWALL_ and seven with ZA_OPM_. All of them
     * end in "-LICENSE".
     */
    object LICENSE {
        var ZA_FIREWALL_LICENSE_STANDALONE: String = "ZA_FIREWALL_LICENSE_STANDALONE-LICENSE"
        var ZA_OPM_LICENSE_OPMMSP_EDITION: String = "ZA_OPM_LICENSE_OPMMSP_EDITION-LICENSE"
        var ZA_OPM_LICENSE_LEE_EDITION: String = "ZA_OPM_LICENSE_LEE_EDITION-LICENSE"
        var ZA_OPM_LICENSE_PROFESSIONAL_EDITION: String = "ZA_OPM_LICENSE_PROFESSIONAL_EDITION-LICENSE"
        var ZA_OPM_LICENSE_STANDARD_EDITION: String = "ZA_OPM_LICENSE_STANDARD_EDITION-LICENSE"
        var ZA_OPM_LICENSE_ESSENTIAL_EDITION: String = "ZA_OPM_LICENSE_ESSENTIAL_EDITION-LICENSE"
        var ZA_OPM_LICENSE_ENTERPRISE_EDITION: String = "ZA_OPM_LICENSE_ENTERPRISE_EDITION-LICENSE"
        var ZA_OPM_LICENSE_OPMPLUS_EDITION: String = "ZA_OPM_LICENSE_OPMPLUS_EDITION-LICENSE"
        var ZA_FIREWALL_LICENSE_DISTRIBUTED_EDITION: String = "ZA_FIREWALL_LICENSE_DISTRIBUTED_EDITION-LICENSE"
        var ZA_FIREWALL_LICENSE_STANDARD_EDITION: String = "ZA_FIREWALL_LICENSE_STANDARD_EDITION-LICENSE"
    }

    object Product_Widget_Details {
        var WidgetDetails: String = "WidgetDetails-Product_Widget_Details"
    }

    /**
     * These keys end in "-PagesVisited", so AlarmsFilterApplied gives
     * "AlarmsFilterApplied-PagesVisited", which is distinct from Alarms.FilterApplied's
     * "FilterApplied-Alarms".
     */
    object PagesVisited {
        var Subnets: String = "Subnets-PagesVisited"
        var SubnetsDetails: String = "SubnetsDetails-PagesVisited"
        var Switches: String = "Switches-PagesVisited"
        var SwitchesDetails: String = "SwitchesDetails-PagesVisited"
        var Alarms: String = "Alarms-PagesVisited"
        var AlarmsFilterApplied: String = "AlarmsFilterApplied-PagesVisited"
        var Tools: String = "Tools-PagesVisited"
        var IP_Addresses: String = "IP_Addresses-PagesVisited"
        var IP_AddressesDetails: String = "IP_AddressesDetails-PagesVisited"
        var Ports: String = "Ports-PagesVisited"
        var PortsDetails: String = "PortsDetails-PagesVisited"
        var Switch2PortsUsedBarGraph: String = "Switch2PortsUsedBarGraph-PagesVisited"
        var Switch2PortsTransientBarGraph: String = "Switch2PortsTransientBarGraph-PagesVisited"
        var Switch2PortsAvailableBarGraph: String = "Switch2PortsAvailableBarGraph-PagesVisited"
    }

    object Logout {
        var App_Logout: String = "App_Logout-Logout"
    }

    /**
     * TFA keys are separate from the ZA_LOGIN_TFA_ keys in LOGIN, which end in "-LOGIN" instead of
     * "-TFA".
     */
    object TFA {
        var TFA_Page_Opened: String = "TFA_Page_Opened-TFA"
        var TFA_Login_Success: String = "TFA_Login_Success-TFA"
        var TFA_Configure_In_Web: String = "TFA_Configure_In_Web-TFA"
        var TFA_Failed: String = "TFA_Failed-TFA"
    }

    /**
     * This is the largest group. It mixes ZA_LOGIN_-prefixed names with plain ones such as Radius
     * and Demo, but each value is still the literal field name plus "-LOGIN", as with
     * "ZA_LOGIN_PING_FAILURE-LOGIN".
     */
    object LOGIN {
        /**
         * The value repeats the field name letter for letter. Renaming the field leaves the string
         * unchanged, and editing the string leaves the name unchanged, so both must be edited
         * together to keep the pattern.
         */
        var ZA_LOGIN_SAVE_BUTTON_SUCCUESSFUL: String = "ZA_LOGIN_SAVE_BUTTON_SUCCUESSFUL-LOGIN"
        var Radius: String = "Radius-LOGIN"
        var ZA_LOGIN_TROUBLESHOOT_LINK_CLICKED: String = "ZA_LOGIN_TROUBLESHOOT_LINK_CLICKED-LOGIN"
        var ZA_LOGIN_UNIQUE_VALID_USER: String = "ZA_LOGIN_UNIQUE_VALID_USER-LOGIN"
        var ZA_LOGIN_VALID_USER: String = "ZA_LOGIN_VALID_USER-LOGIN"
        var https_security_recommendation_shown: String = "https_security_recommendation_shown-LOGIN"
        var ZA_LOGIN_ACTIVE_DEVICES: String = "ZA_LOGIN_ACTIVE_DEVICES-LOGIN"
        var ZA_LOGIN_TFA_UPDATE_APP_ERROR: String = "ZA_LOGIN_TFA_UPDATE_APP_ERROR-LOGIN"
        var ZA_LOGIN_PING_SUCCESSFUL: String = "ZA_LOGIN_PING_SUCCESSFUL-LOGIN"
        var ZA_LOGIN_PING_FAILURE: String = "ZA_LOGIN_PING_FAILURE-LOGIN"
        var ZA_LOGIN_TFA_ACCOUNT_LOCKED_ALERT: String = "ZA_LOGIN_TFA_ACCOUNT_LOCKED_ALERT-LOGIN"
        var ZA_LOGIN_SAVE_BUTTON_FAILURE: String = "ZA_LOGIN_SAVE_BUTTON_FAILURE-LOGIN"
        var ZA_LOGIN_TFA_INVALID_OTP_ERROR: String = "ZA_LOGIN_TFA_INVALID_OTP_ERROR-LOGIN"
        var ZA_LOGIN_DEMO_SUCCESSFUL: String = "ZA_LOGIN_DEMO_SUCCESSFUL-LOGIN"
        var ZA_LOGIN_AUTO_LOGIN: String = "ZA_LOGIN_AUTO_LOGIN-LOGIN"
        var DomainAuthentication: String = "DomainAuthentication-LOGIN"
        var ZA_LOGIN_TFA_CONFIGURE_TOTP_ERROR: String = "ZA_LOGIN_TFA_CONFIGURE_TOTP_ERROR-LOGIN"
        /**
         * Although it is named like the LICENSE keys, this field lives in LOGIN and so yields
         * "ZA_OPM_LICENSE_FREE_EDITION-LOGIN".
         */
        var ZA_OPM_LICENSE_FREE_EDITION: String = "ZA_OPM_LICENSE_FREE_EDITION-LOGIN"
        var ZA_LOGIN_TROUBLESHOOT_CONTACTUS_CLICKED: String = "ZA_LOGIN_TROUBLESHOOT_CONTACTUS_CLICKED-LOGIN"
        var ZA_LOGIN_LOGIN_BUTTON_FAILURE: String = "ZA_LOGIN_LOGIN_BUTTON_FAILURE-LOGIN"
        var Demo: String = "Demo-LOGIN"
        var LocalAuthentication: String = "LocalAuthentication-LOGIN"
        var ZA_LOGIN_CHECKVPN_CLICKED: String = "ZA_LOGIN_CHECKVPN_CLICKED-LOGIN"
        var https_security_recommendation_closed: String = "https_security_recommendation_closed-LOGIN"
        var ZA_LOGIN_LOGIN_BUTTON_CLICKED: String = "ZA_LOGIN_LOGIN_BUTTON_CLICKED-LOGIN"
        var ZA_LOGIN_DEMO_FAILURE: String = "ZA_LOGIN_DEMO_FAILURE-LOGIN"
        var ZA_LOGIN_LOGIN_BUTTON_SUCCUESSFUL: String = "ZA_LOGIN_LOGIN_BUTTON_SUCCUESSFUL-LOGIN"
        var email_us_clicked: String = "email_us_clicked-LOGIN"
        var visit_website_clicked: String = "visit_website_clicked-LOGIN"
        var ZA_LOGIN_TFA_SESSION_EXPIRED_ERROR: String = "ZA_LOGIN_TFA_SESSION_EXPIRED_ERROR-LOGIN"
        var ZA_LOGIN_SAVE_BUTTON_CLICKED: String = "ZA_LOGIN_SAVE_BUTTON_CLICKED-LOGIN"
        var TroubleShoot: String = "TroubleShoot-LOGIN"
        var UNIQUE_ACTIVE_DEVICE: String = "UNIQUE_ACTIVE_DEVICE-LOGIN"
        var Domain: String = "Domain-LOGIN"
        var RadiusAuthentication: String = "RadiusAuthentication-LOGIN"
        var ZA_LOGIN_TFA_ACCOUNT_LOCKED_ERROR: String = "ZA_LOGIN_TFA_ACCOUNT_LOCKED_ERROR-LOGIN"
        /**
         * Password-encryption outcomes are split into one received key, one success key and three
         * failure keys, each failure separated by cause.
         */
        var ZA_LOGIN_PASSWORD_ENCRYPTION_PUBLIC_KEY_RECEIVED: String = "ZA_LOGIN_PASSWORD_ENCRYPTION_PUBLIC_KEY_RECEIVED-LOGIN"
        var ZA_LOGIN_PASSWORD_ENCRYPTION_SUCCESSFUL: String = "ZA_LOGIN_PASSWORD_ENCRYPTION_SUCCESSFUL-LOGIN"
        var ZA_LOGIN_PASSWORD_ENCRYPTION_FAILURE_NOSUCHALGORITHM: String = "ZA_LOGIN_PASSWORD_ENCRYPTION_FAILURE_NOSUCHALGORITHM-LOGIN"
        var ZA_LOGIN_PASSWORD_ENCRYPTION_FAILURE_INVALIDKEY: String = "ZA_LOGIN_PASSWORD_ENCRYPTION_FAILURE_INVALIDKEY-LOGIN"
        var ZA_LOGIN_PASSWORD_ENCRYPTION_FAILURE_UNKNOWN: String = "ZA_LOGIN_PASSWORD_ENCRYPTION_FAILURE_UNKNOWN-LOGIN"
        /**
         * SAML keys cover details received, other auth disabled, token received, token sent, and
         * two kinds of failure, each as its own string.
         */
        var ZA_LOGIN_SAML_AUTH_DETAILS_RECEIVED: String = "ZA_LOGIN_SAML_AUTH_DETAILS_RECEIVED-LOGIN"
        var ZA_LOGIN_SAML_OTHER_AUTH_DISABLED: String = "ZA_LOGIN_SAML_OTHER_AUTH_DISABLED-LOGIN"
        var ZA_LOGIN_SAML_AUTH_TOKEN_RECEIVED: String = "ZA_LOGIN_SAML_AUTH_TOKEN_RECEIVED-LOGIN"
        var ZA_LOGIN_SAML_AUTH_TOKEN_SENT_VIA_API: String = "ZA_LOGIN_SAML_AUTH_TOKEN_SENT_VIA_API-LOGIN"
        var ZA_LOGIN_SAML_AUTH_FAILURE_RESPONSE: String = "ZA_LOGIN_SAML_AUTH_FAILURE_RESPONSE-LOGIN"
        var ZA_LOGIN_SAML_AUTH_FAILURE_UNKNOWN: String = "ZA_LOGIN_SAML_AUTH_FAILURE_UNKNOWN-LOGIN"
    }

    /**
     * The names combine LOGIN or SAVE, SUCCESS or FAILURE, and WITH_VPN or NO_VPN. Each of the
     * eight combinations appears exactly once, and all of them end in "-ZA_VPN" rather than
     * "-LOGIN".
     */
    object ZA_VPN {
        var ZA_SAVE_SUCCESS_NO_VPN: String = "ZA_SAVE_SUCCESS_NO_VPN-ZA_VPN"
        var ZA_SAVE_FAILURE_NO_VPN: String = "ZA_SAVE_FAILURE_NO_VPN-ZA_VPN"
        var ZA_LOGIN_SUCCESS_WITH_VPN: String = "ZA_LOGIN_SUCCESS_WITH_VPN-ZA_VPN"
        var ZA_SAVE_FAILURE_WITH_VPN: String = "ZA_SAVE_FAILURE_WITH_VPN-ZA_VPN"
        var ZA_LOGIN_FAILURE_WITH_VPN: String = "ZA_LOGIN_FAILURE_WITH_VPN-ZA_VPN"
        var ZA_LOGIN_FAILURE_NO_VPN: String = "ZA_LOGIN_FAILURE_NO_VPN-ZA_VPN"
        var ZA_LOGIN_SUCCESS_NO_VPN: String = "ZA_LOGIN_SUCCESS_NO_VPN-ZA_VPN"
        var ZA_SAVE_SUCCESS_WITH_VPN: String = "ZA_SAVE_SUCCESS_WITH_VPN-ZA_VPN"
    }

    object Dashboard {
        var ZA_DropDown_Selection: String = "ZA_DropDown_Selection-Dashboard"
    }

    /**
     * The field name Search recurs in Alarms, IPAddresses, Ports, Subnets and Switches. Only the
     * suffix tells these keys apart, for example "Search-Alarms" and "Search-Ports".
     */
    object Alarms {
        var Search: String = "Search-Alarms"
        var FilterApplied: String = "FilterApplied-Alarms"
        var OpenFilter: String = "OpenFilter-Alarms"
    }

    /**
     * IPAddresses and Subnets both hold a Swap key, which gives "Swap-IPAddresses" and
     * "Swap-Subnets". IPAddresses also has the OpenFilter and FilterApplied pair that Ports and
     * Alarms have.
     */
    object IPAddresses {
        var Swap: String = "Swap-IPAddresses"
        var Search: String = "Search-IPAddresses"
        var FilterApplied: String = "FilterApplied-IPAddresses"
        var OpenFilter: String = "OpenFilter-IPAddresses"
    }

    object Ports {
        var Search: String = "Search-Ports"
        var FilterApplied: String = "FilterApplied-Ports"
        var OpenFilter: String = "OpenFilter-Ports"
    }

    /**
     * Subnets has only Swap and Search, with no filter keys.
     */
    object Subnets {
        var Swap: String = "Swap-Subnets"
        var Search: String = "Search-Subnets"
    }

    object Switches {
        var Search: String = "Search-Switches"
    }

    /**
     * Cancel and Allowed are two separate keys that end in "-SelfSigned".
     */
    object SelfSigned {
        var Cancel: String = "Cancel-SelfSigned"
        var Allowed: String = "Allowed-SelfSigned"
    }

    /**
     * Here the field name SSLExpiry already contains the object name, so its value holds "SSL"
     * twice: "SSLExpiry-SSL".
     */
    object SSL {
        var SSLExpiry: String = "SSLExpiry-SSL"
        var ExpiryAllowed: String = "ExpiryAllowed-SSL"
    }
}
