package com.zalsato.jetco_kmp.cards.curved

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Shape and fill of a [CurvedCard].
 *
 * @property topCurveEnable Draws the top edge as a wave.
 * @property bottomCurveEnable Draws the bottom edge as a wave.
 * @property waveHeight Distance of the wave's midline from the edge; the wave swings 0.6 of it.
 * @property waveSegments Number of waves across the width; null gives one wave per 120 px.
 * @property samplesPerWave Points sampled along each wave.
 * @property image Fills the card instead of [gradient] when given.
 * @property imageAlpha Opacity of [image].
 * @property gradient Fill of the card when there is no image.
 * @property shape Clip of the whole card.
 * @property contentPadding Padding around the card's content.
 */
data class CurvedCardConfig(
    val topCurveEnable: Boolean = true,
    val bottomCurveEnable: Boolean = true,
    val waveHeight: Dp = 20.dp,
    val waveSegments: Int? = null,
    val samplesPerWave: Int = 30,
    val image: ImageBitmap? = null,
    val imageAlpha: Float = 1f,
    val gradient: Brush = Brush.verticalGradient(listOf(Color(0xFF4FC3F7), Color(0xFF1565C0))),
    val shape: Shape = RoundedCornerShape(16.dp),
    val contentPadding: PaddingValues = PaddingValues(16.dp)
)

/**
 * Wave animation of a [CurvedCard].
 *
 * @property animateTopWave Moves the top wave.
 * @property animateBottomWave Moves the bottom wave.
 * @property animationDurationMs Time for one full wave period to pass.
 * @property reverseAnimationTop Moves the top wave the other way.
 * @property reverseAnimationBottom Moves the bottom wave the other way.
 */
data class CurvedCardAnimConfig(
    val animateTopWave: Boolean = true,
    val animateBottomWave: Boolean = true,
    val animationDurationMs: Int = 10000,
    val reverseAnimationTop: Boolean = false,
    val reverseAnimationBottom: Boolean = false
)
