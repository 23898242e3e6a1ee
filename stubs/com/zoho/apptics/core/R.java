// Stand-in for the R class of the maker's analytics core library: its attribute comes from the app's resources.
package com.zoho.apptics.core;

public final class R {
    public static final class attr {
        public static final int appticsToolbarIconColor = com.calvodex.oputils.R.attr.appticsToolbarIconColor;
    }
}
