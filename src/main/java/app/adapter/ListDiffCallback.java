/*
 * Answers the size and per-position comparison queries for an adapter's current items against a
 * new list, for four model kinds chosen by mode. The old side is read from the adapter's items on
 * every call and is not copied, so that list must stay unchanged while a comparison runs. The new
 * list is held as given. Modes 0 and 1 require a MixedContentAdapter and the others a
 * MultiTypeListAdapter; otherwise the casts throw.
 */
package app.adapter;

import com.shop.pelmetix.models.AgentBankCard;
import com.shop.pelmetix.models.AgentCommissionLogItem;
import com.shop.pelmetix.models.AgentWalletTransaction;
import com.shop.pelmetix.models.UserWalletTransaction;

import java.util.ArrayList;
import java.util.List;

import app.recycler.RecyclerBaseAdapter;
import app.diff.BackgroundExecutor;

// Modes: 0 bank cards, 1 commission logs, 2 agent wallet transactions, other user wallet transactions
public final class ListDiffCallback extends BackgroundExecutor {

    /**
     * Fixed at construction. Any value outside 0 to 2 falls to the default branch, so it is
     * treated as the user wallet case.
     */
    public final int mode;
    /**
     * Source of the old list; its concrete class must match the mode.
     */
    public final RecyclerBaseAdapter oldAdapter;
    /**
     * Raw list whose elements must be the mode's model type; a mismatch throws ClassCastException
     * on first access.
     */
    public final List newList;

    public ListDiffCallback(RecyclerBaseAdapter adapter, List list, int type) {
        this.mode = type;
        this.oldAdapter = adapter;
        this.newList = list;
    }

    /**
     * i2 indexes the old list and i3 the new one; every mode answers by id equality alone.
     */
    @Override
    public final boolean areContentsTheSame(int i2, int i3) {
        switch (mode) {
            case 0:
                if (((AgentBankCard) ((ArrayList) ((MixedContentAdapter) oldAdapter).items).get(i2)).getId() == ((AgentBankCard) newList.get(i3)).getId()) {
                    return true;
                }
                return false;
            case 1:
                return ((AgentCommissionLogItem) ((ArrayList) ((MixedContentAdapter) oldAdapter).items).get(i2)).getId() == ((AgentCommissionLogItem) newList.get(i3)).getId();
            case 2:
                return ((AgentWalletTransaction) ((MultiTypeListAdapter) oldAdapter).items.get(i2)).getId() == ((AgentWalletTransaction) newList.get(i3)).getId();
            default:
                return ((UserWalletTransaction) ((MultiTypeListAdapter) oldAdapter).items.get(i2)).getId() == ((UserWalletTransaction) newList.get(i3)).getId();
        }
    }

    /**
     * Also indexed old then new. Beyond a matching id, bank cards must agree on the default flag,
     * commission logs on status, and user wallet transactions on amount and balance after. Agent
     * wallet transactions compare the id alone.
     */
    @Override
    public final boolean areItemsTheSame(int i2, int i3) {
        switch (mode) {
            case 0:
                MixedContentAdapter adapter0 = (MixedContentAdapter) oldAdapter;
                if (((AgentBankCard) ((ArrayList) adapter0.items).get(i2)).getId() != ((AgentBankCard) newList.get(i3)).getId()) {
                    return false;
                }
                if (((AgentBankCard) ((ArrayList) adapter0.items).get(i2)).isDefault() != ((AgentBankCard) newList.get(i3)).isDefault()) {
                    return false;
                }
                return true;
            case 1:
                MixedContentAdapter adapter1 = (MixedContentAdapter) oldAdapter;
                if (((AgentCommissionLogItem) ((ArrayList) adapter1.items).get(i2)).getId() != ((AgentCommissionLogItem) newList.get(i3)).getId()) {
                    return false;
                }
                // Calls equals on the old item's status, so a null status on that side throws.
                if (!((AgentCommissionLogItem) ((ArrayList) adapter1.items).get(i2)).getStatus().equals(((AgentCommissionLogItem) newList.get(i3)).getStatus())) {
                    return false;
                }
                return true;
            case 2:
                return ((AgentWalletTransaction) ((MultiTypeListAdapter) oldAdapter).items.get(i2)).getId() == ((AgentWalletTransaction) newList.get(i3)).getId();
            default:
                UserWalletTransaction tx1 = (UserWalletTransaction) ((MultiTypeListAdapter) oldAdapter).items.get(i2);
                UserWalletTransaction tx2 = (UserWalletTransaction) newList.get(i3);
                if (tx1.getId() != tx2.getId()) {
                    return false;
                }
                // A differing amount or resulting balance reports false even when the id is the
                // same.
                if (tx1.getAmount() != tx2.getAmount()) {
                    return false;
                }
                if (tx1.getBalanceAfter() != tx2.getBalanceAfter()) {
                    return false;
                }
                return true;
        }
    }

    /**
     * Every mode reports the new list's size; the switch branches are identical.
     */
    @Override
    public final int getNewListSize() {
        switch (mode) {
            case 0:
                return newList.size();
            case 1:
                return newList.size();
            case 2:
                return newList.size();
            default:
                return newList.size();
        }
    }

    /**
     * Modes 0 and 1 cast items to ArrayList, so MixedContentAdapter's items must be one.
     */
    @Override
    public final int getOldListSize() {
        switch (mode) {
            case 0:
                return ((ArrayList) ((MixedContentAdapter) oldAdapter).items).size();
            case 1:
                return ((ArrayList) ((MixedContentAdapter) oldAdapter).items).size();
            case 2:
                return ((MultiTypeListAdapter) oldAdapter).items.size();
            default:
                return ((MultiTypeListAdapter) oldAdapter).items.size();
        }
    }
}
