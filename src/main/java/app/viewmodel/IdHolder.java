/*
 * Wraps a single immutable int value set once in the constructor.
 */
package app.viewmodel;

public final class IdHolder {
        public final int value;
        public IdHolder(int value) {
            this.value = value;
        }
    }
