/*
 * Shows a promotion dialog and records how the user answered it. The companion reads stored
 * preferences to decide whether to navigate to the dialog, passing the banner URL as the
 * "current_value" argument. onCreate reads that URL into currentValue, and each button callback
 * set up in onCreateView writes it back as the last answered banner before dismissing. The stored
 * do-not-show flag, the last answered URL and the installation time form the shared state that
 * gates later calls. DialogBox lays out the card inside OverlayDialog, and AnimatedArrowButton
 * supplies the pulsing learn-more button.
 */
package com.calvodex.oputils.android.utilities

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.fragment.app.DialogFragment
import androidx.navigation.NavController
import com.calvodex.commonsetting.utils.UrlUtil
import com.calvodex.oputils.R
import com.zoho.apptics.analytics.AppticsEvents
import com.zoho.apptics.oputils.ZAEvents

class PromotionViewDialogFragment : DialogFragment() {

    /**
     * Banner URL taken from the navigation argument. It is set in onCreate and read by the button
     * callbacks, so it must be present before any of them runs.
     */
    private lateinit var currentValue: String

    companion object {
        /**
         * Process-wide guard. It is set before any check, so only the first showOpmPlusBanner call
         * in a process can navigate, even when that call shows nothing.
         */
        private var isTriggered = false
        private val appDelegate = AppDelegate.Instance

        /**
         * Navigates to the dialog only when all of these hold: the ad has not been turned off, a
         * banner URL exists, more than the delay has passed since the stored installation time,
         * and the URL differs case-insensitively from the last answered one.
         */
        fun showOpmPlusBanner(navController: NavController) {
            if(isTriggered) {
                return
            }
            isTriggered = true
            var opmplusPromotionBannerUrl: String? = null
            try {
                if(appDelegate.readEncryptedValue("DONT_SHOW_OPMPLUS_AD", "false").equals("false", true)) {
                    // A null banner URL returns early here, with the guard already set.
                    opmplusPromotionBannerUrl = AppDelegate.Instance.prefOPMPlusPromotionBanner ?: return
                    val lastOpmplusAdInfo = appDelegate.readEncryptedValue("opmplus_ad_oputils", "")
                    val lastFeatureNotificationEncryptedValue = appDelegate.readEncryptedValue(
                        "OPM_PROMO_INS_TIME", "")

                    // An empty or non-numeric stored time throws NumberFormatException here; the
                    // catch below swallows it, so no banner is shown.
                    val isLastAdAvailable = lastFeatureNotificationEncryptedValue.toLong()

                    // Example: with a stored time of 1,000 ms and a clock of 300,000,000 ms,
                    // duration is 299,999,000, which is above the limit below, so the URL
                    // comparison alone decides.
                    val duration = System.currentTimeMillis() - isLastAdAvailable
                    // shown only once more than three days have passed since the stored time
                    if (duration > 259200000L && !lastOpmplusAdInfo.equals(opmplusPromotionBannerUrl, true)) {
                        AppticsEvents.addEvent(ZAEvents.OPMPLUS_ADVERTISEMENT.SHOWN)

                        val bundle = Bundle()
                        // This key must match the one read by onCreate and by
                        // PromotionViewDialogFragmentArgs.
                        bundle.putString("current_value", opmplusPromotionBannerUrl)

                        // The bundle is handed to NavController as the destination's arguments.
                        navController.navigate(R.id.navPromotionView, bundle)
                    }
                }
            } catch (e: Exception) {
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With no arguments, currentValue stays uninitialized and any callback reading it throws
        // UninitializedPropertyAccessException. With arguments that lack the key, the !! throws at
        // once.
        arguments?.let {
            currentValue = it.getString("current_value")!!
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // ComposeView hosts the Compose content in the fragment's view; the visible card itself
        // sits in a separate Compose Dialog window created by OverlayDialog.
        return ComposeView(requireContext()).apply {
            setContent {
                // On the first display the shown-once flag is written and the do-not-show link
                // stays hidden. Later displays that read the flag as set show the link.
                var wasOnceShown = false

                if(appDelegate.readEncryptedValue("OPMPLUS_SHOWN_ONCE", "false") == "false") {
                    appDelegate.writeSharedPreferences("OPMPLUS_SHOWN_ONCE", "true")
                } else {
                    wasOnceShown = true
                }

                // The positional callbacks, in order, are the do-not-show link, the close icon and
                // the learn-more button; the trailing lambda handles a back press or an outside
                // tap.
                DialogBox(wasOnceShown, {

                    // Sets the flag that showOpmPlusBanner checks first, which stops future
                    // banners whatever their URL.
                    appDelegate.writeSharedPreferences("DONT_SHOW_OPMPLUS_AD", "true")
                    AppticsEvents.addEvent(ZAEvents.OPMPLUS_ADVERTISEMENT.DO_NOT_SHOW_AGAIN)
                    appDelegate.writeSharedPreferences("opmplus_ad_oputils", currentValue)

                    dismiss()
                }, {
                    // Storing the URL as last answered keeps this banner from coming back; only a
                    // different URL can be shown later.
                    appDelegate.writeSharedPreferences("opmplus_ad_oputils", currentValue)
                    AppticsEvents.addEvent(ZAEvents.OPMPLUS_ADVERTISEMENT.CANCELLED)

                    dismiss()
                }, {
                    AppticsEvents.addEvent(ZAEvents.OPMPLUS_ADVERTISEMENT.LEARNMORE_CLICKED)
                    // Opens the promoted page through UrlUtil, then records the URL and dismisses,
                    // as the other buttons do.
                    UrlUtil.urlClicked(context, "https://www.product-site.example/it-operations-management/?plink=FWAAndroidApp")

                    appDelegate.writeSharedPreferences("opmplus_ad_oputils", currentValue)

                    dismiss()
                }) {
                    // A back press or outside tap only dismisses, without storing the URL. The
                    // same banner can therefore be offered again on a later process start once the
                    // delay has passed.
                    dismiss()
                }
            }
        }
    }

    /**
     * Wraps a Compose Dialog whose back-press, outside-tap and width behaviour come from the
     * parameters. With showDialog false nothing is composed, and by default the dialog stays open
     * on back presses and outside taps.
     */
    @Composable
    fun OverlayDialog(
        showDialog: Boolean = true,
        dismissOnBackPress: Boolean = false,
        dismissOnClickOutside: Boolean = false,
        onDismissRequest: (() -> Unit) = {},
        usePlatformDefaultWidth: Boolean = false,
        content: @Composable () -> Unit
    ) {
        if (showDialog) {
            Dialog(
                onDismissRequest = onDismissRequest,
                properties = DialogProperties(
                    dismissOnBackPress = dismissOnBackPress,
                    dismissOnClickOutside = dismissOnClickOutside,
                    usePlatformDefaultWidth = usePlatformDefaultWidth
                )
            ) {
                content()
            }
        }
    }
    /**
     * Builds the promotion card: a header image with a close button over a tinted gradient, the ad
     * text, logos, the learn-more button and, when makeDoNotShowAgainVisible is true, an
     * underlined do-not-show link. Every action goes to a caller's callback; this method writes no
     * state itself.
     */
    @Composable
    fun DialogBox(
        makeDoNotShowAgainVisible: Boolean,
        doNotShowAgainClicked: () -> Unit,
        closeButtonClicked: () -> Unit,
        learnMoreClicked: () -> Unit,
        outsideOrBackPressed: () -> Unit
    ) {

        // Back presses and outside taps are enabled here so that outsideOrBackPressed receives
        // them. The platform default width still applies, and the column below caps the card at
        // 350 dp.
        OverlayDialog(
            dismissOnBackPress = true,
            dismissOnClickOutside = true,
            onDismissRequest = outsideOrBackPressed,
            usePlatformDefaultWidth = true
        ) {

            Column(modifier = Modifier
                .widthIn(max = 350.dp)
                .clip(RoundedCornerShape(12.dp))
                .background(MaterialTheme.colors.surface),
                horizontalAlignment = Alignment.CenterHorizontally) {

                // The first background paints a near-opaque tint, and the second draws the faint
                // vertical gradient between the two dashboard colors on top of it; modifier order
                // decides which paints first.
                Box(
                    modifier = Modifier
                        .background(colorResource(id = R.color.tint_surface)
                            .copy(alpha = 0.95f))
                        .fillMaxWidth()
                        .background(
                            Brush.verticalGradient(listOf(
                                colorResource(id = R.color.dashboard_sunset_orange)
                                    .copy(alpha = 0.15f),
                                colorResource(id = R.color.dashboard_malachite)
                                    .copy(alpha = 0.10f)))))
                {
                    Image(painter = painterResource(id = R.drawable.opm_plus_promotion_illustration),
                        contentDescription = "Image",
                        modifier = Modifier
                            .padding(13.dp)
                            .align(Alignment.Center),
                        contentScale = ContentScale.Inside)

                    // Declared after the Image, so it draws above the image in the Box, in the top
                    // end corner.
                    IconButton(
                        onClick = closeButtonClicked,
                        modifier = Modifier.align(Alignment.TopEnd)) {
                        Icon(imageVector = Icons.Default.Close,
                            contentDescription = "Close",
                        )
                    }

                }

                Spacer(modifier = Modifier.height(20.dp))
                Text(
                    stringResource(id = R.string.opm_plus_ad_content),
                    fontSize = 14.sp,
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 10.dp),
                    color = colorResource(id = R.color.text_table_header),
                    textAlign = TextAlign.Center,
                    lineHeight = 22.sp)

                Spacer(modifier = Modifier.height(22.dp))
                Text(
                    stringResource(id = R.string.with),
                    fontSize = 15.sp,
                    color = colorResource(id = R.color.text_tertiary),
                    textAlign = TextAlign.Center
                )

                Image(
                    painter = painterResource(id = R.drawable.oputils_me_logo),
                    modifier = Modifier.padding(bottom = 5.dp),
                    contentDescription = null,)

                Image(
                    painter = painterResource(id = R.drawable.oputils_opm_plus_puvi),
                    contentDescription = null,)

                Spacer(modifier = Modifier.height(20.dp))
                // colorResource can only be read during composition, so the value is taken here
                // and passed down. text_primary fills the button, and tint_surface colors its
                // label and arrow.
                val animationColor = colorResource(id = R.color.tint_surface)
                AnimatedArrowButton("LEARN MORE",
                    colorResource(id = R.color.text_primary), animationColor,
                    onClick = learnMoreClicked)

                if(makeDoNotShowAgainVisible) {
                    Spacer(modifier = Modifier.height(20.dp))
                    Text(stringResource(id = R.string.do_not_show_again),
                        color = colorResource(id = R.color.text_tertiary),
                        fontSize = 14.sp,
                        style = TextStyle(textDecoration = TextDecoration.Underline),
                        modifier = Modifier.clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = { doNotShowAgainClicked() }))

                }

                Spacer(modifier = Modifier.height(20.dp))

            }

        }

    }
}


/**
 * A Material button with a label and a right arrow that slides back and forth without end:
 * progress runs linearly from 0 to 1 in 500 ms, then reverses. translationX takes pixels, so the
 * raw number of animationDistance is used; at progress 0.4 with the default 15.dp, the arrow
 * shifts 6 pixels.
 */
@Composable
fun AnimatedArrowButton(
    text: String,
    buttonColor: Color,
    contentColor: Color,
    animationDistance: Dp = 15.dp,
    onClick: () -> Unit

) {
    val infiniteTransition = rememberInfiniteTransition(label = "")
    val progress by infiniteTransition.animateFloat(initialValue = 0f, targetValue = 1f, animationSpec = infiniteRepeatable(tween(500, easing = LinearEasing), RepeatMode.Reverse), label = "")
    // Only the background color is set here; the label and arrow take contentColor directly.
    val color = ButtonDefaults.buttonColors(backgroundColor = buttonColor)
    Button(onClick = onClick, modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp).height(48.dp), shape = RoundedCornerShape(6.dp), colors = color) {
        Text(text, modifier = Modifier.padding(end = 8.dp), color = contentColor, fontSize = 15.sp, fontFamily = FontFamily(Font(R.font.roboto_medium)), style = MaterialTheme.typography.button)
        Icon(painter = painterResource(id = R.drawable.arrow_right_dark), contentDescription = null, modifier = Modifier.graphicsLayer(translationX = progress * animationDistance.value), tint = contentColor)
    }
}
