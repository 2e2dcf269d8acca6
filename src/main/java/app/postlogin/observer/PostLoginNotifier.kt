/*
 * Declares how observers register and unregister; delivering the notification is left to
 * implementers.
 */
package app.postlogin.observer

interface PostLoginNotifier {
    fun addObserver(observer: PostLoginObserver)
    fun removeObserver(observer: PostLoginObserver)
}
