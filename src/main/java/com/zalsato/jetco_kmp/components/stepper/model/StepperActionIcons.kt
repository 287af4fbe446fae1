package com.zalsato.jetco_kmp.components.stepper.model

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.rounded.Check as RoundedCheck
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Represents a group of action icons associated with different states within a stepper.
 *
 * @property completed Image vector representing the icon for a completed step.
 * @property error Image vector representing the icon for a step with an error.
 * @property active Image vector representing the icon for an active step.
 */
data class StepperActionIcons(
    val completed: ImageVector    = Icons.Default.Check,
    val error: ImageVector        = Icons.Default.Close,
    val active: ImageVector       = Icons.Rounded.RoundedCheck
)
