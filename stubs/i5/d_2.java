package i5;

import org.osmdroid.util.GeoPoint;

// Stands in for org.osmdroid.util.GeoPoint under the shrunk build's name: it is the real point,
// built from a latitude and a longitude.
public class d_2 extends GeoPoint {

    public d_2(double latitude, double longitude) {
        super(latitude, longitude);
    }
}
