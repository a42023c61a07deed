package sms;

// Plain stand-in for Play services' SMS retriever client under the name the code uses; getService
// gives its bound service.
public class SmsRetrieverClient {

    public Object service;

    public Object getService() {
        return service;
    }
}
