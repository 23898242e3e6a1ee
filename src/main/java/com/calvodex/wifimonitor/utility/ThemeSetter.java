/*
 * Holds one app-wide theme resource id in an eagerly created singleton; it starts as AppBaseTheme
 * and setThemeId replaces it for later readers.
 */
package com.calvodex.wifimonitor.utility;

import com.calvodex.wifimonitor.R;

public class ThemeSetter {
	private static ThemeSetter theme = new ThemeSetter();
	public int themeid = R.style.AppBaseTheme;

	public static ThemeSetter getInstance() {
		return theme;
	}

	private ThemeSetter() {
	}

	public int getThemeid() {
		return themeid;
	}

	public void setThemeId(int themeid) {
		this.themeid = themeid;
	}
}
