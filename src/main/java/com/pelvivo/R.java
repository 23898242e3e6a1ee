package com.pelvivo;

public final class R {
    private R() {
    }

    public static final class anim {
        public static final int cross_fade_in;
        public static final int cross_fade_out;

        static {
            cross_fade_in = 2130771992;
            cross_fade_out = 2130771993;
        }

        private anim() {
        }
    }

    public static final class array {
        public static final int barcolors_array;
        public static final int colors_array;

        static {
            barcolors_array = 2130903041;
            colors_array = 2130903042;
        }

        private array() {
        }
    }

    public static final class attr {
        public static final int font1 = 2130969151;
        public static final int fontName = 2130969153;
        public static final int fontNamev11 = 2130969154;
        public static final int metaButtonBarButtonStyle = 2130969440;
        public static final int metaButtonBarStyle = 2130969441;
        public static final int monserratFontName = 2130969456;
        public static final int mySwitchStyleAttr = 2130969504;
        public static final int textAllCaps1 = 2130969789;
        public static final int textColorHighlight = 2130969833;
        public static final int textColorHint = 2130969834;
        public static final int textColorLink = 2130969835;
        public static final int textFontName = 2130969839;
        public static final int textSize = 2130969853;
        public static final int textStyle = 2130969855;
        public static final int typeface = 2130969942;
        public static final int varelaFontName = 2130969951;

        private attr() {
        }
    }

    public static final class color {
        public static final int black = 2131099739;
        public static final int black_overlay = 2131099740;
        public static final int dashboard_alien_armpit = 2131099772;
        public static final int dashboard_apple_green = 2131099773;
        public static final int dashboard_ball_blue = 2131099774;
        public static final int dashboard_blue_green = 2131099775;
        public static final int dashboard_blueberry = 2131099776;
        public static final int dashboard_border_stroke_color = 2131099777;
        public static final int dashboard_ceil = 2131099778;
        public static final int dashboard_indian_red = 2131099779;
        public static final int dashboard_malachite = 2131099780;
        public static final int dashboard_naples_yellow = 2131099781;
        public static final int dashboard_new_york_pink = 2131099782;
        public static final int dashboard_pale_violet = 2131099783;
        public static final int dashboard_picton_blue = 2131099784;
        public static final int dashboard_rose_quartz = 2131099785;
        public static final int dashboard_satin_sheen_gold = 2131099786;
        public static final int dashboard_sunset_orange = 2131099787;
        public static final int dashboard_turquoise = 2131099788;
        public static final int dashboard_very_light_blue = 2131099789;
        public static final int dashboard_yellow_orange = 2131099790;
        public static final int severity_not_monitored = 2131100527;
        public static final int severity_service_down = 2131100528;
        public static final int severity_trouble = 2131100529;
        public static final int severity_unmanaged = 2131100530;
        public static final int text_disabled = 2131100539;
        public static final int text_green = 2131100540;

        public static final int text_orange = 2131100543;
        public static final int text_purple = 2131100545;
        public static final int text_red = 2131100546;
        public static final int text_white = 2131100550;
        public static final int text_yellow = 2131100551;
        public static final int theme_action_bar = 2131100552;
        public static final int theme_button1 = 2131100553;
        public static final int theme_button2 = 2131100554;
        public static final int theme_button3 = 2131100555;
        public static final int theme_status_bar = 2131100556;
        public static final int theme_text = 2131100557;
        public static final int tint_notes = 2131100561;
        public static final int severity_attention;
        public static final int severity_clear;
        public static final int severity_critical;
        public static final int text_primary;
        public static final int text_secondary;
        public static final int text_table_header;
        public static final int text_tertiary;
        public static final int theme_textbox;
        public static final int tint_grey;
        public static final int tint_light_grey;
        public static final int tint_surface;
        static {
            severity_attention = 2131100524;
            severity_clear = 2131100525;
            severity_critical = 2131100526;
            text_primary = 2131100544;
            text_secondary = 2131100547;
            text_table_header = 2131100548;
            text_tertiary = 2131100549;
            theme_textbox = 2131100558;
            tint_grey = 2131100559;
            tint_light_grey = 2131100560;
            tint_surface = 2131100562;
        }

        private color() {
        }
    }

