/*
 * Checks the grouped chart against a two-group map whose largest value is 5. It covers the
 * Y-scale, bar heights measured against the maximum, popups, label trimming and the callbacks. A
 * bar click arrives as the group name with the bar's value. A label click arrives as the group
 * name with all of the group's values.
 */
package com.zalsato.jetco_kmp.charts.barchart

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertHeightIsEqualTo
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.unit.dp
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test

import com.zalsato.jetco_kmp.charts.barchart.config.PopUpConfig

class GroupColumnBarChartTest {
    @get:Rule
    val rule = createComposeRule()

    /**
     * The largest value is 5, so with the default five scale rows the scale should read 0.0 to
     * 5.0, one value per row.
     */
    private val data = mapOf("Mon" to listOf(3f, 5f), "Tuesday" to listOf(4f, 1f))
    private val barClicks = mutableListOf<Pair<String, Float>>()
    private val labelClicks = mutableListOf<Pair<String, List<Float>>>()

    // In tree order: Mon's two bars and label, then Tuesday's.
    private fun clickables() = rule.onAllNodes(hasClickAction())

    @Test
    fun chartShowsScaleAndHandsClicksOn() {
        rule.setContent {
            GroupColumnBarChart(chartData = data, onBarClicked = { barClicks += it }, onXAxisLabelClicked = { labelClicks += it })
        }
        listOf("0.0", "1.0", "2.0", "3.0", "4.0", "5.0").forEach { rule.onNodeWithText(it).assertExists() }
        // Index 1 is Mon's second bar, with value 5. Its popup adds a second 5.0 to the one on the
        // scale.
        clickables()[1].performClick()
        rule.onAllNodesWithText("5.0").assertCountEquals(2)
        rule.onNodeWithText("Mon").performClick()
        // The label's popup shows the full name, so Mon appears twice.
        rule.onAllNodesWithText("Mon").assertCountEquals(2)
        assertEquals(listOf("Mon" to 5f), barClicks)
        assertEquals(listOf("Mon" to listOf(3f, 5f)), labelClicks)
    }

    @Test
    fun barsAreMeasuredAgainstTheMaximumAndLabelsTrimmed() {
        // Null lets the chart take the largest value, 5. Because this is state, changing it
        // recomposes the chart.
        var maxBarValue by mutableStateOf<Float?>(null)
        rule.setContent { GroupColumnBarChart(chartData = data, maxBarValue = maxBarValue) }
        // With the default 250 dp height, 3 / 5 gives 150 dp and 5 / 5 gives the full 250 dp.
        clickables()[0].assertHeightIsEqualTo(150.dp)
        clickables()[1].assertHeightIsEqualTo(250.dp)
        maxBarValue = 10f
        // Against a maximum of 10, the bar of value 5 halves to 125 dp.
        clickables()[1].assertHeightIsEqualTo(125.dp)
        // The seven-letter Tuesday is trimmed to four letters and three dots.
        rule.onNodeWithText("Tues...").assertExists()
    }

    @Test
    fun popupsSwitchedOffStillHandTheGroupOn() {
        rule.setContent {
            GroupColumnBarChart(
                chartData = data,
                popUpConfig = PopUpConfig(enableBarPopUp = false, enableXAxisPopUp = false),
                onBarClicked = { barClicks += it },
                onXAxisLabelClicked = { labelClicks += it }
            )
        }
        // Index 3 is Tuesday's first bar, with value 4, coming after Mon's two bars and label.
        clickables()[3].performClick()
        rule.onNodeWithText("Tues...").performClick()
        // Only the scale's 4.0 remains and no popup shows the full label, yet both callbacks fired
        // for Tuesday.
        rule.onAllNodesWithText("4.0").assertCountEquals(1)
        rule.onNodeWithText("Tuesday").assertDoesNotExist()
        assertEquals(listOf("Tuesday" to 4f), barClicks)
        assertEquals(listOf("Tuesday" to listOf(4f, 1f)), labelClicks)
    }
}
