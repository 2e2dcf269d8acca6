package com.valvirex.velmedex.presentation.home.buy.tallavan

import androidx.appcompat.app.AppCompatActivity

/**
 * Host of the checkout stepper (shipping, payment and review steps). The app keeps in-app messages
 * out of it; its steps and the pieces beside this file (factories, afterpay and sign-in callbacks)
 * join it as they are brought in.
 */
class TallaVanActivity : AppCompatActivity()
