package com.raltetia.roktsdk.di

import javax.inject.Qualifier

/** Marks the map of the app's event listeners by page that the SDK's application graph carries. */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class RoktEventListenerMap
