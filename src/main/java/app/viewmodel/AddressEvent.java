package app.viewmodel;

/**
 * The outcome of an address change, published once on StoreViewModel.operationEvent, which the
 * address screen reads as an AddressState: code 1 added, 2 updated, 3 deleted; 4, 5 and 6 the
 * failure of each, with the server's message.
 */
public final class AddressEvent extends AddressState {

    public AddressEvent(int type, String message) {
        super(type, message);
    }
}
