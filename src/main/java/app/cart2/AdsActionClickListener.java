/*
 * Handles the button clicks of the ads screen, with the action code fixed at construction choosing
 * what a click does. Action 0 opens a single-choice dialog for the sort order. Actions 1 and 2,
 * and any other code, open the saved ads, the user's own ads or the post-ad screen. Each of these
 * opens only when the session reports a logged-in user and otherwise shows a short toast. The sort
 * dialog reads the fragment's current sortOrder and hands the value array to a
 * DialogActionListener.
 */
package app.cart2;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.pelmetix.handlers.ResultHandler;
import app.listeners.DialogActionListener;
import com.shop.pelmetix.activities.MyAdsActivity;
import com.shop.pelmetix.activities.PostAdActivity;
import com.shop.pelmetix.activities.SavedAdsActivity;
import com.shop.pelmetix.utils.FcmHelper;
import com.shop.pelmetix.utils.SessionManager;
import app.dialog.DialogParams;
import fragment.BaseFragment;

public final class AdsActionClickListener implements View.OnClickListener {
    public final AdsFragment fragment;
    public final int action;

    public AdsActionClickListener(AdsFragment adsFragment,int action) {
        this.action = action;
        this.fragment = adsFragment;
    }

    @Override
    public final void onClick(View view) {
        int i=action;
        switch (i) {
            case 0:
            AdsFragment adsFragment = this.fragment;
            // sortValues and sortLabels are parallel: the label at an index names the value at the
            // same index, so the two arrays must be edited together.
            String[] sortValues = new String[]{"newest", "oldest", "price_asc", "price_desc", "popular"};
            String[] sortLabels = new String[]{"جدیدترین", "قدیمی\u200cترین", "ارزان\u200cترین", "گران\u200cترین", "محبوب\u200cترین"};
            // The checked row defaults to the first entry when sortOrder matches no value.
            // Example: sortOrder "price_desc" matches index 3, so the fourth label is preselected.
            int checkedItem = 0;
            for (int index = 0; index < sortValues.length; ++index) {
                if (sortValues[index].equals(adsFragment.sortOrder)) {
                    checkedItem = index;
                    break;
                }
            }
            ResultHandler builder =  new ResultHandler(adsFragment.requireContext());
            ((DialogParams) builder.target).title = "ترتیب نمایش";
            // The listener receives the value array, not the labels, so a tapped index can be
            // mapped back to its sort key.
            DialogActionListener listener = new DialogActionListener(11, adsFragment, sortValues);
            ((DialogParams) builder.target).items = sortLabels;
            ((DialogParams) builder.target).onClickListener = listener;
            ((DialogParams) builder.target).checkedItem=checkedItem;
            ((DialogParams) builder.target).isSingleChoice=true;
            // The cancel button is given no listener of its own.
            builder.setNegativeButtonText(("انصراف"), null);
                builder.show();
                return;
            case 1:
                BaseFragment baseFragment = this.fragment;
                // Login is checked through the session on every click, so a login made after this
                // listener was created is still seen.
                if (SessionManager.getInstance(baseFragment.requireContext().getApplicationContext()).isLoggedIn()) {
                    Intent intent = new Intent(baseFragment.requireContext(), SavedAdsActivity.class);
                    baseFragment.startActivity(intent);
                    FcmHelper.overrideSlideInRight(baseFragment.requireActivity());
                    return;
                }
                Toast.makeText(baseFragment.requireContext(), ("برای مشاهده\u200cی آگهی\u200cهای نشان\u200cشده ابتدا وارد شوید"), Toast.LENGTH_SHORT).show();
                return;
            case 2:
                BaseFragment baseFragment2 = this.fragment;
                if (SessionManager.getInstance(baseFragment2.requireContext().getApplicationContext()).isLoggedIn()) {
                    Intent intent = new Intent(baseFragment2.requireContext(), MyAdsActivity.class);
                    baseFragment2.startActivity(intent);
                    FcmHelper.overrideSlideInRight(baseFragment2.requireActivity());
                    return;
                }
                Toast.makeText(baseFragment2.requireContext(), ("برای مشاهده\u200cی آگهی\u200cهایتان ابتدا وارد شوید"), Toast.LENGTH_SHORT).show();
                return;
            // Code 3 from the fragment arrives here, as does any other unlisted code.
            default:
                BaseFragment baseFragment3 = this.fragment;
                if (SessionManager.getInstance(baseFragment3.requireContext().getApplicationContext()).isLoggedIn()) {
                    Intent intent = new Intent(baseFragment3.requireContext(), PostAdActivity.class);
                    baseFragment3.startActivity(intent);
                    FcmHelper.overrideSlideInRight(baseFragment3.requireActivity());}
                else{
                    Toast.makeText(baseFragment3.requireContext(), ("برای ثبت آگهی ابتدا وارد شوید"), Toast.LENGTH_SHORT).show();}
                return;
        }
    }
}
