package com.calvodex.oputils.android.utilities

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.calvodex.oputils.R

@Composable
fun AnimatedArrowButton(
    text: String,
    buttonColor: Color,
    contentColor: Color,
    animationDistance: Dp = 15.dp,
    onClick: () -> Unit

) {
    val infiniteTransition = rememberInfiniteTransition(label = "")
    // progress runs from 0 to 1 over 500 ms, then from 1 back to 0 (Reverse), so one full
    // back-and-forth cycle takes 1 s and repeats forever.
    val progress by infiniteTransition.animateFloat(initialValue = 0f, targetValue = 1f, animationSpec = infiniteRepeatable(tween(500, easing = LinearEasing), RepeatMode.Reverse), label = "")
    val color = ButtonDefaults.buttonColors(backgroundColor = buttonColor)
    // Padding comes before height, so it lies outside the 48 dp button and the whole composable
    // takes 64 dp vertically.
    Button(onClick = onClick, modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp).height(48.dp), shape = RoundedCornerShape(6.dp), colors = color) {
        Text(text, modifier = Modifier.padding(end = 8.dp), color = contentColor, fontSize = 15.sp, fontFamily = FontFamily(Font(R.font.roboto_medium)), style = MaterialTheme.typography.button)
        // The offset is progress × animationDistance.value, e.g. 0.5 × 15 = 7.5, applied as
        // translationX in pixels.
        Icon(painter = painterResource(id = R.drawable.arrow_right_dark), contentDescription = null, modifier = Modifier.graphicsLayer(translationX = progress * animationDistance.value), tint = contentColor)
    }
}
