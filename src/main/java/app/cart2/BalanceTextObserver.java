/*
 * Renders either a coupon count or a wallet balance into one TextView each time B receives a
 * value, and the answer fixed at construction decides which model type every incoming value is
 * cast to. A null value is ignored and leaves the previous text in place.
 */
package app.cart2;

import android.widget.TextView;

import com.shop.pelmetix.models.UserCouponSummary;
import com.shop.pelmetix.models.UserWallet;
import com.shop.pelmetix.utils.FormatUtils;

/**
 * Observer متن موجودی کوپن/کیف‌پول. <code>answer</code> تعیین می‌کند کدام داده:
 * <ul>
 *   <li>0 — {@link UserCouponSummary}: formatCount → <code>rawTextBalance</code></li>
 *   <li>otherwise — {@link UserWallet}: formatBalance → <code>rawTextBalance</code></li>
 * </ul>
 */
public final class BalanceTextObserver implements androidx.lifecycle.C_2 {

    public final int answer;
    public final TextView rawTextBalance;

    public BalanceTextObserver(TextView rawTextBalance, int answer) {
        this.rawTextBalance = rawTextBalance;
        this.answer = answer;
    }

    @Override
    public final void B(Object data) {
        if (data == null) return;
        // answer 0 expects a UserCouponSummary and any other answer expects a UserWallet. A value
        // of the other type makes the cast throw ClassCastException.
        switch (answer) {
            case 0:
                rawTextBalance.setText(FormatUtils.formatCount(((UserCouponSummary) data).getCount()));
                break;
            default: {
                UserWallet wallet = (UserWallet) data;
                if (wallet != null && rawTextBalance != null) {
                    rawTextBalance.setText(FormatUtils.formatBalance(wallet.getBalance()));
                }
                break;
            }
        }
    }
}
