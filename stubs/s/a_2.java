package s;

import java.util.Iterator;

// Stands in for androidx.collection.ArraySet's iterator under the shrunk build's name: it walks
// the set it is built on.
public final class a_2 implements Iterator<Object> {

    public final Iterator<Object> iterator;

    public a_2(f_2 set) {
        this.iterator = set.iterator();
    }

    @Override
    public boolean hasNext() {
        return iterator.hasNext();
    }

    @Override
    public Object next() {
        return iterator.next();
    }
}
