/*
 * Lays out the Y-axis labels as a column of equal rows, each showing its value at the row's bottom
 * right.
 */
package com.zalsato.jetco_kmp.charts.barchart.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt

import com.zalsato.jetco_kmp.charts.barchart.config.YAxisConfig

/**
 * The Y-axis values beside a chart whose bars start one [rowHeight] down and are [chartHeight]
 * high: the top row's bottom edge shows the maximum and the last row's bottom edge shows 0, one
 * [step] apart, rounded to one decimal.
 */
@Composable
internal fun YAxisScale(
    yAxisConfig: YAxisConfig,
    rowHeight: Dp,
    step: Float,
    chartHeight: Dp
) {
    // The column holds axisScaleCount + 1 rows, so it lines up only when chartHeight is
    // axisScaleCount rows. For example, 5 rows of 50 dp give a 250 dp chart and a 300 dp column.
    Column(modifier = Modifier.height(chartHeight + rowHeight).padding(end = 4.dp)) {
        // Counting down puts the largest value at the top.
        for (row in yAxisConfig.axisScaleCount downTo 0) {
            Box(modifier = Modifier.height(rowHeight), contentAlignment = Alignment.BottomEnd) {
                // Multiplying by 10 before rounding keeps one decimal: row 3 with a step of 1.2
                // gives 36, shown as 3.6.
                Text(
                    text = ((row * step * 10).roundToInt() / 10f).toString(),
                    style = yAxisConfig.textStyle
                )
            }
        }
    }
}
