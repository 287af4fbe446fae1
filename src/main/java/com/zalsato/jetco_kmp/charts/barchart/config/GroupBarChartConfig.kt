package com.zalsato.jetco_kmp.charts.barchart.config

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Look of a grouped bar chart.
 *
 * @property height Height of a full bar, the chart's maximum value.
 * @property width Width of each bar.
 * @property gapBetweenGroup Space before each group.
 * @property gapBetweenBar Space between the bars of a group.
 * @property barColors Colour of each bar in a group, by its index; repeated when a group has more bars.
 * @property shape Clip of each bar.
 */
data class GroupBarChartConfig(
    val height: Dp = 250.dp,
    val width: Dp = 16.dp,
    val gapBetweenGroup: Dp = 16.dp,
    val gapBetweenBar: Dp = 4.dp,
    val barColors: List<Color> = listOf(Color(0xFF1E88E5), Color(0xFFFB8C00), Color(0xFF43A047)),
    val shape: Shape = RoundedCornerShape(topStart = 4.dp, topEnd = 4.dp)
)
