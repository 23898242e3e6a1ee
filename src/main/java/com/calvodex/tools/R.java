package com.calvodex.tools;

public final class R {
    private R() {}

    public static final class attr {
        public static final int RobotoFontType = 0x7f040000;
        public static final int flag = 0x7f04021b;
        public static final int font1 = 0x7f04023f;
        public static final int fontName = 0x7f040241;
        public static final int fontType = 0x7f04024b;
        public static final int textFontName = 0x7f0404ef;

        private attr() {}
    }

    public static final class color {
        public static final int severity_critical = 0x7f06036e;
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
        public static final int tools_border_stroke_color = 0x7f060393;

        private color() {}
    }

    public static final class dimen {
        public static final int fab_margin = 0x7f0700a6;
        public static final int mobile_actionbar_title_size = 0x7f070273;
        public static final int tools_module_action_bar_padding_start = 0x7f070370;

        private dimen() {}
    }

    public static final class drawable {
        public static final int dns_resolver = 0x7f0800c8;
        public static final int dropdown_black = 0x7f0800cd;
        public static final int ic_arrow_back = 0x7f0800de;
        public static final int ic_refresh = 0x7f080107;
        public static final int ic_wifi_analyzer = 0x7f08010b;
        public static final int mac_address_resolver = 0x7f08012d;
        public static final int mac_ip_list = 0x7f08012e;
        public static final int notify_error_image = 0x7f080173;
        public static final int ping = 0x7f08017a;
        public static final int qr_scan_image = 0x7f080183;
        public static final int snmp = 0x7f080198;
        public static final int textfield_closeimage = 0x7f0801ab;
        public static final int tools_circle_drawable = 0x7f0801ac;
        public static final int tools_et_background = 0x7f0801ae;
        public static final int tools_green_background = 0x7f0801af;
        public static final int tools_loading_rotate = 0x7f0801b1;
        public static final int traceroute = 0x7f0801bb;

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
        public static final int actionlayout = 0x7f0a0056;
        public static final int behind_carrier_view = 0x7f0a00a2;
        public static final int behind_textView = 0x7f0a00a3;
        public static final int behind_view = 0x7f0a00a4;
        public static final int behind_view_ip = 0x7f0a00a5;
        public static final int behindlayout = 0x7f0a00a6;
        public static final int button = 0x7f0a00bc;
        public static final int card_view = 0x7f0a00c5;
        public static final int circleView = 0x7f0a00d9;
        public static final int container = 0x7f0a00ff;
        public static final int content = 0x7f0a0101;
        public static final int credentials_list = 0x7f0a0111;
        public static final int credentials_loader = 0x7f0a0112;
        public static final int data = 0x7f0a0122;
        public static final int data1 = 0x7f0a0123;
        public static final int data10 = 0x7f0a0124;
        public static final int data2 = 0x7f0a0125;
        public static final int data3 = 0x7f0a0126;
        public static final int data4 = 0x7f0a0127;
        public static final int data5 = 0x7f0a0128;
        public static final int data6 = 0x7f0a0129;
        public static final int data7 = 0x7f0a012a;
        public static final int data8 = 0x7f0a012b;
        public static final int data9 = 0x7f0a012c;
        public static final int devices_list = 0x7f0a0141;
        public static final int devices_loader = 0x7f0a0142;
        public static final int display_name = 0x7f0a0156;
        public static final int dns = 0x7f0a0159;
        public static final int down_view = 0x7f0a015e;
        public static final int edit = 0x7f0a0171;
        public static final int emptyImage = 0x7f0a0177;
        public static final int emptyMessage = 0x7f0a0178;
        public static final int emptyView = 0x7f0a0179;
        public static final int fab = 0x7f0a0189;
        public static final int fireFaceOverlay = 0x7f0a04f3;
        public static final int firePreview = 0x7f0a04f2;
        public static final int grid = 0x7f0a01d0;
        public static final int guideline = 0x7f0a01d4;
        public static final int header = 0x7f0a01d5;
        public static final int headerTitle1 = 0x7f0a01d6;
        public static final int headerTitle2 = 0x7f0a01d7;
        public static final int headerTitle3 = 0x7f0a01d8;
        public static final int hops = 0x7f0a01e8;
        public static final int image = 0x7f0a01fa;
        public static final int ip = 0x7f0a0207;
        public static final int layout1 = 0x7f0a0226;
        public static final int layout2 = 0x7f0a0227;
        public static final int list_view = 0x7f0a023c;
        public static final int loadingView1 = 0x7f0a023f;
        public static final int loadingView2 = 0x7f0a0240;
        public static final int loadingView3 = 0x7f0a0241;
        public static final int mac_details_recyclerView = 0x7f0a0261;
        public static final int max_hops = 0x7f0a0282;
        public static final int message = 0x7f0a0285;
        public static final int messageView1 = 0x7f0a0287;
        public static final int messageView2 = 0x7f0a0288;
        public static final int messageView3 = 0x7f0a0289;
        public static final int message_view = 0x7f0a028a;
        public static final int pageLoadingView = 0x7f0a0323;
        public static final int ping_result_view = 0x7f0a033a;
        public static final int pingaction = 0x7f0a033b;
        public static final int pingheader1 = 0x7f0a033c;
        public static final int pingheader2 = 0x7f0a033d;
        public static final int progressBar = 0x7f0a0357;
        public static final int radiobutton = 0x7f0a0360;
        public static final int radiobutton1 = 0x7f0a0361;
        public static final int radiobutton2 = 0x7f0a0362;
        public static final int recycler_view = 0x7f0a0367;
        public static final int reload_credentials = 0x7f0a036a;
        public static final int reload_devices = 0x7f0a036b;
        public static final int result = 0x7f0a0371;
        public static final int root_linear_layout = 0x7f0a037c;
        public static final int scannerLayout = 0x7f0a04f1;
        public static final int searchActivity = 0x7f0a03a2;
        public static final int searchView = 0x7f0a03a3;
        public static final int snmpbutton = 0x7f0a0400;
        public static final int snmplistlayout = 0x7f0a0401;
        public static final int t1 = 0x7f0a0432;
        public static final int t2 = 0x7f0a0433;
        public static final int t3 = 0x7f0a0434;
        public static final int tab_layout = 0x7f0a0436;
        public static final int table = 0x7f0a0437;
        public static final int tableContainer = 0x7f0a0438;
        public static final int tableView = 0x7f0a0439;
        public static final int tablelayout = 0x7f0a043a;
        public static final int textView_layout = 0x7f0a045d;
        public static final int timeout = 0x7f0a047a;
        public static final int title = 0x7f0a047d;
        public static final int title1 = 0x7f0a047e;
        public static final int title10 = 0x7f0a047f;
        public static final int title2 = 0x7f0a0480;
        public static final int title3 = 0x7f0a0481;
        public static final int title4 = 0x7f0a0482;
        public static final int title5 = 0x7f0a0483;
        public static final int title6 = 0x7f0a0484;
        public static final int title7 = 0x7f0a0485;
        public static final int title8 = 0x7f0a0486;
        public static final int title9 = 0x7f0a0487;
        public static final int tool_bar = 0x7f0a048e;
        public static final int toolbar = 0x7f0a048f;
        public static final int top_layout = 0x7f0a049f;
        public static final int top_view = 0x7f0a04a0;
        public static final int toplayout = 0x7f0a04a1;
        public static final int topview_community = 0x7f0a04a2;
        public static final int topview_credential = 0x7f0a04a3;
        public static final int topview_ip = 0x7f0a04a4;
        public static final int transparent_view = 0x7f0a04b0;
        public static final int transparentview = 0x7f0a04b1;
        public static final int twoCellLayout = 0x7f0a04b6;
        public static final int view_pager = 0x7f0a04d4;

