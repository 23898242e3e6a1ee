/*
 * Holds analytics event identifiers in nested enums, one per feature area, each implementing
 * EventProtocol. Each constant carries its own long id, returned by getValue. Each enum returns
 * one fixed literal from getGroupId for all of its constants, so passing a single constant
 * supplies both numbers. The eighteen group ids all differ. Constant names repeat across enums,
 * for example Search in five of them, and are told apart only by their enclosing enum and id.
 */
package com.zoho.apptics.analytics;

public class ZAEvents {
    public enum LOGIN implements EventProtocol {
        /**
         * Declaration order sets ordinal() and the order of values() and has no tie to the ids, so
         * reordering constants changes ordinals but not what getValue reports.
         */
        ZA_LOGIN_SAVE_BUTTON_SUCCUESSFUL(2141024532611L),
        Radius(2141024535961L),
        ZA_LOGIN_TROUBLESHOOT_LINK_CLICKED(2141024529045L),
        ZA_LOGIN_VALID_USER(2141411193710L),
        https_security_recommendation_shown(2141228680481L),
        ZA_LOGIN_TFA_UPDATE_APP_ERROR(2141024531199L),
        ZA_LOGIN_PING_SUCCESSFUL(2141024529413L),
        ZA_LOGIN_PING_FAILURE(2141024532435L),
        ZA_LOGIN_TFA_ACCOUNT_LOCKED_ALERT(2141024531699L),
        ZA_LOGIN_SAVE_BUTTON_FAILURE(2141024528675L),
        ZA_LOGIN_TFA_INVALID_OTP_ERROR(2141024531905L),
        ZA_LOGIN_DEMO_SUCCESSFUL(2141024528871L),
        ZA_LOGIN_AUTO_LOGIN(2141024532275L),
        DomainAuthentication(2086555146729L),
        ZA_LOGIN_TFA_CONFIGURE_TOTP_ERROR(2141024532023L),
        /**
         * Although named like the LICENSE constants, this constant belongs to LOGIN, so getGroupId
         * reports LOGIN's group id for it.
         */
        ZA_OPM_LICENSE_FREE_EDITION(2141024531525L),
        ZA_LOGIN_TROUBLESHOOT_CONTACTUS_CLICKED(2141024531369L),
        ZA_LOGIN_LOGIN_BUTTON_FAILURE(2141024531797L),
        Demo(2086555146693L),
        LocalAuthentication(2086555146723L),
        ZA_LOGIN_CHECKVPN_CLICKED(2141024532715L),
        https_security_recommendation_closed(2141228680089L),
        ZA_LOGIN_LOGIN_BUTTON_CLICKED(2141024532189L),
        ZA_LOGIN_DEMO_FAILURE(2141024528565L),
        ZA_LOGIN_LOGIN_BUTTON_SUCCUESSFUL(2141024532431L),
        email_us_clicked(2141228680087L),
        visit_website_clicked(2141228680483L),
        ZA_LOGIN_TFA_SESSION_EXPIRED_ERROR(2141024532029L),
        ZA_LOGIN_SAVE_BUTTON_CLICKED(2141024532619L),
        TroubleShoot(2086558785297L),
        UNIQUE_ACTIVE_DEVICE(2141411193706L),
        Domain(2141024535965L),
        RadiusAuthentication(2086555146733L),
        ZA_LOGIN_TFA_ACCOUNT_LOCKED_ERROR(2141024531693L);

        /**
         * The field is public and final, so callers may read it directly; getValue returns the
         * same number.
         */
        public final long eventId;

        /**
         * Enum constructors are implicitly private, so ids can only come from the constant list
         * above.
         */
        LOGIN(long eventId) {
            this.eventId = eventId;
        }

        @Override
        public long getValue() {
            return this.eventId;
        }

        @Override
        public long getGroupId() {
            // The same literal is returned for every LOGIN constant, whatever that constant's own
            // eventId is.
            return 2086550511851L;
        }
    }

    /**
     * Ten edition constants that share the group id returned below.
     */
    public enum LICENSE implements EventProtocol {
        ZA_FIREWALL_LICENSE_STANDALONE(2141024534581L),
        ZA_OPM_LICENSE_OPMMSP_EDITION(2141024534511L),
        ZA_OPM_LICENSE_LEE_EDITION(2141024534361L),
        ZA_OPM_LICENSE_PROFESSIONAL_EDITION(2141024533689L),
        ZA_OPM_LICENSE_STANDARD_EDITION(2141024534433L),
        ZA_OPM_LICENSE_ESSENTIAL_EDITION(2141024534027L),
        ZA_OPM_LICENSE_ENTERPRISE_EDITION(2141024533875L),
        ZA_OPM_LICENSE_OPMPLUS_EDITION(2141024534023L),
        ZA_FIREWALL_LICENSE_DISTRIBUTED_EDITION(2141024534643L),
        ZA_FIREWALL_LICENSE_STANDARD_EDITION(2141024534203L);

