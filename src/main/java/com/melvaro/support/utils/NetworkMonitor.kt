/*
 * Checks and watches connectivity through the system ConnectivityManager, which is fetched lazily
 * from the given context on first use. isNetworkAvailable reports true only when the active
 * network uses Wi-Fi, cellular or Ethernet transport. A callback registered here must be
 * unregistered with the same instance.
 */
package com.melvaro.support.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import androidx.core.content.ContextCompat

class NetworkMonitor(context: Context) {

    /**
     * This is null when the service cannot be obtained; every method then does nothing or returns
     * false.
     */
    private val connectivityManager by lazy {
        ContextCompat.getSystemService(context, ConnectivityManager::class.java)
    }

    fun isNetworkAvailable(): Boolean {
        connectivityManager?.let {
            val activeNetwork = it.activeNetwork ?: return false
            val capabilities = connectivityManager?.getNetworkCapabilities(activeNetwork)
            // Only the transport type is checked, so a Wi-Fi network without internet access still
            // counts as available.
            return capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true ||
                    capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true ||
                    capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) == true
        }

        return false
    }

    fun registerNetworkCallback(networkCallback: ConnectivityManager.NetworkCallback) {
        // On API 24 and above, only the system default network is followed; older versions
        // register with an unchanged default NetworkRequest.
        if (Build.VERSION.SDK_INT >= 24) {
            connectivityManager?.registerDefaultNetworkCallback(networkCallback)
        } else {
            val builder = NetworkRequest.Builder()
            connectivityManager?.registerNetworkCallback(builder.build(), networkCallback)
        }
    }

    fun unregisterNetworkCallback(networkCallback: ConnectivityManager.NetworkCallback) {
        connectivityManager?.unregisterNetworkCallback(networkCallback)
    }
}
