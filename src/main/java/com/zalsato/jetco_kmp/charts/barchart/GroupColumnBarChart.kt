package com.zalsato.jetco_kmp.charts.barchart

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip

import com.zalsato.jetco_kmp.charts.barchart.components.YAxisGridLines
import com.zalsato.jetco_kmp.charts.barchart.components.YAxisScale
import com.zalsato.jetco_kmp.charts.barchart.config.BarChartDefaults
import com.zalsato.jetco_kmp.charts.barchart.config.GridLineStyle
import com.zalsato.jetco_kmp.charts.barchart.config.GroupBarChartConfig
import com.zalsato.jetco_kmp.charts.barchart.config.PopUpConfig
import com.zalsato.jetco_kmp.charts.barchart.config.XAxisConfig
import com.zalsato.jetco_kmp.charts.barchart.config.YAxisConfig
import com.zalsato.jetco_kmp.charts.barchart.model.mapToGroupBarChartItems

/**
 * Composable function to display a grouped column bar chart.
 * This chart visualizes data with multiple bars for each category.
 *
 * @param modifier Modifier for styling the entire chart.
 * @param chartData Data to be displayed in the chart, represented as a map where the key is the category
 * and the value is a list of floats representing the values of the bars.
 * @param groupBarChartConfig Configuration for the grouped bar chart dimensions.
 * @param yAxisConfig Configuration for the Y-axis.
 * @param xAxisConfig Configuration for the X-axis.
 * @param popUpConfig Configuration for the pop-up that shows when a bar is clicked.
 * @param gridLineStyle Configuration for the grid lines displayed in the chart.
 * @param maxBarValue Optional maximum value for the bars. If null, the maximum value from the data is used.
 * @param enableAnimation Whether to enable animations for the chart.
 * @param enterAnimation Animation to use when entering the chart's components.
 * @param exitAnimation Animation to use when exiting the chart's components.
 * @param maxTextLengthXAxis Maximum text length for the X-axis labels.
 * @param onXAxisLabelClicked Callback triggered when an X-axis label is clicked.
 * @param onBarClicked Callback triggered when a bar is clicked.
 * @param enableTextRotate Whether to rotate the X-axis labels.
 * @param textRotateAngle Angle to rotate the X-axis labels if rotation is enabled.
 * @param enableGridLines Whether to show grid lines in the chart.
 * @param scrollEnable Whether to enable scrolling for the chart.
 */
@Composable
fun GroupColumnBarChart(
    modifier: Modifier = Modifier,
    chartData: Map<String, List<Float>>,
    groupBarChartConfig: GroupBarChartConfig = BarChartDefaults.groupBarChartConfig(),
    yAxisConfig: YAxisConfig = BarChartDefaults.yAxisConfig(),
    xAxisConfig: XAxisConfig = BarChartDefaults.xAxisConfig(),
    popUpConfig: PopUpConfig = BarChartDefaults.popUpConfig(),
    gridLineStyle: GridLineStyle = BarChartDefaults.gridLineStyle(),
    maxBarValue: Float? = null,
    enableAnimation: Boolean = true,
    enterAnimation: EnterTransition? = BarChartDefaults.enterTransitionVertically,
    exitAnimation: ExitTransition? = shrinkVertically(),
    maxTextLengthXAxis: Int = 6,
    enableTextRotate: Boolean = false,
    textRotateAngle: Float = -60f,
    enableGridLines: Boolean = true,
    scrollEnable: Boolean = true,
    onBarClicked: ((Pair<String, Float>) -> Unit)? = null,
    onXAxisLabelClicked: ((Pair<String, List<Float>>) -> Unit)? = null,
) {
    // Calculate the maximum bar value if not provided
    val maxValue = maxBarValue ?: chartData.values.flatten().maxOrNull() ?: 0f
    // Every group is mapped against the same maximum. With no explicit maximum and an empty
    // chartData, that maximum falls back to 0f.
    val barLists = chartData.mapToGroupBarChartItems(maxValue)

    // State to control animation display
    val displayAnimation = remember { mutableStateOf(!enableAnimation) }

    // Trigger the animation if enabled
    if (enableAnimation) {
        // Keyed on Unit, this runs once after the first composition. The state starts false, so
        // the first frame holds the hidden state and flipping it then plays the enter transition.
        // Later recompositions never re-run it.
        LaunchedEffect(Unit) {
            displayAnimation.value = true
        }
    }

    // Calculate Y-axis scale step and height
    val yAxisScaleStep = maxValue / yAxisConfig.axisScaleCount
    // With a maximum of 100f, an axisScaleCount of 5 and a height of 250.dp, the scale step is 20f
    // and each row is 50.dp. A count of zero divides by zero. An empty chartData gives a step of
    // 0f.
    val yAxisRowHeight = groupBarChartConfig.height / yAxisConfig.axisScaleCount

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // This Box lets the X-axis line overlay the chart row instead of being laid out after it.
        Box(
            modifier = Modifier,
            contentAlignment = Alignment.TopStart
        ) {
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                if (yAxisConfig.isAxisScaleEnabled)
                    YAxisScale(
                        yAxisConfig,
                        yAxisRowHeight,
                        yAxisScaleStep,
                        groupBarChartConfig.height
                    )

                // The grid lines are composed before the LazyRow, so the bars are drawn over them.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                ) {
                    if (enableGridLines)
                        YAxisGridLines(gridLineStyle, yAxisRowHeight)

                    // The top padding pushes the bars down one Y-axis row, so their base sits at
                    // height + yAxisRowHeight, where the X-axis line is drawn below.
                    LazyRow(
                        modifier = Modifier
                            .padding(top = yAxisRowHeight)
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceEvenly,
                        userScrollEnabled = scrollEnable
                    ) {
                        // LazyRow keys must be unique, or it throws. Keys also keep each item's
                        // state tied to its name when the list changes.
                        itemsIndexed(barLists, key = { _, item -> item.name }) { index, item ->
                            // All items share one displayAnimation state, so they switch from
                            // hidden to shown together.
                            GroupColumnBarChartItemContent(
                                items = barLists,
                                groupBarChartConfig = groupBarChartConfig,
                                popUpConfig = popUpConfig,
                                xAxisConfig = xAxisConfig,
                                maxTextLengthXAxis = maxTextLengthXAxis,
                                textRotateAngle = textRotateAngle,
                                enableTextRotate = enableTextRotate,
                                onXAxisLabelClicked = { group ->
                                    onXAxisLabelClicked?.invoke(group.name to group.barValues.map { bar -> bar.value })
                                },
                                enableAnimation = enableAnimation,
                                enterAnimation = enterAnimation ?: EnterTransition.None,
                                exitAnimation = exitAnimation ?: ExitTransition.None,
                                onBarClicked = { bar -> onBarClicked?.invoke(item.name to bar.value) },
                                animationDisplayState = displayAnimation
                            )(this, index)
                        }
                    }
                }
            }

            // This is composed after the Row, so the axis line is drawn on top of the bars and
            // grid lines.
            if (xAxisConfig.isAxisLineEnabled)
                Box(
                    modifier = Modifier
                        .padding(top = groupBarChartConfig.height + yAxisRowHeight) // Place the line below the bars, which start one Y-axis step down
                        .fillMaxWidth()
                        .height(xAxisConfig.axisLineWidth)
                        .clip(xAxisConfig.axisLineShape)
                        .background(xAxisConfig.axisLineColor)
                )
        }
    }
}
