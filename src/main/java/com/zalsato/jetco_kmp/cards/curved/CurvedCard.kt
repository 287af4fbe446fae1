package com.zalsato.jetco_kmp.cards.curved

import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import kotlin.math.PI
import kotlin.math.sin

/**
 * A customizable card component with dynamic wave-shaped edges.
 *
 * `CurvedCard` renders composable content inside a card-like surface, with top and bottom curve edges powered by
 * [CurvedCardConfig]. It supports optional image or gradient background fills and smooth wave animations using [infiniteRepeatable].
 *
 * ### Example Usage:
 * ```
 * CurvedCard(
 *     config = CurvedCardConfig(
 *         topCurveEnable = true,
 *         bottomCurveEnable = true,
 *         waveHeight = 40.dp,
 *         gradient = Brush.verticalGradient(listOf(Color.Cyan, Color.Blue)),
 *         shape = RoundedCornerShape(16.dp),
 *         contentPadding = PaddingValues(horizontal = 24.dp, vertical = 16.dp)
 *     ),
 *     animConfig = CurvedCardAnimConfig(
 *         animateTopWave = true,
 *         animateBottomWave = true,
 *         animationDurationMs = 10000,
 *         reverseAnimationTop = false,
 *         reverseAnimationBottom = false
 *     ),
 *     modifier = Modifier
 *         .padding(16.dp)
 *         .fillMaxWidth()
 * ) {
 *     Column(
 *         modifier = Modifier.padding(16.dp)
 *     ) {
 *         Text("Welcome!", style = MaterialTheme.typography.titleLarge)
 *         Spacer(modifier = Modifier.height(8.dp))
 *         Button(onClick = { /* Action */ }) {
 *             Text("Click Me")
 *         }
 *     }
 * }
 * ```
 *
 * @param modifier Modifier to apply to the outer Box holding the card.
 * @param config Configuration for curve styling, image/gradient fill and padding.
 * @param animConfig Configuration for wave animation behavior (duration, wave direction, toggling).
 * @param content The composable content to display within the card. Automatically padded per [CurvedCardConfig.contentPadding].
 */
@Composable
fun CurvedCard(
    modifier: Modifier = Modifier,
    config: CurvedCardConfig = CurvedCardConfig(),
    animConfig: CurvedCardAnimConfig = CurvedCardAnimConfig(),
    content: @Composable () -> Unit = {}
) {
    val density = LocalDensity.current

    Box(
        modifier = modifier.clip(config.shape)
    ) {
        val infiniteTransition =
            rememberInfiniteTransition(label = "wave_animation")
        // The phase runs linearly from 0 to 2π and restarts. Since sine repeats every 2π, the jump
        // back to 0 draws the same wave, so the loop shows no visible seam.
        val phaseShiftAnim = infiniteTransition.animateFloat(
            initialValue = 0f,
            targetValue = (2f * PI).toFloat(),
            animationSpec = infiniteRepeatable(
                animation = tween(
                    durationMillis = animConfig.animationDurationMs,
                    easing = LinearEasing
                ),
                repeatMode = RepeatMode.Restart
            ),
            label = "phase_shift"
        )

        Canvas(modifier = Modifier.matchParentSize()) {
            val width = size.width
            val height = size.height
            // Without an explicit count, the card gets one wave per 120 px of width and at least
            // one. For example, 480 px gives 4 waves and 100 px gives 1.
            val waveSegmentsCount = config.waveSegments
                ?: (width / 120).toInt().coerceAtLeast(1)
            val waveHeightPx = with(density) { config.waveHeight.toPx() }
            val path = Path()

            /** Horizontal step size: finer sampling = smoother curve */
            /** Controls smoothness of the wave */
            val steps = (waveSegmentsCount * config.samplesPerWave).coerceAtLeast(1)
            // Steps is at least 1, so this division always has a non-zero divisor.
            val stepX = width / steps
            // The midline sits one waveHeight in from the edge and the swing is 0.6 of it, so the
            // crest stays inside the canvas. For example, 40 px gives y from 16 to 64 on the top
            // edge.
            val amplitude = waveHeightPx * 0.6f
            val midline = waveHeightPx

            // Start drawing path conditionally
            path.moveTo(0f, if (!config.topCurveEnable) 0f else midline)

            // Top curve
            if (config.topCurveEnable) {
                for (i in 0..steps) {
                    val x = i * stepX
                    val normalizedX = x / width
                    val angle =
                        normalizedX * waveSegmentsCount * 2 * PI.toFloat() +
                                if (animConfig.animateTopWave) {
                                    // Negating the phase makes the wave travel in the opposite
                                    // direction.
                                    if (animConfig.reverseAnimationTop) {
                                        -phaseShiftAnim.value
                                    } else {
                                        phaseShiftAnim.value
                                    }
                                } else {
                                    0f
                                }
                    val y = midline + amplitude * sin(angle)
                    path.lineTo(x, y)
                }
            }

            // Right edge to bottom curve or full rectangle
            if (!config.topCurveEnable) {
                // Without the top curve, the path starts at the top-left corner and needs the
                // flat top edge before it descends the right side.
                path.lineTo(width, 0f)
            }

            if (config.bottomCurveEnable) {
                // This drops down the right side to the bottom midline. The wave's first sample at
                // x = width may then jump by up to the amplitude.
                path.lineTo(width, height - midline)
                // The bottom wave is walked right to left, so the outline keeps one winding
                // direction and close() returns to the left edge.
                for (i in steps downTo 0) {
                    val x = i * stepX
                    val normalizedX = x / width
                    val angle = normalizedX * waveSegmentsCount * 2 * PI.toFloat() +
                            if (animConfig.animateBottomWave) {
                                if (animConfig.reverseAnimationBottom) {
                                    -phaseShiftAnim.value
                                } else {
                                    phaseShiftAnim.value
                                }
                            } else {
                                0f
                            }
                    val y = (height - midline) + amplitude * sin(angle)
                    path.lineTo(x, y)
                }
            } else {
                // Without the bottom curve, the lower half is a plain rectangle, so with neither
                // curve the whole card is filled.
                path.lineTo(width, height) // Draw right side then bottom
                path.lineTo(0f, height)    // Draw bottom
            }

            path.close()
            // Fills are limited to the wave outline, inside the Box's shape clip.
            clipPath(path, ClipOp.Intersect) {
                val image = config.image
                if (image != null) {
                    // The image is stretched to the canvas size, truncated to whole pixels, and
                    // not scaled to keep its aspect ratio.
                    drawImage(
                        image = image,
                        dstOffset = IntOffset.Zero,
                        dstSize = IntSize(size.width.toInt(), size.height.toInt()),
                        alpha = config.imageAlpha,
                        style = Fill
                    )
                } else {
                    drawRect(
                        brush = config.gradient,
                        size = Size(width, height),
                        style = Fill
                    )
                }
            }
        }

        // Foreground content
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(config.contentPadding)
        ) {
            content()
        }
    }
}
