/*
 * Wraps the activity's video error handler as a function value, forwarding the error codes, video
 * URL and player state unchanged to recordVideoPlayerException.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.pdp

import com.valvirex.velmedex.libraries.videoplayer.ui.MediaPlayerWrapper

class VideoPlayerExceptionReference(
    private val receiver: CarouselImageActivity
) : (Int, Int, String, MediaPlayerWrapper.MediaPlayerState) -> Unit {
    override fun invoke(what: Int, extra: Int, videoUrl: String, state: MediaPlayerWrapper.MediaPlayerState) {
        receiver.recordVideoPlayerException(what, extra, videoUrl, state)
    }
}
