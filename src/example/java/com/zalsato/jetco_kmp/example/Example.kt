/*
 * Runs a desktop window that stacks a curved card, a grouped bar chart, two rows of column bars, a
 * switch icon and one stepper icon per status in a scrolling column. Both column bar rows use one
 * bar list, with the key and content-type functions built from that same list. Both item contents
 * are handed the same display state. Clicks are only printed to standard output. The switch's
 * selection lives in this function's state and is flipped by the box around it.
 */
package com.zalsato.jetco_kmp.example

import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Window
import androidx.compose.ui.window.application
import androidx.compose.ui.window.rememberWindowState

import com.zalsato.jetco_kmp.cards.curved.CurvedCard
import com.zalsato.jetco_kmp.cards.curved.CurvedCardConfig
import com.zalsato.jetco_kmp.charts.barchart.ColumnBarChartItemContent
import com.zalsato.jetco_kmp.charts.barchart.DefaultItemContentType
import com.zalsato.jetco_kmp.charts.barchart.ExtendedColumnBarChartItemContent
import com.zalsato.jetco_kmp.charts.barchart.GroupColumnBarChart
import com.zalsato.jetco_kmp.charts.barchart.ItemContentTypeFunction
import com.zalsato.jetco_kmp.charts.barchart.ItemKeyFunction
import com.zalsato.jetco_kmp.charts.barchart.config.BarChartConfig
import com.zalsato.jetco_kmp.charts.barchart.config.PopUpConfig
import com.zalsato.jetco_kmp.charts.barchart.config.XAxisConfig
import com.zalsato.jetco_kmp.charts.barchart.model.BarChartItem
import com.zalsato.jetco_kmp.components.button.switch_button.SwitchButtonIcon
import com.zalsato.jetco_kmp.components.stepper.components.StepperIconSort
import com.zalsato.jetco_kmp.components.stepper.model.StepperActionIcons
import com.zalsato.jetco_kmp.components.stepper.model.StepperConfig
import com.zalsato.jetco_kmp.components.stepper.model.StepperNode
import com.zalsato.jetco_kmp.components.stepper.model.StepperStatus

/**
 * Each floatValue is the value divided by the largest value, 6. Tuesday fills a full bar, and the
 * others are fractions of it: 3 / 6 = 0.5 and 4.5 / 6 = 0.75.
 */
private val bars = listOf(
    BarChartItem("Monday", 3f, 0.5f),
    BarChartItem("Tuesday", 6f, 1f),
    BarChartItem("Wednesday", 4.5f, 0.75f)
)

/**
 * Keys each row item by its bar's name, so the names in bars must differ, because LazyRow rejects
 * duplicate keys. The content type and both item contents get the same list, since LazyRow passes
 * one index that all of them use.
 */
private val barKey = ItemKeyFunction({ (it as BarChartItem).name }, bars)
private val barContentType = ItemContentTypeFunction(DefaultItemContentType, bars)

fun main() = application {
    Window(onCloseRequest = ::exitApplication, rememberWindowState(width = 800.dp, height = 1000.dp), title = "Library parts") {
        // Handed to both bar item contents as animationDisplay. Nothing here changes it, so it
        // stays true.
        val display = remember { mutableStateOf(true) }
        // Remembered so that recompositions reuse one content object. A full bar is 120 dp high,
        // so Monday's 0.5 is drawn 60 dp high and Wednesday's 0.75 is drawn 90 dp high. The 8 is
        // the X-axis label limit, which the tests show trims Wednesday to Wednes.., and true
        // switches the fade animations on.
        val columnBars = remember {
            ColumnBarChartItemContent(
                bars, PopUpConfig(), BarChartConfig(height = 120.dp), XAxisConfig(), 8, true, fadeIn(), fadeOut(),
                onBarClicked = { println("bar clicked: $it") }, animationDisplay = display,
                enableTextRotate = false, textRotateAngle = 0f, onXAxisLabelClicked = { println("label clicked: $it") }
            )
        }
        // Unlike the plain content, this one has no animation. It draws each bar as a box with its
        // value written in it and rotates its labels by -45 degrees.
        val extendedBars = remember {
            ExtendedColumnBarChartItemContent(
                bars, PopUpConfig(), barPopUp = null, labelPopUp = null, BarChartConfig(height = 120.dp), XAxisConfig(),
                8, false, fadeIn(), fadeOut(), onBarClicked = { println("extended bar clicked: $it") },
                barDesign = { Box(Modifier.fillMaxSize().background(Color(0xFF8E24AA))) { Text(it.value.toString(), color = Color.White) } },
                animationDisplay = display, enableTextRotate = true, textRotateAngle = -45f,
                onXAxisLabelClicked = { println("extended label clicked: $it") }
            )
        }
        // Flipped by the box around the switch icon, which is only given the current value.
        var selected by remember { mutableStateOf(false) }
        // The column scrolls, so everything below the card stays reachable in the 1000 dp high
        // window.
        Column(Modifier.verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(24.dp)) {
            // The top wave's midline lies 24 dp below the edge, so the 40 dp top padding puts the
            // text under the wave.
            CurvedCard(Modifier.fillMaxWidth().height(160.dp), CurvedCardConfig(waveHeight = 24.dp)) {
                Text("A card with moving waves", color = Color.White, modifier = Modifier.padding(top = 40.dp))
            }
            // With no maximum given, the tests show that bars are measured against the largest
            // value, here 6, so Tue's and Thursday's 6 fill the chart height. Each group's three
            // bars take the three default colours in order.
            GroupColumnBarChart(
                chartData = mapOf("Mon" to listOf(3f, 5f, 2f), "Tue" to listOf(4f, 1f, 6f), "Wed" to listOf(2f, 2.5f, 5f), "Thursday" to listOf(6f, 3f, 1f)),
                onBarClicked = { println("group bar clicked: $it") },
                onXAxisLabelClicked = { println("group label clicked: $it") }
            )
            // Each item content is invoked with the item scope and the index that LazyRow hands
            // over, and that index selects the bar in bars.
            LazyRow(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                items(bars.size, barKey, barContentType) { columnBars(this, it) }
            }
            LazyRow(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                items(bars.size, barKey, barContentType) { extendedBars(this, it) }
            }
            // The state is flipped before it is printed, so the printed value matches what the
            // icon shows next.
            Box(Modifier.clickable { selected = !selected; println("switch selected: $selected") }) {
                SwitchButtonIcon(isSelected = selected, selectedIcon = Icons.Default.Favorite, unSelectedIcon = Icons.Default.FavoriteBorder, contentDescription = "Switch")
            }
            // One icon per StepperStatus entry, in declaration order. Only the ACTIVE entry is
            // marked active.
            Row(Modifier.background(Color(0xFF37474F)).padding(8.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                StepperStatus.entries.forEach { status ->
                    StepperIconSort(StepperNode(status.name, status = status), StepperActionIcons(), StepperConfig.NodeStyle(), isActive = status == StepperStatus.ACTIVE)
                }
            }
        }
    }
}
