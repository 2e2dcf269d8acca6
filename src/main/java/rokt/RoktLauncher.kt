/*
 * Wraps an external SDK: one call initializes it, and another sends user and transaction
 * attributes to be rendered into a given widget. The email is sent only in encrypted form,
 * RSA-encrypted with an embedded public key and Base64 encoded. If that encryption fails, an empty
 * value is sent instead. A callback object passes the SDK's unload event on to the caller's close
 * handler.
 */
package rokt

import android.app.Application
import android.util.Base64
import com.valvirex.velmedex.support.rokt.ROKTAttributes
import com.raltetia.roktsdk.Rokt
import com.raltetia.roktsdk.Widget
import java.lang.ref.WeakReference
import java.security.KeyFactory
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher

object RoktLauncher {

    // Helper function to encrypt a string using a base64 public key
    private fun String.encryptWithPublicKey(publicKey: String): String? {
        // Any failure, such as a bad key or a plaintext too long for the key, is printed and
        // becomes null.
        return try {
            val decodedKey = Base64.decode(publicKey, Base64.DEFAULT)
            val keySpec = X509EncodedKeySpec(decodedKey)
            val keyFactory = KeyFactory.getInstance("RSA")
            val publicKeyObj = keyFactory.generatePublic(keySpec)
            // OAEP padding with SHA-256, so the receiving side has to decrypt with the same
            // padding scheme.
            val cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA-256AndMGF1Padding").apply {
                init(Cipher.ENCRYPT_MODE, publicKeyObj)
            }
            val encryptedBytes = cipher.doFinal(this.toByteArray(Charsets.UTF_8))
            // Base64.DEFAULT wraps long output with line breaks, so the encoded value may contain
            // newlines.
            Base64.encodeToString(encryptedBytes, Base64.DEFAULT)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    private fun createUnloadCallback(onClosePopup: () -> Unit): Rokt.RoktCallback {
        return object : Rokt.RoktCallback {
            override fun onLoad() {
                // No-op
            }

            /**
             * Only unload is forwarded; the load and loading-indicator callbacks do nothing.
             */
            override fun onUnload(reason: Rokt.UnloadReasons) {
                onClosePopup()
            }

            override fun onShouldShowLoadingIndicator() {
                // No-op
            }

            override fun onShouldHideLoadingIndicator() {
                // No-op
            }
        }
    }

    fun init(application: Application, roktTagId: String, version: String) {
        Rokt.init(roktTagId, version, application)
    }

    fun showExperience(
        widget: Widget,
        roktAttributes: ROKTAttributes,
        onClosePopup: () -> Unit
    ) {
        // The other attributes are sent as given, except cartItems, which is turned into a string
        // with toString.
        val mapOfAttributes: HashMap<String, String> = hashMapOf(
            "confirmationRef" to roktAttributes.referenceId,
            "emailEnc" to (roktAttributes.email.encryptWithPublicKey("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAsCvf4fKz0YzIM8DY7YSY8Rtylh0Er9e2uU9keG2YBzc5Gm9x8K2J1jxIBjz8LWa1KpvZBjWCLziksMkhtNfS7nI/rHIZU/MJslwLp19rDKmdHfxBcn9VNdc7pTnMPItRDuPtjGMuWLVUMD9C70R/yP6YtiWicOM4zjjZ66jWbrCtd8huC+rEOJ55nCjMG6DJEw8dnk1Owyg5ajD3R++tpK8E8w3owPgxFSO8QbReD7mKPajY4aEFZ/0gUVxfB7F79KSa1nnfmAtluhcVaRz3IMIOTYvkRRvbR7B9ZV9Gbpyyu/egtKycvB3L2lD80DeYs79d5qx+pPHDq7WA3dBWOQIDAQAB") ?: ""),
            "paymenttype" to roktAttributes.paymentType,
            "amount" to roktAttributes.amount,
            "cartItems" to roktAttributes.cartItems.toString(),
            "country" to roktAttributes.country,
            "language" to roktAttributes.language,
            "currency" to roktAttributes.currency
        )
        // The widget is passed by weak reference under the same name given to execute, so the SDK
        // does not hold it strongly.
        Rokt.execute("RoktExperience", mapOfAttributes, createUnloadCallback(onClosePopup), mapOf("RoktExperience" to WeakReference(widget)))
    }
}
