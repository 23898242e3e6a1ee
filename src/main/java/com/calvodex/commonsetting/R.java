package com.calvodex.commonsetting;

public final class R {
  private R() {}

  public static final class array {
    public static final int reply_entries = 0x7f03000e;

    public static final int reply_values = 0x7f03000f;

    private array() {}
  }

  public static final class attr {
    public static final int primary_color = 0x7f0403f5;

    public static final int secondary_color = 0x7f040426;

    private attr() {}
  }

  public static final class color {
    public static final int appticsAlertIconColor = 0x7f060028;

    public static final int appticsRemindAndIgnoreActionButtonColor = 0x7f06002e;

    public static final int appticsSecondaryTextColor = 0x7f06002f;

    public static final int appticsTextColor = 0x7f060030;

    public static final int appticsUpdateActionButtonColor = 0x7f060033;

    public static final int appticsUpdateActionButtonTextColor = 0x7f060034;

    public static final int reviewConsentBrandingTint = 0x7f060361;

    public static final int reviewConsentButtonColor = 0x7f060362;

    public static final int settings_linked_container_stroke_color = 0x7f060369;

    public static final int settings_linked_follow_color = 0x7f06036a;

    public static final int settings_radio_button_color = 0x7f06036b;

    public static final int text_disabled = 0x7f06037b;

    public static final int text_primary = 0x7f060380;

    public static final int text_red = 0x7f060382;

    public static final int text_secondary = 0x7f060383;

    public static final int text_tertiary = 0x7f060385;

    public static final int theme_action_bar = 0x7f060388;

    public static final int theme_button1 = 0x7f060389;

    public static final int theme_button2 = 0x7f06038a;

    public static final int theme_button3 = 0x7f06038b;

    public static final int theme_status_bar = 0x7f06038c;

    public static final int theme_text = 0x7f06038d;

    public static final int theme_textbox = 0x7f06038e;

    public static final int tint_grey = 0x7f06038f;

    public static final int tint_surface = 0x7f060392;

    private color() {}
  }

  public static final class dimen {
    public static final int app_description_text = 0x7f070057;

    public static final int license_text_size = 0x7f0700b8;

    public static final int settings_checkbox_textsize = 0x7f07035f;

    public static final int settings_font_size_content = 0x7f070360;

    public static final int settings_font_size_subtitle = 0x7f070361;

    public static final int settings_font_size_subtitle2 = 0x7f070362;

    public static final int settings_font_size_title = 0x7f070363;

    public static final int settings_menu_desc_textsize = 0x7f070364;

    public static final int settings_menu_textsize = 0x7f070365;

    public static final int settings_module_action_bar_padding_start = 0x7f070366;

    private dimen() {}
  }

  public static final class drawable {
    public static final int ic_drill_down = 0x7f0800f0;

    public static final int ic_navigate_next_p = 0x7f080104;

    public static final int in_linked_in = 0x7f08010c;

    public static final int settings_ic_close = 0x7f080193;

    public static final int settings_ic_edit = 0x7f080194;

    private drawable() {}
  }

  public static final class font {
    public static final int roboto_bold = 0x7f090000;

    public static final int roboto_medium = 0x7f090001;

    public static final int roboto_regular = 0x7f090002;

    public static final int roboto_regular_condensed = 0x7f090003;

    public static final int roboto_regular_italic = 0x7f090004;

    private font() {}
  }

  public static final class id {
    public static final int Ankolicense = 0x7f0a0001;

    public static final int MPlicense = 0x7f0a0008;

    public static final int MPlicense2 = 0x7f0a0009;

    public static final int Roboto = 0x7f0a000c;

    public static final int Roboto1 = 0x7f0a000d;

    public static final int StickyLicense = 0x7f0a0013;

    public static final int StickyLicense2 = 0x7f0a0014;

    public static final int about_us = 0x7f0a0019;

    public static final int actionlayout = 0x7f0a0056;

    public static final int analytics = 0x7f0a0071;

    public static final int app_desc = 0x7f0a007d;

    public static final int app_name = 0x7f0a007e;

    public static final int app_version = 0x7f0a007f;

    public static final int applock = 0x7f0a0081;

    public static final int auto = 0x7f0a0093;

    public static final int btn_libraries = 0x7f0a00b7;

    public static final int btn_logout = 0x7f0a00b8;

    public static final int crash_switch = 0x7f0a010e;

    public static final int dark = 0x7f0a0119;

    public static final int dns = 0x7f0a0159;

    public static final int follow_linked_in = 0x7f0a01b5;

    public static final int follow_linked_in_mini = 0x7f0a01b6;

