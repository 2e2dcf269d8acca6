/*
 * Defines a migration hook whose default migrate does nothing.
 */
package e7

import h7.AppConfigProvider

interface Migration {

    fun migrate(db: AppConfigProvider) {
        // override me
    }
}
