/*
 * Checks card-number validation the way checkout uses it: the same validator backs CardNumberRule
 * and CheckoutCardMapper, and is then queried directly.
 */
package com.valvirex.velmedex.common.forms.validations.card

import android.app.Application
import app.checkout.cards.CheckoutCardMapper
import app.validation2.CardNumberRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CardValidatorImplTest {

    @Test
    fun cardEnteredAtCheckoutIsCheckedByLuhnAndType() {
        val validator = CardValidatorImpl()
        val rule = CardNumberRule(validator)

        // Luhn, worked: doubling the leading 4 and the seven other 1s in doubled positions gives 8
        // + 14, and the eight undoubled 1s add 8, total 30, a multiple of 10; a final 2, or a
        // leading 9 (18, counted as 9), gives 31 instead.
        assertTrue(rule.validate("4111 1111 1111 1111").isValid)
        assertFalse(rule.validate("4111 1111 1111 1112").isValid)
        assertFalse(rule.validate("9111 1111 1111 1111").isValid)

        val card = CheckoutCardMapper(validator).toCheckoutCard("token-1", "4111111111111111", "12/29")
        assertTrue(card.cardIsValid)
        assertEquals("1", card.cardType)
        assertEquals("1111", card.lastFourDigits)

        // A store card (PLCC) has no expiry to check; a Visa has.
        validator.isCardNumberValid("6018596000000006")
        assertTrue(validator.isCardSaveAllowed())
        validator.isCardNumberValid("4111111111111111")
        assertFalse(validator.isCardSaveAllowed())
        assertTrue(validator.isExclusiveCardType("31"))
        assertEquals(4, validator.cvvLength("3"))
    }
}