    public static final int follow_text = 0x7f0a01b7;

    public static final int getupdates_from_linked_in = 0x7f0a01c3;

    public static final int goIcon = 0x7f0a01c6;

    public static final int goIcon2 = 0x7f0a01c7;

    public static final int light = 0x7f0a0231;

    public static final int linked_in_container = 0x7f0a0237;

    public static final int linkedin_icon = 0x7f0a0238;

    public static final int new_time_out_interval = 0x7f0a02d4;

    public static final int pagerlicense = 0x7f0a0324;

    public static final int personalize = 0x7f0a0335;

    public static final int personalize_divider = 0x7f0a0336;

    public static final int personalize_label = 0x7f0a0337;

    public static final int privacy = 0x7f0a034f;

    public static final int progressBar = 0x7f0a0357;

    public static final int push_notifications = 0x7f0a035c;

    public static final int push_notifications_divider = 0x7f0a035d;

    public static final int screenshot_layout = 0x7f0a0397;

    public static final int screenshot_layout_divider = 0x7f0a0398;

    public static final int screenshot_status = 0x7f0a0399;

    public static final int searchActivity = 0x7f0a03a2;

    public static final int server_details = 0x7f0a03c7;

    public static final int server_name = 0x7f0a03cd;

    public static final int settings = 0x7f0a03d9;

    public static final int shake2FeedbackHint = 0x7f0a03db;

    public static final int shake2FeedbackSection = 0x7f0a03dc;

    public static final int shake_on = 0x7f0a03df;

    public static final int text1 = 0x7f0a044a;

    public static final int text2 = 0x7f0a044b;

    public static final int textView = 0x7f0a045a;

    public static final int textView2 = 0x7f0a045b;

    public static final int textView3 = 0x7f0a045c;

    public static final int theme_selection = 0x7f0a046f;

    public static final int time_out_interval = 0x7f0a0476;

    public static final int time_out_interval_divider = 0x7f0a0477;

    public static final int time_out_interval_text1 = 0x7f0a0478;

    public static final int time_out_layout = 0x7f0a0479;

    public static final int timeout_edit_icon = 0x7f0a047b;

    public static final int title = 0x7f0a047d;

    public static final int tool_bar = 0x7f0a048e;

    public static final int toolbar = 0x7f0a048f;

    public static final int usage_switch = 0x7f0a04c1;

    public static final int webView = 0x7f0a04df;

    private id() {}
  }

  public static final class layout {
    public static final int aboutus = 0x7f0d001c;

    public static final int action_bar_p = 0x7f0d001e;

    public static final int apm_fragment_libraries = 0x7f0d0029;

    public static final int divider_p = 0x7f0d004b;

    public static final int dynamic_web_view_activity = 0x7f0d004f;

    public static final int firewall_fragment_libraries = 0x7f0d005a;

    public static final int fragment_personalize = 0x7f0d0069;

    public static final int fragment_privacy_p = 0x7f0d006d;

    public static final int layout_settings_p = 0x7f0d007e;

    public static final int nfa_fragment_libraries = 0x7f0d00c7;

    public static final int opm_fragment_libraries = 0x7f0d00d8;

    public static final int oputils_libraries_plugin = 0x7f0d00da;

    public static final int settings_activity = 0x7f0d00fb;

    public static final int time_out_dialog = 0x7f0d0108;

    private layout() {}
  }

  public static final class string {
    public static final int about_us = 0x7f140024;

    public static final int abtusdetails = 0x7f140027;

    public static final int achart_license = 0x7f140028;

    public static final int achart_license1 = 0x7f140029;

    public static final int action_settings = 0x7f14002a;

    public static final int actionbar_search = 0x7f14002b;

    public static final int allow_app_to_take_screenshot = 0x7f140039;

    public static final int analytics = 0x7f14003a;

    public static final int anko_license = 0x7f14003c;

    public static final int app_name = 0x7f140042;

    public static final int app_not_found = 0x7f140043;

    public static final int app_version = 0x7f140044;

    public static final int applock_setup_label = 0x7f14004e;

    public static final int attachment_summary_off = 0x7f140089;

    public static final int attachment_summary_on = 0x7f14008a;

    public static final int attachment_title = 0x7f14008b;

    public static final int cancel_label = 0x7f1400a6;

    public static final int follow_us_on = 0x7f140127;

    public static final int fwa_details = 0x7f140128;

    public static final int libraries = 0x7f1401ca;

    public static final int libraries_firebase_camera_license_part1 = 0x7f1401cb;

    public static final int libraries_firebase_camera_license_part2 = 0x7f1401cc;

