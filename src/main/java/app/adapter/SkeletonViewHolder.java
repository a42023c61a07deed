package app.adapter;

import android.view.View;

import t0.r0_2;

/**
 * ViewHolder ساده برای skeleton
 */
public final class SkeletonViewHolder extends r0_2 {

	/**
	 * Holds no view references; binding only animates the row.
	 */
	public SkeletonViewHolder(View view) {
		super(view);
	}
}
