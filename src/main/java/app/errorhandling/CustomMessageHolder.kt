/*
 * Wraps one CustomMessage in a holder with a read-only property.
 */
package app.errorhandling

import messaging.CustomMessage

class CustomMessageHolder(val messageCustomHandler: CustomMessage)
