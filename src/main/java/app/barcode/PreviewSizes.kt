/*
 * Copies camera preview and optional picture dimensions into Play services Size values.
 */
package app.barcode

import android.hardware.Camera
import com.google.android.gms.common.images.Size

/**
 * Camera preview and picture sizes.
 */
class PreviewSizes(previewSize: Camera.Size, pictureSize: Camera.Size?) {

    val previewSize: Size = Size(previewSize.width, previewSize.height)
    /**
     * Stays null when no picture size is passed.
     */
    val pictureSize: Size? = pictureSize?.let {
        Size(it.width, it.height)
    }
}