    public static final class dimen {
        public static final int alarm_primary = 2131165268;
        public static final int alarm_secondary = 2131165269;
        public static final int alarm_thirdinary = 2131165270;
        public static final int axis_title = 2131165274;

        public static final int dashboard_border_stroke_width = 2131165296;
        public static final int dashboard_module_action_bar_padding_start = 2131165297;
        public static final int dimen_status = 2131165347;
        public static final int legend_height = 2131165366;
        public static final int listview_item_height = 2131165369;
        public static final int mobile_actionbar_title_size = 2131165811;
        public static final int pchartgridheight_0 = 2131166029;
        public static final int pchartgridheight_sla = 2131166030;
        public static final int pchartwidth_0 = 2131166032;
        public static final int piechart_height = 2131166033;
        public static final int previewHeader = 2131166041;
        public static final int previewcontent = 2131166043;
        public static final int spacing = 2131166056;
        public static final int summary_name = 2131166062;
        public static final int widget_padding_vertical = 2131166077;
        public static final int widget_preview_card_corner_radius = 2131166078;
        public static final int widget_preview_card_elevation = 2131166079;
        public static final int widget_preview_card_margin_vertical = 2131166081;
        public static final int widget_preview_table_content_vertical_padding = 2131166083;
        public static final int widget_preview_table_header_font_size = 2131166085;
        public static final int widget_preview_table_padding_vertical = 2131166087;
        public static final int widgetheight = 2131166089;
        public static final int widget_expanded_table_font_size;
        public static final int widget_expanded_table_row_padding_vertical;
        public static final int widget_preview_table_font_size;
        public static final int widget_preview_table_padding_horizontal;
        public static final int widget_preview_table_row_padding_vertical;
        public static final int bar_summmary_font;
        public static final int bar_summmary_font_preview;
        public static final int bar_summmary_font_value;
        public static final int bar_summmary_value;
        public static final int bullet;
        public static final int bullet_widget;
        public static final int heatmap_sqaure;
        public static final int monitoring_subnet_global;
        public static final int pchartgridheight;
        public static final int pchartwidth;
        public static final int preview_gridlayout_height;
        public static final int summaryBar_global;
        public static final int toast_height;
        public static final int widgetNoDataHeight;
        public static final int widget_preview_card_margin_horizontal;
        public static final int widget_preview_list_divider_height;
        public static final int width_bar1;
        public static final int width_bar2;
        public static final int width_grid;
        static {
            heatmap_sqaure = 2131165355;
            bar_summmary_font = 2131165275;
            bar_summmary_font_preview = 2131165276;
            bar_summmary_font_value = 2131165277;
            bar_summmary_value = 2131165278;
            bullet = 2131165281;
            bullet_widget = 2131165282;
            monitoring_subnet_global = 2131165812;
            pchartgridheight = 2131166028;
            pchartwidth = 2131166031;
            preview_gridlayout_height = 2131166042;
            summaryBar_global = 2131166061;
            toast_height = 2131166063;
            widgetNoDataHeight = 2131166074;
            widget_expanded_table_font_size= 2131166075;
            widget_expanded_table_row_padding_vertical= 2131166076;
            widget_preview_card_margin_horizontal= 2131166080;
            widget_preview_list_divider_height= 2131166082;
            widget_preview_table_font_size= 2131166084;
            widget_preview_table_padding_horizontal= 2131166086;
            widget_preview_table_row_padding_vertical= 2131166088;
            width_bar1= 2131166090;
            width_bar2= 2131166091;
            width_grid= 2131166092;
        }

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int blue_background = 2131230873;
        public static final int down_a = 2131230921;
        public static final int dropdown = 2131230924;
        public static final int group_indicator = 2131230938;
        public static final int ic_arrow_upward = 2131230945;
        public static final int ic_main_search = 2131230973;
        public static final int loading_rotate = 2131230998;
        public static final int marker_left = 2131231023;
        public static final int marker_right = 2131231024;
        public static final int menu_vertical = 2131231037;
        public static final int net_off = 2131231078;
        public static final int radio_circle = 2131231110;
        public static final int round_cornered_tabs_selector = 2131231115;
        public static final int up_a = 2131231165;
        public static final int ic_device_dash1;
        public static final int shape_circle;
        public static final int shape_circle_hollow;

