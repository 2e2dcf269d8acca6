/*
 * Lists the error kinds the message handler tells apart; @Keep stops code shrinking from removing
 * or renaming them.
 */
package com.valvirex.wallet.barclays.app.presentation.messageHandler

import androidx.annotation.Keep

@Keep
enum class ErrorType { TRY_AGAIN, GENERIC, UNAUTHORIZED, REFRESH_TOKEN_EXPIRED, EXCEED_CURRENT_BALANCE }
