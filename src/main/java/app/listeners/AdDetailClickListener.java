/*
 * Turns clicks on the ad detail screen into one of several actions, chosen by the type fixed at
 * construction and run against the activity's current ad. Types 0 and 5 open confirmation dialogs
 * whose positive buttons hand off to AdDetailDialogClickListener. Types 3 and 6 disable a button
 * and enqueue a request on the activity's repository with an AdDetailCallback. Types 2 and 4 open
 * the report dialog or the edit screen with the ad id, type 1 closes the screen, and any other
 * value builds a plain-text share message. Except for type 1, each action returns silently while
 * the activity's ad is still null.
 */
package app.listeners;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import app.api.ApiService;
import app.cart2.ReportAdDialogFragment;
import app.pelmetix.handlers.ResultHandler;

import com.shop.pelmetix.activities.AdDetailActivity;
import com.shop.pelmetix.activities.PostAdActivity;
import com.shop.pelmetix.models.AdIdRequest;
import com.shop.pelmetix.repository.BaseRepository;
import com.shop.pelmetix.utils.FormatUtils;
import com.shop.pelmetix.utils.SessionManager;
import app.dialog.DialogParams;

/**
 * A separate instance is created for each action type, and all of them share the one activity they
 * were given, reading its ad, views and repository at click time rather than copying them.
 */
public final class AdDetailClickListener implements android.view.View.OnClickListener {

    /**
     * Picks the branch in onClick: 0 republish, 1 finish, 2 report, 3 contact seller, 4 edit, 5
     * delete, 6 toggle save, and any other value share.
     */
    public final int type;
    public final AdDetailActivity activity;

    public AdDetailClickListener(AdDetailActivity holder, int type) {
        this.type = type;
        this.activity = holder;
    }

