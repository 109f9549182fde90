/*
 * Answers requests from the watch by their path and returns the response object, or null for an
 * empty or unknown path. The two tethering paths block on the local profile's futures and answer
 * true or false, keeping null for a permission failure. The two location paths return the last
 * known location as it is, or the current location turned into a latitude and longitude map.
 */
package com.meizu.wear.phoneservice;

import android.content.Context;
import android.location.Location;
import android.text.TextUtils;

import com.meizu.mlink.exception.PermissionDeniedException;
import com.meizu.mlink.internal.PduProtos$Pdu;
import com.meizu.mwear.RpcServerPduReceiver;
import com.meizu.mwear.internal.PanProfileCompat;
import com.meizu.wear.base.utils.LocationUtil;

import java.util.HashMap;
import java.util.concurrent.ExecutionException;

import timber.log.Timber;

/**
 * Phone Service from phone receiving rpc from watch
 */
public class PhoneService extends RpcServerPduReceiver {

    @Override
    public Object buildResponse(Context context, PduProtos$Pdu pdu) {
        Timber.d("handle pdu(rpc): %s", pdu);
        if (TextUtils.isEmpty(pdu.getPath())) {
            Timber.e("Can't handle empty pdu path: %s", pdu);
            return null;
        }

        switch (pdu.getPath()) {
            case "/phone/pan/on":
                // Answers false without changing tethering.
                return Boolean.FALSE;
            case "/phone/pan/off":
                // stop pan
                try {
                    // get() blocks this receiving thread until tethering is off; only that success
                    // answers true.
                    PanProfileCompat.getInstance(context).disableTethering().get();
                    return Boolean.TRUE;
                } catch (ExecutionException | InterruptedException e) {
                    // Restores the interrupt flag that catching InterruptedException cleared, so
                    // callers higher up can still see it.
                    if (e instanceof InterruptedException) {
                        Thread.currentThread().interrupt();
                    }
                    e.printStackTrace();
                } catch (PermissionDeniedException e) {
                    Timber.e(e, "Permission denied.");
                    return null;
                }
                return Boolean.FALSE;
            case "/phone/pan/check":
                try {
                    // Blocks until the profile reports whether tethering is on and returns that
                    // value as the answer.
                    return PanProfileCompat.getInstance(context).isTetheringOn().get();
                } catch (ExecutionException | InterruptedException e) {
                    if (e instanceof InterruptedException) {
                        Thread.currentThread().interrupt();
                    }
                    Timber.e(e, "Failed to query tethering state.");
                } catch (PermissionDeniedException e) {
                    Timber.e(e, "Permission denied.");
                    return null;
                }
                return Boolean.FALSE;
            case "/support/location/lastknown":
                return LocationUtil.getLastLocation(context);
            case "/support/location":
                Location location = LocationUtil.getCurrentLocation(context);
                // When no current location is available, the switch breaks out to the final null.
                if (location != null) {
                    return locationToMap(location);
                }
                break;
        }
        return null;
    }

    /**
     * Builds a two-key map, for example latitude 22.5 and longitude 113.9, so the reply holds
     * plain numbers instead of a Location.
     */
    public final HashMap<String, Double> locationToMap(Location location) {
        HashMap<String, Double> locationInfo = new HashMap<>();
        locationInfo.put("latitude", location.getLatitude());
        locationInfo.put("longitude", location.getLongitude());
        return locationInfo;
    }

}
