package sms;

import android.os.Parcel;

// Plain stand-in for Play services' SMS retriever service proxy, reached only by a merged dispatch
// branch: transact sends the parcel under the given code; with no remote service nothing is sent.
public class SmsServiceProxy {

    public SmsServiceProxy() {
    }

    public void transact(Parcel data, int code) {
        data.recycle();
    }
}
