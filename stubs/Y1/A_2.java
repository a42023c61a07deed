package Y1;

// Stands in for Play services' precondition checks under the shrunk build's name; i is
// checkState with the message first.
public final class A_2 {

    private A_2() {
    }

    public static void i(String message, boolean expression) {
        if (!expression) {
            throw new IllegalStateException(message);
        }
    }
}