    public static final int libraries_license = 0x7f1401cd;

    public static final int libraries_mpLicense = 0x7f1401ce;

    public static final int libraries_mpLicense2 = 0x7f1401cf;

    public static final int libraries_mpLicense2_opm = 0x7f1401d0;

    public static final int libraries_mpLicense_opm = 0x7f1401d1;

    public static final int libraries_pagersliding_license = 0x7f1401d2;

    public static final int libraries_roboto_license = 0x7f1401d3;

    public static final int libraries_roboto_license1 = 0x7f1401d4;

    public static final int libraries_roboto_license1_opm = 0x7f1401d5;

    public static final int libraries_roboto_license_opm = 0x7f1401d6;

    public static final int libraries_sticky_license = 0x7f1401d7;

    public static final int libraries_sticky_license2 = 0x7f1401d8;

    public static final int linked_follow = 0x7f1401db;

    public static final int linked_in_url = 0x7f1401de;

    public static final int linked_updates_label = 0x7f1401df;

    public static final int logout_applock_message = 0x7f140200;

    public static final int logout_lable = 0x7f140201;

    public static final int logout_title = 0x7f140202;

    public static final int messages_header = 0x7f14022e;

    public static final int mpLicense = 0x7f140235;

    public static final int mpLicense2 = 0x7f140236;

    public static final int ncm_details = 0x7f140278;

    public static final int nfa_details = 0x7f14027d;

    public static final int no_thanks = 0x7f140286;

    public static final int notification_settings_description = 0x7f14028e;

    public static final int ok = 0x7f140290;

    public static final int ok_label = 0x7f140291;

    public static final int opm_details = 0x7f140295;

    public static final int pagersliding_license = 0x7f14029f;

    public static final int personalize_auto = 0x7f1402a9;

    public static final int personalize_dark = 0x7f1402aa;

    public static final int personalize_light = 0x7f1402ab;

    public static final int personalizelabel = 0x7f1402ac;

    public static final int privacy_and_security = 0x7f1402c1;

    public static final int privacy_dialog_consent = 0x7f1402c2;

    public static final int privacy_dialog_title = 0x7f1402c3;

    public static final int privacy_link = 0x7f1402c4;

    public static final int privacy_policy = 0x7f1402c5;

    public static final int pulltorefresh = 0x7f1402d1;

    public static final int reply_title = 0x7f1402d8;

    public static final int roboto_license = 0x7f1402dc;

    public static final int roboto_license1 = 0x7f1402dd;

    public static final int server_details = 0x7f1402f1;

    public static final int set_time_out_interval_label = 0x7f1402f8;

    public static final int setting_push_notification_label = 0x7f1402f9;

    public static final int settings_appLock = 0x7f1402fa;

    public static final int settings_appLock_msg = 0x7f1402fb;

    public static final int settings_logout_label = 0x7f1402fc;

    public static final int settings_personalize = 0x7f1402fd;

    public static final int settings_shake_to_reportbug = 0x7f1402fe;

    public static final int shake_for_bug = 0x7f140301;

    public static final int signature_title = 0x7f140304;

    public static final int stickylistheaders = 0x7f140310;

    public static final int sync_header = 0x7f140354;

    public static final int sync_title = 0x7f140355;

    public static final int time_out_value = 0x7f14035e;

    public static final int timeout_settings_description = 0x7f140361;

    public static final int title_aboutus_settings = 0x7f140363;

    public static final int title_activity_settings = 0x7f140366;

    public static final int title_analytics_settings = 0x7f140368;

    public static final int title_privacy_settings = 0x7f14036e;

    public static final int zanalytics_analytics_crashreport_cell_title = 0x7f14042b;

    public static final int zanalytics_analytics_crashreport_footer = 0x7f14042c;

    public static final int zanalytics_analytics_tracking_cell_title = 0x7f14042d;

    public static final int zanalytics_analytics_tracking_footer = 0x7f14042e;

    private string() {}
  }

  public static final class style {
    public static final int AppTheme_MES = 0x7f150010;

    public static final int AppticsFeedbackTheme = 0x7f150012;

    public static final int AppticsPopupTheme = 0x7f150014;

    public static final int InputError = 0x7f150139;

    public static final int NeutralButtonStyle = 0x7f150156;

    public static final int OutlinedRoundedBox = 0x7f150158;

    public static final int PositiveButtonStyle = 0x7f150167;

    public static final int PrivacyAlertDialogTheme = 0x7f150187;

    public static final int Settings_Switch = 0x7f15019c;

    public static final int themeradiobutton = 0x7f1504c9;

    private style() {}
  }
}
