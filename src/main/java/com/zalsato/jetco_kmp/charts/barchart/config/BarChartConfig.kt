package com.zalsato.jetco_kmp.charts.barchart.config

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Look of a single-colour bar.
 *
 * @property shape Clip of the bar.
 * @property color Fill of the bar.
 * @property height Height of a full bar, a floatValue of 1.
 * @property width Width of the bar.
 */
data class BarChartConfig(
    val shape: Shape = RoundedCornerShape(topStart = 6.dp, topEnd = 6.dp),
    val color: Color = Color(0xFF1E88E5),
    val height: Dp = 200.dp,
    val width: Dp = 30.dp
)
