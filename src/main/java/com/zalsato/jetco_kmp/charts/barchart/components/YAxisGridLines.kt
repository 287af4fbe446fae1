/*
 * Draws the chart's horizontal grid lines on a canvas laid over its box.
 */
package com.zalsato.jetco_kmp.charts.barchart.components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Dp

import com.zalsato.jetco_kmp.charts.barchart.config.GridLineStyle

/**
 * Horizontal lines every [rowHeight] down the box it is drawn in, from one row below its top.
 */
@Composable
internal fun BoxScope.YAxisGridLines(gridLineStyle: GridLineStyle, rowHeight: Dp) {
    // matchParentSize takes the box's size without adding to its measurement.
    Canvas(modifier = Modifier.matchParentSize()) {
        val rowPx = rowHeight.toPx()
        var y = rowPx
        // The positive check stops an endless loop when the row height is zero. With a 300 px box
        // and 60 px rows, lines fall at 60, 120, 180, 240 and 300, and none at the top.
        while (rowPx > 0f && y <= size.height) {
            drawLine(
                color = gridLineStyle.color,
                start = Offset(0f, y),
                end = Offset(size.width, y),
                strokeWidth = gridLineStyle.strokeWidth.toPx()
            )
            y += rowPx
        }
    }
}
