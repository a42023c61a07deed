package connectivity;

// Stands in for WorkManager's NetworkRequestCompat (the platform NetworkRequest a constraint may
// ask for) under the name the code writes. The WorkManager served here keeps only the network
// type, so the request is held and not handed on.
public final class RequiredNetwork {

    public static final Companion Companion = new Companion();

    public final Object networkRequest;

    public RequiredNetwork(Object networkRequest) {
        this.networkRequest = networkRequest;
    }

    public static final class Companion {

        private Companion() {
        }
    }
}
