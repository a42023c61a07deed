package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import app.res.Anim;

import t0.S_2;
import t0.r0_2;

/**
 * Adapter ساده برای نمایش Skeleton
 * انیمیشن از anim/skeleton_pulse استفاده می‌کند
 */
public final class SkeletonAdapter extends S_2 {

	public final int layoutRes;
	public final int itemCount;

	public SkeletonAdapter(int layoutRes, int itemCount) {
		this.layoutRes = layoutRes;
		// A negative count is clamped to zero, so -3 shows no rows.
		this.itemCount = Math.max(0, itemCount);
	}

	// item count
	@Override
	public final int a() {
		return this.itemCount;
	}

	// start the pulse animation on bind
	@Override
	public final void g(r0_2 holder, int position) {

		View view = holder.a;
		Animation animation = AnimationUtils.loadAnimation(view.getContext(), Anim.skeleton_pulse);
		// With fill-after off, the view returns to its untransformed state when the pulse ends.
		animation.setFillAfter(false);
		view.startAnimation(animation);
	}

	@Override
	public final r0_2 h(ViewGroup parent, int viewType) {
		// Rows use whichever layout was passed to the constructor.
		return new SkeletonViewHolder(LayoutInflater.from(parent.getContext()).inflate(this.layoutRes, parent, false));
	}

	// stop the animation when the view is recycled
	@Override
	public final void l(r0_2 holder) {

		holder.a.clearAnimation();
	}
}
