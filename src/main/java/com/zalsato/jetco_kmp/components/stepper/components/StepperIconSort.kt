/*
 * Picks the small icon drawn inside a stepper node from the step's status. Complete and error
 * steps show fixed icons from stepperActionIcons in the action color. Every other status shows the
 * step's own icon, or the active icon if it has none, tinted by whether the node is active.
 */
package com.zalsato.jetco_kmp.components.stepper.components

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.zalsato.jetco_kmp.components.stepper.model.StepperActionIcons
import com.zalsato.jetco_kmp.components.stepper.model.StepperConfig
import com.zalsato.jetco_kmp.components.stepper.model.StepperNode
import com.zalsato.jetco_kmp.components.stepper.model.StepperStatus

@Composable
internal fun StepperIconSort(
    step: StepperNode,
    stepperActionIcons: StepperActionIcons,
    style: StepperConfig.NodeStyle,
    isActive: Boolean,
) {
    // Define the main content based on the step status
    when (step.status) {
        // Complete and error ignore isActive, so these nodes keep the action color even when they
        // are not the current step.
        StepperStatus.COMPLETE -> {
            Icon(
                imageVector = stepperActionIcons.completed,
                contentDescription = "Completed",
                modifier = Modifier.size(16.dp),
                tint = style.actionIconColor
            )
        }

        StepperStatus.ERROR -> {
            Icon(
                imageVector = stepperActionIcons.error,
                contentDescription = "Error",
                modifier = Modifier.size(16.dp),
                tint = style.actionIconColor
            )
        }

        else -> {
            // For example, an inactive step with no icon shows stepperActionIcons.active in
            // idleIconColor, with its title as the content description.
            Icon(
                imageVector = step.icon ?: stepperActionIcons.active,
                contentDescription = step.title,
                modifier = Modifier.size(16.dp),
                tint = if (isActive) style.actionIconColor else style.idleIconColor
            )
        }
    }
}
