package com.valvirex.velmedex.presentation.home.wallet

import android.content.Context
import com.valvirex.velmedex.config.VelmedexConfig
import retrofit2.Retrofit

/**
 * The network provider of the wallet's signed-in screens (the track points tab's
 * getNetworkProvider): the app's Retrofit, which sends the stored sign-in token on the ux/mobile
 * paths (VelmedexConfig's AuthorizationInterceptor).
 */
class SignedInNetworkProvider(private val context: Context) {

    fun provideRetrofit(): Retrofit = VelmedexConfig.getInstance(context).retrofit
}