        static {
            ic_device_dash1 = 2131230959;
            shape_circle = 2131231126;
            shape_circle_hollow = 2131231127;
        }

        private drawable() {
        }
    }

    public static final class font {
        public static final int roboto_bold = 2131296256;
        public static final int roboto_medium = 2131296257;
        public static final int roboto_regular = 2131296258;
        public static final int roboto_regular_condensed = 2131296259;
        public static final int roboto_regular_italic = 2131296260;

        private font() {
        }
    }

    public static final class id {
        public static final int aboutus = 2131361818;
        public static final int actionlayout = 2131361878;
        public static final int alarms = 2131361896;
        public static final int bitimage = 2131361960;
        public static final int card_view = 2131361989;
        public static final int chart_layout = 2131362003;
        public static final int click = 2131362014;
        public static final int dash_swipelayout = 2131362078;
        public static final int dashboard = 2131362080;
        public static final int devices = 2131362112;
        public static final int emptyView = 2131362169;
        public static final int favourites = 2131362187;
        public static final int feedback = 2131362188;
        public static final int header = 2131362261;
        public static final int logout = 2131362394;
        public static final int main_layout = 2131362407;
        public static final int monospace = 2131362449;
        public static final int normal = 2131362526;
        public static final int pageLoadingView = 2131362595;
        public static final int pielist = 2131362616;
        public static final int sans = 2131362693;
        public static final int scanner = 2131362709;
        public static final int section = 2131362743;
        public static final int serif = 2131362756;
        public static final int settings = 2131362777;
        public static final int text_back_layout = 2131362911;
        public static final int title;
        public static final int alarm_message;
        public static final int alarm_selectedtext;
        public static final int alarmselector;
        public static final int barChartArea;
        public static final int bullet;
        public static final int category;
        public static final int chartArea;
        public static final int container;
        public static final int container_db;
        public static final int count_layout;
        public static final int dash_drop;
        public static final int dash_main_layout;
        public static final int dash_sub_title;
        public static final int dash_subtitle_layout;
        public static final int dash_title;
        public static final int device_ip;
        public static final int device_name;
        public static final int device_name_layout;
        public static final int divider;
        public static final int drop;
        public static final int dropdown_icon;
        public static final int edit;
        public static final int emptyImage;
        public static final int emptyMessage;
        public static final int fab;
        public static final int flow_count;
        public static final int fourlayout;
        public static final int fourtext;
        public static final int i_empty;
        public static final int i_loadingView;
        public static final int image;
        public static final int imageView;
        public static final int infoText;
        public static final int interface_count;
        public static final int ipaddress_layout;
        public static final int ivGroupIndicator;
        public static final int label;
        public static final int laptop;
        public static final int left_value;
        public static final int legendColor;
        public static final int legendString;
        public static final int list;
        public static final int mainsub;
        public static final int my_recycler_view;
        public static final int non_drop_layout;
        public static final int onelayout;
        public static final int onetext;
        public static final int progressBar;
        public static final int refreshButton;
        public static final int retry;
        public static final int right_value;
        public static final int scrollView;
        public static final int searchActivity;
        public static final int shape1;
        public static final int shape2;
        public static final int subContainer;
        public static final int swipeToRefresh;
        public static final int tabs;
        public static final int text_c;
        public static final int theme_status_bar;
        public static final int tvContent;
        public static final int value;
        public static final int actionbar_sub_title;
        public static final int actionbar_title;
        public static final int acard_view;

