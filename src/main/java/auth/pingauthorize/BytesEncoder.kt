/*
 * Declares one conversion of a byte array into a string.
 */
package auth.pingauthorize

interface BytesEncoder {

    fun encode(bytesToEncode: ByteArray): String
}
