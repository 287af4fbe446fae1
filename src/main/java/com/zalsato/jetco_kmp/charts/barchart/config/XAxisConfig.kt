package com.zalsato.jetco_kmp.charts.barchart.config

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * X-axis of a bar chart.
 *
 * @property isAxisScaleEnabled Shows the labels under the bars.
 * @property axisLineWidth Thickness of the axis line.
 * @property textStyle Style of the labels.
 * @property isAxisLineEnabled Draws the axis line under the bars.
 * @property axisLineShape Clip of the axis line.
 * @property axisLineColor Colour of the axis line.
 */
data class XAxisConfig(
    val isAxisScaleEnabled: Boolean = true,
    val axisLineWidth: Dp = 2.dp,
    val textStyle: TextStyle = TextStyle(color = Color.DarkGray, fontSize = 12.sp),
    val isAxisLineEnabled: Boolean = true,
    val axisLineShape: Shape = RectangleShape,
    val axisLineColor: Color = Color.DarkGray
)
