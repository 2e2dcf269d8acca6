package myorders.mapper

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import app.core.util.getThemeColor
import app.text.html.SpannableFactory
import com.appsflyer.R
import contact.EmailHelper
import helper.PhoneHelper
import customerservice.CustomerServiceEmail
import java.lang.ref.WeakReference

/**
 * Builds the purchase history footer with the customer service phone number made clickable, bold
 * and, when the theme gives one, tinted. The context is held weakly, so once it is collected
 * buildFooter returns empty text.
 */
class PurchaseFooterMapper(
    context: Context,
    private val spannableStringProvider: SpannableFactory
) {
    private val phoneHelper: PhoneHelper = PhoneHelper()
    private val emailHelper: EmailHelper = EmailHelper()
    private val contextRef = WeakReference(context)
    private var phoneNumber: String? = null
    private var customerServiceEmail: CustomerServiceEmail? = null

    /**
     * Both helpers start attached to the constructor context. The attach methods can point them at
     * another context later.
     */
    init {
        attachPhoneHelper(context)
        attachEmailHelper(context)
    }

    /**
     * Obtains the primary color from the current theme using the context reference.
     *
     * @return The primary color if the context is available, otherwise 0.
     */
    private fun getPrimaryColor(): Int {
        // 0 marks "no colour" when the context is gone, and buildFooter then skips the colour
        // span.
        return contextRef.get()?.let { context ->
            context.getThemeColor(R.attr.colorPrimary)
        } ?: 0
    }

    /**
     * Dials the stored phone number if available.
     */
    private fun dialStoredPhoneNumber() {
        phoneNumber?.let { dialPhoneNumber(it) }
    }

    /**
     * Attaches the [EmailHelper] to the given context.
     *
     * @param context The context to which the [EmailHelper] is attached.
     */
    fun attachEmailHelper(context: Context) {
        emailHelper.attach(context)
    }

    /**
     * Attaches the [PhoneHelper] to the given context.
     *
     * @param context The context to which the [PhoneHelper] is attached.
     */
    fun attachPhoneHelper(context: Context) {
        phoneHelper.inject(context)
    }

    /**
     * Builds the purchase footer with the given phone number.
     *
     * @param customerServicePhoneNumber The customer service phone number to be included in the footer.
     * @return The built footer as a [SpannableString].
     */
    fun buildFooter(
        customerServicePhoneNumber: String,
        customerServiceEmail: CustomerServiceEmail
    ): SpannableString {
        val context = contextRef.get() ?: return SpannableString("")
        // The click handler reads this field when tapped, not when the span is built. A later
        // buildFooter call therefore changes the number that earlier footers dial.
        phoneNumber = customerServicePhoneNumber
        this.customerServiceEmail = customerServiceEmail
        val footerText = context.getString(
            com.valvirex.mobile.gap.R.string.text_purchase_history_footer,
            customerServicePhoneNumber
        )
        val spannable = spannableStringProvider.toSpannable(footerText)
        // Precondition: the formatted footer must contain the number verbatim. Otherwise indexOf
        // gives -1 and setSpan throws. Only the first occurrence is styled. Example: in "Call
        // 555-0100 today", the number spans 5 to 13.
        val phoneNumberIndex = footerText.indexOf(customerServicePhoneNumber)
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                dialStoredPhoneNumber()
            }

            // super is not called, so the default link colour is never applied. The colour comes
            // only from the ForegroundColorSpan below.
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = true
            }
        }
        val primaryColor = getPrimaryColor()
        spannable.setSpan(
            clickableSpan,
            phoneNumberIndex,
            phoneNumberIndex + customerServicePhoneNumber.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        spannable.setSpan(
            StyleSpan(Typeface.BOLD),
            phoneNumberIndex,
            phoneNumberIndex + customerServicePhoneNumber.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        if (primaryColor != 0) {
            spannable.setSpan(
                ForegroundColorSpan(primaryColor),
                phoneNumberIndex,
                phoneNumberIndex + customerServicePhoneNumber.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return spannable
    }

    /**
     * Dials the given phone number.
     *
     * @param phoneNumber The phone number to be dialed.
     */
    fun dialPhoneNumber(phoneNumber: String) {
        phoneHelper.dial(phoneNumber)
    }

}
