package s;

import androidx.collection.SimpleArrayMap;

// Stands in for androidx.collection.SimpleArrayMap under the shrunk build's name.
public class j_2 extends SimpleArrayMap {

    public j_2(int capacity) {
        super(capacity);
    }
}
