package app.support

import com.valvirex.velmedex.domain.Brand
import phone.PhoneNumberDataSource

class PhoneNumberProvider: PhoneNumberDataSource {
    override fun getPhoneNumber(brand: Brand): String {
        // Any brand not listed falls back to the same number as GapIntlBrand.
        return if (brand == Brand.GapIntlBrand) "1-800-555-0100"
        else if (brand == Brand.UsBrand) "1-800-555-0101"
        else if (brand == Brand.BrBrand) "1-800-555-0102"
        else if (brand == Brand.AtBrand) "1-800-555-0103"
        else "1-800-555-0100"
    }

}
