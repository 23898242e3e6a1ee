package com.calvodex.commonsetting.interfaces

/**
 * The app's hook into the privacy screen; SettingUtil only holds it.
 */
interface PrivacyListener
