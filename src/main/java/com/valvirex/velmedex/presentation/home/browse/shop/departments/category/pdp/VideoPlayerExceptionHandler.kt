/*
 * Adapts a four-argument video player error callback to the fragment: error code, extra code,
 * message and player state pass unchanged, in order, through invokeRecordVideoPlayerException to
 * recordVideoPlayerException.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.pdp

import com.valvirex.velmedex.libraries.videoplayer.ui.MediaPlayerWrapper

internal class VideoPlayerExceptionHandler(private val fragment: ProductDetailDarkFragment) :
    Function4<Int, Int, String, MediaPlayerWrapper.MediaPlayerState, Unit> {

    fun invokeRecordVideoPlayerException(errorCode: Int, extraCode: Int, message: String, state: MediaPlayerWrapper.MediaPlayerState) {
        fragment.recordVideoPlayerException(errorCode, extraCode, message, state)
    }

    /**
     * invoke is the entry point used when this instance is passed where a function type is
     * expected.
     */
    override fun invoke(errorCode: Int, extraCode: Int, message: String, state: MediaPlayerWrapper.MediaPlayerState) {
        invokeRecordVideoPlayerException(errorCode, extraCode, message, state)
    }
}
