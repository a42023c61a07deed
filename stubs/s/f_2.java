package s;

import java.util.LinkedHashSet;

// Stands in for androidx.collection.ArraySet under the shrunk build's name (the real class is
// final): a set kept in insertion order.
public class f_2 extends LinkedHashSet<Object> {
}
