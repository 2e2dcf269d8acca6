/*
 * Classifies payment card numbers by their leading digits, validates them, formats them for
 * display, and maps backend card-type codes to resource IDs and CVV lengths. detectCardType tests
 * prefixes in a fixed order, and its result drives the length rules, the name resource, the
 * maximum formatted length and the CVV length. buildCardInfo and isValidNumber store the detected
 * type in the instance field, and isPlcc and isSypiPlcc read that field, so their answers reflect
 * whichever of those two ran last on the instance. formatForDisplay inserts " - " separators and
 * stripSeparators removes them, while validation measures length and runs the checksum on the raw
 * string it gets. The backend methods work independently from a string code, through the
 * BackendCardType lookup.
 */
package com.valvirex.velmedex.common.forms.validations.card;

import androidx.annotation.Keep;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import hc.BackendCardTypeResources;
import hc.CardTypeResources;

import kotlin.text.Regex;

import sc.CardValidationResult;

public final class CardValidator {

    /**
     * Last detected type. It stays NONE until buildCardInfo or isValidNumber runs, and each such
     * call overwrites it, even when the number then fails validation.
     */
    private CardType cardType = CardType.NONE;

    @Keep
    public enum CardType {NONE, CARD_TYPE_AMEX, CARD_TYPE_DINERS, CARD_TYPE_DISCOVER, CARD_TYPE_JCB, CARD_TYPE_MASTERCARD, CARD_TYPE_VISA, CARD_TYPE_SYPI_GAP_PLCC, CARD_TYPE_SYPI_ON_PLCC, CARD_TYPE_SYPI_BR_PLCC, CARD_TYPE_SYPI_AT_PLCC, CARD_TYPE_BARCLAYS_GAP_PLCC, CARD_TYPE_BARCLAYS_ON_PLCC, CARD_TYPE_BARCLAYS_BR_PLCC, CARD_TYPE_BARCLAYS_AT_PLCC, CARD_TYPE_UNION_PAY, CARD_TYPE_GAP_CBCC, CARD_TYPE_ON_CBCC, CARD_TYPE_BR_CBCC, CARD_TYPE_AT_CBCC}

    /**
     * Backend codes are matched as exact strings, so a code no constant holds, such as "10", "12"
     * or "07" with a leading zero, resolves to BACKEND_UNKNOWN_TYPE through fromValue.
     */
    @Keep
    public enum BackendCardType {
        BACKEND_UNKNOWN_TYPE("0"),
        BACKEND_CARD_VISA_TYPE("1"),
        BACKEND_CARD_MASTER_CARD_TYPE("2"),
        BACKEND_CARD_AMEX_TYPE("3"),
        BACKEND_CARD_DISCOVER_TYPE("4"),
        BACKEND_CARD_BANANA_REPUBLIC_TYPE("5"),
        BACKEND_CARD_JCB_TYPE("6"),
        BACKEND_CARD_GAP_TYPE("7"),
        BACKEND_CARD_OLD_NAVY_TYPE("8"),
        BACKEND_CARD_DINNERS_TYPE("9"),
        BACKEND_CARD_ATHLETA_TYPE("11"),
        BACKEND_CARD_BANANA_REPUBLIC_TYPE_PLCC("30"),
        BACKEND_CARD_OLD_NAVY_TYPE_PLCC("31"),
        BACKEND_CARD_GAP_TYPE_PLCC("32"),
        BACKEND_CARD_ATHLETA_TYPE_PLCC("33"),
        BACKEND_CARD_MASTER_CARD_TYPE_BR_CBCC("34"),
        BACKEND_CARD_MASTER_CARD_TYPE_ON_CBCC("35"),
        BACKEND_CARD_MASTER_CARD_TYPE_GAP_CBCC("36"),
        BACKEND_CARD_MASTER_CARD_TYPE_AT_CBCC("37");

        private final String cardType;

        BackendCardType(String cardType) {
            this.cardType = cardType;
        }

        public final String getCardType() {
            return cardType;
        }

        /**
         * Single lookup instance; callers reach fromValue through BackendCardType.Companion.
         */
        public static final BackendCardLookup Companion = new BackendCardLookup(null);
        public static final class BackendCardLookup {
            private BackendCardLookup() {}

            /**
             * Linear scan over all constants, comparing codes by string equality. Each code is
             * unique among the constants, so at most one can match.
             */
            public final BackendCardType fromValue(String value) {
                Intrinsics.checkNotNullParameter(value, "value");
                for (BackendCardType cardType : BackendCardType.values()) {
                    if (Intrinsics.areEqual(cardType.getCardType(), value)) {
                        return cardType;
                    }
                }
                return BACKEND_UNKNOWN_TYPE;
            }

