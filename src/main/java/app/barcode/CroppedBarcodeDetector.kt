/*
 * Makes a wrapped barcode Detector scan only the central part of each frame. detect turns the
 * frame's grayscale NV21 bytes into a JPEG of the central crop, decodes that JPEG into a bitmap,
 * and hands the delegate a new Frame with the original rotation. isOperational and setFocus just
 * return the delegate's answers.
 */
package app.barcode

import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Rect
import android.graphics.YuvImage
import android.util.SparseArray
import com.google.android.gms.vision.Detector
import com.google.android.gms.vision.Frame
import com.google.android.gms.vision.barcode.Barcode
import java.io.ByteArrayOutputStream

class CroppedBarcodeDetector(private val delegate: Detector<Barcode>) : Detector<Barcode>() {
    override fun detect(frame: Frame): SparseArray<Barcode> {
        val frameMetadata: Frame.Metadata = frame.metadata
        val frameWidth = frameMetadata.width
        val frameHeight = frameMetadata.height
        val yuvImage = YuvImage(frame.grayscaleImageData.array() , ImageFormat.NV21, frameWidth, frameHeight, null)
        val byteArrayOutputStream = ByteArrayOutputStream()
        // The crop keeps the middle 40% of the width and 34% of the height, truncated to ints: a
        // 1280x720 frame gives Rect(384, 237, 896, 482), encoded at quality 100.
        yuvImage.compressToJpeg(
            Rect(
                (frameWidth * 0.3).toInt(),
                (frameHeight * 0.33).toInt(),
                (frameWidth * 0.7).toInt(),
                (frameHeight * 0.67).toInt()
            ),
            100,
            byteArrayOutputStream
        )
        val jpegArray: ByteArray = byteArrayOutputStream.toByteArray()
        val bitmap =
            BitmapFactory.decodeByteArray(jpegArray, 0, jpegArray.size)
        val croppedFrame = Frame.Builder()
            .setBitmap(bitmap)
            .setRotation(frame.metadata.rotation)
            .build()
        // Barcode positions come back in the cropped bitmap's coordinates, not in those of the
        // original frame.
        return delegate.detect(croppedFrame)
    }

    override fun isOperational(): Boolean {
        return delegate.isOperational
    }

    override fun setFocus(id: Int): Boolean {
        return delegate.setFocus(id)
    }
}
