/*
 * Keeps the registered post-login observers in a list and, on dispatch, hands every one of them
 * the same PostLoginBag in the order they were added.
 */
package app.postlogin.observer

import com.valvirex.wallet.authentication.framework.signin.postlogin.model.PostLoginBag
import java.util.LinkedList

class PostLoginDispatcher : PostLoginNotifier {

    private val observers: MutableCollection<PostLoginObserver> by lazy {
        LinkedList<PostLoginObserver>()
    }

    override fun addObserver(observer: PostLoginObserver) {
        observers.add(observer)
    }

    override fun removeObserver(observer: PostLoginObserver) {
        observers.remove(observer)
    }

    /**
     * The list allows duplicates, so an observer added twice is called twice, and each
     * removeObserver call drops only one copy.
     */
    fun dispatch(postLoginBag: PostLoginBag) {
        observers.forEach { it.onPostLogin(postLoginBag) }
    }
}