            /**
             * Delegates to the private constructor and ignores the marker, which may be null as in
             * the Companion initializer.
             */
            public BackendCardLookup(DefaultConstructorMarker marker) {
                this();
            }
        }
    }

    /**
     * Reads the stored cardType, so it is meaningful only after buildCardInfo or isValidNumber.
     * The four SYPI types are a subset of what isPlcc accepts.
     */
    public final boolean isSypiPlcc() {
        return (cardType == CardType.CARD_TYPE_SYPI_GAP_PLCC) ||
                (cardType == CardType.CARD_TYPE_SYPI_ON_PLCC) ||
                (cardType == CardType.CARD_TYPE_SYPI_AT_PLCC) ||
                (cardType == CardType.CARD_TYPE_SYPI_BR_PLCC);
    }

    /**
     * True for the four SYPI and four Barclays PLCC types; the CBCC types are not included.
     */
    public final boolean isPlcc() {
        return (cardType == CardType.CARD_TYPE_SYPI_GAP_PLCC) ||
                (cardType == CardType.CARD_TYPE_SYPI_ON_PLCC) ||
                (cardType == CardType.CARD_TYPE_SYPI_AT_PLCC) ||
                (cardType == CardType.CARD_TYPE_SYPI_BR_PLCC) ||
                (cardType == CardType.CARD_TYPE_BARCLAYS_GAP_PLCC) ||
                (cardType == CardType.CARD_TYPE_BARCLAYS_ON_PLCC) ||
                (cardType == CardType.CARD_TYPE_BARCLAYS_AT_PLCC) ||
                (cardType == CardType.CARD_TYPE_BARCLAYS_BR_PLCC);
    }

    /**
     * CBCC codes fold into the mastercard resource and each PLCC code into its store brand's
     * resource, while unknown or unmatched codes, e.g. "12", fall back to the visa resource.
     */
    public final int getBackendNameResId(String cardType) {
        Intrinsics.checkNotNullParameter(cardType, "cardType");
        switch (BackendCardType.Companion.fromValue(cardType)) {
            case BACKEND_CARD_VISA_TYPE:
                return BackendCardTypeResources.visa;
            case BACKEND_CARD_MASTER_CARD_TYPE_AT_CBCC:
            case BACKEND_CARD_MASTER_CARD_TYPE_BR_CBCC:
            case BACKEND_CARD_MASTER_CARD_TYPE_GAP_CBCC:
            case BACKEND_CARD_MASTER_CARD_TYPE_ON_CBCC:
            case BACKEND_CARD_MASTER_CARD_TYPE:
                return BackendCardTypeResources.mastercard;
            case BACKEND_CARD_AMEX_TYPE:
                return BackendCardTypeResources.amex;
            case BACKEND_CARD_DISCOVER_TYPE:
                return BackendCardTypeResources.discover;
            case BACKEND_CARD_BANANA_REPUBLIC_TYPE:
            case BACKEND_CARD_BANANA_REPUBLIC_TYPE_PLCC:
                return BackendCardTypeResources.bananaRepublic;
            case BACKEND_CARD_JCB_TYPE:
                return BackendCardTypeResources.jcb;
            case BACKEND_CARD_GAP_TYPE:
            case BACKEND_CARD_GAP_TYPE_PLCC:
                return BackendCardTypeResources.gap;
            case BACKEND_CARD_OLD_NAVY_TYPE:
            case BACKEND_CARD_OLD_NAVY_TYPE_PLCC:
                return BackendCardTypeResources.oldNavy;
            case BACKEND_CARD_DINNERS_TYPE:
                return BackendCardTypeResources.diners;
            case BACKEND_CARD_ATHLETA_TYPE:
            case BACKEND_CARD_ATHLETA_TYPE_PLCC:
                return BackendCardTypeResources.athleta;
            case BACKEND_UNKNOWN_TYPE:
            default: return BackendCardTypeResources.visa;
        }
    }

