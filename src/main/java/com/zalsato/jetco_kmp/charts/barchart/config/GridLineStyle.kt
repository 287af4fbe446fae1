package com.zalsato.jetco_kmp.charts.barchart.config

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Horizontal grid lines of a bar chart, one at each Y-axis row.
 *
 * @property color Colour of the lines.
 * @property strokeWidth Thickness of the lines.
 */
data class GridLineStyle(
    val color: Color = Color.LightGray,
    val strokeWidth: Dp = 1.dp
)
