package support;

import java.util.Iterator;

// Plain stand-in for a collection error helper under the name the code uses; unexpectedElement
// makes the error for an element left over in a list that should be empty.
public final class Errors {

    private Errors() {
    }

    public static IllegalStateException unexpectedElement(Iterator iterator) {
        return new IllegalStateException("Unexpected element: " + iterator.next());
    }
}
