package client;

// Plain stand-in for a Play services client base that only a merged dispatch branch
// (TaggedCallback's remote transaction) reaches: getService is the bound service proxy, if any.
public class ServiceClient {

    public Object service;

    public ServiceClient() {
    }

    public Object getService() {
        return service;
    }
}
