/*
 * Stand-in for the geocoding service behind android.location.Geocoder, which cannot be had here:
 * a Robolectric shadow (registered for every run in src/test/resources/robolectric.properties)
 * that answers from the places in stubs/server/addresses.csv. A name finds the places that hold
 * each of its words; a point finds the places within 100 m of it, nearest first.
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

    /** 100 m. */
    static final double MAX_MILES = 100 / 1609.344;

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
        double[] point = {latitude, longitude};
        List<Map<String, String>> near = new ArrayList<>();
        for (Map<String, String> place : places()) {
            if (StubServer.distanceMiles(point, place) <= MAX_MILES) {
                near.add(place);
            }
        }
        near.sort(Comparator.comparingDouble(place -> StubServer.distanceMiles(point, place)));
        List<Address> found = new ArrayList<>();
        for (Map<String, String> place : near.subList(0, Math.min(maxResults, near.size()))) {
            found.add(address(place));
        }
        return found;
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
    }}
