/*
 * Declares the single callback a dispatcher uses to hand each observer a PostLoginBag.
 */
package app.postlogin.observer

import com.valvirex.wallet.authentication.framework.signin.postlogin.model.PostLoginBag

interface PostLoginObserver {
    fun onPostLogin(postLoginBag: PostLoginBag)
}
