package com.zalsato.jetco_kmp.charts.barchart.config

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp

/**
 * Y-axis scale of a bar chart.
 *
 * @property axisScaleCount Number of rows the chart's height is divided into.
 * @property isAxisScaleEnabled Shows the scale's values beside the chart.
 * @property textStyle Style of the scale's values.
 */
data class YAxisConfig(
    val axisScaleCount: Int = 5,
    val isAxisScaleEnabled: Boolean = true,
    val textStyle: TextStyle = TextStyle(color = Color.DarkGray, fontSize = 12.sp)
)
