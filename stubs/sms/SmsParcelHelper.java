package sms;

// Plain stand-in for Play services' SMS retriever parcel helper whose static the shrunk build
// touches before writing a parcel; marker is that static.
public final class SmsParcelHelper {

    public static int marker;

    private SmsParcelHelper() {
    }
}
