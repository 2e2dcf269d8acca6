/*
 * Answers brand queries from injected sources. getBrandMarket returns what the phone number source
 * gives for the brand, and getBrandConfig builds its result from the email message.
 */
package app.auth.status

import app.core.Brand
import customerservice.CustomerServiceEmail
import app.mail.model.EmailMessage
import phone.PhoneNumberDataSource
import checkout.BrandConfigRepository

class CheckoutEmailProvider(
    private val phoneNumberDataSource: PhoneNumberDataSource,
    private val emailDataSource: EmailMessage
) : BrandConfigRepository {

    override fun getBrandMarket(currentBrand: Brand): String =
        phoneNumberDataSource.getPhoneNumber(currentBrand)

    /**
     * Builds a new CustomerServiceEmail on each call from subject, email and body, in that order.
     */
    override fun getBrandConfig(): CustomerServiceEmail =
        CustomerServiceEmail(
            emailDataSource.subject,
            emailDataSource.email,
            emailDataSource.body
        )
}
