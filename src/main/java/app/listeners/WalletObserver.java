/*
 * Feeds WalletActivity's LiveData into its views, with the kind given at construction choosing the
 * branch and the cast type. Kind 0 switches between the loading, content and error layouts from a
 * LocationStatus. Kind 1 prints the balance and totals from a UserWallet, kind 2 shows at most
 * five recent transactions, and kind 3 tracks top-up progress. Any other kind takes a
 * PaymentRequestData and opens PaymentActivity. The status branches map LocationStatus.kind
 * through StatusMapper.ordinal; ordinals 0, 1 and 2 are handled, and any other ordinal changes
 * nothing.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.shop.pelmetix.activities.PaymentActivity;
import com.shop.pelmetix.activities.WalletActivity;
import com.shop.pelmetix.models.PaymentRequestData;
import com.shop.pelmetix.models.UserWallet;
import com.shop.pelmetix.utils.FcmHelper;
import com.shop.pelmetix.utils.FormatUtils;

import app.adapter.ListDiffCallback;
import app.adapter.MultiTypeListAdapter;
import app.status.StatusMapper;
import app.res.StringResources;
import app.viewmodel.WalletViewModel;

import java.util.ArrayList;
import java.util.List;
import com.shop.pelmetix.utils.LocationStatus;
import app.diff.BackgroundExecutor;
import app.widget.AdapterRefreshRunnable;
import app.diff.PendingResult;

public final class WalletObserver implements Observer {
    /**
     * 0 is load status, 1 wallet, 2 recent list, 3 top-up status, and any other value a payment
     * request; a value type that doesn't match the kind makes the cast throw.
     */
    public final int kind;
    public final WalletActivity activity;

    public WalletObserver(WalletActivity walletActivity, int i) {
        this.kind = i;
        this.activity = walletActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        WalletActivity walletActivity = this.activity;
        switch (kind) {
            case 0:
                LocationStatus locationStatus = (LocationStatus) obj;
                int DEFAULT_VALUE = WalletActivity.DEFAULT_VALUE;
                walletActivity.getClass();
                if (locationStatus == null) {
                    return;
                }
                // Ordinal 0 shows only the loader. 1 hides the loader and error and shows the
                // content. 2 hides the loader and content and shows the error layout with the
                // status text, or the wallet_load_error string when the text is null. Any other
                // ordinal leaves the layouts as they are.
                int state = StatusMapper.ordinal(locationStatus.kind);
                if (state == 0) {
                    walletActivity.layoutLoading.setVisibility(View.VISIBLE);
                    walletActivity.layoutContent.setVisibility(View.GONE);
                    walletActivity.layoutError.setVisibility(View.GONE);
                    return;
                } else if (state != 1) {
                    if (state == 2) {
                        walletActivity.layoutLoading.setVisibility(View.GONE);
                        walletActivity.layoutContent.setVisibility(View.GONE);
                        String str = locationStatus.text;
                        if (str == null) {
                            str = walletActivity.getString(StringResources.wallet_load_error);
                        }
                        walletActivity.errorText.setText(str);
                        walletActivity.layoutError.setVisibility(View.VISIBLE);
                        return;
                    }
                    return;
                } else {
                    walletActivity.layoutLoading.setVisibility(View.GONE);
                    walletActivity.layoutError.setVisibility(View.GONE);
                    walletActivity.layoutContent.setVisibility(View.VISIBLE);
                    return;
                }
            case 1:
                UserWallet userWallet = (UserWallet) obj;
                // A null wallet leaves the previous figures on screen.
                if (userWallet == null) {
                    int DEFAULT_VALUE2 = WalletActivity.DEFAULT_VALUE;
                    walletActivity.getClass();
                    return;
                }
                // The balance comes preformatted from the wallet; the earned and spent totals go
                // through formatPrice.
                walletActivity.balanceText.setText(userWallet.getFormattedBalance());
                walletActivity.totalEarnedText.setText(FormatUtils.formatPrice(userWallet.getTotalEarned()));
                walletActivity.totalSpentText.setText(FormatUtils.formatPrice(userWallet.getTotalSpent()));
                return;
            case 2:
                List list = (List) obj;
                int DEFAULT_VALUE3 = WalletActivity.DEFAULT_VALUE;
                walletActivity.getClass();
                // A null list is treated as empty, which shows the empty text below.
                if (list == null) {
                    list = new ArrayList();
                }
                MultiTypeListAdapter multiTypeListAdapter = walletActivity.recentAdapter;
                // Only the first five entries are kept: 8 items become items 0 to 4, and 3 items
                // are copied as they are. Either way the adapter gets a new ArrayList, so later
                // structural changes to the source list don't reach it.
                ArrayList arrayList = list.size() > 5 ? new ArrayList(list.subList(0, 5)) : new ArrayList(list);
                multiTypeListAdapter.getClass();
                // The diff job is built from the adapter and the new list and queued on
                // BackgroundExecutor before the adapter's items are overwritten. The returned
                // PendingResult then chains an AdapterRefreshRunnable for the same adapter.
                PendingResult submit = BackgroundExecutor.submit(new ListDiffCallback(multiTypeListAdapter, arrayList, 3));
                ArrayList arrayList2 = multiTypeListAdapter.items;
                arrayList2.clear();
                arrayList2.addAll(arrayList);
                submit.then(new AdapterRefreshRunnable(multiTypeListAdapter, 6));
                // Visibility follows the trimmed list: when it is empty the empty text shows and
                // the recycler hides, otherwise the reverse.
                if (arrayList.isEmpty()) {
                    walletActivity.emptyRecentText.setVisibility(View.VISIBLE);
                    walletActivity.recentRecycler.setVisibility(View.GONE);
                    return;
                }
                walletActivity.emptyRecentText.setVisibility(View.GONE);
                walletActivity.recentRecycler.setVisibility(View.VISIBLE);
                return;
            case 3:
                LocationStatus locationStatus2 = (LocationStatus) obj;
                // Unlike kind 0, a null top-up status is not ignored: it hides the top-up loader.
                if (locationStatus2 == null) {
                    walletActivity.layoutTopupLoading.setVisibility(View.GONE);
                    return;
                }
                int DEFAULT_VALUE4 = WalletActivity.DEFAULT_VALUE;
                walletActivity.getClass();
                // Ordinal 0 shows the top-up loader and 1 hides it. 2 hides it and shows a long
                // toast with the status text, or wallet_topup_failed when the text is null. Other
                // ordinals change nothing, and only this loader is touched, never the main
                // layouts.
                int topUpState = StatusMapper.ordinal(locationStatus2.kind);
                if (topUpState == 0) {
                    walletActivity.layoutTopupLoading.setVisibility(View.VISIBLE);
                    return;
                } else if (topUpState != 1) {
                    if (topUpState == 2) {
                        walletActivity.layoutTopupLoading.setVisibility(View.GONE);
                        String str2 = locationStatus2.text;
                        if (str2 == null) {
                            str2 = walletActivity.getString(StringResources.wallet_topup_failed);
                        }
                        Toast.makeText(walletActivity, str2, Toast.LENGTH_LONG).show();
                        return;
                    }
                    return;
                } else {
                    walletActivity.layoutTopupLoading.setVisibility(View.GONE);
                    return;
                }
            default:
                PaymentRequestData paymentRequestData = (PaymentRequestData) obj;
                int DEFAULT_VALUE5 = WalletActivity.DEFAULT_VALUE;
                walletActivity.getClass();
                if (paymentRequestData == null) {
                    return;
                }
                // Launches PaymentActivity in wallet top-up mode, passing the payment id, the
                // amount in toman and the payment URL as extras under these keys.
                Intent intent = new Intent(walletActivity, PaymentActivity.class);
                intent.putExtra("extra_wallet_topup_mode", true);
                intent.putExtra("payment_id", paymentRequestData.getPaymentId());
                intent.putExtra("amount_toman", paymentRequestData.getAmountToman());
                intent.putExtra("extra_payment_url", paymentRequestData.getPaymentUrl());
                walletActivity.startActivity(intent);
                FcmHelper.overrideSlideInRight(walletActivity);
                // After the launch, null is passed through j to both paymentRequestState and
                // topUpState.
                WalletViewModel walletViewModel = walletActivity.viewModel;
                walletViewModel.paymentRequestState.j(null);
                walletViewModel.topUpState.j(null);
                return;
        }
    }
}