    @Override
    public final void onClick(View view) {
        final AdDetailActivity activity = this.activity;
        switch (type) {
            case 0:
                if (activity.ad == null) return;
                ResultHandler republishDialog = new ResultHandler(activity);
                ((DialogParams) republishDialog.target).title = "بازنشر آگهی";
                ((DialogParams) republishDialog.target).message = "آگهی شما دوباره برای بررسی و انتشار ارسال می‌شود. انقضای آن ۳۰ روز تمدید خواهد شد.";
                // Republishing happens only after confirmation, through the dialog listener of
                // type 0.
                republishDialog.setPositiveButtonText("بازنشر", new AdDetailDialogClickListener(activity, 0));
                republishDialog.setNegativeButtonText("انصراف", null);
                republishDialog.show();
                return;
            case 1:
                activity.finish();
                return;
            case 2:
                if (activity.ad == null) return;
                int adId = activity.ad.getId();
                ReportAdDialogFragment fragment = new ReportAdDialogFragment();
                Bundle args = new Bundle();
                // The ad id goes into the argument bundle under "arg_ad_id", so the report dialog
                // is built from the id alone and not from the ad object.
                args.putInt("arg_ad_id", adId);
                fragment.c0(args);
                fragment.h0(activity.u(), "report_ad");
                return;
            case 3:
                if (activity.ad == null) return;
                
                SessionManager sessionManager = SessionManager.getInstance(activity.getApplicationContext());
                // A logged-out user only gets a toast: no request is sent, and the progress bar
                // and button are left as they were.
                if (!sessionManager.isLoggedIn()) {
                    Toast.makeText(activity, "برای تماس با فروشنده ابتدا وارد شوید", Toast.LENGTH_SHORT).show();
                    return;
                }
                
                // The progress bar is null-checked because the layout may not have it, while
                // contactButton is used without a check.
                if (activity.contactProgressBar != null) {
                    activity.contactProgressBar.setVisibility(View.VISIBLE);
                }
                // Disabling the button before enqueueing stops repeated taps from firing more
                // contact requests while this one runs.
                activity.contactButton.setEnabled(false);
                
                BaseRepository repository = activity.adRepository;
                int contactAdId = activity.ad.getId();
                // The callback takes type 1 here and type 2 for the save toggle below, so one
                // callback class handles both requests.
                AdDetailCallback contactCallback = new AdDetailCallback(activity, 1);
                repository.enqueue(((ApiService) repository.primary).getSellerContact(contactAdId), contactCallback);
                return;
            case 4:
                if (activity.ad == null) return;
                
                Intent intent = new Intent(activity, PostAdActivity.class);
                // The edit screen gets only the id of the shown ad under "extra_ad_id", not the ad
                // itself.
                intent.putExtra("extra_ad_id", activity.ad.getId());
                activity.startActivity(intent);
                return;
            case 5:
                if (activity.ad == null) return;
                ResultHandler deleteDialog = new ResultHandler(activity);
                ((DialogParams) deleteDialog.target).title = "حذف آگهی";
                ((DialogParams) deleteDialog.target).message = "آیا از حذف این آگهی مطمئن هستید؟ این عمل قابل بازگشت نیست.";
                // Deletion runs only from the dialog listener of type 1, never directly from this
                // click.
                deleteDialog.setPositiveButtonText("حذف", new AdDetailDialogClickListener(activity, 1));
                deleteDialog.setNegativeButtonText("انصراف", null);
                deleteDialog.show();
                return;
            case 6:
                if (activity.ad == null) return;
                
                if (!SessionManager.getInstance(activity.getApplicationContext()).isLoggedIn()) {
                    Toast.makeText(activity, "برای ذخیره‌ی آگهی ابتدا وارد شوید", Toast.LENGTH_SHORT).show();
                    return;
                }
                
                // Only the save button is disabled; unlike the contact request there is no
                // progress bar to show.
                activity.saveButton.setEnabled(false);
                BaseRepository saveRepository = activity.adRepository;
                int savedAdId = activity.ad.getId();
                AdDetailCallback saveCallback = new AdDetailCallback(activity, 2);
                // The id is wrapped in an AdIdRequest body, whereas getSellerContact takes the
                // bare int.
                AdIdRequest request = new AdIdRequest(savedAdId);
                saveRepository.enqueue(((ApiService) saveRepository.primary).toggleSaveAd(request), saveCallback);
                return;
            default:
                if (activity.ad == null) return;
                
                // Each part is joined only if text already exists: title "Bike", price 500 and
                // location "Center" give "Bike — <formatted 500> (Center)". With no title, the
                // price starts the text and no dash is added.
                StringBuilder builder = new StringBuilder();
                if (activity.ad.getTitle() != null) {
                    builder.append(activity.ad.getTitle());
                }
                
                String priceText = "";
                // The negotiable flag wins over the price. A non-negotiable price of zero or less
                // leaves priceText empty, so no price part is added.
                if (activity.ad.isNegotiable()) {
                    priceText = "توافقی";
                } else if (activity.ad.getPrice() > 0) {
                    priceText = FormatUtils.formatAdPrice(activity.ad.getPrice());
                }
                
                if (!priceText.isEmpty()) {
                    if (builder.length() > 0) builder.append(" — ");
                    builder.append(priceText);
                }
                
                if (activity.ad.getLocationText() != null && !activity.ad.getLocationText().isEmpty()) {
                    if (builder.length() > 0) builder.append(" ");
                    builder.append("(").append(activity.ad.getLocationText()).append(")");
                }
                
                // The fixed signature follows a blank line and is added even when everything
                // before it is empty.
                builder.append("\n\nفروشگاه نمونه");
                
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, builder.toString());
                
                // Wrapping the intent in a chooser and catching any exception turns a missing
                // share target into a toast instead of a crash.
                try {
                    activity.startActivity(Intent.createChooser(shareIntent, "اشتراک‌گذاری آگهی"));
                } catch (Exception e) {
                    Toast.makeText(activity, "برنامه‌ای برای اشتراک‌گذاری یافت نشد", Toast.LENGTH_SHORT).show();
                }
                return;
        }
    }
}
