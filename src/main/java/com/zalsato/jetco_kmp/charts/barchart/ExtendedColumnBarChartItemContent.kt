/*
 * Draws one column of a bar chart inside a lazy list: the bar, and optionally an X-axis label
 * below it. A class implementing a composable function of (LazyItemScope, Int) picks the item by
 * index and remembers four pieces of popup state for that item. The bar popup states go to barBox
 * and the label popup states go to XAxisLabelClickHandler, and each popup composes only while its
 * visibility state and its PopUpConfig flag are both true. Bar animation follows an externally
 * owned MutableState.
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
import androidx.compose.ui.window.Popup

import com.zalsato.jetco_kmp.charts.barchart.components.BarChartPopup
import com.zalsato.jetco_kmp.charts.barchart.components.XAxisLabel
import com.zalsato.jetco_kmp.charts.barchart.config.BarChartConfig
import com.zalsato.jetco_kmp.charts.barchart.config.PopUpConfig
import com.zalsato.jetco_kmp.charts.barchart.config.XAxisConfig
import com.zalsato.jetco_kmp.charts.barchart.model.BarChartItem

/**
 * Every setting and callback is fixed at construction, and one instance renders any index of
 * items, so the caller can pass it straight in as the content lambda of a lazy list.
 */
class ExtendedColumnBarChartItemContent(
    private val items: List<BarChartItem>,
    private val popUpConfig: PopUpConfig,
    private val barPopUp: (@Composable (Float) -> Unit)?,
    private val labelPopUp: (@Composable (String) -> Unit)?,
    private val barChartConfig: BarChartConfig,
    private val xAxisConfig: XAxisConfig,
    private val maxTextLengthXAxis: Int,
    private val enableAnimation: Boolean,
    private val enterAnimation: EnterTransition,
    private val exitAnimation: ExitTransition,
    private val onBarClicked: (BarChartItem) -> Unit,
    private val barDesign: @Composable ((BarChartItem) -> Unit),
    private val animationDisplay: MutableState<Boolean>,
    private val enableTextRotate: Boolean,
    private val textRotateAngle: Float,
    private val onXAxisLabelClicked: (BarChartItem) -> Unit
) : @Composable (LazyItemScope, Int) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {

        // The index must be inside items or the list access throws IndexOutOfBoundsException.
        val item = items[index]
        // State for showing and hiding the popup
        val yAxisPopupVisibility = remember {
            // Remembered within this item's composition, so each bar keeps its own popup state,
            // and the state is lost when the item leaves composition.
            mutableStateOf(false)
        }

        // State for text to be shown in the popup
        val yAxisPopupText = remember {
            mutableStateOf("")
        }

        val barPopupVisibility = remember {
            mutableStateOf(false)
        }

        val barPopupText = remember {
            // A float state holds the value shown in the bar popup, starting at 0.0f until barBox
            // updates it.
            mutableFloatStateOf(0.0f)
        }

        // Bar chart item content
        Column(
            modifier = Modifier.wrapContentSize(),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Tooltip text to show information about the data point
            if (barPopupVisibility.value && popUpConfig.enableBarPopUp) {
                // A custom barPopUp receives the raw float, while the default BarChartPopup
                // receives it as text.
                if (barPopUp != null) {
                    // The dismiss lambda is remembered so the Popup gets the same callback
                    // instance on each recomposition; dismissing only clears visibility and leaves
                    // the last value in place.
                    Popup(
                        alignment = Alignment.Center,
                        onDismissRequest = remember { { barPopupVisibility.value = false } },
                        content = { barPopUp(barPopupText.value) }
                    )
                } else {
                    // Float.toString always keeps a decimal point, so 3f shows as "3.0" and 12.5f
                    // as "12.5".
                    val popupText = barPopupText.value.toString()
                    BarChartPopup(
                        popUpConfig = popUpConfig,
                        popupText = popupText,
                        onDismissRequest = remember {
                            {
                                barPopupVisibility.value = false
                            }
                        }
                    )
                }
            }

            // Tooltip text to show information about the data point when its X-axis label is clicked
            if (yAxisPopupVisibility.value && popUpConfig.enableXAxisPopUp) {
                // The label popup shows the string that the label click handler stored in
                // yAxisPopupText.
                if (labelPopUp != null) {
                    Popup(
                        alignment = Alignment.Center,
                        onDismissRequest = remember { { yAxisPopupVisibility.value = false } },
                        content = { labelPopUp(yAxisPopupText.value) }
                    )
                } else {
                    BarChartPopup(
                        popUpConfig = popUpConfig,
                        popupText = yAxisPopupText.value,
                        onDismissRequest = remember {
                            {
                                yAxisPopupVisibility.value = false
                            }
                        }
                    )
                }
            }

            // Box to define the width and height of the bar
            Box(
                modifier = Modifier
                    .height(barChartConfig.height)
                    .width(barChartConfig.width),
                contentAlignment = Alignment.BottomCenter
            ) {
                // Draw the bar for the given data point
                val barBox: @Composable () -> Unit = barBox(
                    popUpConfig = popUpConfig,
                    data = item,
                    onBarClick = onBarClicked,
                    barChartConfig = barChartConfig,
                    barDesign = barDesign,
                    barPopupText = barPopupText,
                    barPopupVisibility = barPopupVisibility
                )

                // animationDisplay is one state shared by every index this instance renders, so
                // toggling it runs the enter or exit transition on all visible bars at once.
                if (enableAnimation) {
                    androidx.compose.animation.AnimatedVisibility(
                        visible = animationDisplay.value,
                        enter = enterAnimation,
                        exit = exitAnimation
                    ) {
                        barBox()
                    }
                } else {
                    // Without animation the bar is always drawn and animationDisplay is ignored.
                    barBox()
                }
            }

            // The spacer and label appear only when the axis scale is enabled; the spacer height
            // is the axis line width plus 5.dp, so the label clears the line.
            if (xAxisConfig.isAxisScaleEnabled) {
                // Spacer to separate the bar from the x-axis label
                Spacer(modifier = Modifier.height(xAxisConfig.axisLineWidth + 5.dp))

                // Check if the label is need to be trimmed to match the maximum allowed length
                val name = if (item.name.length > maxTextLengthXAxis) {
                    // For example, with maxTextLengthXAxis 6, "January" (7 chars) becomes "Janu" +
                    // "..." = "Janu...", seven characters in all. take throws on a negative count,
                    // so this branch needs maxTextLengthXAxis of at least 2.
                    item.name.take(maxTextLengthXAxis - 2) + "..."
                } else item.name

                // If both the xAxis label and the text rotation is true then we should
                // add a space to indicate each label point on the X-axis
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // With rotation a quarter-width spacer shifts the label, e.g. a 40.dp bar
                    // gives a 10.dp offset.
                    if (enableTextRotate) {
                        Spacer(modifier = Modifier.width(barChartConfig.width / 4))
                    }
                    // The keys rebuild the handler only when popUpConfig, item or the click
                    // callback changes, so recompositions otherwise reuse the same instance.
                    val xAxisLabelClick = remember(popUpConfig, item, onXAxisLabelClicked) {
                        // The handler is given the label popup text and visibility states, which
                        // lets a label click fill and open this item's popup, and it wraps the
                        // callback so it is called with this item.
                        XAxisLabelClickHandler(
                            popUpConfig,
                            item,
                            { onXAxisLabelClicked(item) },
                            yAxisPopupText,
                            yAxisPopupVisibility
                        )
                    }

                    // X-axis label
                    XAxisLabel(
                        label = name,
                        textStyle = xAxisConfig.textStyle,
                        angle = textRotateAngle,
                        isRotated = enableTextRotate,
                        onTextClick = xAxisLabelClick
                    )
                }
            }
        }
    }
}
