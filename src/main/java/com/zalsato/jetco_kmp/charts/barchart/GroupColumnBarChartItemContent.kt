/*
 * Renders one group of a grouped column bar chart as the content of a single lazy list item. The
 * index is looked up in items, and each of the group's bar values is drawn in a fixed-size box
 * through BarBox, with an optional clickable X-axis label underneath. Popup state is kept with
 * remember: one flag and text pair for the group's label popup, and one flag and value pair per
 * bar that BarBox writes and the bar popup reads. AnimatedVisibility is driven by the caller's
 * animationDisplayState, so flipping that one shared flag shows or hides every animated bar.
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
import androidx.compose.foundation.layout.padding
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
import com.zalsato.jetco_kmp.charts.barchart.config.GroupBarChartConfig
import com.zalsato.jetco_kmp.charts.barchart.config.PopUpConfig
import com.zalsato.jetco_kmp.charts.barchart.config.XAxisConfig
import com.zalsato.jetco_kmp.charts.barchart.model.BarValue
import com.zalsato.jetco_kmp.charts.barchart.model.GroupBarChartItem

/**
 * Implementing the composable function type (LazyItemScope, Int) -> Unit lets an instance be
 * passed directly as lazy item content. The caller owns animationDisplayState and may change it at
 * any time.
 */
internal class GroupColumnBarChartItemContent(
    private val items: List<GroupBarChartItem>,
    private val groupBarChartConfig: GroupBarChartConfig,
    private val popUpConfig: PopUpConfig,
    private val xAxisConfig: XAxisConfig,
    private val maxTextLengthXAxis: Int,
    private val textRotateAngle: Float,
    private val enableTextRotate: Boolean,
    private val onXAxisLabelClicked: (GroupBarChartItem) -> Unit,
    private val enableAnimation: Boolean,
    private val enterAnimation: EnterTransition,
    private val exitAnimation: ExitTransition,
    private val onBarClicked: (BarValue) -> Unit,
    private val animationDisplayState: MutableState<Boolean>
) : @Composable (LazyItemScope, Int) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within items, since List.get throws for an index outside it.
        val barItem = items[index]
        // This state belongs to this item's composition and is kept only while the item stays
        // composed.
        val isPopVisible = remember { mutableStateOf(false) }
        val popupText = remember { mutableStateOf("") }

        // Arrangement.Bottom keeps the bars on a shared baseline, with the popup stacked above
        // them. The start padding is applied to every group, including the first one.
        Column(
            modifier = Modifier
                .padding(start = groupBarChartConfig.gapBetweenGroup)
                .wrapContentSize(),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Display X-axis label popup if enabled
            if (isPopVisible.value && popUpConfig.enableXAxisPopUp) {
                // The popup appears only after a label click sets the flag. Dismissing it clears
                // the flag, so it stays hidden until the next click.
                BarChartPopup(
                    popUpConfig = popUpConfig,
                    popupText = popupText.value,
                    onDismissRequest = remember { { isPopVisible.value = false } }
                )
            }

            Row(
                modifier = Modifier.wrapContentSize(),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.Top
            ) {
                // Create a bar for each value in the group
                barItem.barValues.forEachIndexed { index, item ->
                    val isPopupVisible = remember { mutableStateOf(false) }
                    // BarBox writes this bar's value here, and the bar popup above shows it.
                    val barValue = remember { mutableFloatStateOf(0f) }

                    // Half the bar gap goes on each side of a bar. For example, a gap of 8.dp
                    // gives 4dp per side: 8dp between neighbouring bars and 4dp at the group's
                    // ends.
                    Box(
                        modifier = Modifier
                            .padding(horizontal = groupBarChartConfig.gapBetweenBar / 2)
                            .height(groupBarChartConfig.height)
                            .width(groupBarChartConfig.width),
                        contentAlignment = Alignment.BottomCenter
                    ) {
                        // Display bar chart popup if enabled
                        if (isPopupVisible.value && popUpConfig.enableBarPopUp) {
                            // The text is Float.toString of the value BarBox stored, so 12.5f
                            // shows as "12.5" and 3f shows as "3.0".
                            BarChartPopup(
                                popUpConfig = popUpConfig,
                                popupText = barValue.floatValue.toString(),
                                onDismissRequest = remember { { isPopupVisible.value = false } }
                            )
                        }

                        // Define the bar box content
                        val boxContent: @Composable () -> Unit = {
                            BarBox(
                                groupBarChartConfig,
                                item,
                                index,
                                popUpConfig,
                                onBarClicked,
                                barItem,
                                barValue,
                                isPopupVisible
                            )
                        }

                        // Apply animations if enabled
                        if (enableAnimation) {
                            // Every bar in every group reads the same shared flag, so a single
                            // change animates all of them with the same enter and exit
                            // transitions.
                            androidx.compose.animation.AnimatedVisibility(
                                visible = animationDisplayState.value,
                                modifier = Modifier,
                                enter = enterAnimation,
                                exit = exitAnimation
                            ) {
                                boxContent()
                            }
                        } else {
                            // Without animation the bar is always composed, and
                            // animationDisplayState is never read.
                            boxContent()
                        }
                    }
                }
            }

            // Display X-axis labels if enabled
            if (xAxisConfig.isAxisScaleEnabled) {
                // The gap grows with the axis line. For example, a 2.dp line gives a 7dp spacer.
                Spacer(Modifier.height(xAxisConfig.axisLineWidth + 5.dp))

                // Format the item name with ellipsis if necessary
                val formattedName = if (barItem.name.length > maxTextLengthXAxis) {
                    // Two characters are dropped so the result is one longer than the limit. With
                    // a limit of 10, "Temperature" (11 characters) becomes "Temperat..." (11
                    // characters). The limit must be at least 2, because take throws on a negative
                    // count.
                    barItem.name.take(maxTextLengthXAxis - 2) + "..."
                } else {
                    barItem.name
                }

                XAxisLabel(
                    label = formattedName,
                    textStyle = xAxisConfig.textStyle,
                    angle = textRotateAngle,
                    isRotated = enableTextRotate,
                    onTextClick = remember(popUpConfig, barItem, onXAxisLabelClicked) {
                        {
                            // Popup state changes only when X-axis popups are enabled, but the
                            // callback below fires on every label click.
                            if (popUpConfig.enableXAxisPopUp) {
                                // The popup shows the full name, not the truncated label text.
                                popupText.value = barItem.name
                                isPopVisible.value = true
                            }
                            onXAxisLabelClicked(barItem)
                        }
                    }
                )
            }
        }
    }
}
