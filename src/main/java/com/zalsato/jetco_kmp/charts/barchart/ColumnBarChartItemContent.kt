/*
 * Draws one column of a lazy bar chart: optional popups on top, the bar in a fixed-size box, and
 * an optional shortened x-axis label below it. The class holds the chart-wide settings, and invoke
 * runs once per lazy item with that item's index, so each column remembers its own popup state. A
 * bar tap works through a float state and a visibility flag passed to BarBoxContent. A label tap
 * works through a text state and a flag passed to XAxisLabelClickHandler. The popups at the top of
 * the Column read those same states.
 */
package com.zalsato.jetco_kmp.charts.barchart

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.zalsato.jetco_kmp.charts.barchart.components.BarChartPopup
import com.zalsato.jetco_kmp.charts.barchart.components.XAxisLabel
import com.zalsato.jetco_kmp.charts.barchart.config.BarChartConfig
import com.zalsato.jetco_kmp.charts.barchart.config.PopUpConfig
import com.zalsato.jetco_kmp.charts.barchart.config.XAxisConfig
import com.zalsato.jetco_kmp.charts.barchart.model.BarChartItem

/**
 * Every column built from one instance reads the same animationDisplay, so flipping that passed-in
 * state shows or hides all animated bars together.
 */
class ColumnBarChartItemContent(
    private val items: List<BarChartItem>,
    private val popUpConfig: PopUpConfig,
    private val barChartConfig: BarChartConfig,
    private val xAxisConfig: XAxisConfig,
    private val maxTextLengthXAxis: Int,
    private val enableAnimation: Boolean,
    private val enterAnimation: EnterTransition,
    private val exitAnimation: ExitTransition,
    private val onBarClicked: (BarChartItem) -> Unit,
    private val animationDisplay: MutableState<Boolean>,
    private val enableTextRotate: Boolean,
    private val textRotateAngle: Float,
    private val onXAxisLabelClicked: (BarChartItem) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // index must lie within items, or this lookup throws IndexOutOfBoundsException.
        val barItem = items[index]
        // remember popup visible/text
        val popupVisible = remember { mutableStateOf(false) }
        val popupText = remember { mutableStateOf("") }

        // The bar popup keeps its own flag and value apart from the label popup, so both can be
        // open at once, with the bar popup drawn above.
        val barPopupVisible = remember { mutableStateOf(false) }
        val barPopupText = remember { mutableFloatStateOf(0f) }

        Column(
            modifier = Modifier
                .wrapContentSize(),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Both the flag and the config switch must be true; the value is shown through
            // Float.toString, so 12f appears as "12.0".
            if (barPopupVisible.value && popUpConfig.enableBarPopUp) {
                // The dismiss handler is remembered, so recomposition hands BarChartPopup the same
                // instance instead of a new one each time.
                BarChartPopup(
                    popUpConfig,
                    barPopupText.floatValue.toString(),
                    remember { BarPopupDismiss(barPopupVisible) }
                )
            }

            // Shows the text stored by the label click handler, gated by enableXAxisPopUp rather
            // than the bar switch.
            if (popupVisible.value && popUpConfig.enableXAxisPopUp) {
                BarChartPopup(popUpConfig, popupText.value, remember { YAxisPopupDismiss(popupVisible) })
            }

            // The fixed height and BottomCenter alignment make bars of different heights grow up
            // from a shared baseline.
            Box(
                modifier = Modifier
                    .height(barChartConfig.height)
                    .width(barChartConfig.width),
                contentAlignment = Alignment.BottomCenter,
            ) {
                // With animation off, animationDisplay is ignored and the bar is always drawn.
                if (enableAnimation) {
                    androidx.compose.animation.AnimatedVisibility(
                        visible = animationDisplay.value,
                        enter = enterAnimation,
                        exit = exitAnimation
                    ) {
                        // BarBoxContent is built and then invoked at once with the trailing (),
                        // and it gets the bar popup states so a tap can fill them.
                        BarBoxContent(
                            popUpConfig,
                            barItem,
                            { onBarClicked(barItem) },
                            null,
                            barChartConfig,
                            barPopupText,
                            barPopupVisible
                        )()
                    }
                } else {
                    BarBoxContent(
                        popUpConfig,
                        barItem,
                        { onBarClicked(barItem) },
                        null,
                        barChartConfig,
                        barPopupText,
                        barPopupVisible
                    )()
                }
            }

            if (xAxisConfig.isAxisScaleEnabled) {
                // The gap below the bar is the axis line width plus 5dp, so a 2dp line gives 7dp.
                Spacer(modifier = Modifier.height(xAxisConfig.axisLineWidth + 5.dp))

                val xText = if (barItem.name.length > maxTextLengthXAxis)
                    // Keeps the label at maxTextLengthXAxis characters when that is above 5: 8 and
                    // "Wednesday" give "Wednes..". At 5 or below the ".." is added to
                    // maxTextLengthXAxis characters, so the label runs two longer.
                    barItem.name.take(
                        if (maxTextLengthXAxis > 5) maxTextLengthXAxis - 2 else maxTextLengthXAxis
                    ) + ".."
                else barItem.name

                Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                    // Rotated labels get a left indent of a quarter of the bar width, so a 40dp
                    // bar gives 10dp.
                    if (enableTextRotate) Spacer(modifier = Modifier.width(barChartConfig.width.div(4)))
                    XAxisLabel(
                        xText,
                        xAxisConfig.textStyle,
                        textRotateAngle,
                        enableTextRotate,
                        remember(
                            key1 = popUpConfig,
                            key2 = barItem,
                            key3 = onXAxisLabelClicked
                        ) {
                            // Keyed on popUpConfig, barItem and onXAxisLabelClicked, so a new
                            // handler is built only when one of them changes.
                            XAxisLabelClickHandler(
                                popUpConfig,
                                barItem,
                                { onXAxisLabelClicked(barItem) },
                                popupText,
                                popupVisible
                            )
                        }
                    )
                }
            }
        }
    }
}
