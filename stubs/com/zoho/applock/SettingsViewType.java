// Stand-in for the maker's app-lock library: the look of the passcode settings list.
package com.zoho.applock;

public enum SettingsViewType {
    LineSeparated
}
