/*
 * Draws the text bubble that the bar and label popups show, styled entirely from the popup config.
 */
package com.zalsato.jetco_kmp.charts.barchart.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup

import com.zalsato.jetco_kmp.charts.barchart.config.PopUpConfig

/**
 * A popup over its parent that shows [popupText], styled by [popUpConfig].
 */
@Composable
internal fun BarChartPopup(
    popUpConfig: PopUpConfig,
    popupText: String,
    onDismissRequest: () -> Unit
) {
    // Compose calls onDismissRequest when the user clicks outside the popup. The caller must clear
    // its visibility state there, or the popup stays open.
    Popup(alignment = Alignment.TopCenter, onDismissRequest = onDismissRequest) {
        // Clip comes before background so that the fill follows the shape. Padding comes after
        // background so that the space lies inside the fill.
        Text(
            text = popupText,
            style = popUpConfig.textStyle,
            modifier = Modifier
                .clip(popUpConfig.shape)
                .background(popUpConfig.background)
                .padding(horizontal = 8.dp, vertical = 4.dp)
        )
    }
}
