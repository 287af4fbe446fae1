/*
 * Renders four StepperIconSort nodes in a row and compares their captured pixels to check which
 * icon each node draws and in which colour. Each node is found by content description, and its
 * pixels are read two ways: as the set of colours used, and as a mask of where the icon is opaque,
 * so shapes can be compared across nodes regardless of tint.
 */
package com.zalsato.jetco_kmp.components.stepper.components

import androidx.compose.foundation.layout.Row
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toPixelMap
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test

import com.zalsato.jetco_kmp.components.stepper.model.StepperActionIcons
import com.zalsato.jetco_kmp.components.stepper.model.StepperConfig
import com.zalsato.jetco_kmp.components.stepper.model.StepperNode
import com.zalsato.jetco_kmp.components.stepper.model.StepperStatus

class StepperIconSortTest {
    @get:Rule
    val rule = createComposeRule()

    /**
     * Pixels are listed column by column, so two masks only match if both captures have the same
     * size.
     */
    private fun pixels(description: String) =
        rule.onNodeWithContentDescription(description).captureToImage().toPixelMap()
            .let { map -> (0 until map.width).flatMap { x -> (0 until map.height).map { y -> map[x, y] } } }

    // The colours the icon is drawn in, whatever their coverage.
    private fun tints(description: String) = pixels(description).filter { it.alpha > 0f }.map { it.copy(alpha = 1f) }.toSet()

    // Where the icon is drawn, whatever its tint.
    private fun shape(description: String) = pixels(description).map { it.alpha > 0.5f }

    @Test
    fun iconFollowsTheStatusAndTheTintFollowsIsActive() {
        val style = StepperConfig.NodeStyle(actionIconColor = Color.Red, idleIconColor = Color.Blue)
        // The active icon is a cross here, so that the fallback can be told from the completed tick.
        val icons = StepperActionIcons(active = Icons.Default.Close)
        rule.setContent {
            Row {
                // The completed and error nodes carry no label, so the test finds them by the
                // descriptions Completed and Error.
                StepperIconSort(StepperNode(status = StepperStatus.COMPLETE), icons, style, isActive = false)
                StepperIconSort(StepperNode(status = StepperStatus.ERROR), icons, style, isActive = false)
                StepperIconSort(StepperNode("Active step", status = StepperStatus.ACTIVE), icons, style, isActive = true)
                StepperIconSort(StepperNode("Idle step", icon = Icons.Default.Check), icons, style, isActive = false)
            }
        }
        // Completed and Error are expected in actionIconColor even though isActive is false for
        // them, so only the idle node, given no status, takes idleIconColor.
        listOf("Completed", "Error", "Active step").forEach { assertEquals(setOf(Color.Red), tints(it)) }
        assertEquals(setOf(Color.Blue), tints("Idle step"))
        // The error node must draw the same shape as the active node's Close icon, and the
        // completed node the same shape as Icons.Default.Check on the idle node.
        assertEquals(shape("Error"), shape("Active step"))
        assertEquals(shape("Completed"), shape("Idle step"))
    }
}
