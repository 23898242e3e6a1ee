/*
 * Builds a fixed, in-code list of related apps, each entry a plain mutable holder for a display
 * name, an icon drawable id, a description, a store package name and a web page address. The
 * static factory creates a fresh list on every call, fills each entry through its setters and
 * appends eleven entries in a fixed order. The Context is read only to choose between a normal
 * icon and a "_smaller" icon for each entry. Nothing is cached or shared between calls.
 */
package com.calvodex.wifimonitor.brain.feedback;

import android.content.Context;

import com.calvodex.wifimonitor.R;
import com.calvodex.wifimonitor.utility.Utility;

import java.util.ArrayList;

/**
 * Bean with only the default constructor. Every String field starts as null and appIcon starts at
 * 0 until a setter runs. No setter checks its argument, so a null or empty string is stored as
 * given.
 */
public class OtherApp {
    private String appName;
    /**
     * Holds a package name such as "com.calvodex.sdp", despite the field name.
     */
    private String appLinkInPlayStore;
    /**
     * Full web address of the entry's page, kept alongside the package name. The factory stores
     * both http and https addresses here without normalising them.
     */
    private String appLinkInMEWebsite;
    /**
     * Android resource id from R.drawable, not an image. A value of 0 means no setter has assigned
     * an icon yet.
     */
    private int appIcon;
    /**
     * Free-text description shown with the name. It is stored exactly as passed, with no length
     * limit or trimming.
     */
    private String appDesc;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppLinkInPlayStore() {
        return appLinkInPlayStore;
    }

    public void setAppLinkInPlayStore(String appLinkInPlayStore) {
        this.appLinkInPlayStore = appLinkInPlayStore;
    }

    public String getAppLinkInMEWebsite() {
        return appLinkInMEWebsite;
    }

    public void setAppLinkInMEWebsite(String appLinkInMEWebsite) {
        this.appLinkInMEWebsite = appLinkInMEWebsite;
    }

    public int getAppIcon() {
        return appIcon;
    }

    public void setAppIcon(int appIcon) {
        this.appIcon = appIcon;
    }

    public String getAppDesc() {
        return appDesc;
    }

    public void setAppDesc(String appDesc) {
        this.appDesc = appDesc;
    }

