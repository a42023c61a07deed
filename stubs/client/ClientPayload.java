package client;

import android.os.Parcel;

// Plain stand-in for a Play services request payload that only a merged dispatch branch
// (TaggedCallback's upload transaction) reaches; writeToParcel writes nothing.
public class ClientPayload {

    public ClientPayload() {
    }

    public void writeToParcel(Parcel dest, int flags) {
    }
}
