/*
 * Handles the wallet screen's buttons. The action given at construction chooses one of four
 * behaviours: closing the screen, asking for a custom top-up amount in a dialog, opening the
 * transaction history, or reloading wallet data through the view model.
 */
package app.listeners;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.textfield.TextInputEditText;
import com.shop.pelmetix.activities.WalletActivity;
import com.shop.pelmetix.activities.WalletTransactionsActivity;
import com.shop.pelmetix.utils.FcmHelper;

import app.pelmetix.handlers.ResultHandler;
import app.res.LayoutRes;
import app.res.StringResources;
import app.res.ViewIds;
import app.dialog.DialogParams;

public final class WalletClickListener implements View.OnClickListener {
    /**
     * 0 finishes, 1 opens the custom-amount dialog, 2 opens the transaction history, and any other
     * value reloads.
     */
    public final int action;
    public final WalletActivity activity;

    public WalletClickListener(WalletActivity walletActivity, int i) {
        this.action = i;
        this.activity = walletActivity;
    }

    @Override
    public final void onClick(View view) {
        WalletActivity walletActivity = this.activity;
        switch (action) {
            case 0:
                int DEFAULT_VALUE = WalletActivity.DEFAULT_VALUE;
                walletActivity.finish();
                return;
            case 1:
                int DEFAULT_VALUE2 = WalletActivity.DEFAULT_VALUE;
                walletActivity.getClass();
                // The dialog content is inflated without a parent and later handed to the dialog
                // builder as its custom view.
                View inflate = LayoutInflater.from(walletActivity).inflate(LayoutRes.dialog_wallet_topup_amount, null);
                TextInputEditText textInputEditText = (TextInputEditText) inflate.findViewById(ViewIds.etTopupAmount);
                TextView textView = (TextView) inflate.findViewById(ViewIds.tvTopupAmountPreview);
                // Without the amount field no dialog opens; a wallet_topup_amount_invalid toast is
                // shown instead.
                if (textInputEditText == null) {
                    Toast.makeText(walletActivity, walletActivity.getString(StringResources.wallet_topup_amount_invalid), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Attaches FieldTextWatcher, given the activity, the preview view and mode 0, to
                // the amount field.
                textInputEditText.addTextChangedListener(new FieldTextWatcher(walletActivity, textView, 0));
                ResultHandler resultHandler = new ResultHandler(walletActivity);
                resultHandler.setTitle(StringResources.wallet_topup_custom_amount);
                ((DialogParams) resultHandler.target).view = inflate;
                // Before this, the inflated layout is set directly on the builder's DialogParams
                // as the dialog view. The positive button carries DialogActionListener code 10
                // together with the amount field it reads from, and cancel gets no listener.
                resultHandler.setPositiveButton(StringResources.wallet_topup, new DialogActionListener(10, walletActivity, textInputEditText));
                resultHandler.setNegativeButton(StringResources.cancel, null);
                resultHandler.show();
                // Focus is requested after show, so the amount field is the active input once the
                // dialog is up.
                textInputEditText.requestFocus();
                return;
            case 2:
                int DEFAULT_VALUE3 = WalletActivity.DEFAULT_VALUE;
                walletActivity.getClass();
                walletActivity.startActivity(new Intent(walletActivity, WalletTransactionsActivity.class));
                // Called right after startActivity for the opening transition.
                FcmHelper.overrideSlideInRight(walletActivity);
                return;
            default:
                // Reload order: loadWallet first, then refresh.
                walletActivity.viewModel.loadWallet();
                walletActivity.viewModel.refresh();
                return;
        }
    }
}