    /**
     * Unlike getCvvLength, which only singles out Amex, this returns 4 for Amex, 0 for the four
     * store codes without the PLCC suffix and for the four CBCC codes, and 3 for everything else,
     * including unknown codes.
     */
    public final int getBackendCvvLength(String cardType) {
        Intrinsics.checkNotNullParameter(cardType, "cardType");
        BackendCardType backendType = BackendCardType.Companion.fromValue(cardType);
        switch (backendType) {
            case BACKEND_CARD_AMEX_TYPE:
                return 4;
            case BACKEND_CARD_BANANA_REPUBLIC_TYPE:
            case BACKEND_CARD_GAP_TYPE:
            case BACKEND_CARD_OLD_NAVY_TYPE:
            case BACKEND_CARD_ATHLETA_TYPE:
            case BACKEND_CARD_MASTER_CARD_TYPE_AT_CBCC:
            case BACKEND_CARD_MASTER_CARD_TYPE_BR_CBCC:
            case BACKEND_CARD_MASTER_CARD_TYPE_GAP_CBCC:
            case BACKEND_CARD_MASTER_CARD_TYPE_ON_CBCC:
                return 0;
            case BACKEND_CARD_BANANA_REPUBLIC_TYPE_PLCC:
            case BACKEND_CARD_GAP_TYPE_PLCC:
            case BACKEND_CARD_OLD_NAVY_TYPE_PLCC:
            case BACKEND_CARD_ATHLETA_TYPE_PLCC:
            case BACKEND_UNKNOWN_TYPE:
            case BACKEND_CARD_VISA_TYPE:
            case BACKEND_CARD_MASTER_CARD_TYPE:
            case BACKEND_CARD_DISCOVER_TYPE:
            case BACKEND_CARD_JCB_TYPE:
            case BACKEND_CARD_DINNERS_TYPE:
            default: return 3;
        }
    }

    /**
     * The field is assigned before the result is built because every argument below reads it.
     * Example: "378282246310005" yields the Amex name resource, max length 21, CVV 4, and false
     * for both PLCC flags.
     */
    public final CardValidationResult buildCardInfo(String cardNumber) {
        Intrinsics.checkNotNullParameter(cardNumber, "cardNumber");
        cardType = detectCardType(cardNumber);
        return new CardValidationResult(
                getCardNameResId(),
                getMaxLength(),
                getCvvLength(),
                isPlcc(),
                isSypiPlcc());
    }

    public final String stripSeparators(String cardNumber) {
        Intrinsics.checkNotNullParameter(cardNumber, "cardNumber");
        // Removes only the exact three-character sequence space-hyphen-space that the formatters
        // insert, so "4111 - 1111" becomes "41111111", while a lone space or hyphen stays.
        return new Regex(" - ").replace(cardNumber, "");
    }

    /**
     * Uses a local detection result and leaves the cardType field untouched. Amex and Diners get
     * 4-6-5 grouping and all others 4-4-4-4. Any separators already in the input count as
     * characters and shift the grouping.
     */
    public final String formatForDisplay(String card) {
        Intrinsics.checkNotNullParameter(card, "card");
        CardType cardType = detectCardType(card);
        switch (cardType) {
            case CARD_TYPE_AMEX:
            case CARD_TYPE_DINERS:
                return formatAmex(card);
            default:
                return formatStandard(card);
        }
    }

    /**
     * All three conditions must hold. Length is the raw string length, so a formatted "4111 - 1111
     * - 1111 - 1111" (25 characters) fails Visa's 13-or-16 rule. The field keeps the detected type
     * even when the result is false.
     */
    public final boolean isValidNumber(String cardNumber) {
        Intrinsics.checkNotNullParameter(cardNumber, "cardNumber");
        cardType = detectCardType(cardNumber);
        return cardType != CardType.NONE && luhnCheck(cardNumber) && isValidLength(cardNumber.length(), cardType);
    }

    /**
     * Allowed digit counts per type: Amex 15, Diners 14 to 16, Visa 13 or 16, every other detected
     * type exactly 16. NONE never passes.
     */
    private boolean isValidLength(int length, CardType cardType) {
        switch (cardType) {
            case CARD_TYPE_AMEX: return length == 15;
            case CARD_TYPE_DINERS: return length >= 14 && length < 17;
            case CARD_TYPE_DISCOVER: return length == 16;
            case CARD_TYPE_JCB: return length == 16;
            case CARD_TYPE_MASTERCARD: return length == 16;
            case CARD_TYPE_UNION_PAY: return length == 16;
            case CARD_TYPE_SYPI_GAP_PLCC: return length == 16;
            case CARD_TYPE_SYPI_ON_PLCC: return length == 16;
            case CARD_TYPE_SYPI_BR_PLCC: return length == 16;
            case CARD_TYPE_SYPI_AT_PLCC: return length == 16;
            case CARD_TYPE_BARCLAYS_GAP_PLCC: return length == 16;
            case CARD_TYPE_BARCLAYS_ON_PLCC: return length == 16;
            case CARD_TYPE_BARCLAYS_BR_PLCC: return length == 16;
            case CARD_TYPE_BARCLAYS_AT_PLCC: return length == 16;
            case CARD_TYPE_VISA: return length == 13 || length == 16;
            case CARD_TYPE_GAP_CBCC: return length == 16;
            case CARD_TYPE_ON_CBCC: return length == 16;
            case CARD_TYPE_BR_CBCC: return length == 16;
            case CARD_TYPE_AT_CBCC: return length == 16;
            case NONE: default: return false;
        }
    }

