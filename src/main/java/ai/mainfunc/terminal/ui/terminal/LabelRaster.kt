package ai.mainfunc.terminal.ui.terminal

import androidx.compose.ui.graphics.ImageBitmap

/**
 * Rasterized label artifact: the image plus its layout size and padding.
 */
private class LabelRaster(
    val image: ImageBitmap,
    val layoutWidth: Int,
    val layoutHeight: Int,
    val padLeft: Int,
    val padTop: Int,
)