        static {
            scrollView = 2131362719;
            container = 2131362047;
            alarm_message = 2131361890;
            barChartArea = 2131361949;
            value = 2131363019;
            label = 2131362337;
            emptyImage = 2131362167;
            emptyMessage = 2131362168;
            retry = 2131362674;
            progressBar = 2131362647;
            refreshButton = 2131362664;
            infoText = 2131362306;

            category = 2131361991;
            device_name = 2131362110;
            list = 2131362361;
            acard_view = 2131361819;
            actionbar_sub_title = 2131361876;
            actionbar_title = 2131361877;
            alarm_selectedtext = 2131361893;
            alarmselector = 2131361898;
            bullet = 2131361979;
            chartArea = 2131362002;
            container_db = 2131362048;
            count_layout = 2131362057;
            dash_drop = 2131362074;
            dash_main_layout = 2131362075;
            dash_sub_title = 2131362076;
            dash_subtitle_layout = 2131362077;
            dash_title = 2131362079;
            device_ip = 2131362109;
            device_name_layout = 2131362111;
            divider = 2131362135;
            drop = 2131362153;
            dropdown_icon = 2131362154;
            edit = 2131362161;
            fab = 2131362185;
            flow_count = 2131362228;
            fourlayout = 2131362236;
            fourtext = 2131362237;
            i_empty = 2131362289;
            i_loadingView = 2131362290;
            image = 2131362298;
            imageView = 2131362299;
            interface_count = 2131362308;
            ipaddress_layout = 2131362316;
            ivGroupIndicator = 2131362321;
            laptop = 2131362340;
            left_value = 2131362347;
            legendColor = 2131362349;
            legendString = 2131362350;
            mainsub = 2131362408;
            my_recycler_view = 2131362482;
            non_drop_layout = 2131362524;
            onelayout = 2131362570;
            onetext = 2131362571;
            right_value = 2131362682;
            searchActivity = 2131362722;
            shape1 = 2131362785;
            shape2 = 2131362786;
            subContainer = 2131362845;
            swipeToRefresh = 2131362855;
            tabs = 2131362875;
            text_c = 2131362912;
            theme_status_bar = 2131362928;
            title = 2131362941;
            tvContent = 2131362997;
        }

        private id() {
        }
    }

    public static final class integer {
        public static final int header_length;

        static {
            header_length = 2131427338;
        }

        private integer() {
        }
    }

    public static final class layout {
        public static final int activity_dashboard;
        public static final int allchart_layout_v12;

        public static final int dashboard_divider;
        public static final int dropdown_layout;
        public static final int empty_view;
        public static final int expandablelist;
        public static final int layout_dashgrid_kotlin;
        public static final int layout_loading;
        public static final int legend_view;
        public static final int marker_textview;
        public static final int ncm_child_item;
        public static final int ncm_group_item;
        public static final int nfa_devicetree_details_list;
        public static final int radiogrid_table;
        public static final int toast;
        public static final int action_bar_plugin;
        public static final int common_error_info_layout;
        public static final int layout_alarm_list_preview;
        public static final int pie_chart_legend_item;
        public static final int widget_fragment;
        public static final int widgetdetailfragment;

        static {
            activity_dashboard = 2131558436;
            allchart_layout_v12 = 2131558440;
            dashboard_divider = 2131558457;
            dropdown_layout = 2131558478;
            empty_view = 2131558481;
            expandablelist = 2131558484;
            layout_dashgrid_kotlin = 2131558523;
            layout_loading = 2131558524;
            legend_view = 2131558527;
            marker_textview = 2131558546;
            ncm_child_item = 2131558596;
            ncm_group_item = 2131558597;
            nfa_devicetree_details_list = 2131558598;
            radiogrid_table = 2131558643;
            toast = 2131558665;
            action_bar_plugin = 2131558431;
            common_error_info_layout = 2131558448;
            layout_alarm_list_preview = 2131558522;
            pie_chart_legend_item = 2131558622;
            widget_fragment = 2131558684;
            widgetdetailfragment = 2131558685;
        }

        private layout() {
        }
    }

    public static final class string {
        public static final int abt_text = 2132017190;
        public static final int actionbar_search = 2132017195;
        public static final int alarms = 2132017199;

        public static final int catg_desktop = 2132017319;
        public static final int catg_domaincrtl = 2132017320;

        public static final int catg_loadbalancer = 2132017322;
        public static final int catg_printer = 2132017323;
        public static final int catg_server = 2132017325;
        public static final int catg_storage = 2132017326;
        public static final int catg_switch = 2132017327;
        public static final int catg_unknw = 2132017328;
        public static final int catg_virtualdevice = 2132017329;
        public static final int catg_voip = 2132017330;
        public static final int catg_wanacc = 2132017331;
        public static final int catg_wanrtt = 2132017332;
        public static final int catg_wireless = 2132017333;
        public static final int close = 2132017344;