    /**
     * Appends a separator after indexes 3, 7 and 11, giving "4111 - 1111 - 1111 - 1111" for
     * sixteen digits. A separator is added as soon as index 3 is reached, so a four-character
     * input ends with a trailing separator.
     */
    private String formatStandard(String cardNumber) {
        StringBuilder cardWithFormat = new StringBuilder();
        int size = cardNumber.length();
        for (int i = 0; i < size; i++) {
            cardWithFormat.append(cardNumber.charAt(i));
            if (i == 3 || i == 7 || i == 11) {
                cardWithFormat.append(" - ");
            }
        }
        String formattedNumber = cardWithFormat.toString();
        Intrinsics.checkNotNullExpressionValue(formattedNumber, "cardWithFormat.toString()");
        return formattedNumber;
    }

    /**
     * Separators follow indexes 3 and 9, so "378282246310005" becomes "3782 - 822463 - 10005".
     * Shorter inputs get only the separators whose index is reached.
     */
    private String formatAmex(String cardNumber) {
        StringBuilder cardWithFormat = new StringBuilder();
        int size = cardNumber.length();
        for (int i = 0; i < size; i++) {
            cardWithFormat.append(cardNumber.charAt(i));
            if (i == 3 || i == 9) {
                cardWithFormat.append(" - ");
            }
        }
        String formattedNumber = cardWithFormat.toString();
        Intrinsics.checkNotNullExpressionValue(formattedNumber, "cardWithFormat.toString()");
        return formattedNumber;
    }

    /**
     * Name resource for the stored type; NONE falls back to defaultCard.
     */
    private int getCardNameResId() {
        switch (cardType) {
            case CARD_TYPE_AMEX: return CardTypeResources.amex;
            case CARD_TYPE_DINERS: return CardTypeResources.diners;
            case CARD_TYPE_DISCOVER: return CardTypeResources.discover;
            case CARD_TYPE_JCB: return CardTypeResources.jcb;
            case CARD_TYPE_MASTERCARD: return CardTypeResources.mastercard;
            case CARD_TYPE_UNION_PAY: return CardTypeResources.unionPay;
            case CARD_TYPE_VISA: return CardTypeResources.visa;
            case CARD_TYPE_SYPI_GAP_PLCC: return CardTypeResources.sypiGapPlcc;
            case CARD_TYPE_SYPI_ON_PLCC: return CardTypeResources.sypiOnPlcc;
            case CARD_TYPE_SYPI_BR_PLCC: return CardTypeResources.sypiBrPlcc;
            case CARD_TYPE_SYPI_AT_PLCC: return CardTypeResources.sypiAtPlcc;
            case CARD_TYPE_BARCLAYS_GAP_PLCC: return CardTypeResources.barclaysGapPlcc;
            case CARD_TYPE_BARCLAYS_ON_PLCC: return CardTypeResources.barclaysOnPlcc;
            case CARD_TYPE_BARCLAYS_BR_PLCC: return CardTypeResources.barclaysBrPlcc;
            case CARD_TYPE_BARCLAYS_AT_PLCC: return CardTypeResources.barclaysAtPlcc;
            case CARD_TYPE_GAP_CBCC: return CardTypeResources.gapCbcc;
            case CARD_TYPE_ON_CBCC: return CardTypeResources.onCbcc;
            case CARD_TYPE_BR_CBCC: return CardTypeResources.brCbcc;
            case CARD_TYPE_AT_CBCC: return CardTypeResources.atCbcc;
            case NONE: default: return CardTypeResources.defaultCard;
        }
    }

    /**
     * These match the formatted lengths: 15 digits plus two three-character separators is 21 for
     * Amex, and 16 digits plus three separators is 25. Diners is grouped like Amex by
     * formatForDisplay but still gets 25 here.
     */
    private int getMaxLength() {
        return cardType == CardType.CARD_TYPE_AMEX ? 21 : 25;
    }

