/*
 * Reverse-geocodes a location into at most one address using the device's default locale.
 */
package com.dalvetro.nebulabuds.utils;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import java.util.List;
import java.util.Locale;

public class LocationUtils {


    public static List<Address> getAddress(Context context, Location location) {
        List<Address> result = null;
        try {
            // A null location skips the lookup and returns null. Any exception during the lookup
            // is printed and does not propagate.
            if (location != null) {
                Geocoder gc = new Geocoder(context, Locale.getDefault());
                // maxResults 1 limits the returned list to at most one address.
                result = gc.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                result.toString();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }
}
