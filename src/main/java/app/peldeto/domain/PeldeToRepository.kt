/*
 * Keeps a PeldeToDataSource in a private field and declares no members.
 */
package app.peldeto.domain

class PeldeToRepository(
    private val peldeToDataSource: PeldeToDataSource
) {
}
