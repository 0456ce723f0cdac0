/*
 * Reports the phone's country once per startLocation call. It takes the newest last-known fix of
 * the enabled providers, reverse-geocodes it to one address and posts the holder that
 * CacheKeys.createHolder makes for LOCATION_RESULT on the default EventBus. The event is posted in
 * every case, so listeners must check success before reading message. No new fix is requested.
 */
package com.dradafen.iot.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import com.dradafen.iot.App;
import com.dradafen.iot.common.CacheKeys;
import com.dradafen.iot.common.EventMessage;

import org.greenrobot.eventbus.EventBus;

import java.util.List;
import java.util.Locale;

/**
 * Finds the country the phone is in from its last known location. The answer is posted as
 * EventMessage {@link #LOCATION_RESULT}: success, and the country name as message.
 */
public class LocationHelper {
    public static final int LOCATION_RESULT = 22040;
    private static final LocationHelper INSTANCE = new LocationHelper();

    public static LocationHelper getInstance() {
        return INSTANCE;
    }

    /** Blocking (geocoding); call it off the main thread. */
    public void startLocation() {
        EventMessage event = CacheKeys.createHolder(LOCATION_RESULT);
        try {
            LocationManager manager = (LocationManager) App.getInstance().getSystemService(Context.LOCATION_SERVICE);
            Location location = null;
            // getProviders(true) lists only enabled providers. A fix replaces the kept one only
            // when it is newer: network at time 1000 and GPS at 2000 keeps the GPS fix.
            for (String provider : manager.getProviders(true)) {
                Location last = manager.getLastKnownLocation(provider);
                if (last != null && (location == null || last.getTime() > location.getTime())) {
                    location = last;
                }
            }
            // With no fix, or no geocoding backend on the device, no lookup happens and the holder
            // goes out as created.
            if (location != null && Geocoder.isPresent()) {
                List<Address> addresses = new Geocoder(App.getInstance(), Locale.getDefault())
                        .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                // Only one address is asked for, and it counts only when it carries a country
                // name.
                if (addresses != null && !addresses.isEmpty() && addresses.get(0).getCountryName() != null) {
                    event.success = true;
                    event.message = addresses.get(0).getCountryName();
                }
            }
        } catch (Exception e) {
            // Also catches the SecurityException that getLastKnownLocation throws without location
            // permission, and a failed lookup; the exception text becomes the message.
            event.message = e.getMessage();
        }
        EventBus.getDefault().post(event);
    }
}