    /**
     * Order matters because prefixes overlap. The store-card checks run before isMastercard, whose
     * broader pattern would also match, so 5397650000000000 is taken as Barclays GAP PLCC even
     * though it starts with 53. The first match wins, and NONE is returned when nothing matches,
     * including for an empty string.
     */
    private CardType detectCardType(String cardNumber) {
        if (isBarclaysGapPlcc(cardNumber)) {
            return CardType.CARD_TYPE_BARCLAYS_GAP_PLCC;
        }
        if (isBarclaysOnPlcc(cardNumber)) {
            return CardType.CARD_TYPE_BARCLAYS_ON_PLCC;
        }
        if (isBarclaysBrPlcc(cardNumber)) {
            return CardType.CARD_TYPE_BARCLAYS_BR_PLCC;
        }
        if (isBarclaysAtPlcc(cardNumber)) {
            return CardType.CARD_TYPE_BARCLAYS_AT_PLCC;
        }
        if (isSypiGapPlcc(cardNumber)) {
            return CardType.CARD_TYPE_SYPI_GAP_PLCC;
        }
        if (isSypiOnPlcc(cardNumber)) {
            return CardType.CARD_TYPE_SYPI_ON_PLCC;
        }
        if (isSypiAtPlcc(cardNumber)) {
            return CardType.CARD_TYPE_SYPI_AT_PLCC;
        }
        if (isSypiBrPlcc(cardNumber)) {
            return CardType.CARD_TYPE_SYPI_BR_PLCC;
        }
        if (isGapCbcc(cardNumber)) {
            return CardType.CARD_TYPE_GAP_CBCC;
        }
        if (isOnCbcc(cardNumber)) {
            return CardType.CARD_TYPE_ON_CBCC;
        }
        if (isBrCbcc(cardNumber)) {
            return CardType.CARD_TYPE_BR_CBCC;
        }
        if (isAtCbcc(cardNumber)) {
            return CardType.CARD_TYPE_AT_CBCC;
        }
        if (isAmex(cardNumber)) {
            return CardType.CARD_TYPE_AMEX;
        }
        // Diners is checked before JCB, so isDiners itself excludes 3088 and 3096 to let those
        // prefixes reach isJcb.
        if (isDiners(cardNumber)) {
            return CardType.CARD_TYPE_DINERS;
        }
        if (isDiscover(cardNumber)) {
            return CardType.CARD_TYPE_DISCOVER;
        }
        if (isJcb(cardNumber)) {
            return CardType.CARD_TYPE_JCB;
        }
        if (isMastercard(cardNumber)) {
            return CardType.CARD_TYPE_MASTERCARD;
        }
        if (isVisa(cardNumber)) {
            return CardType.CARD_TYPE_VISA;
        }
        // Runs after isDiscover, so numbers whose first seven digits fall in 6221260 to 6229259
        // are Discover and only the remaining 62 numbers become UnionPay.
        if (isUnionPay(cardNumber)) {
            return CardType.CARD_TYPE_UNION_PAY;
        }
        return CardType.NONE;
    }

    private int getCvvLength() {
        // Only Amex differs here; backend codes go through the wider rules of getBackendCvvLength.
        return cardType == CardType.CARD_TYPE_AMEX ? 4 : 3;
    }

    private boolean isBarclaysAtPlcc(String cardNumber) {
        // Each store-card pattern is anchored with ^ and ends in [0-9]+, so it needs at least one
        // digit after the prefix. The bare string "510700" fails here and later counts as
        // Mastercard through ^5[1-5].
        return new Regex("^510700[0-9]+").containsMatchIn(cardNumber);
    }

    private boolean isAtCbcc(String cardNumber) {
        return new Regex("^559832[0-9]+").containsMatchIn(cardNumber);
    }

    private boolean isSypiAtPlcc(String cardNumber) {
        return new Regex("^604594[0-9]+").containsMatchIn(cardNumber);
    }

    private boolean isBarclaysBrPlcc(String cardNumber) {
        return new Regex("^510690[0-9]+").containsMatchIn(cardNumber);
    }

    private boolean isBrCbcc(String cardNumber) {
        return new Regex("^553469[0-9]+").containsMatchIn(cardNumber);
    }

    private boolean isSypiBrPlcc(String cardNumber) {
        // The [0-4] digit after the shared six-digit prefix keeps this pattern disjoint from the
        // SYPI GAP and ON patterns, which continue with 5 and 6.
        return new Regex("^601859[0-4][0-9]+").containsMatchIn(cardNumber);
    }

