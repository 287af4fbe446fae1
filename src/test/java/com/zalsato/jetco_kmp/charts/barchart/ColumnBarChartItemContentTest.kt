/*
 * Checks the plain and extended column bar item contents inside a LazyRow. It covers bar height,
 * the value and label popups, the click callbacks, label trimming and hiding bars through the
 * display state. Both builders share one clicked list for bar and label callbacks, and one display
 * state. BarRow wires the key, content type and item content from the same list, as the example
 * does.
 */
package com.zalsato.jetco_kmp.charts.barchart

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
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

import com.zalsato.jetco_kmp.charts.barchart.config.BarChartConfig
import com.zalsato.jetco_kmp.charts.barchart.config.PopUpConfig
import com.zalsato.jetco_kmp.charts.barchart.config.XAxisConfig
import com.zalsato.jetco_kmp.charts.barchart.model.BarChartItem

class ColumnBarChartItemContentTest {
    @get:Rule
    val rule = createComposeRule()

    /**
     * With a 200 dp full bar, Monday's 0.5 should be drawn 100 dp high.
     */
    private val items = listOf(BarChartItem("Monday", 3f, 0.5f), BarChartItem("Wednesday", 6f, 1f))
    /**
     * Bar and label callbacks both add to this list, so the assertions compare clicks in the order
     * they happened.
     */
    private val clicked = mutableListOf<BarChartItem>()
    private val display = mutableStateOf(true)

    /**
     * Builds the plain content with a 200 dp full bar. The popups and the label limit can be
     * varied per test.
     */
    private fun column(
        items: List<BarChartItem> = this.items,
        popUpConfig: PopUpConfig = PopUpConfig(),
        maxTextLengthXAxis: Int = 10
    ) = ColumnBarChartItemContent(
        items, popUpConfig, BarChartConfig(height = 200.dp), XAxisConfig(), maxTextLengthXAxis,
        enableAnimation = true, enterAnimation = fadeIn(), exitAnimation = fadeOut(),
        onBarClicked = { clicked += it }, animationDisplay = display,
        enableTextRotate = false, textRotateAngle = 0f, onXAxisLabelClicked = { clicked += it }
    )

    /**
     * The extended content gets a custom bar popup text and a bar design that is only a text, so
     * its bar can be found by that text.
     */
    private fun extended(items: List<BarChartItem> = this.items, maxTextLengthXAxis: Int = 10) =
        ExtendedColumnBarChartItemContent(
            items, PopUpConfig(), barPopUp = { Text("custom $it") }, labelPopUp = null,
            BarChartConfig(), XAxisConfig(), maxTextLengthXAxis,
            enableAnimation = false, enterAnimation = EnterTransition.None, exitAnimation = ExitTransition.None,
            onBarClicked = { clicked += it }, barDesign = { Text("bar ${it.name}") }, animationDisplay = display,
            enableTextRotate = false, textRotateAngle = 0f, onXAxisLabelClicked = { clicked += it }
        )

    /**
     * Key and content type come from the same list as the content, so the index LazyRow passes
     * selects the same item in all three.
     */
    @Composable
    private fun BarRow(items: List<BarChartItem> = this.items, item: @Composable LazyItemScope.(Int) -> Unit) {
        LazyRow {
            items(
                items.size,
                key = ItemKeyFunction({ (it as BarChartItem).name }, items),
                contentType = ItemContentTypeFunction(DefaultItemContentType, items),
                itemContent = item
            )
        }
    }

    /**
     * Every clickable node, bars and labels alike. Index 0 is Monday's bar, as its 100 dp height
     * shows.
     */
    private fun bars() = rule.onAllNodes(hasClickAction())

    @Test
    fun columnBarShowsValueAndLabelShowsName() {
        val content = column()
        rule.setContent { BarRow { content(this, it) } }
        // Monday's bar is half of 200 dp, and clicking it shows its value as 3.0.
        bars()[0].assertHeightIsEqualTo(100.dp).performClick()
        rule.onNodeWithText("3.0").assertExists()
        rule.onNodeWithText("Wednesday").performClick()
        // The label's popup repeats the full name, so two nodes read Wednesday.
        rule.onAllNodesWithText("Wednesday").assertCountEquals(2)
        // The bar click handed on Monday's item, then the label click handed on Wednesday's.
        assertEquals(listOf(items[0], items[1]), clicked)

        display.value = false
        bars().assertCountEquals(2) // the two labels stay, the bars are gone
    }

    @Test
    fun extendedUsesItsOwnBarDesignAndPopup() {
        val content = extended()
        rule.setContent { BarRow { content(this, it) } }
        // The bar is found by its design's text, and clicking it shows the custom popup around the
        // value.
        rule.onNodeWithText("bar Monday").performClick()
        rule.onNodeWithText("custom 3.0").assertExists()
        rule.onNodeWithText("Wednesday").performClick()
        rule.onAllNodesWithText("Wednesday").assertCountEquals(2)
        assertEquals(listOf(items[0], items[1]), clicked)
    }

    @Test
    fun labelsAreTrimmedToTheLimit() {
        // A one-item list, handed to both the contents and BarRow, so each row has only the
        // Wednesday label to check.
        val wednesday = listOf(BarChartItem("Wednesday", 1f, 1f))
        val eight = column(wednesday, maxTextLengthXAxis = 8)
        val four = column(wednesday, maxTextLengthXAxis = 4)
        val extendedEight = extended(wednesday, maxTextLengthXAxis = 8)
        rule.setContent {
            Column {
                BarRow(wednesday) { eight(this, it) }
                BarRow(wednesday) { four(this, it) }
                BarRow(wednesday) { extendedEight(this, it) }
            }
        }
        // Expected trims: at 8 the plain content keeps six letters and two dots, and at 4 it keeps
        // four letters and two dots. The extended one at 8 keeps six letters and three dots.
        listOf("Wednes..", "Wedn..", "Wednes...").forEach { rule.onNodeWithText(it).assertExists() }
    }

    @Test
    fun popupsSwitchedOffStillHandTheItemOn() {
        // With both popups off, clicks should still reach the callbacks.
        val content = column(popUpConfig = PopUpConfig(enableBarPopUp = false, enableXAxisPopUp = false))
        rule.setContent { BarRow { content(this, it) } }
        bars()[0].performClick()
        rule.onNodeWithText("Monday").performClick()
        // There is no value popup and no second Monday node, yet both callbacks received Monday's
        // item.
        rule.onNodeWithText("3.0").assertDoesNotExist()
        rule.onAllNodesWithText("Monday").assertCountEquals(1)
        assertEquals(listOf(items[0], items[0]), clicked)
    }
}