        public final long eventId;

        LICENSE(long eventId) {
            this.eventId = eventId;
        }

        @Override
        public long getValue() {
            return this.eventId;
        }

        @Override
        public long getGroupId() {
            return 2141024533393L;
        }
    }

    /**
     * Eight constants that cover each combination of save or login, success or failure, and a
     * WITH_VPN or NO_VPN suffix, each with its own id.
     */
    public enum ZA_VPN implements EventProtocol {
        ZA_SAVE_SUCCESS_NO_VPN(2141228684757L),
        ZA_SAVE_FAILURE_NO_VPN(2141228684965L),
        ZA_LOGIN_SUCCESS_WITH_VPN(2141228684759L),
        ZA_SAVE_FAILURE_WITH_VPN(2141228684963L),
        ZA_LOGIN_FAILURE_WITH_VPN(2141228684967L),
        ZA_LOGIN_FAILURE_NO_VPN(2141228684969L),
        ZA_LOGIN_SUCCESS_NO_VPN(2141228684961L),
        ZA_SAVE_SUCCESS_WITH_VPN(2141228684755L);

        public final long eventId;

        ZA_VPN(long eventId) {
            this.eventId = eventId;
        }

        @Override
        public long getValue() {
            return this.eventId;
        }

        @Override
        public long getGroupId() {
            return 2141228684753L;
        }
    }

    /**
     * A single constant. Its getValue and getGroupId still return different literals, so one
     * cannot stand in for the other.
     */
    public enum Dashboard implements EventProtocol {
        ZA_DropDown_Selection(2141218797577L);
        public final long eventId;

        Dashboard(long eventId) {
            this.eventId = eventId;
        }

        @Override
        public long getValue() {
            return this.eventId;
        }

        @Override
        public long getGroupId() {
            return 2141218797575L;
        }
    }

    /**
     * Four events for one advertisement, all reporting the same group id.
     */
    public enum OPMPLUS_ADVERTISEMENT implements EventProtocol {
        CANCELLED(2141207538829L),
        SHOWN(2141207538827L),
        LEARNMORE_CLICKED(2141207539231L),
        DO_NOT_SHOW_AGAIN(2141207539233L);

        public final long eventId;

        OPMPLUS_ADVERTISEMENT(long eventId) {
            this.eventId = eventId;
        }

        @Override
        public long getValue() {
            return this.eventId;
        }

        @Override
        public long getGroupId() {
            return 2141207538825L;
        }
    }

    /**
     * Cancel and Allowed report a group id different from SSL's, so these two choices land in a
     * separate group from the expiry events.
     */
    public enum SelfSigned implements EventProtocol {
        Cancel(2141228771715L),
        Allowed(2141228771713L);

        public final long eventId;

        SelfSigned(long eventId) {
            this.eventId = eventId;
        }

        @Override
        public long getValue() {
            return this.eventId;
        }

        @Override
        public long getGroupId() {
            return 2141228771711L;
        }
    }

    public enum SSL implements EventProtocol {
        SSLExpiry(2141228771719L),
        ExpiryAllowed(2141228771721L);

        public final long eventId;

        SSL(long eventId) {
            this.eventId = eventId;
        }

        @Override
        public long getValue() {
            return this.eventId;
        }

        @Override
        public long getGroupId() {
            return 2141228771717L;
        }
    }

    /**
     * These differ from the ZA_LOGIN_TFA_ constants in LOGIN: those report LOGIN's group id, these
     * report this enum's.
     */
    public enum TFA implements EventProtocol {
        TFA_Page_Opened(2141024526237L),
        TFA_Login_Success(2141024526139L),
        TFA_Configure_In_Web(2141024525957L),
        TFA_Failed(2141024526385L);

        public final long eventId;

        TFA(long eventId) {
            this.eventId = eventId;
        }

        @Override
        public long getValue() {
            return this.eventId;
        }

        @Override
        public long getGroupId() {
            return 2141024525931L;
        }
    }

    /**
     * Swap, Search, FilterApplied and OpenFilter carry ids different from the same-named constants
     * in Subnets, Alarms and Ports, so importing the wrong enum compiles but logs a different id.
     */
    public enum IPAddresses implements EventProtocol {
        Swap(2086558785409L),
        Search(2086558785379L),
        FilterApplied(2140995685813L),
        OpenFilter(2086558785401L);

        public final long eventId;

        IPAddresses(long eventId) {
            this.eventId = eventId;
        }

        @Override
        public long getValue() {
            return this.eventId;
        }

