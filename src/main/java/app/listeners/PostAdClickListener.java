/*
 * Handles clicks on the post-ad screen, and the action code given at construction picks the
 * handler. 0 opens the category picker, 1 checks the form and submits it, 2 closes the screen, 3
 * and 4 both open the map picker, and any other value opens the neighborhood picker. The submit
 * path reads every field, checks the fields in order, and stops at the first failure, marking that
 * field. When all checks pass, it queues an AdUpdateTask when editingAdId is above 0, or an
 * AdCreationTask otherwise, with PostAdCallbacks action 1 to receive the reply.
 */
package app.listeners;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import app.adapter.ImagePickerAdapter;
import app.adapter.PendingImage;
import app.cart2.CategoryPickerDialog;
import app.cart2.NeighborhoodPickerDialog;
import com.shop.pelmetix.activities.PostAdActivity;
import com.shop.pelmetix.models.Ad;
import com.shop.pelmetix.models.AdCategory;
import com.shop.pelmetix.repository.AdCreationTask;
import com.shop.pelmetix.repository.AdUpdateTask;
import com.shop.pelmetix.repository.AdsRepository;
import com.shop.pelmetix.utils.FormatUtils;
import com.shop.pelmetix.utils.GeneralUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public final class PostAdClickListener implements View.OnClickListener {
    public final int action;
    public final PostAdActivity activity;

    public PostAdClickListener(PostAdActivity postAdActivity, int i) {
        this.action = i;
        this.activity = postAdActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = 0;
        switch (this.action) {
            case 0:
                PostAdActivity postAdActivity = this.activity;
                int i2 = PostAdActivity.DEFAULT_MODE;
                postAdActivity.getClass();
                // The activity's own PostAdRef, which the image adapter holds, so the dialog's weak
                // reference is not cleared before a category is picked.
                PostAdRef postAdRef = postAdActivity.imageAdapter.primaryImage;
                CategoryPickerDialog categoryPickerDialog = new CategoryPickerDialog();
                categoryPickerDialog.listenerRef = new WeakReference(postAdRef);
                d0.L supportFragmentManager = postAdActivity.u();
                // The picker is shown only when no fragment is found under the "category_picker"
                // tag, so a quick second tap does not stack a second dialog.
                if (supportFragmentManager.C("category_picker") == null) {
                    categoryPickerDialog.h0(supportFragmentManager, "category_picker");
                    return;
                }
                return;
            case 1:
                PostAdActivity postAdActivity2 = this.activity;
                // Set just before the task is queued and cleared by PostAdCallbacks action 1, so
                // repeated taps send only one request.
                if (postAdActivity2.isSubmitting) {
                    return;
                }
                if (!GeneralUtils.isNetworkAvailable(postAdActivity2)) {
                    Toast.makeText(postAdActivity2, "اتصال اینترنت برقرار نیست", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Blocks submitting while picked images are still being processed.
                if (postAdActivity2.uploadCounter.get() > 0) {
                    Toast.makeText(postAdActivity2, "کمی صبر کنید، در حال پردازش تصاویر…", Toast.LENGTH_SHORT).show();
                    return;
                }
                String trim = PostAdActivity.textOf(postAdActivity2.titleInput).trim();
                PostAdActivity postAdActivity3 = this.activity;
                EditText editText = postAdActivity3.categoryInput;
                // A null text counts as empty, which the category check below rejects.
                String trim2 = (editText.getText() != null ? editText.getText().toString() : "").trim();
                // The price is normalized by FormatUtils before it is parsed below.
                String e = FormatUtils.normalizeNumber(PostAdActivity.textOf(postAdActivity3.priceInput).trim());
                String trim3 = PostAdActivity.textOf(postAdActivity3.cityInput).trim();
                String trim4 = PostAdActivity.textOf(postAdActivity3.locationInput).trim();
                String trim5 = PostAdActivity.textOf(postAdActivity3.descriptionInput).trim();
                boolean isChecked = postAdActivity3.negotiableCheckBox.isChecked();
                // The trimmed title must be 3 to 120 characters long.
                if (trim.length() < 3) {
                    postAdActivity3.titleInput.setError("عنوان باید حداقل ۳ کاراکتر باشد");
                    postAdActivity3.titleInput.requestFocus();
                    return;
                }
                if (trim.length() > 120) {
                    postAdActivity3.titleInput.setError("عنوان نباید بیش از ۱۲۰ کاراکتر باشد");
                    postAdActivity3.titleInput.requestFocus();
                    return;
                }
                if (TextUtils.isEmpty(trim2)) {
                    postAdActivity3.categoryInput.setError("دسته‌بندی را انتخاب کنید");
                    postAdActivity3.categoryInput.requestFocus();
                    return;
                }
                // pendingImageIndex holds the category id when one is already known. Otherwise the
                // typed name is matched against categoryNames, and the entry at the same index in
                // categories gives the id. Example: "Cars > Sedan" at index 1 gives the id of
                // categories.get(1).
                int i3 = postAdActivity3.pendingImageIndex;
                if (i3 <= 0) {
                    // Resolve the category id from the typed category name
                    while (true) {
                        if (i >= postAdActivity3.categoryNames.size()) {
                            break;
                        }
                        if (((String) postAdActivity3.categoryNames.get(i)).equals(trim2)) {
                            i3 = ((AdCategory) postAdActivity3.categories.get(i)).getId();
                            break;
                        }
                        i++;
                    }
                }
                // No match, or no loaded categories, leaves the id at 0 or below, which is
                // rejected.
                if (i3 <= 0) {
                    postAdActivity3.categoryInput.setError("دسته‌بندی نامعتبر است");
                    postAdActivity3.categoryInput.requestFocus();
                    return;
                }
                // A city is optional but is limited to 100 characters.
                if (!TextUtils.isEmpty(trim3) && trim3.length() > 100) {
                    postAdActivity3.cityInput.setError("نام شهر نباید بیش از ۱۰۰ کاراکتر باشد");
                    postAdActivity3.cityInput.requestFocus();
                    return;
                }
                // A price is required unless the negotiable box is checked.
                if (!isChecked && TextUtils.isEmpty(e)) {
                    postAdActivity3.priceInput.setError("قیمت را وارد کنید یا گزینه «توافقی» را انتخاب کنید");
                    postAdActivity3.priceInput.requestFocus();
                    return;
                }
                // Stays 0 for a negotiable ad, and the typed price is then ignored.
                long j = 0;
                if (!isChecked && !e.isEmpty()) {
                    try {
                        // Text that is not a valid number, or a value too large for a long, is
                        // caught below as an invalid price.
                        j = Long.parseLong(e);
                        if (j < 0) {
                            postAdActivity3.priceInput.setError("قیمت نمی‌تواند منفی باشد");
                            return;
                        }
                    } catch (NumberFormatException unused) {
                        postAdActivity3.priceInput.setError("قیمت نامعتبر است");
                        return;
                    }
                }
                // The new local images go as URIs, and the ids of server images still in the
                // adapter are collected separately; only the update task receives those ids.
                ArrayList uris = postAdActivity3.imageAdapter.getUris();
                ImagePickerAdapter imagePickerAdapter = postAdActivity3.imageAdapter;
                imagePickerAdapter.getClass();
                ArrayList arrayList = new ArrayList();
                Iterator it = imagePickerAdapter.images.iterator();
                while (it.hasNext()) {
                    PendingImage pendingImage = (PendingImage) it.next();
                    Ad.AdImage adImage = pendingImage.adImage;
                    if (adImage != null && adImage != null) {
                        arrayList.add(Integer.valueOf(adImage.getId()));
                    }
                }
                postAdActivity3.isSubmitting = true;
                postAdActivity3.setSubmitting(true);
                PostAdCallbacks postAdCallbacks = new PostAdCallbacks(postAdActivity3, 1);
                int i4 = postAdActivity3.editingAdId;
                if (i4 > 0) {
                    AdsRepository adsRepository = postAdActivity3.adRepository;
                    // A positive selectedCategoryIndex is passed boxed; zero or below is passed as
                    // null.
                    int i5 = postAdActivity3.selectedCategoryIndex;
                    Integer valueOf = i5 > 0 ? Integer.valueOf(i5) : null;
                    Double d = postAdActivity3.latitude;
                    Double d3 = postAdActivity3.longitude;
                    // The request runs on the repository's executor, and its result comes back
                    // through postAdCallbacks.
                    adsRepository.executor.execute(new AdUpdateTask(adsRepository, uris, i4, i3, trim, trim5, j, isChecked, trim3, trim4, valueOf, d, d3, arrayList, postAdCallbacks));
                    return;
                }
                AdsRepository adsRepository2 = postAdActivity3.adRepository;
                int i6 = postAdActivity3.selectedCategoryIndex;
                Integer valueOf2 = i6 > 0 ? Integer.valueOf(i6) : null;
                Double d4 = postAdActivity3.latitude;
                Double d5 = postAdActivity3.longitude;
                adsRepository2.executor.execute(new AdCreationTask(adsRepository2, uris, i3, trim, trim5, j, isChecked, trim3, trim4, valueOf2, d4, d5, postAdCallbacks));
                return;
            case 2:
                this.activity.finish();
                return;
            case 3:
                int i7 = PostAdActivity.DEFAULT_MODE;
                // Actions 3 and 4 do the same thing: both open the map picker.
                this.activity.openMapPicker();
                return;
            case 4:
                int i8 = PostAdActivity.DEFAULT_MODE;
                this.activity.openMapPicker();
                return;
            default:
                PostAdActivity postAdActivity4 = this.activity;
                int i9 = PostAdActivity.DEFAULT_MODE;
                postAdActivity4.getClass();
                // The neighborhood dialog reports back through a FormFieldUpdater built with code
                // 3.
                NeighborhoodPickerDialog.newInstance(new FormFieldUpdater(postAdActivity4, 3)).show(postAdActivity4.u());
                return;
        }
    }
}
