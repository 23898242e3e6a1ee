package com.calvodex.wifimonitor.utility;

import android.graphics.Color;
import android.graphics.Paint.Align;
import android.text.format.DateFormat;

import java.util.Date;

public class MEWiFiUtility {

	private static String logtag = "MEWiFiApp";

	public MEWiFiUtility() {

	}

	/**
	 * Valid channels are 1 to 14, 36 to 64, and 149 to
	 * 165. For example 100 returns false and 149 returns true.
	 */
	public static boolean isChannelNumValid(int channel) {
		if (channel >= 1 && channel <= 14)
			return true;
		else if (channel >= 36 && channel <= 64)
			return true;
		else if (channel >= 149 && channel <= 165)
			return true;
		else
			return false;
	}

	public static boolean isSignalStrengthValid(int strength) {
		// Valid strengths are 0 to 5 inclusive.
		if (strength > 5 || strength < 0)
			return false;

		return true;
	}

	public static boolean isChannel24GHz(int channel) {
		// Channels 1 to 14 are 2.4 GHz; -1 (an unknown frequency) is not.
		if (channel < 1 || channel > 14)
			return false;

		return true;
	}

	public static String getFileNameForGraphImageExport(String prefix,
			String ext) {
		String result;
		String date;

		// Both branches end in "_" and the date step adds another, so a result looks like
		// "Graph__<date>.png".
		if (Utility.isStringEmpty(prefix))
			result = "Graph_";
		else
			result = prefix + "_";

		DateFormat df = new DateFormat();
		// "kk" is the 24-hour clock, and hyphens separate the time fields in the file name.
		date = df.format("yyyy-MM-dd_kk-mm-ss", new Date()).toString();

		result += "_" + date;

		if (!Utility.isStringEmpty(ext))
			result += ("." + ext);

		return result;
	}

	/**
	 * Channels 1 to 14 cycle RIGHT, CENTER, LEFT, CENTER. Every other channel is centered.
	 */
	public static Align getTextAlignmentForChannel(int channel) {
		switch (channel) {
		case 1:
			return Align.RIGHT;
		case 2:
			return Align.CENTER;
		case 3:
			return Align.LEFT;
		case 4:
			return Align.CENTER;
		case 5:
			return Align.RIGHT;
		case 6:
			return Align.CENTER;
		case 7:
			return Align.LEFT;
		case 8:
			return Align.CENTER;
		case 9:
			return Align.RIGHT;
		case 10:
			return Align.CENTER;
		case 11:
			return Align.LEFT;
		case 12:
			return Align.CENTER;
		case 13:
			return Align.RIGHT;
		case 14:
			return Align.CENTER;
		default:
			return Align.CENTER;

		}
	}

	/**
	 * Level is in dBm, mapped in 10-unit bands where the lower bound is inclusive. For example -65
	 * gives green and -45 gives yellow. Below -90 or above 0 keeps dark blue.
	 */
	public static int getColorForSignalLevel(long level) {
		int color;

		color = Color.rgb(22, 45, 167); // Dark blue : default color
		if (level < -90) {
			// Default color is set. Gradient need not be modified.
		} else if (level >= -90 && level < -80) {
			color = Color.rgb(36, 208, 253); // Cyan blue = Sky blue
		} else if (level >= -80 && level < -70) {
			color = Color.rgb(43, 249, 172); // Sea green
		} else if (level >= -70 && level < -60) {
			color = Color.rgb(36, 216, 48); // Green
		} else if (level >= -60 && level < -50) {
			color = Color.rgb(159, 248, 49); // Yellow-green
		} else if (level >= -50 && level < -40) {
			color = Color.rgb(245, 249, 54); // Yellow
		} else if (level >= -40 && level < -30) {
			color = Color.rgb(250, 208, 47); // Orange-yellow
		} else if (level >= -30 && level < -20) {
			color = Color.rgb(244, 137, 35); // Orange yellow-red
		} else if (level >= -20 && level < -10) {
			color = Color.rgb(255, 100, 8); // Orange red
		} else if (level >= -10 && level <= 0) {
			color = Color.rgb(230, 37, 25); // Red
		}

		return color;
	}
}
