/*
 * Checks a curved card by its pixels. Each test shows a 200 by 120 dp card filled solid red, with
 * a plain rectangle clip and its waves held still. It then reads colours near the edges and in the
 * middle. A pixel is red where the card is filled and not red where a wave cuts the card off,
 * which tells which edges are curved.
 */
package com.zalsato.jetco_kmp.cards.curved

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.toPixelMap
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.unit.dp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Rule
import org.junit.Test

class CurvedCardTest {
    @get:Rule
    val rule = createComposeRule()

    /**
     * The solid fill and rectangle clip make every filled pixel exactly red, and the stopped waves
     * keep the edges where the assertions expect them.
     */
    private fun showCard(topCurve: Boolean, bottomCurve: Boolean) = rule.setContent {
        CurvedCard(
            modifier = Modifier.size(200.dp, 120.dp).testTag("card"),
            config = CurvedCardConfig(
                topCurveEnable = topCurve,
                bottomCurveEnable = bottomCurve,
                gradient = SolidColor(Color.Red),
                shape = RectangleShape
            ),
            animConfig = CurvedCardAnimConfig(animateTopWave = false, animateBottomWave = false)
        ) {
            Text("Hello")
        }
    }

    /**
     * Captures the card node as a pixel map indexed by x, then y.
     */
    private fun cardPixels() = rule.onNodeWithTag("card").captureToImage().toPixelMap()

    @Test
    fun showsContentAndPaintsOnlyInsideTheWaves() {
        showCard(topCurve = true, bottomCurve = true)
        rule.onNodeWithText("Hello").assertExists()
        val pixels = cardPixels()
        // The middle lies between both waves, so it is filled. Pixels two from the top and three
        // from the bottom lie outside the waves.
        assertEquals(Color.Red, pixels[pixels.width / 2, pixels.height / 2])
        assertNotEquals(Color.Red, pixels[2, 2])
        assertNotEquals(Color.Red, pixels[2, pixels.height - 3])
    }

    @Test
    fun bottomCurveOnlyKeepsAFlatTop() {
        showCard(topCurve = false, bottomCurve = true)
        val pixels = cardPixels()
        // Without a top curve, both top corners are filled.
        assertEquals(Color.Red, pixels[2, 2])
        assertEquals(Color.Red, pixels[pixels.width - 3, 2])
        assertNotEquals(Color.Red, pixels[2, pixels.height - 3])
    }

    @Test
    fun noCurvesFillTheWholeCard() {
        showCard(topCurve = false, bottomCurve = false)
        val pixels = cardPixels()
        // With neither curve, opposite corners are both filled.
        assertEquals(Color.Red, pixels[2, 2])
        assertEquals(Color.Red, pixels[pixels.width - 3, pixels.height - 3])
    }
}
