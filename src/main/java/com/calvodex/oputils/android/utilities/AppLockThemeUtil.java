/*
 * Supplies the look of the app-lock screens by overriding the theme hooks of the app-lock
 * library's theme manager. Three colour hooks read colours from app resources through the
 * AppDelegate singleton. The typeface hook returns null, two colour hooks return 0, and the style
 * hook returns the lock-screen theme id.
 */
package com.calvodex.oputils.android.utilities;

import android.graphics.Typeface;

import com.calvodex.oputils.R;
import com.zoho.applock.AppLockThemeManager;

public class AppLockThemeUtil extends AppLockThemeManager {

    @Override
    public Typeface getTextTypeface() {
        return null;
    }

    @Override
    public int getPrimaryColor() {
        // Resolves resources through AppDelegate.Instance, so that singleton must be set before
        // the lock screen asks for any colour.
        return AppDelegate.Instance.getResources().getColor(R.color.theme_color);
    }

    @Override
    public int getErrorLabelColor() {
        return 0;
    }

    @Override
    public int getAccentColor() {
        return AppDelegate.Instance.getResources().getColor(R.color.status_color);
    }

    @Override
    public int getSettingsActionBarTitleColor() {
        return 0;
    }

    @Override
    public int getDefaultLabelColor() {
        return AppDelegate.Instance.getResources().getColor(R.color.theme_color);
    }

    @Override
    public int getAlertDialogButtonColor() {
        return AppDelegate.Instance.getResources().getColor(R.color.theme_color);
    }

    @Override
    public int getThemeId() {
        return R.style.ApplockTheme; }
}
