/*
 * Runs one of a few small callbacks that each take a single int value, chosen by a kind code. The
 * int is a font index, a list position, a progress value, a side-sheet settle target or a cart id.
 * Any kind outside 0 to 3 deletes a cart entry through the repository's database.
 */
package app.tasks;

import app.api.ProgressRequestBody;

import app.listeners.TicketCallback;

import android.util.Log;
import android.view.View;

import com.google.android.material.sidesheet.SideSheetAccess;
import com.google.android.material.sidesheet.SideSheetBehavior;

import com.shop.pelmetix.repository.DatabaseRepository;

// Runs one of several small tasks on a target with an int argument, picked by kind.
public final class IndexedRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final int index;

    /**
     * Note the argument order, which is target, index, then kind, unlike the field order.
     */
    public IndexedRunnable(Object target, int index, int kind) {
        this.kind = kind;
        this.target = target;
        this.index = index;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ((FontLoadCallback) target).onIndex(index);
                return;
            case 1:
                ((TicketCallback) target).activity.messagesList.smoothScrollToPosition(index);
                return;
            case 2:
                ((ProgressRequestBody) target).listener.onProgress(index);
                return;
            case 3: {
                // Settling starts only when the behavior has a view attached, with `index` passed
                // as the target and false as the last flag.
                SideSheetBehavior behavior = (SideSheetBehavior) target;
                View view = SideSheetAccess.view(behavior);
                if (view != null) {
                    SideSheetAccess.startSettling(behavior, view, index, false);
                }
                return;
            }
            default: {
                // A failed delete is logged and not thrown, so the caller never learns whether the
                // cart entry was removed.
                int index = this.index;
                DatabaseRepository repository = (DatabaseRepository) target;
                repository.getClass();
                try {
                    repository.database.cartDao().deleteCart(index);
                } catch (Exception error) {
                    Log.e("CartRepository", "Failed to invalidate cart cache", error);
                }
                return;
            }
        }
    }
}
