/*
 * Passes each camera preview frame, with its camera, unchanged to the given FrameProcessor.
 */
package app.barcode

import android.hardware.Camera

class PreviewFrameCallback(private val mFrameProcessor: FrameProcessor) : Camera.PreviewCallback {
    override fun onPreviewFrame(data: ByteArray, camera: Camera) {
        mFrameProcessor.onPreviewFrame(data, camera)
    }
}
