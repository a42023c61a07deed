/*
 * Shows a list of granted coupons, one row each, with code, status label, expiry and referral
 * count. h inflates item_gov_coupon and wires a CouponViewHolder, g fills that holder from the
 * coupon at the position, and a() reports the list size. setCoupons swaps in a new list and then
 * calls d(). The adapter keeps only the list reference and never edits the list itself.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.res.ColorRes;
import app.res.LayoutRes;
import app.res.ViewIds;

import com.shop.pelmetix.models.ReferralStatus;

import java.util.ArrayList;
import java.util.List;

import t0.S_2;
import t0.r0_2;

/**
 * Simple read-only adapter to display GrantedCoupon entries
 */
public final class GovCouponAdapter extends S_2 {

	/**
	 * Never null: setCoupons swaps a null argument for an empty list, so a() and g can read it
	 * without checks.
	 */
	public List<ReferralStatus.GrantedCoupon> coupons = new ArrayList();

	public GovCouponAdapter() {
	}

	// item count
	@Override
	public final int a() {
		return this.coupons.size();
	}

	// bind a coupon to its row
	@Override
	public final void g(r0_2 holder, int position) {

		CouponViewHolder couponViewHolder = (CouponViewHolder) holder;
		ReferralStatus.GrantedCoupon coupon = this.coupons.get(position);
		// Missing values get display fallbacks, a dash for the code and a fixed label for the
		// status, so no row shows a blank code or status.
		String code = coupon.getCode() != null ? coupon.getCode() : "—";
		couponViewHolder.code.setText(code);
		String status = coupon.getStatusLabel() != null ? coupon.getStatusLabel() : "نامشخص";
		TextView statusView = couponViewHolder.status;
		statusView.setText(status);
		int textColorRes = "آماده استفاده".equals(status) ? ColorRes.success
			: "استفاده\u200cشده".equals(status) ? ColorRes.text_secondary
			: "منقضی\u200cشده".equals(status) ? ColorRes.danger
			: ColorRes.warning;
		// An exception from resolving the color is swallowed, so the row keeps whatever text color
		// it had before.
		try {
			statusView.setTextColor(couponViewHolder.a.getContext().getColor(textColorRes));
		} catch (Exception e) {
		}
		String expiresAt = coupon.getExpiresAt();
		TextView expiresView = couponViewHolder.expiresAt;
		// Only the first ten characters of the expiry are shown after the prefix; a null value or
		// one shorter than ten clears the text, so substring never throws.
		if (expiresAt == null || expiresAt.length() < 10) {
			expiresView.setText("");
		} else {
			expiresView.setText("انقضا: " + expiresAt.substring(0, 10));
		}
		couponViewHolder.sourceCount.setText("دریافت با " + coupon.getSourceReferralCount() + " معرفی");
	}

	// create a coupon row
	@Override
	public final r0_2 h(ViewGroup parent, int viewType) {
		Context context = parent.getContext();
		View view = LayoutInflater.from(context).inflate(LayoutRes.item_gov_coupon, parent, false);
		CouponViewHolder holder = new CouponViewHolder(view);
		holder.code = (TextView) view.findViewById(ViewIds.tvGovCouponCode);
		holder.status = (TextView) view.findViewById(ViewIds.tvGovCouponStatus);
		holder.expiresAt = (TextView) view.findViewById(ViewIds.tvGovCouponExpiresAt);
		holder.sourceCount = (TextView) view.findViewById(ViewIds.tvGovCouponSourceCount);
		return holder;
	}

	public final void setCoupons(List<ReferralStatus.GrantedCoupon> newCoupons) {
		// The caller's list is kept as is, not copied, so later edits to it show up on the next
		// bind.
		this.coupons = newCoupons != null ? newCoupons : new ArrayList();
		d();
	}
}
