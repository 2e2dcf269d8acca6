/*
 * Base for migrations tagged with a start and end version.
 */
package e7

import h7.AppConfigProvider

abstract class VersionedMigration(
    @JvmField val startVersion: Int,
    @JvmField val endVersion: Int,
) {
    abstract fun migrate(db: AppConfigProvider)
}
