/*
 * Function object that hands each retrieved image's bytes to the welcome fragment's
 * onImageRetrieve.
 */
package com.valvirex.velmedex.presentation.welcome

internal class ImageRetrieveHandler(
    private val fragment: WelcomeFragment,
) : Function1<ByteArray, Unit> {
    override fun invoke(image: ByteArray) {
        fragment.onImageRetrieve(image)
    }
}
