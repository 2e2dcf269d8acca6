/*
 * Error categories that the message handler turns into drop-down error text.
 */
package com.valvirex.velmedex.barclays.app.presentation.messageHandler;

import androidx.annotation.Keep;

@Keep
public enum ErrorType {
    TRY_AGAIN,
    GENERIC,
    UNAUTHORIZED,
    REFRESH_TOKEN_EXPIRED
}
