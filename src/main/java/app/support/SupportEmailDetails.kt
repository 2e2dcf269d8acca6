/*
 * Provides a per-brand support email address, plus a subject and body read from string resources.
 */
package app.support

import android.content.res.Resources
import app.config4.StringIds
import app.core.Brand
import app.mail.model.EmailMessage
import java.lang.ref.WeakReference

class SupportEmailDetails(
    brand: Brand,
    resources: Resources
) : EmailMessage {
    private val resourcesRef: WeakReference<Resources> = WeakReference(resources)

    /**
     * Exhaustive over Brand with no else, so a new brand needs an address here.
     */
    override val email: String = when(brand) {
        Brand.OldNavy -> "custserv@brand-one.example"
        Brand.GAP -> "custserv@shop.example"
        Brand.BananaRepublic -> "custserv@brand-three.example"
        Brand.Athleta -> "custserv@brand-four.example"
    }
    /**
     * Read once during construction, while the resources parameter is still held strongly, so the
     * weak reference is not yet cleared. These values stay fixed afterwards.
     */
    override val subject: String = resourcesRef.get()?.getString(StringIds.supportEmailSubject)?: ""
    override val body: String = resourcesRef.get()?.getString(StringIds.supportEmailBody)?: ""
}
