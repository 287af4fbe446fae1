/*
 * Checks that SwitchButtonIcon shows the selected icon only once its transition has run, by
 * reading the centre pixel of the tagged node while the test drives the clock by hand. The
 * selected icon covers its whole viewport and the unselected one is blank, so the centre reads
 * exactly Color.Red only when the tinted selected icon is fully shown.
 */
package com.zalsato.jetco_kmp.components.button.switch_button

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.toPixelMap
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.unit.dp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Rule
import org.junit.Test

class SwitchButtonIconTest {
    @get:Rule
    val rule = createComposeRule()

    /**
     * With filled false no path is added, so that icon draws nothing and any red at the centre can
     * only come from the selected icon.
     */
    private fun icon(filled: Boolean) = ImageVector.Builder(
        defaultWidth = 24.dp, defaultHeight = 24.dp, viewportWidth = 24f, viewportHeight = 24f
    ).apply {
        if (filled) path(fill = SolidColor(Color.Black)) {
            moveTo(0f, 0f); horizontalLineTo(24f); verticalLineTo(24f); horizontalLineTo(0f); close()
        }
    }.build()

    private fun centre() = rule.onNodeWithTag("switch").captureToImage().toPixelMap()
        .let { it[it.width / 2, it.height / 2] }

    @Test
    fun crossfadesToTheSelectedIconWithinTheRotationDuration() {
        var selected by mutableStateOf(false)
        // Frames move on only through advanceTimeBy, so the pixel can be sampled partway through
        // the change.
        rule.mainClock.autoAdvance = false
        rule.setContent {
            SwitchButtonIcon(
                modifier = Modifier.testTag("switch"),
                isSelected = selected,
                selectedIcon = icon(filled = true),
                unSelectedIcon = icon(filled = false),
                iconColor = Color.Red
            )
        }
        assertNotEquals(Color.Red, centre())
        selected = true
        // At 300 ms the centre must still not be pure red; by 700 ms in total it must be.
        rule.mainClock.advanceTimeBy(300)
        assertNotEquals(Color.Red, centre())
        rule.mainClock.advanceTimeBy(400)
        assertEquals(Color.Red, centre())
        selected = false
        rule.mainClock.advanceTimeBy(700)
        assertNotEquals(Color.Red, centre())
    }
}
