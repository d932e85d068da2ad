/*
 * Stand-in for the geocoding service behind android.location.Geocoder, which cannot be had here:
 * a Robolectric shadow (registered for every run in src/test/resources/robolectric.properties)
 * that answers from the places in stubs/server/addresses.csv. A name finds the places that hold
 * each of its words; a point finds the places within MAX_METERS of it, nearest first.
 */
package stubserver;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

@Implements(Geocoder.class)
public class StubGeocoder {

    static final double MAX_METERS = 100;
    static final double EARTH_RADIUS_METERS = 6371008.8;

    @Implementation
    protected List<Address> getFromLocationName(String locationName, int maxResults) throws IOException {
        List<String> typed = words(locationName);
        List<Address> found = new ArrayList<>();
        for (Map<String, String> place : places()) {
            List<String> known = new ArrayList<>();
            for (String field : new String[] {"name", "street", "locality", "state"}) {
                known.addAll(words(place.getOrDefault(field, "")));
            }
            if (found.size() < maxResults && known.containsAll(typed)) {
                found.add(address(place));
            }
        }
        return found;
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) throws IOException {
        List<Address> near = new ArrayList<>();
        for (Map<String, String> place : places()) {
            Address address = address(place);
            if (meters(latitude, longitude, address) <= MAX_METERS) {
                near.add(address);
            }
        }
        near.sort(Comparator.comparingDouble(address -> meters(latitude, longitude, address)));
        return near.subList(0, Math.min(maxResults, near.size()));
    }

    private static List<Map<String, String>> places() throws IOException {
        return StubServer.readCsv(new File(StubServer.DIR, "addresses.csv"));
    }

    private static List<String> words(String text) {
        List<String> words = new ArrayList<>(Arrays.asList(text.toLowerCase(Locale.US).split("[^\\p{L}\\p{N}]+")));
        words.remove("");
        return words;
    }

    /** The place as an Address; its line is "street, locality, state" where the place has a street. */
    private static Address address(Map<String, String> place) {
        Address address = new Address(Locale.US);
        address.setFeatureName(place.get("name"));
        address.setLatitude(Double.parseDouble(place.get("latitude")));
        address.setLongitude(Double.parseDouble(place.get("longitude")));
        if (place.containsKey("street")) {
            address.setAddressLine(0, place.get("street") + ", " + place.get("locality") + ", " + place.get("state"));
        }
        return address;
    }

    /** Great-circle (haversine) distance in meters. */
    private static double meters(double latitude, double longitude, Address to) {
        double lat1 = Math.toRadians(latitude);
        double lat2 = Math.toRadians(to.getLatitude());
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians(to.getLongitude() - longitude);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * EARTH_RADIUS_METERS * Math.asin(Math.min(1, Math.sqrt(a)));
    }
}
