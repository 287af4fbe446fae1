/*
 * Hands out the default bar chart configs. Each call builds a new instance, and every such
 * instance is equal to the others by data class equality.
 */
package com.zalsato.jetco_kmp.charts.barchart.config

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.expandVertically
import androidx.compose.ui.Alignment

/**
 * Default configurations of the bar charts.
 */
object BarChartDefaults {
    fun groupBarChartConfig() = GroupBarChartConfig()

    fun yAxisConfig() = YAxisConfig()

    fun xAxisConfig() = XAxisConfig()

    fun popUpConfig() = PopUpConfig()

    fun gridLineStyle() = GridLineStyle()

    /** The bars grow upwards from their base. */
    val enterTransitionVertically: EnterTransition = expandVertically(expandFrom = Alignment.Bottom)
}
