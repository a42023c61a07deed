package sms;

// Plain stand-in for Play services' SMS retriever API handle, reached only by a merged dispatch
// branch.
public class SmsRetrieverHandle {

    public SmsRetrieverHandle() {
    }
}