        private id() {}
    }

    public static final class layout {
        public static final int activity_tools = 0x7f0d0026;
        public static final int content_tools = 0x7f0d0034;
        public static final int dnsresolver_layout = 0x7f0d004c;
        public static final int macaddressdetails_layout = 0x7f0d008f;
        public static final int macaddressresolver_layout = 0x7f0d0090;
        public static final int ping = 0x7f0d00e0;
        public static final int ping_result_layout = 0x7f0d00e1;
        public static final int qr_scanner_layout = 0x7f0d0121;
        public static final int snmp_layout = 0x7f0d00fd;
        public static final int snmp_list_layout = 0x7f0d00fe;
        public static final int snmp_showlist = 0x7f0d00ff;
        public static final int snmptopview = 0x7f0d0100;
        public static final int startendip_toplayout = 0x7f0d0104;
        public static final int tablelayout = 0x7f0d0107;
        public static final int tools_action_bar = 0x7f0d010a;
        public static final int tools_activity_main = 0x7f0d010b;
        public static final int tools_behindview_layout = 0x7f0d010c;
        public static final int tools_empty_view = 0x7f0d010d;
        public static final int tools_fragment_layout = 0x7f0d010e;
        public static final int tools_icon_layout = 0x7f0d010f;
        public static final int tools_layout = 0x7f0d0110;
        public static final int tools_layout_loading = 0x7f0d0111;
        public static final int tools_message_layout = 0x7f0d0112;
        public static final int tools_recyler_layout = 0x7f0d0122;
        public static final int tools_section_layout = 0x7f0d0113;
        public static final int tools_tab_layout = 0x7f0d0114;
        public static final int tools_top_common_layout = 0x7f0d0115;
        public static final int traceroute_layout = 0x7f0d0116;
        public static final int traceroute_top_layout2 = 0x7f0d0117;
        public static final int traceroutebehind_layout = 0x7f0d0118;
        public static final int traceroutecell_layout = 0x7f0d0119;
        public static final int twocelladapter_layout = 0x7f0d011a;

