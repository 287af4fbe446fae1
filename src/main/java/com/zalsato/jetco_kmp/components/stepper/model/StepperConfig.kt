package com.zalsato.jetco_kmp.components.stepper.model

import androidx.compose.ui.graphics.Color

/**
 * Styling of a stepper.
 */
object StepperConfig {
    /**
     * Colours of a step's icon.
     *
     * @property actionIconColor Tint of the completed and error icons, and of the active step's icon.
     * @property idleIconColor Tint of the icon of a step that is not active.
     */
    data class NodeStyle(
        val actionIconColor: Color = Color.White,
        val idleIconColor: Color = Color.Gray
    )
}
