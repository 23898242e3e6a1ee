package com.zoho.apptics.feedback;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int appticsDrawable = 2130968643;
        public static final int appticsUri = 2130968654;
        public static final int arrowFillColor = 2130968657;
        public static final int feedbackAttachmentBg = 2130969098;
        public static final int feedbackAttachmentDeleteIconColor = 2130969099;
        public static final int feedbackAttachmentNameTextColor = 2130969100;
        public static final int feedbackAttachmentSizeTextColor = 2130969101;
        public static final int feedbackBottomBarColor = 2130969102;
        public static final int feedbackBottomBarIconColor = 2130969103;
        public static final int feedbackBottomBarIconSelectedStateColor = 2130969104;
        public static final int feedbackDividerColor = 2130969105;
        public static final int feedbackHintTextColor = 2130969106;
        public static final int feedbackLogsViewButtonColor = 2130969107;
        public static final int feedbackProgressIndicatorColor = 2130969108;
        public static final int feedbackProgressTrackColor = 2130969109;
        public static final int feedbackSpinnerArrowColor = 2130969110;
        public static final int feedbackSpinnerPopupBgColor = 2130969111;
        public static final int rectanglePaintColor = 2130969607;
        public static final int rectanglePaintStrokeWidth = 2130969608;
        public static final int scribblePaintColor = 2130969627;
        public static final int scribblePaintStrokeWidth = 2130969628;

        private attr() {
        }
    }

    public static final class color {
        public static final int apptics_arrow_color = 2131099701;
        public static final int apptics_box_color = 2131099702;
        public static final int apptics_scribble_color = 2131099703;
        public static final int appticsAttachmentBorderSolid = 2131099689;
        public static final int appticsAttachmentBorderStroke = 2131099690;
        public static final int appticsDarkerGray = 2131099691;
        public static final int appticsIconTint = 2131099692;
        public static final int appticsIconTintSelected = 2131099693;
        public static final int appticsTextColorPrimary = 2131099697;
        public static final int appticsTextColorSecondary = 2131099698;

        private color() {
        }
    }

    public static final class dimen {
        public static final int apptics_attachment_thumb_size = 2131165273;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int apptics_ic_arrow = 2131230849;
        public static final int apptics_ic_attachment = 2131230850;
        public static final int apptics_ic_back_arrow = 2131230851;
        public static final int apptics_ic_blur = 2131230852;
        public static final int apptics_ic_brush = 2131230853;
        public static final int apptics_ic_close = 2131230854;
        public static final int apptics_ic_done = 2131230855;
        public static final int apptics_ic_rectangle = 2131230856;
        public static final int apptics_ic_scribble = 2131230857;
        public static final int apptics_ic_send = 2131230858;
        public static final int apptics_ic_submit = 2131230859;
        public static final int feedback_notification_icon = 2131230930;
        public static final int ic_mask_disabled = 2131230974;
        public static final int za_attachment_border = 2131231173;

        private drawable() {
        }
    }

    public static final class id {
        public static final int arrow = 2131361928;
        public static final int attachmentHeader = 2131361931;
        public static final int attachmentIcon = 2131361932;
        public static final int attachmentItem = 2131361933;
        public static final int attachmentLayout = 2131361934;
        public static final int attachmentListItemLayout = 2131361935;
        public static final int attachmentMainTitle = 2131361936;
        public static final int attachmentSubTitle = 2131361937;
        public static final int attachments_list = 2131361938;
        public static final int blur = 2131361962;
        public static final int bottomBar = 2131361965;
        public static final int clear = 2131362011;
        public static final int closeIcon = 2131362018;
        public static final int diagnosisActivityListView = 2131362115;
        public static final int diagnosisFragmentLayout = 2131362116;
        public static final int diagnosisFragmentProgressBar = 2131362117;
        public static final int diagnosticInfoDivider = 2131362118;
        public static final int diagnosticInfoLayout = 2131362119;
        public static final int diagnosticInfoSwitch = 2131362120;
        public static final int diagnosticInfoText = 2131362121;
        public static final int diagnosticViewButton = 2131362122;
        public static final int feedbackMessage = 2131362189;
        public static final int linearLayout = 2131362357;
        public static final int loader = 2131362365;
        public static final int log = 2131362380;
        public static final int logsDivider = 2131362395;
        public static final int mailLayout = 2131362402;
        public static final int mailLayoutDivider = 2131362403;
        public static final int mailLayoutItemView = 2131362404;
        public static final int middleGuideline = 2131362444;
        public static final int ok = 2131362548;
        public static final int radioLayout = 2131362655;
        public static final int rectangle = 2131362660;
        public static final int root_view = 2131362685;
        public static final int scribble = 2131362714;
        public static final int scribblingView = 2131362715;
        public static final int sendItem = 2131362752;
        public static final int smartMask = 2131362811;
        public static final int systemLogsDivider = 2131362861;
        public static final int systemLogsLayout = 2131362862;
        public static final int systemLogsSwitch = 2131362863;
        public static final int systemLogsText = 2131362864;
        public static final int systemLogsViewButton = 2131362865;
        public static final int toolbar = 2131362959;
        public static final int toolbar_back_action = 2131362961;
        public static final int toolbar_title = 2131362963;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_apptics_feedback_activity = 2131558433;
        public static final int activity_apptics_feedback_diagnostics = 2131558434;
        public static final int activity_apptics_image_annotation = 2131558435;
        public static final int appcompat_progress_loader = 2131558443;
        public static final int log_list_heading_item = 2131558528;
        public static final int log_list_item = 2131558529;
        public static final int progress_loader = 2131558642;
        public static final int za_attachment_item = 2131558686;
        public static final int za_mail_spinner_layout = 2131558687;

        private layout() {
        }
    }

    public static final class menu {
        public static final int apptics_feedback_menu = 2131689473;
        public static final int apptics_image_annotation_menu = 2131689474;

        private menu() {
        }
    }

    public static final class string {
        public static final int apptics_anonymous_alert = 2132017232;
        public static final int apptics_attachment_limit_exceeded = 2132017233;
        public static final int apptics_attachments = 2132017234;
        public static final int apptics_choose_account_name = 2132017235;
        public static final int apptics_feedback_accessory_title_diagnosticinfo = 2132017243;
        public static final int apptics_feedback_accessory_title_systemlogs = 2132017244;
        public static final int apptics_feedback_failure = 2132017245;
        public static final int apptics_feedback_label_title_anonymous = 2132017246;
        public static final int apptics_feedback_navbar_title_diagnosticinfo = 2132017247;
        public static final int apptics_feedback_navbar_title_feedback = 2132017248;
        public static final int apptics_feedback_navbar_title_reportbug = 2132017249;
        public static final int apptics_feedback_navbar_title_systemlogs = 2132017250;
        public static final int apptics_feedback_progress = 2132017251;
        public static final int apptics_feedback_retry = 2132017252;
        public static final int apptics_feedback_success = 2132017253;
        public static final int apptics_feedback_textview_placeholder = 2132017254;
        public static final int apptics_image_processing_progress = 2132017255;
        public static final int apptics_invalid_file = 2132017256;
        public static final int apptics_invalid_file_format = 2132017257;
        public static final int apptics_max_file_size = 2132017258;
        public static final int apptics_network_error = 2132017259;
        public static final int apptics_no_txt_warning = 2132017260;
        public static final int apptics_no_txt_warning_action = 2132017261;
        public static final int apptics_shake_alert_dont_show_again = 2132017278;
        public static final int apptics_shake_alert_title = 2132017279;
        public static final int apptics_something_went_wrong = 2132017280;
        public static final int apptics_thank_you = 2132017281;
        public static final int log_view = 2132017636;

        private string() {
        }
    }

    public static final class style {
        public static final int AppticsFeedbackTheme = 2132082706;

        private style() {
        }
    }

    public static final class styleable {
        public static final int AppticsImageAnnotation_appticsDrawable = 0;
        public static final int AppticsImageAnnotation_appticsUri = 1;
        public static final int AppticsImageAnnotation_arrowFillColor = 2;
        public static final int AppticsImageAnnotation_rectanglePaintColor = 3;
        public static final int AppticsImageAnnotation_rectanglePaintStrokeWidth = 4;
        public static final int AppticsImageAnnotation_scribblePaintColor = 5;
        public static final int AppticsImageAnnotation_scribblePaintStrokeWidth = 6;
        public static final int[] AppticsImageAnnotation = new int[]{2130968643, 2130968654, 2130968657, 2130969607, 2130969608, 2130969627, 2130969628};

        private styleable() {
        }
    }
}
