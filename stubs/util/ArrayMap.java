package util;

// Stands in for Glide's cached-hash array map under the name the code uses: the real
// androidx.collection.ArrayMap of the given capacity.
public final class ArrayMap extends androidx.collection.ArrayMap<Object, Object> {

    public ArrayMap(int capacity) {
        super(capacity);
    }
}
