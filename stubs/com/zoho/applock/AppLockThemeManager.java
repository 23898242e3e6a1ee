// Stand-in for the maker's app-lock library: the colours, typeface and theme the app gives the lock screens.
package com.zoho.applock;

import android.graphics.Typeface;

public abstract class AppLockThemeManager {
    public abstract Typeface getTextTypeface();

    public abstract int getPrimaryColor();

    public abstract int getErrorLabelColor();

    public abstract int getAccentColor();

    public abstract int getSettingsActionBarTitleColor();

    public abstract int getDefaultLabelColor();

    public abstract int getAlertDialogButtonColor();

    public abstract int getThemeId();
}
