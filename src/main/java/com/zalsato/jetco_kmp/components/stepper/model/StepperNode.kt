package com.zalsato.jetco_kmp.components.stepper.model

import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Represents a single step in a stepper component.
 * Contains information about the step's title, description, icon, painter, and status.
 *
 * @property title Optional title of the step.
 * @property description Optional description of the step.
 * @property icon Optional image vector for displaying an icon for the step.
 * @property painter Optional painter for displaying custom graphical content for the step.
 * @property status Status of the step, indicating its state (e.g., active, completed).
 */
data class StepperNode(
    val title: String? = null,
    val description: String? = null,
    val icon: ImageVector? = null,
    val painter: Painter? = null,
    val status: StepperStatus = StepperStatus.IDLE
)