        public static final int invalid_apikey_please_re_login;
        public static final int key_alarm_details_events;
        public static final int key_bus_catg_BusinessDetailsView;
        public static final int key_bus_views;
        public static final int key_details;
        public static final int key_down_devices;
        public static final int key_infrastructure;
        public static final int last_15_minutes;
        public static final int last_24_hours;
        public static final int last_30_minutes;
        public static final int last_6_hours;
        public static final int last_hour;
        public static final int last_month_report;
        public static final int last_quarter_report;
        public static final int last_weekly_report;

        public static final int monserrat = 2132017715;
        public static final int more_actionbar_edit = 2132017716;
        public static final int no_network = 2132017796;

        public static final int six_hours;

        public static final int tap_to_retry = 2132018011;
        public static final int title_activity_dashboard = 2132018020;

        public static final int unknown_host_exception = 2132018147;

        public static final int varela_round = 2132018199;
        public static final int xtitle_Device_Name = 2132018214;
        public static final int xtitle_Time = 2132018215;
        public static final int ytitle_sla = 2132018218;
        public static final int url_nfadata_values;
        static {
            url_nfadata_values = 2132018182;
        }

        public static final int alert_builder_ok_button_text;
        public static final int all_devices;
        public static final int all_devices_text;
        public static final int all_ifgroups;
        public static final int all_interfaces;
        public static final int all_ipgroups;
        public static final int catg_firewall;
        public static final int catg_router;
        public static final int dash_alarm_count;
        public static final int dash_alarms;
        public static final int dash_delete;
        public static final int dash_dispname;
        public static final int dash_error;
        public static final int dash_fav;
        public static final int dash_name;
        public static final int dash_showing;
        public static final int dash_status;
        public static final int dash_total;
        public static final int in;
        public static final int interface_name;
        public static final int interfaceip;

        public static final int loading_image;
        public static final int monitoring_interfaces_status;
        public static final int ninty_days_report;
        public static final int no_data_available;
        public static final int no_network_connectivity;
        public static final int not_reachable_server;
        public static final int one_hour;
        public static final int out;
        public static final int receive;
        public static final int seven_days_report;

        public static final int thirty_days_report;
        public static final int time_text;
        public static final int today;
        public static final int today_report;
        public static final int twentyfour_hours;
        public static final int url_dashlist;
        public static final int url_overviewlist;
        public static final int url_widgetdata;
        public static final int url_widgetlist;
        public static final int varelregular;
        public static final int widget_ipam_heatmap_category;
        public static final int widget_ipam_heatmap_devicename;
        public static final int widget_ipam_heatmap_dns_name;
        public static final int widget_ipam_heatmap_ifindex;
        public static final int widget_ipam_heatmap_ip_address;
        public static final int widget_ipam_heatmap_mac;
        public static final int widget_ipam_heatmap_status;
        public static final int widget_ipam_heatmap_type;
        public static final int widget_tableview_transmit_text;
        public static final int widget_tableview_value_label;

