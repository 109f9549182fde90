/*
 * Reports whether the current default network claims internet capability. It returns false when
 * the connectivity service, the active network or its capabilities are unavailable.
 */
package com.meizu.mwear;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

public class CapabilityClient {
    public static boolean hasActiveNetworkCapability(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }

        // getActiveNetwork requires the ACCESS_NETWORK_STATE permission.
        Network network = connectivityManager.getActiveNetwork();
        if (network != null) {
            NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
            // NET_CAPABILITY_INTERNET means the network is meant to reach the internet, not that
            // it has been validated to do so.
            return networkCapabilities != null
                    && networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        }
        return false;
    }
}
