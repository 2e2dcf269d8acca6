/*
 * Contract to get, set and reset a list of badge entities.
 */
package app.badge2

interface BadgeSource {

    fun getBadges(): List<BadgeEntity>

    fun setBadges(badge: List<BadgeEntity>)

    fun reset()
}
