package app.adapter;

import android.view.View;
import android.widget.TextView;

import t0.r0_2;

/**
 * ViewHolder عمومی برای آیتم‌های دو خطی
 */
public final class TwoLineViewHolder extends r0_2 {

	/**
	 * These fields are public and are not set by the constructor, so they stay null until
	 * assigned.
	 */
	public TextView subtitle;
	public TextView title;

	public TwoLineViewHolder(View view) {
		super(view);
	}
}
