/*
 * Renders an icon that swaps between two vectors and can spin each time isSelected changes. One
 * float animation moves the angle toward rotationAngle when selected or initialRotationAngle when
 * not. A Crossfade fades between the selected and unselected icon. Both use the same tween of
 * rotationDuration milliseconds with rotationEasing, so the fade and the spin finish together.
 */
package com.zalsato.jetco_kmp.components.button.switch_button

import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

@Composable
fun SwitchButtonIcon(
    modifier: Modifier = Modifier,
    isSelected: Boolean,
    selectedIcon: ImageVector,
    unSelectedIcon: ImageVector,
    iconModifier: Modifier = Modifier.size(25.dp),
    enableRotate: Boolean = true,
    rotationEasing: Easing = FastOutSlowInEasing,
    rotationDuration: Int = 600,
    rotationAngle: Float = 360f,
    initialRotationAngle: Float = 0f,
    contentDescription: String? = null,
    iconColor: Color = Color(0xFF16212B),
) {
    // The angle animates from its current value, so toggling mid-animation reverses from wherever
    // it is. With the defaults, selecting turns 0 to 360 degrees over 600 ms, which ends in the
    // starting orientation.
    val rotation by animateFloatAsState(
        targetValue = if (isSelected) rotationAngle else initialRotationAngle,
        animationSpec =
            tween(
                durationMillis = rotationDuration,
                easing = rotationEasing,
            ),
        label = "rotationAnim",
    )

    // While fading, both the outgoing and the incoming icon are composed, and both read the same
    // rotation, so they turn in step.
    Crossfade(
        targetState = isSelected,
        modifier = modifier,
        animationSpec =
            tween(
                durationMillis = rotationDuration,
                easing = rotationEasing,
            ),
    ) { selected ->
        Icon(
            imageVector = if (selected) selectedIcon else unSelectedIcon,
            contentDescription = contentDescription,
            modifier =
                iconModifier
                    .rotate(
                        if (enableRotate) {
                            rotation
                        } else {
                            // The rotation value keeps animating even when enableRotate is false;
                            // only its use here is skipped.
                            0f
                        },
                    ),
            tint = iconColor,
        )
    }
}
