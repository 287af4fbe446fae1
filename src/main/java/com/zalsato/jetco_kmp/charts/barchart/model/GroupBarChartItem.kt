package com.zalsato.jetco_kmp.charts.barchart.model

/**
 * One bar of a group.
 *
 * @property value Value of the bar, shown in its popup.
 * @property floatValue Height of the bar as a fraction of the chart height, from 0 to 1.
 */
data class BarValue(
    val value: Float,
    val floatValue: Float
)

/**
 * One group of bars, labelled [name] on the X-axis.
 */
data class GroupBarChartItem(
    val name: String,
    val barValues: List<BarValue>
)

/**
 * Maps each entry to a group whose bars are measured against the one [maxValue], so that a value
 * equal to it fills the chart height.
 */
fun Map<String, List<Float>>.mapToGroupBarChartItems(maxValue: Float): List<GroupBarChartItem> =
    map { (name, values) ->
        GroupBarChartItem(name, values.map { BarValue(it, it / maxValue) })
    }
