package collection;

import androidx.collection.SimpleArrayMap;

// Stands in for androidx.collection.SimpleArrayMap under the name the code uses.
public final class SimpleMap<K, V> extends SimpleArrayMap<K, V> {

    public SimpleMap(int capacity) {
        super(capacity);
    }
}