        public static final int yesterday;
        static {
            alert_builder_ok_button_text = 2132017200;
            all_devices = 2132017204;
            all_devices_text = 2132017205;
            all_ifgroups = 2132017206;
            all_interfaces = 2132017207;
            all_ipgroups = 2132017208;
            catg_firewall = 2132017321;
            catg_router = 2132017324;
            dash_alarm_count = 2132017388;
            dash_alarms = 2132017389;
            dash_delete = 2132017390;
            dash_dispname = 2132017391;
            dash_error = 2132017392;
            dash_fav = 2132017393;
            dash_name = 2132017394;
            dash_showing = 2132017396;
            dash_status = 2132017397;
            dash_total = 2132017398;
            in = 2132017563;
            interface_name = 2132017566;
            interfaceip = 2132017567;
            invalid_apikey_please_re_login = 2132017568;
            key_alarm_details_events = 2132017583;
            key_bus_catg_BusinessDetailsView = 2132017584;
            key_bus_views = 2132017585;
            key_details = 2132017586;
            key_down_devices = 2132017588;
            key_infrastructure = 2132017589;
            last_15_minutes = 2132017598;
            last_24_hours = 2132017599;
            last_30_minutes = 2132017600;
            last_6_hours = 2132017601;
            last_hour = 2132017604;
            last_month_report = 2132017605;
            last_quarter_report = 2132017606;
            last_weekly_report = 2132017609;
            loading_image = 2132017633;
            monitoring_interfaces_status = 2132017714;
            ninty_days_report = 2132017793;
            no_data_available = 2132017795;
            no_network_connectivity = 2132017797;
            not_reachable_server = 2132017799;
            one_hour = 2132017812;
            out = 2132017818;
            receive = 2132017878;
            seven_days_report = 2132017920;
            six_hours = 2132017927;
            thirty_days_report = 2132018013;
            time_text = 2132018015;
            today = 2132018037;
            today_report = 2132018038;
            twentyfour_hours = 2132018146;
            url_dashlist = 2132018157;
            url_overviewlist = 2132018183;
            url_widgetdata = 2132018189;
            url_widgetlist = 2132018190;
            varelregular = 2132018200;
            widget_ipam_heatmap_category = 2132018203;
            widget_ipam_heatmap_devicename = 2132018204;
            widget_ipam_heatmap_dns_name = 2132018205;
            widget_ipam_heatmap_ifindex = 2132018206;
            widget_ipam_heatmap_ip_address = 2132018207;
            widget_ipam_heatmap_mac = 2132018208;
            widget_ipam_heatmap_status = 2132018209;
            widget_ipam_heatmap_type = 2132018210;
            widget_tableview_transmit_text = 2132018211;
            widget_tableview_value_label = 2132018212;
            yesterday = 2132018216;
        }

        private string() {
        }
    }

    public static final class style {
        public static final int RoundCorneredTabLayoutStyle = 2132083082;
        public static final int TextAppearance_ActionBar_TabView = 2132083165;
        public static final int dashboardTheme = 2132083906;
        public static final int AppBaseTheme;

        static {
            AppBaseTheme = 2132082699;
        }

        private style() {
        }
    }

    public static final class styleable {
        public static final int ButtonBarContainerTheme_metaButtonBarButtonStyle = 0;
        public static final int ButtonBarContainerTheme_metaButtonBarStyle = 1;
        public static final int RobotoTextViewV11_fontNamev11 = 0;
        public static final int[] ButtonBarContainerTheme = new int[]{2130969440, 2130969441};
        public static final int[] CustomFontTextViewInPlugin = new int[]{2130969151};
        public static final int[] MonserratSemiBoldTextViewInPlugin = new int[]{2130969456};
        public static final int[] RobotoFontTextViewInPlugin = new int[]{2130969839};
        public static final int[] RobotoTextViewInPlugin = new int[]{2130969153};
        public static final int[] RobotoTextViewV11 = new int[]{2130969154};
        public static final int[] VarelaRegularTextViewInPlugin = new int[]{2130969951};
        public static final int mySwitchTextAppearanceAttrib_textAllCaps1 = 0;
        public static final int mySwitchTextAppearanceAttrib_textColorHighlight = 1;
        public static final int mySwitchTextAppearanceAttrib_textColorHint = 2;
        public static final int mySwitchTextAppearanceAttrib_textColorLink = 3;
        public static final int mySwitchTextAppearanceAttrib_textSize = 4;
        public static final int mySwitchTextAppearanceAttrib_textStyle = 5;
        public static final int mySwitchTextAppearanceAttrib_typeface = 6;
        public static final int[] mySwitchTextAppearanceAttrib = new int[]{2130969789, 2130969833, 2130969834, 2130969835, 2130969853, 2130969855, 2130969942};
        public static final int CustomFontTextViewInPlugin_font1;
        public static final int MonserratSemiBoldTextViewInPlugin_monserratFontName;
        public static final int RobotoFontTextViewInPlugin_textFontName;
        public static final int RobotoTextViewInPlugin_fontName;
        public static final int VarelaRegularTextViewInPlugin_varelaFontName;

        static {
            CustomFontTextViewInPlugin_font1 = 0;
            MonserratSemiBoldTextViewInPlugin_monserratFontName = 0;
            RobotoFontTextViewInPlugin_textFontName = 0;
            RobotoTextViewInPlugin_fontName = 0;
            VarelaRegularTextViewInPlugin_varelaFontName = 0;
        }

        private styleable() {
        }
    }
}
