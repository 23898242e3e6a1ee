package com.calvodex.tools.interfaces;

import androidx.fragment.app.Fragment;

/**
 * Implemented by the host app, which owns the navigation to the tools' screens.
 */
public interface ToolsModuleCallback {
    void navigateToRespectiveFragment(int fragmentIndex, Fragment fragment);

    void openMacAddressDetails(String ip, String macAddress, Fragment fragment);
}
