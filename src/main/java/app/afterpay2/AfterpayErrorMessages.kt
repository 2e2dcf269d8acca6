/*
 * Maps three error kinds (initialisation, network and invalid URL) to string resource ids, which
 * the caller must resolve into text.
 */
package app.afterpay2

import com.valvirex.mobile.gap.R

class AfterpayErrorMessages {
    fun getInitErrorRes(): Int {
        return R.string.afterpay_init_error
    }

    fun getNetworkErrorRes(): Int {
        return R.string.afterpay_network_error
    }

    fun getInvalidUrlErrorRes(): Int {
        return R.string.afterpay_invalid_url_error
    }
}
