/*
 * Defines a reusable composable close icon: a clear-text drawable tinted with the disabled-text
 * color and labelled "Close" for accessibility services.
 */
package com.calvodex.oputils.android.utilities

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import com.calvodex.oputils.R

internal val closeIcon: @Composable() () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.ic_clear_text_outline),
        contentDescription = "Close",
        tint = colorResource(id = R.color.text_disabled)
    )
}
