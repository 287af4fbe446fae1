/*
 * Click and dismiss actions written as function types, so they can be passed on as plain lambdas.
 * BarClickHandler writes the clicked bar's value into the popup state it shares with its popup and
 * makes the popup visible. A BarPopupDismiss built on the same visibility state hides the popup
 * again.
 */
package com.zalsato.jetco_kmp.charts.barchart

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState

import com.zalsato.jetco_kmp.charts.barchart.config.PopUpConfig
import com.zalsato.jetco_kmp.charts.barchart.model.BarChartItem

// Class to handle a bar click
internal class BarClickHandler(
    private val popUpConfig: PopUpConfig,
    private val barItem: BarChartItem,
    private val onBarClicked: ((Pair<String, Float>) -> Unit)?,
    private val barPopupText: MutableFloatState,
    private val isBarPopupVisible: MutableState<Boolean>
) : () -> Unit {
    /**
     * The callback always fires, even when the bar popup is disabled. The popup shows the item's
     * value.
     */
    override fun invoke() {
        // When the popup is disabled, both states are left untouched.
        if (popUpConfig.enableBarPopUp) {
            barPopupText.floatValue = barItem.value
            isBarPopupVisible.value = true
        }

        // A null callback is skipped. Otherwise the callback gets the name and value, such as
        // Monday with 3.0.
        onBarClicked?.invoke(Pair(barItem.name, barItem.value))
    }
}

// Hides a popup when it is dismissed
internal class BarPopupDismiss(private val isPopupVisible: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        // Setting false again changes nothing, so repeated dismissals are harmless.
        isPopupVisible.value = false
    }
}

// The X-axis label popup is dismissed the same way
internal typealias YAxisPopupDismiss = BarPopupDismiss
