package remote;

// Plain stand-in for Play services' RemoteCall, an internal that only TaggedCallback's merged
// branches implement: transactRemote runs the call on the client and reports to the task source.
public interface RemoteInvoker {

    void transactRemote(Object client, Object taskSource);
}
