// Stand-in for the maker's list video player library (com.valvirex.velmedex.libraries.videoplayer, not served by
// Maven Central): the player's states and listener; VideoPlayerView plays with Media3's ExoPlayer.
package com.valvirex.velmedex.libraries.videoplayer.ui

object MediaPlayerWrapper {

    enum class MediaPlayerState { IDLE, PREPARING, STARTED, PAUSED, STOPPED, PLAYBACK_COMPLETED, ERROR }

    interface PlayerListener {
        fun onVideoSizeChanged(width: Int, height: Int)
        fun onLoadingFinished()
        fun onPlaybackCompleted()
        fun onLoadingStarted()
        fun onError(what: Int, extra: Int, url: String, mediaPlayerState: MediaPlayerState)
        fun onBufferingUpdate(percent: Int)
    }

    /** The library's other listener form (the in-store gallery's video rows): ready/buffering/completion/error. */
    interface Listener {
        fun onVideoBuffering()
        fun onVideoReady()
        fun onVideoSizeChanged(videoWidth: Int, videoHeight: Int)
        fun onVideoCompleted()
        fun onBufferingUpdate(percent: Int)
        fun onVideoError(what: Int, extra: Int, videoUrl: String, state: MediaPlayerState)
    }
}
