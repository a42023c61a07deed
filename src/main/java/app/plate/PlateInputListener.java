package app.plate;

/**
 * Listener a PlateInputView reports to while the plate is typed; the view casts it back to the
 * TaggedCallback that implements it.
 */
public interface PlateInputListener {
}
