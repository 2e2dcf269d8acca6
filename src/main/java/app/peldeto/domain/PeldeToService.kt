package app.peldeto.domain

/** The promo drawer's Retrofit service, created from the app's base Retrofit. */
interface PeldeToService
