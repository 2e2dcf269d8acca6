/*
 * Abstraction for removing a stored ciphertext by its preference location.
 */
package biometric

import android.content.Context

interface CiphertextStore {
    fun remove2(context: Context, filename: String, mode: Int, prefKey: String)
}
