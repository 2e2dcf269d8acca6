/*
 * Returns a fixed support phone number for each brand. Any brand not matched gets the GAP number.
 */
package app.support

import app.core.Brand
import phone.PhoneNumberDataSource

class PhoneNumberProvider: PhoneNumberDataSource {
    override fun getPhoneNumber(brand: Brand): String {
        // Unlike the when expressions elsewhere, this if chain compiles without naming every
        // brand, because of the final else.
        return if (brand == Brand.GAP) "1-800-555-0100"
        else if (brand == Brand.OldNavy) "1-800-555-0101"
        else if (brand == Brand.BananaRepublic) "1-800-555-0102"
        else if (brand == Brand.Athleta) "1-800-555-0103"
        else "1-800-555-0100"
    }

}
