package phone

import app.core.Brand

/**
 * The customer-service phone number of a brand.
 */
interface PhoneNumberDataSource {
    fun getPhoneNumber(brand: Brand): String
}
