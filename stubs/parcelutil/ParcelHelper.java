package parcelutil;

// Plain stand-in for a Play services parcel helper whose static the shrunk build touches before
// writing a parcel; marker is that static.
public final class ParcelHelper {

    public static int marker;

    private ParcelHelper() {
    }
}