        private layout() {}
    }

    public static final class string {
        public static final int DetailsOfConnectedPortUrl = 0x7f140003;
        public static final int IpAddressDetailsUrl = 0x7f140004;
        public static final int IpToMac = 0x7f140005;
        public static final int MacIpList = 0x7f140006;
        public static final int MacToIp = 0x7f140007;
        public static final int actionbar_search = 0x7f14002b;
        public static final int allow_app_to_take_screenshot = 0x7f140039;
        public static final int app_name = 0x7f140042;
        public static final int auto_focus = 0x7f14008e;
        public static final int barcode_error = 0x7f140090;
        public static final int barcode_failure = 0x7f140091;
        public static final int barcode_header = 0x7f140092;
        public static final int barcode_success = 0x7f140093;
        public static final int button_ok = 0x7f14009b;
        public static final int camera_permission = 0x7f1400a3;
        public static final int camera_permission_details = 0x7f1400a4;
        public static final int connection_shutdown_exception = 0x7f1400e7;
        public static final int credentiallist_url = 0x7f1400eb;
        public static final int dash_scanner = 0x7f1400f3;
        public static final int device_list_url = 0x7f1400fe;
        public static final int dnsResolve = 0x7f140105;
        public static final int endIpAddress = 0x7f140111;
        public static final int error_title = 0x7f140114;
        public static final int getSystemDiskSpaceUrl = 0x7f14016d;
        public static final int getSystemProcessUrl = 0x7f14016e;
        public static final int getSystemSnapShotUrl = 0x7f14016f;
        public static final int getSystemSoftwareUrl = 0x7f140170;
        public static final int low_storage_error = 0x7f140204;
        public static final int macDetailsUrl = 0x7f140215;
        public static final int more_actionbar_edit = 0x7f140234;
        public static final int no_camera_permission = 0x7f140282;
        public static final int no_data_available = 0x7f140283;
        public static final int no_network_connectivity = 0x7f140285;
        public static final int ok = 0x7f140290;
        public static final int packet_loss = 0x7f14029d;
        public static final int packets = 0x7f14029e;
        public static final int permission_camera_rationale = 0x7f1402a8;
        public static final int ping = 0x7f1402b3;
        public static final int ping_url = 0x7f1402b6;
        public static final int portRange = 0x7f1402b7;
        public static final int portScanner = 0x7f1402b8;
        public static final int port_hint = 0x7f1402bc;
        public static final int read_barcode = 0x7f1402d5;
        public static final int scan = 0x7f1402e4;
        public static final int scanDevice = 0x7f1402e5;
        public static final int serviceName = 0x7f1402f7;
        public static final int singleIpAddress = 0x7f140305;
        public static final int singleIpAddressUrl = 0x7f140306;
        public static final int snmp_ping_url = 0x7f140308;
        public static final int startEndIpAddress = 0x7f14030a;
        public static final int startIpAddress = 0x7f14030b;
        public static final int startToEndIpAddressUrl = 0x7f14030c;
        public static final int subnetUrl = 0x7f140311;
        public static final int subnets = 0x7f140332;
        public static final int tap_to_retry = 0x7f14035b;
        public static final int timeout_exception = 0x7f140360;
        public static final int title_activity_main = 0x7f140365;
        public static final int title_activity_tools = 0x7f140367;
        public static final int tools = 0x7f140377;
        public static final int tools_addressMonitoring = 0x7f140378;
        public static final int tools_dnsResolver = 0x7f140379;
        public static final int tools_dnsResolver_dnsDetails = 0x7f14037a;
        public static final int tools_dnsResolver_status = 0x7f14037b;
        public static final int tools_dnsResolver_timeOfResolve = 0x7f14037c;
        public static final int tools_macAddressDetails_connectedPortMessage = 0x7f14037d;
        public static final int tools_macAddressDetails_deviceLocation = 0x7f14037e;
        public static final int tools_macAddressDetails_ifIndex = 0x7f14037f;
        public static final int tools_macAddressDetails_lastScanTime = 0x7f140380;
        public static final int tools_macAddressDetails_lastUpdatedTime = 0x7f140381;
        public static final int tools_macAddressDetails_noRecords = 0x7f140382;
        public static final int tools_macAddressDetails_port = 0x7f140383;
        public static final int tools_macAddressDetails_portDescription = 0x7f140384;
        public static final int tools_macAddressDetails_portNo = 0x7f140385;
        public static final int tools_macAddressDetails_portSpeed = 0x7f140386;
        public static final int tools_macAddressDetails_switch = 0x7f140387;
        public static final int tools_macAddressDetails_switchDescription = 0x7f140388;
        public static final int tools_macAddressDetails_switchDnsName = 0x7f140389;
        public static final int tools_macAddressDetails_switchIpAddress = 0x7f14038a;
        public static final int tools_macAddressDetails_switchLocation = 0x7f14038b;
        public static final int tools_macAddressDetails_switchMac = 0x7f14038c;
        public static final int tools_macAddressDetails_switchName = 0x7f14038d;
        public static final int tools_macAddressDetails_switchOid = 0x7f14038e;
        public static final int tools_macAddressDetails_sysDescription = 0x7f14038f;
        public static final int tools_macAddressDetails_sysLocation = 0x7f140390;
        public static final int tools_macAddressDetails_sysName = 0x7f140391;
        public static final int tools_macAddressDetails_sysOID = 0x7f140392;
        public static final int tools_macAddressDetails_sysOid = 0x7f140393;
        public static final int tools_macAddressDetails_title1 = 0x7f140394;
        public static final int tools_macAddressDetails_title2 = 0x7f140395;
        public static final int tools_macAddressDetails_title3 = 0x7f140396;
        public static final int tools_macAddressDetails_vlan = 0x7f140397;
        public static final int tools_macAddressResolver = 0x7f140398;
        public static final int tools_macAddressResolver_community = 0x7f140399;
        public static final int tools_macAddressResolver_communityName = 0x7f14039a;
        public static final int tools_macAddressResolver_dnsName = 0x7f14039b;
        public static final int tools_macAddressResolver_ipAddress = 0x7f14039c;
        public static final int tools_macAddressResolver_ipToMac = 0x7f14039d;
        public static final int tools_macAddressResolver_macAddress = 0x7f14039e;
        public static final int tools_macAddressResolver_macAddressDetails = 0x7f14039f;
        public static final int tools_macAddressResolver_macAddressStatus = 0x7f1403a0;
        public static final int tools_macAddressResolver_macToIp = 0x7f1403a1;
        public static final int tools_macAddressResolver_nicType = 0x7f1403a2;
        public static final int tools_macAddressResolver_resolve = 0x7f1403a3;
        public static final int tools_macAddressResolver_systemDescription = 0x7f1403a4;
        public static final int tools_macAddressResolver_systemObjectIdentifier = 0x7f1403a5;
        public static final int tools_macIpList = 0x7f1403a6;
        public static final int tools_macIpList_all = 0x7f1403a7;
        public static final int tools_macIpList_others = 0x7f1403a8;
        public static final int tools_maciplist_type = 0x7f1403a9;
        public static final int tools_pingTools = 0x7f1403ac;
        public static final int tools_ping_bytes = 0x7f1403ad;
        public static final int tools_ping_dnsName = 0x7f1403ae;
        public static final int tools_ping_ipAddress = 0x7f1403af;
        public static final int tools_ping_ipAddressHostName = 0x7f1403b0;
        public static final int tools_ping_packetCount = 0x7f1403b1;
        public static final int tools_ping_packetReceived = 0x7f1403b2;
        public static final int tools_ping_packetSent = 0x7f1403b3;
        public static final int tools_ping_packetSize = 0x7f1403b4;
        public static final int tools_ping_pingButtonTitle = 0x7f1403b5;
        public static final int tools_ping_pingResponse = 0x7f1403b6;
        public static final int tools_ping_pingStatistics = 0x7f1403b7;
        public static final int tools_ping_seconds = 0x7f1403b8;
        public static final int tools_ping_secondsHops = 0x7f1403b9;
        public static final int tools_ping_timeOut = 0x7f1403ba;
        public static final int tools_ping_timeToLive = 0x7f1403bb;
        public static final int tools_qrScanner_scanning = 0x7f1403bc;
        public static final int tools_snmpPing = 0x7f1403bd;
        public static final int tools_snmpPing_contacts = 0x7f1403be;
        public static final int tools_snmpPing_credential = 0x7f1403bf;
        public static final int tools_snmpPing_credentialList = 0x7f1403c0;
        public static final int tools_snmpPing_deviceList = 0x7f1403c1;
        public static final int tools_snmpPing_location = 0x7f1403c2;
        public static final int tools_snmpPing_none = 0x7f1403c3;
        public static final int tools_snmpPing_responseTime = 0x7f1403c4;
        public static final int tools_snmpPing_search = 0x7f1403c5;
        public static final int tools_snmpPing_selectCredential = 0x7f1403c6;
        public static final int tools_snmpPing_selectDevice = 0x7f1403c7;
        public static final int tools_snmpPing_snmpDetails = 0x7f1403c8;
        public static final int tools_snmpPing_systemName = 0x7f1403c9;
        public static final int tools_snmpPing_systemType = 0x7f1403ca;
        public static final int tools_traceRoute = 0x7f1403cb;
        public static final int tools_traceRoute_hops = 0x7f1403cc;
        public static final int tools_traceRoute_maximumHops = 0x7f1403cd;
        public static final int tools_traceRoute_responseOne = 0x7f1403ce;
        public static final int tools_traceRoute_responseThree = 0x7f1403cf;
        public static final int tools_traceRoute_responseTwo = 0x7f1403d0;
        public static final int tools_traceRoute_timeOut = 0x7f1403d1;
        public static final int tools_wifi_analyzer = 0x7f1403d2;
        public static final int tools_wifi_scanner = 0x7f1403d3;
        public static final int toolsmacAddressDetails_ifName = 0x7f1403d4;
        public static final int traceRoute_url = 0x7f1403dc;
        public static final int unknown_host_exception = 0x7f1403e3;
        public static final int use_flash = 0x7f140410;

        private string() {}
    }

    public static final class style {
        public static final int AppTheme = 0x7f15000c;
        public static final int AppTheme_AppBarOverlay = 0x7f15000d;
        public static final int AppTheme_NoActionBar = 0x7f15000e;
        public static final int AppTheme_PopupOverlay = 0x7f15000f;
        public static final int TabTextAppearance = 0x7f1501dc;
        public static final int Toolbar_TitleText = 0x7f150338;
        public static final int Tools_popup_title_text = 0x7f150339;

        private style() {}
    }

    public static final class styleable {
        public static final int CustomFontTextView_font1 = 0;
        public static final int RobotoButton_RobotoFontType = 0;
        public static final int RobotoEditText_flag = 0;
        public static final int RobotoEditText_fontType = 1;
        public static final int RobotoFontTextView_textFontName = 0;
        public static final int RobotoTextView_fontName = 0;
        public static final int[] CustomFontTextView = {0x7f04023f};
        public static final int[] RobotoButton = {0x7f040000};
        public static final int[] RobotoEditText = {0x7f04021b, 0x7f04024b};
        public static final int[] RobotoFontTextView = {0x7f0404ef};
        public static final int[] RobotoTextView = {0x7f040241};

        private styleable() {}
    }
}
