package app.viewmodel;

/**
 * The outcome of an address change, published once on StoreViewModel.operationEvent: type 1
 * added, 2 updated, 3 deleted; 4, 5 and 6 the failure of each, with the server's message.
 */
public final class AddressEvent {
    public final int type;
    public final String message;

    public AddressEvent(int type, String message) {
        this.type = type;
        this.message = message;
    }
}
