/*
 * Callback receiving an index together with an untyped list of items.
 */
package app.adapter;

import java.util.ArrayList;

public interface ResultCallback {
    public void onResult(int index, ArrayList items);
}