    /**
     * Returns a new ArrayList on each call, so a caller can sort, filter or append to it without
     * affecting later calls. Entries keep the order in which they are written, so the first block
     * ends up at index 0 and the last at index 10. Each block takes the same steps: name, default
     * icon, optional smaller icon, description, package name, web address, then add. A new block
     * must end with result.add, or its entry is built and then dropped.
     */
    public static ArrayList<OtherApp> getOtherAppsList(Context context){
        ArrayList<OtherApp> result = new ArrayList<>();
        OtherApp serverHealthMonitor = new OtherApp();
        serverHealthMonitor.setAppName("SERVER HEALTH MONITOR");
        // The default icon is set first so that it stays in place when the size check below
        // returns false.
        serverHealthMonitor.setAppIcon(R.drawable.icon_otherapp_server_health_monitor);
        // When Utility.isDevice6InchOrLesser returns true for this context, the "_smaller" id
        // overwrites the default one. The check is called again for every entry instead of once,
        // so eleven calls are made per list.
        if(Utility.isDevice6InchOrLesser(context)){
            serverHealthMonitor.setAppIcon(R.drawable.icon_otherapp_server_health_monitor_smaller);
        }
        serverHealthMonitor.setAppDesc("Helps remote monitoring of all the Windows services");
        // Package name rather than a URL, matching what appLinkInPlayStore holds for every entry.
        serverHealthMonitor.setAppLinkInPlayStore("com.calvodex.serverhealthmonitor");
        serverHealthMonitor.setAppLinkInMEWebsite("http://www.examplecorp.example/free-tools/server-health-monitor-android/index.html");
        // This entry is appended first and so sits at index 0.
        result.add(serverHealthMonitor);

        OtherApp activeDirectoryManager = new OtherApp();
        activeDirectoryManager.setAppName("ACTIVE DIRECTORY MANAGER");
        activeDirectoryManager.setAppIcon(R.drawable.icon_otherapp_free_ad_mgr);
        if(Utility.isDevice6InchOrLesser(context)){
            activeDirectoryManager.setAppIcon(R.drawable.icon_otherapp_free_ad_mgr_smaller);
        }
        activeDirectoryManager.setAppDesc("Allows you to manage the user accounts in your Active Directory");
        // Package names differ between entries even where their web addresses match, so the
        // package name is the field that tells entries apart.
        activeDirectoryManager.setAppLinkInPlayStore("com.calvodex.admp.adusermgmt");
        activeDirectoryManager.setAppLinkInMEWebsite("http://www.examplecorp.example/products/ad-manager/");
        result.add(activeDirectoryManager);

        OtherApp snmpMibBrowser = new OtherApp();
        snmpMibBrowser.setAppName("SNMP MIB BROWSER");
        snmpMibBrowser.setAppIcon(R.drawable.icon_otherapp_snmp_mib_browser);
        if(Utility.isDevice6InchOrLesser(context)){
            snmpMibBrowser.setAppIcon(R.drawable.icon_otherapp_snmp_mib_browser_smaller);
        }
        snmpMibBrowser.setAppDesc("Enables the user to browse/view the MIB data of SNMP enabled network devices like desktops, routers, switches, etc., on the move");
        // Package names do not all share one prefix, so code reading this list cannot infer an
        // entry's origin from its prefix.
        snmpMibBrowser.setAppLinkInPlayStore("com.zoho.snmpbrowser");
        snmpMibBrowser.setAppLinkInMEWebsite("http://www.examplecorp.example/products/mibbrowser-free-tool/");
        result.add(snmpMibBrowser);

        OtherApp adSelfServicePlus = new OtherApp();
        adSelfServicePlus.setAppName("AD SELF SERVICE PLUS");
        adSelfServicePlus.setAppIcon(R.drawable.icon_otherapp_ad_self_service_plus);
        if(Utility.isDevice6InchOrLesser(context)){
            adSelfServicePlus.setAppIcon(R.drawable.icon_otherapp_ad_self_service_plus_smaller);
        }
        adSelfServicePlus.setAppDesc("Empowers end-users with mobile password management capabilities");
        adSelfServicePlus.setAppLinkInPlayStore("com.calvodex.adssp.passwordselfservice");
        adSelfServicePlus.setAppLinkInMEWebsite("http://www.examplecorp.example/mobile-apps/adselfservice-plus-mobile-app.html");
        result.add(adSelfServicePlus);

        OtherApp adManagerPlus = new OtherApp();
        adManagerPlus.setAppName("AD MANAGER PLUS");
        adManagerPlus.setAppIcon(R.drawable.icon_otherapp_ad_manager_plus);
        if(Utility.isDevice6InchOrLesser(context)){
            adManagerPlus.setAppIcon(R.drawable.icon_otherapp_ad_manager_plus_smaller);
        }
        adManagerPlus.setAppDesc("Enables your Active Directory administrators and helpdesk technicians to access and manage the user accounts in your network");
        adManagerPlus.setAppLinkInPlayStore("com.calvodex.admp");
        adManagerPlus.setAppLinkInMEWebsite("http://www.examplecorp.example/products/ad-manager/");
        result.add(adManagerPlus);

        OtherApp passwordManagerPro = new OtherApp();
        passwordManagerPro.setAppName("PASSWORD MANAGER PRO");
        // The icon pair follows the same naming pattern as the other entries: the small-screen id
        // is the default id with "_smaller" appended.
        passwordManagerPro.setAppIcon(R.drawable.icon_otherapp_pwd_mgr_pro);
        if(Utility.isDevice6InchOrLesser(context)){
            passwordManagerPro.setAppIcon(R.drawable.icon_otherapp_pwd_mgr_pro_smaller);
        }
        passwordManagerPro.setAppDesc("Empowers admins to securely retrieve privileged passwords anytime, anywhere");
        passwordManagerPro.setAppLinkInPlayStore("com.calvodex.pmp");
        passwordManagerPro.setAppLinkInMEWebsite("http://www.examplecorp.example/products/passwordmanagerpro/");
        result.add(passwordManagerPro);

        OtherApp serviceDeskPlus = new OtherApp();
        serviceDeskPlus.setAppName("SERVICEDESK PLUS");
        serviceDeskPlus.setAppIcon(R.drawable.icon_otherapp_service_desk_plus);
        if(Utility.isDevice6InchOrLesser(context)){
            serviceDeskPlus.setAppIcon(R.drawable.icon_otherapp_service_desk_plus_smaller);
        }
        serviceDeskPlus.setAppDesc("Lets your technicians create, access and resolve requests from any place, anytime");
        serviceDeskPlus.setAppLinkInPlayStore("com.calvodex.sdp");
        serviceDeskPlus.setAppLinkInMEWebsite("http://www.examplecorp.example/products/service-desk/");
        result.add(serviceDeskPlus);

        OtherApp serviceDeskPlusOnDemand = new OtherApp();
        serviceDeskPlusOnDemand.setAppName("SERVICEDESK PLUS ON-DEMAND");
        // The resource names here do not mirror the app name, so a new icon must be matched to its
        // block by reading the code rather than by guessing the name.
        serviceDeskPlusOnDemand.setAppIcon(R.drawable.icon_otherapp_ad_servicedesk_ondemand);
        if(Utility.isDevice6InchOrLesser(context)){
            serviceDeskPlusOnDemand.setAppIcon(R.drawable.icon_otherapp_ad_servicedesk_ondemand_smaller);
        }
        serviceDeskPlusOnDemand.setAppDesc("Offers mobile access for your technicians to access the tickets");
        serviceDeskPlusOnDemand.setAppLinkInPlayStore("com.calvodex.sdp.ondemand");
        // This address is the only one on a different host from the rest of the list.
        serviceDeskPlusOnDemand.setAppLinkInMEWebsite("http://ondemand.examplecorp.example/service-desk/index.html");
        result.add(serviceDeskPlusOnDemand);

        OtherApp calvoDexMdm = new OtherApp();
        calvoDexMdm.setAppName("EXAMPLECORP MDM");
        calvoDexMdm.setAppIcon(R.drawable.icon_otherapp_mdm);
        if(Utility.isDevice6InchOrLesser(context)){
            calvoDexMdm.setAppIcon(R.drawable.icon_otherapp_mdm_smaller);
        }
        calvoDexMdm.setAppDesc("Helps system administrators to conquer the mobile device management for android devices");
        calvoDexMdm.setAppLinkInPlayStore("com.calvodex.mdm.android");
        calvoDexMdm.setAppLinkInMEWebsite("http://www.examplecorp.example/products/desktop-central/mobile-device-management-mdm.html");
        result.add(calvoDexMdm);

        OtherApp mePitstop = new OtherApp();
        mePitstop.setAppName("ME PITSTOP");
        mePitstop.setAppIcon(R.drawable.icon_otherapp_me_pitstop);
        if(Utility.isDevice6InchOrLesser(context)){
            mePitstop.setAppIcon(R.drawable.icon_otherapp_me_pitstop_smaller);
        }
        mePitstop.setAppDesc("A vendor-neutral venue for IT admins, managers, directors and other IT pros to discuss IT management issues and ideas.");
        mePitstop.setAppLinkInPlayStore("com.zoho.mepitstop");
        // This is the only entry whose web address uses https; all the others use http.
        mePitstop.setAppLinkInMEWebsite("https://pitstop.examplecorp.example");
        result.add(mePitstop);

        OtherApp applicationsManager = new OtherApp();
        applicationsManager.setAppName("APPLICATIONS MANAGER");
        applicationsManager.setAppIcon(R.drawable.icon_otherapp_apps_mgr);
        if(Utility.isDevice6InchOrLesser(context)){
            applicationsManager.setAppIcon(R.drawable.icon_otherapp_apps_mgr_smaller);
        }
        applicationsManager.setAppDesc("Gives mobile access to Applications Manager, the application performance monitoring solution from ExampleCorp");
        applicationsManager.setAppLinkInPlayStore("com.calvodex.apm");
        applicationsManager.setAppLinkInMEWebsite("http://www.examplecorp.example/products/applications_manager/");
        result.add(applicationsManager);

        // The last block, applicationsManager, ends up at index 10.
        return result;
    }
}
