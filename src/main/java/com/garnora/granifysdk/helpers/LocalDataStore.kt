package com.garnora.granifysdk.helpers

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.garnora.granifysdk.logging.Level
import com.garnora.granifysdk.logging.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The delegate gives one shared instance. The file name must map to a single DataStore per
 * process.
 */
internal val Context.dataStore: DataStore<Preferences> by preferencesDataStore(
    name = "localDataStore"
)

/**
 * The local data store provides an easy way to save and retrieve data without needing to worry
 * about managing any asynchronous logic. Under the hood the local data store utilizes Android's
 * DataStore for storing data persistently.
 */
internal object LocalDataStore {

    /**
     * Stays null until initialize runs. Until then every write finishes without storing anything
     * and every read returns null.
     */
    private var appContext: Context? = null

    // Internal coroutine scope for IO operations
    private val ioCoroutineScope: CoroutineScope = CoroutineScope(Dispatchers.IO)

    /**
     * Initializes the LocalDataStore with Application Context.
     */
    fun initialize(appContext: Context) {
        try {
           // Keeps the application context rather than the one passed in, so this object never
           // holds on to an Activity.
           this.appContext = appContext.applicationContext
        } catch (e: java.lang.Exception) {
            Logger.write("${LocalDataStore::class.java} Failed to acquire application context given context `${appContext}, ${appContext::class.java.name}`", Level.INFO)
        }
    }

    /**
     * Takes a snapshot of the current data store and returns it as a Preferences instance.
     */
    suspend fun currentStateAsPreferences(): Preferences? = withContext(ioCoroutineScope.coroutineContext) {
        appContext?.let { context ->
            val dataStore = getDataStore(context)
            dataStore?.data?.let { dataStoreFlow ->
                dataStoreFlow.first()?.toMutablePreferences()
            }
        }
    }

    /**
     * Stores the given string set under key and returns the launched Job
     */
    fun storeStringSet(key: Preferences.Key<Set<String>>, set: Set<String>): Job {
        // The write runs asynchronously. A read issued right after may not see the new value
        // unless the caller joins the returned Job first.
        return ioCoroutineScope.launch {
            appContext?.let { context ->
                val dataStore = getDataStore(context)
                dataStore?.edit { it[key] = set }
            }
        }
    }

    /**
     * Returns a set from key
     */
    suspend fun retrieveStringSet(key: Preferences.Key<Set<String>>): Set<String>? = retrieve(key)

    /**
     * Removes all data currently stored in local data store
     */
    fun clear(): Job {
        // Removes every key, including string sets and ints stored by other callers.
        return ioCoroutineScope.launch {
            appContext?.let { context ->
                val dataStore = getDataStore(context)
                dataStore?.edit { mutablePrefs ->
                    mutablePrefs.clear()
                }
            }
        }
    }

    /**
     * Stores an integer value under key in the data store
     */
    fun storeInt(key: String, value: Int): Job {
        // The key is built from its name only, so storeInt, removeInt and retrieveInt calls with
        // the same string address the same entry.
        val preferencesKey = intPreferencesKey(key)
        return ioCoroutineScope.launch {
            appContext?.let { context ->
                val dataStore = getDataStore(context)
                dataStore?.edit { it[preferencesKey] = value }
            }
        }
    }

    /**
     * Removes the integer value stored under key from the data store
     */
    fun removeInt(key: String): Job {
        val preferencesKey = intPreferencesKey(key)
        return ioCoroutineScope.launch {
            appContext?.let { context ->
                val dataStore = getDataStore(context)
                dataStore?.edit { it.remove(preferencesKey) }
            }
        }
    }

    /**
     * Retrieves the integer value stored under key from the data store
     */
    suspend fun retrieveInt(key: String): Int? {
        val preferencesKey = intPreferencesKey(key)
        return retrieve(preferencesKey)
    }

    /**
     * Internal function to retrieve typed values from data store
     */
    private suspend inline fun <reified ValueT: Any> retrieve(preferencesKey: Preferences.Key<ValueT>): ValueT? = withContext(ioCoroutineScope.coroutineContext) {
        appContext?.let { context ->
            val dataStore = getDataStore(context)
            dataStore?.data?.let { dataStoreFlow ->
                val preferences: Preferences = dataStoreFlow.first()?.toMutablePreferences()?: return@withContext null

                // The same key name may hold a value of another type. That case is logged and read
                // as absent instead of failing.
                try {
                    preferences[preferencesKey]
                } catch (e: ClassCastException) {
                    Logger.write(
                        "Failed to retrieve key \"${preferencesKey.name}\" from local data store;" +
                                "value at that key cannot be cast to specified type `${ValueT::class.java}`.",
                        Level.INFO
                    )
                    null
                }
            }
        }
    }

    private fun getDataStore(context: Context): DataStore<Preferences>? = context.dataStore
}
