// Stand-in for the maker's app-lock library: holds the theme that the lock screens use.
package com.zoho.applock;

import android.app.Activity;
import android.graphics.Typeface;

class ThemeManager {
    private static final ThemeManager instance = new ThemeManager();
    private AppLockThemeManager themeManager;
    private int themeId;
    private Typeface typeface;

    static ThemeManager getInstance() {
        return instance;
    }

    void setThemeManager(AppLockThemeManager themeManager) {
        this.themeManager = themeManager;
    }

    void setThemeId(int themeId) {
        this.themeId = themeId;
    }

    void setTextTypeFace(Typeface typeface) {
        this.typeface = typeface;
    }

    /** Themes a lock screen: the style set through AppLock, else the theme manager's. */
    void apply(Activity activity) {
        int id = themeId != 0 ? themeId : (themeManager != null ? themeManager.getThemeId() : 0);
        if (id != 0) {
            activity.setTheme(id);
        }
    }
}
