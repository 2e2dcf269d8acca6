// Stand-in for the maker's list video player library (not served by Maven Central): plays one video at a time
// across a list's players.
package videomanager

import com.valvirex.velmedex.libraries.videoplayer.ui.VideoPlayerView

/**
 * Keeps a single list video playing: playing a URL in one player stops the one playing before.
 */
open class VideoPlayerManagerProvider<T> {

    private var current: VideoPlayerView? = null
    var currentItem: T? = null
        private set

    fun play(currentItemMetaData: T?, currentPlayer: VideoPlayerView, url: String) {
        if (current !== currentPlayer) current?.stop()
        current = currentPlayer
        currentItem = currentItemMetaData
        currentPlayer.play(url)
    }

    fun stop() {
        current?.stop()
        current = null
        currentItem = null
    }
}
