package sms;

// Plain stand-in for Play services' binder call flags under the name the code uses.
public final class SmsConstants {

    public static final int flags = 0;

    private SmsConstants() {
    }
}