    /**
     * Returns the first length characters as an int. It returns -1 when the string is shorter or
     * those characters don't parse, and -1 lies below every range the callers test, so such input
     * fails the range part.
     */
    private int parsePrefix(String cardNumber, int length) {
        // Too short to hold the prefix
        if (cardNumber.length() < length) {
            return -1;
        }

        int prefix;
        try {
            String prefixString = cardNumber.substring(0, length);
            prefix = Integer.parseInt(prefixString);
        } catch (NumberFormatException e) {
            prefix = -1;
        }

        return prefix;
    }

    private boolean isAmex(String cardNumber) {
        // Unlike the store-card patterns, the brand patterns need no digit after the prefix, so
        // "34" alone counts as Amex.
        return new Regex("^3[47]").containsMatchIn(cardNumber);
    }

    private boolean isJcb(String cardNumber) {
        int firstFour = parsePrefix(cardNumber, 4);
        // Four-digit range 3528 to 3589, plus five listed prefixes. 3088 and 3096 only get here
        // because isDiners rejects them.
        return (firstFour >= 3528 && firstFour < 3590) || new Regex("^(?:3088|3096|3112|3158|3337)").containsMatchIn(cardNumber);
    }

    private boolean isBarclaysGapPlcc(String cardNumber) {
        return new Regex("^539765[0-9]+").containsMatchIn(cardNumber);
    }

    private boolean isGapCbcc(String cardNumber) {
        return new Regex("^520943[0-9]+").containsMatchIn(cardNumber);
    }

    private boolean isSypiGapPlcc(String cardNumber) {
        return new Regex("^6018595[0-9]+").containsMatchIn(cardNumber);
    }

    private boolean isDiscover(String cardNumber) {
        int prefix = parsePrefix(cardNumber, 7);
        // Matches a seven-digit prefix from 6221260 to 6229259, or a start of 6011 or 65.
        return (prefix >= 6221260 && prefix < 6229260) || new Regex("^6(?:011|5)").containsMatchIn(cardNumber);
    }

    private boolean isDiners(String cardNumber) {
        return new Regex("^3[068]").containsMatchIn(cardNumber) && !new Regex("^(?:3088|3096)").containsMatchIn(cardNumber);
    }

    private boolean isUnionPay(String cardNumber) {
        return new Regex("^62").containsMatchIn(cardNumber);
    }

    private boolean isVisa(String cardNumber) {
        return new Regex("^4").containsMatchIn(cardNumber);
    }

    private boolean isBarclaysOnPlcc(String cardNumber) {
        return new Regex("^539772[0-9]+").containsMatchIn(cardNumber);
    }

    private boolean isOnCbcc(String cardNumber) {
        return new Regex("^552736[0-9]+").containsMatchIn(cardNumber);
    }

    private boolean isSypiOnPlcc(String cardNumber) {
        return new Regex("^6018596[0-9]+").containsMatchIn(cardNumber);
    }

    private boolean isMastercard(String cardNumber) {
        int firstFour = parsePrefix(cardNumber, 4);
        // Matches a four-digit prefix from 2221 to 2720, or a start of 51 to 55. Store-card
        // prefixes inside this space are already claimed earlier in detectCardType.
        return (firstFour >= 2221 && firstFour < 2721) ||
                new Regex("^5[1-5]").containsMatchIn(cardNumber);
    }

    // Luhn checksum: every second digit from the right is doubled, the rest count once
    private boolean luhnCheck(String cardNumber) {
        // Example for 4111111111111111: the undoubled positions hold eight 1s, summing to 8. The
        // doubled positions hold seven 1s giving 14 and the leading 4 giving 8. The total is 30,
        // so the check passes.
        int sum = 0;
        int digits = cardNumber.length();

        // Starting from the last character, every other position is added unchanged; each
        // character's value is taken as its offset from '0'.
        for (int i = digits - 1; i >= 0; i -= 2) {
            sum += cardNumber.charAt(i) - '0';
        }

        for (int i = digits - 2; i >= 0; i -= 2) {
            int digitValue = 2 * (cardNumber.charAt(i) - '0');

            // Subtracting 9 equals summing the two digits of the doubled value, e.g. 7 doubled is
            // 14, and 1 + 4 = 5 = 14 - 9.
            if (digitValue > 9) {
                digitValue -= 9;
            }
            sum += digitValue;
        }

        return sum % 10 == 0;
    }
}
