/*
 * Adapts two kinds of bar to the arguments of BarBoxContent. barBox wraps a single column bar as a
 * composable lambda that the caller places later. BarBox composes a bar of a group at once: it
 * turns the group's name and the bar's values into a BarChartItem, and the group config into a
 * BarChartConfig. In both cases the popup's value and visibility states come from the caller, who
 * shows and hides the popup with them.
 */
package com.zalsato.jetco_kmp.charts.barchart

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState

import com.zalsato.jetco_kmp.charts.barchart.config.BarChartConfig
import com.zalsato.jetco_kmp.charts.barchart.config.GroupBarChartConfig
import com.zalsato.jetco_kmp.charts.barchart.config.PopUpConfig
import com.zalsato.jetco_kmp.charts.barchart.model.BarChartItem
import com.zalsato.jetco_kmp.charts.barchart.model.BarValue
import com.zalsato.jetco_kmp.charts.barchart.model.GroupBarChartItem

/**
 * The bar of [data] drawn by [barDesign], as a composable lambda: BarBoxContent is called through
 * its own type inside it, since the class itself can't be handed on as a function value.
 */
internal fun barBox(
    popUpConfig: PopUpConfig,
    data: BarChartItem,
    onBarClick: (BarChartItem) -> Unit,
    barChartConfig: BarChartConfig,
    barDesign: @Composable (BarChartItem) -> Unit,
    barPopupText: MutableFloatState,
    barPopupVisibility: MutableState<Boolean>
): @Composable () -> Unit = {
    BarBoxContent(
        popUpConfig,
        data,
        { onBarClick(data) },
        { barDesign(data) },
        barChartConfig,
        barPopupText,
        barPopupVisibility
    )()
}

/**
 * The bar [item] at [index] of the group [barItem], coloured by its index and drawn and clicked
 * as BarBoxContent does.
 */
@Composable
internal fun BarBox(
    groupBarChartConfig: GroupBarChartConfig,
    item: BarValue,
    index: Int,
    popUpConfig: PopUpConfig,
    onBarClicked: (BarValue) -> Unit,
    barItem: GroupBarChartItem,
    barValue: MutableFloatState,
    isPopupVisible: MutableState<Boolean>
) {
    // Colours repeat by index: with three colours, the fourth bar (index 3) takes colour 0, and
    // barColors must not be empty or the modulo throws. A null design leaves the drawing to
    // BarBoxContent. The click hands on the BarValue, not the BarChartItem built here.
    BarBoxContent(
        popUpConfig,
        BarChartItem(barItem.name, item.value, item.floatValue),
        { onBarClicked(item) },
        null,
        BarChartConfig(
            shape = groupBarChartConfig.shape,
            color = groupBarChartConfig.barColors[index % groupBarChartConfig.barColors.size],
            height = groupBarChartConfig.height,
            width = groupBarChartConfig.width
        ),
        barValue,
        isPopupVisible
    )()
}
