package sms;

import android.os.Parcel;

// Plain stand-in for Play services' SMS retriever service proxy under the name the code uses;
// transact sends a call (a stand-in has no service behind it, so the call goes nowhere).
public class SmsRetrieverStub {

    public void transact(Parcel data, int code) {
        data.recycle();
    }
}
