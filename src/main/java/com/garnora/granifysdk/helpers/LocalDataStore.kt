package com.garnora.granifysdk.helpers

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * The delegate gives one shared instance. The file name must map to a single DataStore per
 * process.
 */
internal val Context.dataStore: DataStore<Preferences> by preferencesDataStore(
    name = "localDataStore"
)
