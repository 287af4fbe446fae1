/*
 * Renders one bar as a composable callable, taking popup settings, the bar's data, an optional
 * click callback and popup state that the caller owns and shares. Each composition remembers a
 * BarClickHandler built from these, and every tap on the bar invokes it. A custom barDesign, when
 * given, is drawn inside a box sized to the bar. Otherwise a plain box clipped to the configured
 * shape and filled with the configured color is drawn.
 */
package com.zalsato.jetco_kmp.charts.barchart

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip

import com.zalsato.jetco_kmp.charts.barchart.config.BarChartConfig
import com.zalsato.jetco_kmp.charts.barchart.config.PopUpConfig
import com.zalsato.jetco_kmp.charts.barchart.model.BarChartItem

// Bar box content composable
internal class BarBoxContent(
    private val popUpConfig: PopUpConfig,
    private val barItem: BarChartItem,
    private val onBarClicked: ((Pair<String, Float>) -> Unit)?,
    private val barDesign: (@Composable (String) -> Unit)?,
    private val barChartConfig: BarChartConfig,
    private val barPopupText: MutableFloatState,
    private val isBarPopupVisible: MutableState<Boolean>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Set up click handler for bars to show popup with bar information
        val onClick = remember(popUpConfig, barItem, onBarClicked) {
            // The handler is rebuilt only when popUpConfig, barItem or onBarClicked change, so
            // different popup state objects passed later are not picked up until one of those keys
            // changes.
            BarClickHandler(
                popUpConfig = popUpConfig,
                barItem = barItem,
                onBarClicked = onBarClicked,
                barPopupText = barPopupText,
                isBarPopupVisible = isBarPopupVisible
            )
        }

        if (barDesign != null) {
            // fillMaxHeight takes a fraction of the parent, so a floatValue of 0.5 gives a box
            // half the parent's height, with the custom design anchored at the bottom.
            Box(
                modifier = Modifier
                    .fillMaxHeight(barItem.floatValue)
                    .fillMaxWidth()
                    .clickable(onClick = remember(onClick) { { onClick() } }),
                contentAlignment = Alignment.BottomCenter
            ) {
                // The bar's value is passed as text, so 12.5f arrives as "12.5".
                barDesign(barItem.value.toString())
            }
        } else {
            // Because clip comes before background, the color is painted only inside the
            // configured shape, and the click ripple is clipped to it as well.
            Box(
                modifier = Modifier
                    .clip(barChartConfig.shape)
                    .fillMaxHeight(barItem.floatValue)
                    .fillMaxWidth()
                    .background(barChartConfig.color)
                    .clickable(onClick = remember(onClick) { { onClick() } })
            )
        }
    }

}
