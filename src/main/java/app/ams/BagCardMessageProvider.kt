/*
 * Looks up bag-card offer message text by fixed key through a key-value interactor, with one
 * function per message.
 */
package app.ams

import app.keyvalue.AmsKeyValueInteractor
import com.valvirex.velmedex.domain.ams.model.AmsSupportedKeys

class BagCardMessageProvider(private val amsKeyValueLocalContentUseCase: AmsKeyValueInteractor) {
    /**
     * A null lookup result becomes an empty string, so callers always receive a non-null String.
     */
    suspend fun getBagCardAcquisitionOfferMessage() =
        amsKeyValueLocalContentUseCase.fetchValue(AmsSupportedKeys.BAG_CARD_ACQUISITION_OFFER_MESSAGE_BAG_GENERIC).orEmpty()

    suspend fun getBagCardPreApprovedMessage() =
        amsKeyValueLocalContentUseCase.fetchValue(AmsSupportedKeys.BAG_CARD_ACQUISITION_OFFER_MESSAGE_BAG_PRE_APPROVED).orEmpty()
}
