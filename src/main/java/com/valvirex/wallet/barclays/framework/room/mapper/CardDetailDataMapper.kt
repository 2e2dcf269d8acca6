/*
 * Converts card data in both directions. toEntity turns a SummaryInfo into a CardEntity and stores
 * only the last dot-separated segment of the card-art code. toCardState turns that entity into a
 * GapIncCardDetail and looks the stored code up in the file-level code lists to pick an icon
 * resource. The lists are read-only and the class has no fields, so instances share nothing. Icons
 * resolve correctly only for entities whose code went through toEntity, because the lookup needs
 * an exact, undotted match.
 */
package com.valvirex.wallet.barclays.framework.room.mapper

import androidx.annotation.Keep
import com.valvirex.velmedex.barclays.data.card.summary.model.SummaryInfo
import com.valvirex.velmedex.barclays.domain.card.model.BarclaysCardState
import com.valvirex.velmedex.barclays.framework.room.CardEntity
import icons.ValidIconResources

/**
 * No code appears in more than one of these lists, so the order of branches in the when blocks
 * below does not change any result. A code added to two lists would take the first matching
 * branch.
 */
private val ON_PLCC_CODES_A = listOf(
    "DON3ON01",
    "DON9ON02",
    "DON9ON01",
)

private val ON_PLCC_CODES_B = listOf(
    "DON4ON01",
    "DON8ON02",
    "DON8ON01",
)

private val ON_MASTERCARD_CODES_A = listOf(
    "DON1ON01",
    "DON6ON02",
    "DON6ON01",
)

private val ON_MASTERCARD_CODES_B = listOf(
    "DON2ON01",
    "DON5ON02",
    "DON7ON02",
    "DON7ON01"
)

private val GAP_PLCC_CODES_A = listOf(
    "DGA3GP01",
    "DGA8GP01"
)

private val GAP_PLCC_CODES_B = listOf(
    "DGA1GP01",
    "DGA5GP01",
)

private val GAP_MASTERCARD_CODES_A = listOf(
    "DGA4GP01",
    "DGA9GP01"
)

private val GAP_MASTERCARD_CODES_B = listOf(
    "DGA2GP01",
    "DGA6GP01",
    "DGA7GP01"
)

private val AT_PLCC_CODES_A = listOf(
    "DAT3AT01",
    "DAT5AT01"
)

private val AT_PLCC_CODES_B = listOf(
    "DAT4AT01",
    "DAT6AT01",
)

private val AT_MASTERCARD_CODES_A = listOf(
    "DAT1AT01",
    "DAT8AT01"
)

private val AT_MASTERCARD_CODES_B = listOf(
    "DAT2AT01",
    "DAT7AT01",
    "DAT9AT01",
)

private val BR_PLCC_CODES_A = listOf(
    "DBR1BR01",
    "DBR8BR01"
)

private val BR_PLCC_CODES_B = listOf(
    "DBR4BR01",
    "DBR9BR01"
)

private val BR_MASTERCARD_CODES_A = listOf(
    "DBR2BR01",
    "DBR6BR01"
)

private val BR_MASTERCARD_CODES_B = listOf(
    "DBR3BR01",
    "DBR7BR01",
    "DBR5BR01",
)

class CardDetailDataMapper {

    // Only resolveCardType produces these values. Any code in no list falls back to CARD_VISA.
    @Keep
    enum class TypeCard {
        CARD_VISA, CARD_PLCC, CARD_MASTERCARD
    }

    // Keeps only the part after the last "." when the code is dotted
    private fun extractCode(code: String): String {
        val codeList = code.split(".")
        // For example, "a.b.DON3ON01" splits into three parts and returns "DON3ON01". "DON3ON01"
        // splits into one part and comes back unchanged. "x." returns an empty string, and an
        // empty input returns itself.
        return if (codeList.size > 1) {
            codeList.last()
        } else {
            code
        }
    }

