package com.zalsato.jetco_kmp.charts.barchart.config

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Popups of a bar chart.
 *
 * @property enableBarPopUp Shows a bar's value when the bar is clicked.
 * @property enableXAxisPopUp Shows a label's full name when the label is clicked.
 * @property background Fill of the popup.
 * @property shape Clip of the popup.
 * @property textStyle Style of the popup's text.
 */
data class PopUpConfig(
    val enableBarPopUp: Boolean = true,
    val enableXAxisPopUp: Boolean = true,
    val background: Color = Color(0xFF263238),
    val shape: Shape = RoundedCornerShape(8.dp),
    val textStyle: TextStyle = TextStyle(color = Color.White, fontSize = 12.sp)
)
