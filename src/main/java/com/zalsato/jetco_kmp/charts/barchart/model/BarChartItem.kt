package com.zalsato.jetco_kmp.charts.barchart.model

/**
 * One bar of a column bar chart.
 *
 * @property name Label of the bar on the X-axis.
 * @property value Value of the bar, shown in its popup.
 * @property floatValue Height of the bar as a fraction of the chart height, from 0 to 1.
 */
data class BarChartItem(
    val name: String,
    val value: Float,
    val floatValue: Float
)
