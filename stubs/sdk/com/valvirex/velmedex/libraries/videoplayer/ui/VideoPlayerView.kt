// Stand-in for the maker's list video player library's view (not served by Maven Central): plays one URL
// at a time with Media3's ExoPlayer and reports loading, size, completion and errors to its listener.
package com.valvirex.velmedex.libraries.videoplayer.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import com.valvirex.velmedex.libraries.videoplayer.ui.MediaPlayerWrapper.MediaPlayerState

class VideoPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private var listener: MediaPlayerWrapper.PlayerListener? = null
    private val listeners = mutableListOf<MediaPlayerWrapper.Listener>()
    private var player: ExoPlayer? = null
    private var url: String = ""
    var state: MediaPlayerState = MediaPlayerState.IDLE
        private set

    private val playerView = PlayerView(context).also { addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)) }

    fun setPlayerListener(listener: MediaPlayerWrapper.PlayerListener) {
        this.listener = listener
    }

    fun addListener(listener: MediaPlayerWrapper.Listener) {
        listeners += listener
    }

    /** Starts [url] from the beginning; a player already playing another URL is replaced. */
    fun play(url: String) {
        stop()
        this.url = url
        state = MediaPlayerState.PREPARING
        listener?.onLoadingStarted()
        player = ExoPlayer.Builder(context).build().also { exo ->
            exo.addListener(object : Player.Listener {
                override fun onPlaybackStateChanged(playbackState: Int) {
                    when (playbackState) {
                        Player.STATE_READY -> {
                            state = MediaPlayerState.STARTED
                            listener?.onLoadingFinished()
                            listeners.forEach { it.onVideoReady() }
                        }
                        Player.STATE_ENDED -> {
                            state = MediaPlayerState.PLAYBACK_COMPLETED
                            listener?.onPlaybackCompleted()
                            listeners.forEach { it.onVideoCompleted() }
                        }
                        Player.STATE_BUFFERING -> {
                            listener?.onBufferingUpdate(exo.bufferedPercentage)
                            listeners.forEach { it.onVideoBuffering(); it.onBufferingUpdate(exo.bufferedPercentage) }
                        }
                        else -> Unit
                    }
                }

                override fun onVideoSizeChanged(videoSize: VideoSize) {
                    listener?.onVideoSizeChanged(videoSize.width, videoSize.height)
                    listeners.forEach { it.onVideoSizeChanged(videoSize.width, videoSize.height) }
                }

                override fun onPlayerError(error: PlaybackException) {
                    state = MediaPlayerState.ERROR
                    listener?.onError(error.errorCode, 0, this@VideoPlayerView.url, state)
                    listeners.forEach { it.onVideoError(error.errorCode, 0, this@VideoPlayerView.url, state) }
                }
            })
            playerView.player = exo
            exo.setMediaItem(MediaItem.fromUri(url))
            exo.prepare()
            exo.play()
        }
    }

    fun stop() {
        player?.release()
        player = null
        playerView.player = null
        if (state != MediaPlayerState.IDLE) state = MediaPlayerState.STOPPED
    }
}
