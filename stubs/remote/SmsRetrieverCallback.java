package remote;

// Plain stand-in for Play services' SMS retriever start call under the name the code uses.
public interface SmsRetrieverCallback {

    void startSmsRetriever(Object client, Object taskSource);
}
