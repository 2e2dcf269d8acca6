package app.core

import android.graphics.Bitmap
import com.fullstory.FS
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.URLConnectionInstrumentation
import transport.BytesFetcher
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

@Instrumented
class BitmapDownloader() : BytesFetcher {
    /**
     * Re-encodes the downloaded image as JPEG at quality 100. The result is null when an
     * IOException occurs or the data cannot be decoded as an image.
     */
    override fun fetchBytes(url: String): ByteArray? {
        var connection: HttpURLConnection? = null
        var result: ByteArray? = null
        try {
            // The connection is wrapped by both instrumentation layers before it is cast.
            connection = URLConnectionInstrumentation.openConnection(
                FS.urlconnection_wrapInstance(URL(url).openConnection())
            ) as HttpURLConnection
            connection.doInput = true
            connection.connect()
            val input = connection.inputStream
            val bitmap = BitmapFactoryInstrumentation.decodeStream(input) ?: return null
            val stream = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
            result = stream.toByteArray()
        } catch (e: IOException) {
            // Do nothing, will return null
        } finally {
            // Runs on success and on failure, so the connection is never left open.
            connection?.disconnect()
        }
        return result
    }
}
