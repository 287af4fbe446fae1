/*
 * Draws one clickable X-axis label.
 */
package com.zalsato.jetco_kmp.charts.barchart.components

import androidx.compose.foundation.clickable
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.text.TextStyle

/**
 * A clickable X-axis label, rotated by [angle] degrees when [isRotated].
 */
@Composable
internal fun XAxisLabel(
    label: String,
    textStyle: TextStyle,
    angle: Float,
    isRotated: Boolean,
    onTextClick: () -> Unit
) {
    // Rotation is applied at draw time, so the label keeps its unrotated layout size. When
    // isRotated is false, the angle is ignored.
    Text(
        text = label,
        style = textStyle,
        modifier = Modifier
            .rotate(if (isRotated) angle else 0f)
            .clickable(onClick = onTextClick)
    )
}