        @Override
        public long getGroupId() {
            return 2086558785369L;
        }
    }

    /**
     * Not to be confused with PagesVisited.Switches, a constant whose name matches this enum's.
     */
    public enum Switches implements EventProtocol {
        Search(2086558785435L);

        public final long eventId;

        Switches(long eventId) {
            this.eventId = eventId;
        }

        @Override
        public long getValue() {
            return this.eventId;
        }

        @Override
        public long getGroupId() {
            return 2086558785419L;
        }
    }

    /**
     * Same three constant names as in Ports, but with different ids and a different group.
     */
    public enum Alarms implements EventProtocol {
        Search(2140995659365L),
        FilterApplied(2140995659519L),
        OpenFilter(2140995658737L);

        public final long eventId;

        Alarms(long eventId) {
            this.eventId = eventId;
        }

        @Override
        public long getValue() {
            return this.eventId;
        }

        @Override
        public long getGroupId() {
            return 2140995653075L;
        }
    }

    public enum Ports implements EventProtocol {
        Search(2086560764299L),
        FilterApplied(2140995687055L),
        OpenFilter(2086560764303L);

        public final long eventId;

        Ports(long eventId) {
            this.eventId = eventId;
        }

        @Override
        public long getValue() {
            return this.eventId;
        }

        @Override
        public long getGroupId() {
            return 2086560764261L;
        }
    }

    /**
     * Swap and Search mirror the names in IPAddresses but report this enum's ids and group.
     * Lower-case testing is an ordinary constant handled like the others.
     */
    public enum Subnets implements EventProtocol {
        Swap(2086558785351L),
        Search(2086558785319L),
        testing(2140985801829L);

        public final long eventId;

        Subnets(long eventId) {
            this.eventId = eventId;
        }

        @Override
        public long getValue() {
            return this.eventId;
        }

        @Override
        public long getGroupId() {
            return 2086558785315L;
        }
    }

    /**
     * Three settings toggles, each split into an _On and an _Off constant with its own id, so the
     * caller picks the constant that matches the new state.
     */
    public enum Apptics implements EventProtocol {
        UsageStats_On(2136443920923L),
        ShakeToFeedback_Off(2136443920929L),
        CrashReport_On(2136443881529L),
        UsageStats_Off(2136443914823L),
        CrashReport_Off(2136443899777L),
        ShakeToFeedback_On(2136443881521L);

        public final long eventId;

        Apptics(long eventId) {
            this.eventId = eventId;
        }

        @Override
        public long getValue() {
            return this.eventId;
        }

        @Override
        public long getGroupId() {
            return 2136443856689L;
        }
    }

    /**
     * Constant names mirror the Subnets, Switches, Alarms and Ports enums but carry different ids
     * and this enum's group id. IP_Addresses is spelled with an underscore, unlike the IPAddresses
     * enum.
     */
    public enum PagesVisited implements EventProtocol {
        Subnets(2140995697869L),
        Switches(2140995698627L),
        Alarms(2140995698799L),
        Tools(2140995698981L),
        IP_Addresses(2140995698297L),
        Ports(2140995698795L);

        public final long eventId;

        PagesVisited(long eventId) {
            this.eventId = eventId;
        }

        @Override
        public long getValue() {
            return this.eventId;
        }

        @Override
        public long getGroupId() {
            return 2140995692627L;
        }
    }

    public enum LinkedIn implements EventProtocol {
        Linked_In_Url_Clicked(2141157520060L);

        public final long eventId;

        LinkedIn(long eventId) {
            this.eventId = eventId;
        }

        @Override
        public long getValue() {
            return this.eventId;
        }

        @Override
        public long getGroupId() {
            // This group id is used by no other enum, so this single event forms its own group.
            return 2141157520056L;
        }
    }

    public enum Logout implements EventProtocol {
        /**
         * The only logout event, with its own group id returned below.
         */
        App_Logout(2141024539555L);

        public final long eventId;

        Logout(long eventId) {
            this.eventId = eventId;
        }

        @Override
        public long getValue() {
            return this.eventId;
        }

        @Override
        public long getGroupId() {
            return 2141024539279L;
        }
    }

    public enum Theme implements EventProtocol {
        /**
         * Theme_Changed, Dark_Mode and Light_Mode are separate events with separate ids; logging
         * one does not log the others.
         */
        Theme_Changed(2141024537803L),
        Dark_Mode(2141024537655L),
        Light_Mode(2141024537499L);

        public final long eventId;

        Theme(long eventId) {
            this.eventId = eventId;
        }

        @Override
        public long getValue() {
            return this.eventId;
        }

        @Override
        public long getGroupId() {
            return 2141024537463L;
        }
    }
}