    // Matching is exact and case-sensitive. For example, "DGA5GP01" falls in GAP_PLCC_CODES_B and
    // yields gapPlccIconB, while a still-dotted "x.DGA5GP01", an empty string or any unknown code
    // gets defaultCardIcon.
    private fun toIconResource(cardArtCode: String): Int {
        return when (cardArtCode) {
            in ON_PLCC_CODES_A -> ValidIconResources.onPlccIconA
            in ON_PLCC_CODES_B -> ValidIconResources.onPlccIconB

            in GAP_PLCC_CODES_A -> ValidIconResources.gapPlccIconA
            in GAP_PLCC_CODES_B -> ValidIconResources.gapPlccIconB

            in AT_PLCC_CODES_A -> ValidIconResources.atPlccIconA
            in AT_PLCC_CODES_B -> ValidIconResources.atPlccIconB

            in BR_PLCC_CODES_A -> ValidIconResources.brPlccIconA
            in BR_PLCC_CODES_B -> ValidIconResources.brPlccIconB

            in ON_MASTERCARD_CODES_A -> ValidIconResources.onMastercardIconA
            in GAP_MASTERCARD_CODES_A -> ValidIconResources.gapMastercardIconA
            in AT_MASTERCARD_CODES_A -> ValidIconResources.atMastercardIconA
            in BR_MASTERCARD_CODES_A -> ValidIconResources.brMastercardIconA

            in ON_MASTERCARD_CODES_B -> ValidIconResources.onMastercardIconB
            in GAP_MASTERCARD_CODES_B -> ValidIconResources.gapMastercardIconB
            in AT_MASTERCARD_CODES_B -> ValidIconResources.atMastercardIconB
            in BR_MASTERCARD_CODES_B -> ValidIconResources.brMastercardIconB
            else -> ValidIconResources.defaultCardIcon
        }
    }

    // Every code in a PLCC list gives CARD_PLCC and every code in a MASTERCARD list gives
    // CARD_MASTERCARD. For example, "DAT7AT01" is in AT_MASTERCARD_CODES_B and gives
    // CARD_MASTERCARD, and "ZZZ" gives CARD_VISA.
    private fun resolveCardType(cardArtCode: String) = when (cardArtCode) {
        in ON_PLCC_CODES_A,
        in ON_PLCC_CODES_B,
        in GAP_PLCC_CODES_A,
        in GAP_PLCC_CODES_B,
        in AT_PLCC_CODES_A,
        in AT_PLCC_CODES_B,
        in BR_PLCC_CODES_A,
        in BR_PLCC_CODES_B -> TypeCard.CARD_PLCC

        in ON_MASTERCARD_CODES_A,
        in GAP_MASTERCARD_CODES_A,
        in AT_MASTERCARD_CODES_A,
        in BR_MASTERCARD_CODES_A,
        in ON_MASTERCARD_CODES_B,
        in GAP_MASTERCARD_CODES_B,
        in AT_MASTERCARD_CODES_B,
        in BR_MASTERCARD_CODES_B -> TypeCard.CARD_MASTERCARD

        else -> TypeCard.CARD_VISA
    }

    // The GAP lists have no branch of their own, because the else branch returns "GAP". This means
    // "DGA1GP01" and an unknown or empty code both give "GAP". For example, "DBR5BR01" is in
    // BR_MASTERCARD_CODES_B and returns "BR".
    private fun resolveCountry(cardArtCode: String): String {
        return when (cardArtCode) {
            in ON_PLCC_CODES_A,
            in ON_PLCC_CODES_B,
            in ON_MASTERCARD_CODES_A,
            in ON_MASTERCARD_CODES_B -> "ON"

            in AT_PLCC_CODES_A,
            in AT_PLCC_CODES_B,
            in AT_MASTERCARD_CODES_A,
            in AT_MASTERCARD_CODES_B -> "AT"

            in BR_PLCC_CODES_A,
            in BR_PLCC_CODES_B,
            in BR_MASTERCARD_CODES_A,
            in BR_MASTERCARD_CODES_B -> "BR"

            else -> "GAP"
        }
    }

    // brandCardIcon already holds the extracted code, so it is not split again.
    fun toCardState(entity: CardEntity) = BarclaysCardState.GapIncCardDetail(
        id = entity.id,
        number = entity.number,
        name = entity.name,
        availableCredit = entity.availableCredit,
        currentBalance = entity.currentBalance,
        lastPaymentReceived = entity.lastPaymentReceived,
        statementBalance = entity.statementBalance,
        paymentDue = entity.paymentDue,
        branCardIconResourceId = toIconResource(entity.brandCardIcon),
        accountId = entity.accountId
    )

    // accountId fills both id and accountId. The extracted code, not the raw cardArtCode, is
    // stored. For example, "x.DON3ON01" stores "DON3ON01".
    fun toEntity(model: SummaryInfo) = CardEntity(
        id = model.accountId,
        number = model.cardLast4,
        name = model.cardDescription,
        currentBalance = model.currentBalance.value,
        availableCredit = model.availableCredit.value,
        lastPaymentReceived = model.lastPaymentReceivedDate,
        statementBalance = model.statementBalance.value,
        paymentDue = model.paymentDueDate,
        brandCardIcon = extractCode(model.cardArtCode),
        accountId = model.accountId
    )
}
