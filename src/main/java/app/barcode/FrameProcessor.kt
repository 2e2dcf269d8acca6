package app.barcode

import android.graphics.ImageFormat
import android.hardware.Camera
import android.os.SystemClock
import app.core.Brand
import com.google.android.gms.common.images.Size
import com.google.android.gms.vision.Detector
import com.google.android.gms.vision.Frame
import app.logging.LogHelper
import java.nio.ByteBuffer

/**
 * This runnable controls access to the underlying receiver, calling it to process frames when
 * available from the camera. This is designed to run detection on frames as fast as possible
 * (i.e., without unnecessary context switching or waiting on the next frame).
 *
 *
 * While detection is running on a frame, new frames may be received from the camera.  As these
 * frames come in, the most recent frame is held onto as pending.  As soon as detection on the
 * current frame completes, the pending frame is sent to the detector.
 *
 *
 * If the detector is faster (e.g., because detection is operating on a scaled down image),
 * this should result in a frame rate as fast as the camera (but not faster).  If the
 * detector is slower, then this will skip frames as necessary.
 *
 *
 * Note that because this process frames on a loop, and detection can be
 * computationally heavy, this can result in high processing times, which will drain the
 * battery faster.
 */
class FrameProcessor(
    private val camera: Camera,
    private val bytesToByteBuffer: HashMap<ByteArray, ByteBuffer>,
    private var detector: Detector<*>?,
    private var size: Size,
) : Runnable {
    /** This is the current frame provided to the receiver.  */
    private var frame: Frame? = null
    /** The buffer that is being processed (not the same as pendingBuffer).  */
    private var processingBuffer: ByteBuffer? = null
    /** Rotation attached to each frame, set through [setRotation2].  */
    private var rotation = 0
    /**
     * Timestamp to attach to the frame, in milliseconds since this processor was created.
     */
    private var timestampMillis: Long = 0
    /** Id to indicate the index of the current camera frame.  */
    private var frameId = 0
    /** The next buffer to be processed. This variable is guarded by the lock field.
     * We store only the most recent frame; previous frames are ignored.
     */
    private var pendingBuffer: ByteBuffer? = null

    private val logger = LogHelper.forClass(Brand::class.java)
    private val startTimeMillis = SystemClock.elapsedRealtime()
    private val lock = Object()
    private var active = true

    /**
     * Waits until a pending frame is available or the processor becomes inactive.
     * Returns false when processing should stop.
     */
    private fun waitForFrame(): Boolean {
        // The check and the hand-off share one lock, so onPreviewFrame cannot swap pendingBuffer
        // between the null test and taking it.
        synchronized(lock) {
            // The condition is rechecked after every wake-up because notifyAll also comes from
            // setActive, and wait can return without any notify.
            while (active && pendingBuffer == null) {
                try {
                    // Wait for the next frame to be received from the camera, since we don't
                    // have it yet.
                    lock.wait()
                } catch (e: InterruptedException) {
                    log("Frame processing loop terminated", e)
                    return false
                }
            }
            // Deactivation wins over a queued buffer, so a pending frame is never built once
            // active is false.
            if (!active) {
                return false
            }
            frame = Frame.Builder()
                .setImageData(pendingBuffer!!, size.width, size.height, ImageFormat.NV21)
                .setId(frameId)
                .setTimestampMillis(timestampMillis)
                .setRotation(rotation)
                .build()
            // Hold onto the frame data locally.
            processingBuffer = pendingBuffer
            // Clearing the slot lets onPreviewFrame queue the next frame while this one is being
            // detected.
            pendingBuffer = null
        }
        return true
    }

    /**
     * Sets the active state for this frame processor and wakes up the waiting processing loop.
     */
    fun setActive(active: Boolean) {
        synchronized(lock) {
            this.active = active
            // Waking the loop lets setActive(false) end run() even when no frame is pending.
            lock.notifyAll()
        }
    }

    /**
     * Sets the camera orientation relative to device native orientation.
     */
    fun setRotation2(rotation: Int) {
        this.rotation = rotation
    }

    /**
     * Callback for the camera. This is called whenever a new frame is available from the camera.
     */
    fun onPreviewFrame(data: ByteArray?, camera: Camera) {
        synchronized(lock) {
            // A pending frame not yet taken is replaced by the newer one. Its array goes back to
            // the camera so the pool of callback buffers does not shrink.
            if (pendingBuffer != null) {
                camera.addCallbackBuffer(pendingBuffer!!.array())
                pendingBuffer = null
            }

            // Only arrays registered in bytesToByteBuffer have a ByteBuffer. An unknown array is
            // skipped and is not returned to the camera here.
            if (!bytesToByteBuffer.containsKey(data)) {
                log(
                    "Skipping frame.  Could not find ByteBuffer associated with the image "
                            + "data from the camera.",
                    null
                )
            } else {
                // The timestamp is measured from construction. For example, a frame that arrives
                // 1500 ms after the processor was created gets 1500.
                timestampMillis = SystemClock.elapsedRealtime() - startTimeMillis
                // The id counts every accepted frame, including frames replaced before detection,
                // so the ids that are detected can have gaps.
                frameId++

                pendingBuffer = bytesToByteBuffer[data]

                lock.notifyAll()
            }
        }
    }

    override fun run() {
        while (true) {
            if (!waitForFrame()) {
                return
            }

            // If we've reached here, then the frame is ready to be processed.
            try {
                // frame is read without the lock because only this loop writes it, in
                // waitForFrame.
                detector?.receiveFrame(frame)
            } catch (e: Exception) {
                log("Exception thrown from receiver.", e)
            } finally {
                // The buffer goes back to the camera whether detection succeeds or throws, so it
                // can be filled again.
                if (processingBuffer != null) camera.addCallbackBuffer(processingBuffer!!.array())
            }
        }
    }

    /** Logs a message, together with the exception if there is one.  */
    private fun log(message: String, exception: Exception?) {
        if (exception == null) {
            logger.debug(message)
        } else {
            logger.errorWithThrowable(exception, message)
        }
    }

    /**
     * After release, run() keeps taking frames, but with a null detector it only hands their
     * buffers back.
     */
    fun release() {
        detector?.release()
        detector = null
    }
}
