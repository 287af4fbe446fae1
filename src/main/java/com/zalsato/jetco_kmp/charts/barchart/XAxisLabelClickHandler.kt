package com.zalsato.jetco_kmp.charts.barchart

import androidx.compose.runtime.MutableState

import com.zalsato.jetco_kmp.charts.barchart.config.PopUpConfig
import com.zalsato.jetco_kmp.charts.barchart.model.BarChartItem

// Class to handle XAxis label click
internal class XAxisLabelClickHandler(
    private val popUpConfig: PopUpConfig,
    private val barItem: BarChartItem,
    private val onXAxisLabelClicked: ((Pair<String, Float>) -> Unit)?,
    private val yAxisPopupText: MutableState<String>,
    private val isYAxisPopupVisible: MutableState<Boolean>
) : () -> Unit {
    /**
     * The callback always fires, even when the X-axis popup is disabled. The popup shows the
     * item's name, not its value.
     */
    override fun invoke() {
        // Check if XAxis popup is enabled in the configuration
        if (popUpConfig.enableXAxisPopUp) {
            // Set the text of the Y-axis popup to the name of the bar item
            yAxisPopupText.value = barItem.name

            // Display the Y-axis popup
            isYAxisPopupVisible.value = true
        }

        // Trigger the onXAxisLabelClicked callback if provided
        onXAxisLabelClicked?.invoke(Pair(barItem.name, barItem.value))
    }

}
