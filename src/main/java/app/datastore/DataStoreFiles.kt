/*
 * Builds a File at filesDir/datastore/<fileName> using the application context.
 */
package app.datastore

import android.content.Context
import java.io.File

fun Context.dataStoreFile(fileName: String): File = File(
    applicationContext.filesDir,
    "datastore/$fileName",
)
