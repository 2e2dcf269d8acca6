package com.valvirex.velmedex.framework.home.browse.peldeto

/** The promo drawer's shop-tab event type (HomeSharedViewModel's shop tab index events). */
class PeldeToModel
