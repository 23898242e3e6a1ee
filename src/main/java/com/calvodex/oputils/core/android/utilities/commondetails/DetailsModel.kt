package com.calvodex.oputils.core.android.utilities.commondetails

/**
 * One labelled row of a details screen. Data class, so equal rows compare equal.
 */
data class DetailsModel(val key: String, val value: String)
