package app.peldeto.domain

/** The promo drawer's data source (PeldeToPresenter); PeldeToRepository reads it. */
interface PeldeToDataSource
