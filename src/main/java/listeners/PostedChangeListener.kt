/*
 * Single-method callback that reports whether something is now posted, as a Boolean.
 */
package listeners

interface PostedChangeListener {
    fun onPostedChanged(isPosted: Boolean)
}
