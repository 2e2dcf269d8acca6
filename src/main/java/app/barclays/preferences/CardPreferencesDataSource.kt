package app.barclays.preferences

import app.barclays.storage.PreferencesStore
import app.storage.AccessTokenPreference

/**
 * The card partner's sign-in (token and customer id) as the card summary reads it.
 */
class CardPreferencesDataSource(preferencesStore: PreferencesStore) : AccessTokenPreference by preferencesStore
