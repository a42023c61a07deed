/*
 * Turns wallet request results into WalletViewModel state: kind 0 handles the wallet load from
 * loadWallet, and any other kind handles a top-up request. A result counts as success only if
 * isSuccess is true and data is non-null. In that case the data is set and the status becomes
 * LocationStatus.failed(). Otherwise a message is set on the error field and the status, and
 * logged.
 */
package app.viewmodel;

import android.util.Log;

import com.shop.pelmetix.models.PaymentRequestData;
import com.shop.pelmetix.models.UserWallet;
import com.shop.pelmetix.utils.LocationStatus;
import com.shop.pelmetix.utils.OperationResult;
import com.shop.pelmetix.utils.ResultCallback;

import app.res.StringResources;

public final class WalletResultCallback implements ResultCallback {

    public final int kind;
    public final WalletViewModel walletViewModel;

    public WalletResultCallback(WalletViewModel walletViewModel, int i) {
        this.kind = i;
        this.walletViewModel = walletViewModel;
    }

    @Override
    public final void onResult(OperationResult result) {
        switch (kind) {
            case 0:
                if (result.isSuccess() && result.data != null) {
                    walletViewModel.walletState.j((UserWallet) result.data);
                    walletViewModel.walletLoadState.j(LocationStatus.failed());
                    return;
                } else {
                    // A null server message falls back to the wallet_load_error string, so the
                    // error field and the status always get text here.
                    String message = result.message != null ? result.message : walletViewModel.e().getString(StringResources.wallet_load_error);
                    walletViewModel.walletError.j(message);
                    walletViewModel.walletLoadState.j(LocationStatus.withText(message));
                    Log.e("WalletViewModel", "Error fetching wallet: " + message);
                    return;
                }
            default:
                if (result.isSuccess() && result.data != null) {
                    // data is cast to PaymentRequestData; any other type throws
                    // ClassCastException.
                    walletViewModel.paymentRequestState.j((PaymentRequestData) result.data);
                    walletViewModel.topUpState.j(LocationStatus.failed());
                    return;
                } else {
                    // A failed top-up falls back to wallet_topup_failed in the same way.
                    String message = result.message != null ? result.message : walletViewModel.e().getString(StringResources.wallet_topup_failed);
                    walletViewModel.topUpError.j(message);
                    walletViewModel.topUpState.j(LocationStatus.withText(message));
                    Log.e("WalletViewModel", "Error requesting topup: " + message);
                    return;
                }
        }
    }
}
