/*
 * Keeps the most recent builder passed in, in one file-level variable.
 */
package app.interceptors

import okhttp3.Request

private var pendingBuilder: Request.Builder? = null

fun setPendingBuilder(builder: Request.Builder) {
    pendingBuilder = builder
}
