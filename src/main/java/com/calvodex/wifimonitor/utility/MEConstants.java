/*
 * Holds the fixed codes and the user-facing texts. The code groups reuse the values 1 and 2:
 * REPORT_HEATMAP and REPORT_PURPOSE_DISPLAY are both 1, and STORAGE_PURPOSE_EXPORT is 1 too. A
 * number only means something together with the group it is compared in. The texts are plain
 * strings, some written as pieces to be joined.
 */
package com.calvodex.wifimonitor.utility;

/** The Wi-Fi monitor's user-facing notes and toasts, and the codes for report and storage purposes. */
public class MEConstants {
    /**
     * Report kinds. A heatmap and a signal strength report are told apart by these two values
     * only.
     */
    public static final int REPORT_HEATMAP = 1;
    public static final int REPORT_SIGNAL_STRENGTH = 2;
    /**
     * Report purposes: shown on screen or exported. These overlap in value with the report kinds
     * above, so never compare across the groups.
     */
    public static final int REPORT_PURPOSE_DISPLAY = 1;
    public static final int REPORT_PURPOSE_EXPORT = 2;
    /**
     * Storage purposes, again 1 and 2, separate from both groups above.
     */
    public static final int STORAGE_PURPOSE_EXPORT = 1;
    public static final int STORAGE_PURPOSE_SCALE = 2;

    /**
     * The three parts end in spaces, so joined in order they read "Pick a floor plan image from
     * the gallery, or start with the sample plan."
     */
    public static final String NOTE_ADD_PLAN_PART1 = "Pick a floor plan image ";
    public static final String NOTE_ADD_PLAN_PART2 = "from the gallery, ";
    public static final String NOTE_ADD_PLAN_PART3 = "or start with the sample plan.";
    public static final String NOTE_NETWORK_COUNT_SCANNED = "The networks scanned share no channel.";
    /**
     * The leading space lets a count be put in front: 1 joined with this text reads "1 network
     * scanned."
     */
    public static final String NOTE_NETWORK_COUNT_SCANNED_SINGULAR = " network scanned.";
    public static final String NOTE_NO_CHANNEL_INTERFERENCE = "No channel interference.";
    public static final String NOTE_NO_NETWORKS_IN_SCAN = "No networks in the scan.";
    public static final String TOAST_SURVEY_CAN_RESUME_LATER = "Survey paused: you can resume it later.";
    public static final String TOAST_SURVEY_ENDED = "Survey ended.";
    public static final String TOAST_SURVEY_NO_SURVEY_POINTS_YET = "No survey points yet.";
    public static final String TOAST_TEXT_COULDNT_DELETE_PLAN = "Couldn't delete the plan.";
    public static final String TOAST_TEXT_COULDNT_EDIT_ALIAS = "Couldn't save the alias.";
    public static final String TOAST_TEXT_COULDNT_EDIT_SHOWMENOT = "Couldn't save the setting.";
    public static final String TOAST_TEXT_COULDNT_EXPORT_GRAPH = "Couldn't export the graph.";
    public static final String TOAST_TEXT_COULDNT_FETCH_SURVEY_REPORTS = "Couldn't fetch the survey reports.";
    public static final String TOAST_TEXT_COULD_NOT_DOWNLOAD_PLAN = "Couldn't get the plan image.";
    public static final String TOAST_TEXT_COULD_NOT_SAVE_PLAN_NAME = "Couldn't save the plan name.";
    public static final String TOAST_TEXT_COULD_NOT_UNDO_LAST_POT = "Nothing to undo.";
    public static final String TOAST_TEXT_DELETED_LAST_POT = "Last point removed.";
    public static final String TOAST_TEXT_EMPTY_PLAN_NAME = "The plan name is empty.";
    public static final String TOAST_TEXT_INVALID_PLAN = "Invalid plan.";
    public static final String TOAST_TEXT_INVALID_PLAN_FILE_TYPE = "Pick an image file.";
    public static final String TOAST_TEXT_INVALID_PLAN_NOT_LAUNCH_SURVEY = "Invalid plan: the survey can't start.";
    public static final String TOAST_TEXT_NO_NETWORKS_TO_EXPORT = "No networks to export.";
    public static final String TOAST_TEXT_PLAN_IMAGE_NOT_FOUND = "Plan image not found.";
    public static final String TOAST_TEXT_SWIPE_FOR_MENU = "Swipe right for the menu.";
}
