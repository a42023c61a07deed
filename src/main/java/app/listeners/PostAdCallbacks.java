/*
 * Gathers the post-ad screen's result handlers, and the action code given at construction picks
 * which branch runs. b(...) handles results from other screens: action 5 adds picked image URIs to
 * the image adapter and queues a task for each one, 6 applies a cropped image, and any other value
 * applies a picked map location. onResult handles repository replies: 0 fills the form from an ad
 * loaded for editing, 1 ends a submit, and any other value rebuilds the category list. The
 * branches share the activity's fields, such as the image adapter, uploadCounter, latitude,
 * longitude, categories and categoryNames, with PostAdClickListener, which reads them when the
 * form is submitted.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;
import android.widget.Toast;

import app.adapter.ActionCallback;
import app.adapter.ImagePickerAdapter;
import app.adapter.OnPositionClickListener;
import app.adapter.PendingImage;
import app.responses.DispatchRunnable;
import app.responses.TaskDispatcher;
import com.shop.pelmetix.activities.PostAdActivity;
import com.shop.pelmetix.models.Ad;
import com.shop.pelmetix.models.AdCategory;
import com.shop.pelmetix.utils.ImageCompressor;
import com.shop.pelmetix.utils.OperationResult;
import com.shop.pelmetix.utils.ResultCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import com.shop.pelmetix.utils.FormatUtils;

public final class PostAdCallbacks implements ResultCallback, ActionCallback, OnPositionClickListener, d.b_2 {
    /**
     * Selects the branch in b and onResult; openImagePicker and onPositionClick ignore it.
     */
    public final int action;
    public final PostAdActivity activity;

    public PostAdCallbacks(PostAdActivity postAdActivity, int i) {
        this.action = i;
        this.activity = postAdActivity;
    }

    @Override
    public void openImagePicker() {
        int i = PostAdActivity.DEFAULT_MODE;
        PostAdActivity postAdActivity = this.activity;
        postAdActivity.getClass();
        try {
            postAdActivity.pickImageLauncher.launch("image/*");
        } catch (Exception unused) {
            Toast.makeText(postAdActivity, "امکان انتخاب تصویر وجود ندارد", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void b(Object obj) {
        PostAdActivity postAdActivity = this.activity;
        switch (this.action) {
            case 5:
                List list = (List) obj;
                int i3 = PostAdActivity.DEFAULT_MODE;
                postAdActivity.getClass();
                // A null or empty list returns at once, with no images added and no count update.
                if (list != null && !list.isEmpty()) {
                    int i4 = 0;
                    for (Uri uri : (List<Uri>) list) {
                        if (uri != null) {
                            ImagePickerAdapter imagePickerAdapter = postAdActivity.imageAdapter;
                            // Once the adapter reaches maxImages the loop stops and the rest of
                            // the picked URIs are dropped. Example: with maxImages 5, 3 images
                            // already present and 4 picked, only the first 2 are added.
                            if (imagePickerAdapter.images.size() >= imagePickerAdapter.maxImages) {
                                break;
                            }
                            ImagePickerAdapter imagePickerAdapter2 = postAdActivity.imageAdapter;
                            ArrayList images = imagePickerAdapter2.images;
                            if (images.size() < imagePickerAdapter2.maxImages) {
                                images.add(new PendingImage(null, uri));
                                imagePickerAdapter2.d();
                            }
                            // Counts the accepted URIs so the count is refreshed only when at
                            // least one image was added.
                            i4++;
                            // Raised before the task is queued; the submit handler refuses to send
                            // while this counter is above zero.
                            postAdActivity.uploadCounter.incrementAndGet();
                            TaskDispatcher taskDispatcher = new TaskDispatcher(10, postAdActivity, uri);
                            DispatchRunnable dispatchRunnable = new DispatchRunnable(postAdActivity, uri, taskDispatcher, 8);
                            // Each accepted URI gets its own runnable on ImageCompressor.executor
                            // instead of being processed in this loop.
                            ImageCompressor.executor.execute(dispatchRunnable);
                        }
                    }
                    if (i4 > 0) {
                        postAdActivity.updateImageCount();
                        return;
                    }
                    return;
                }
                return;
            case 6:
                androidx.activity.result.ActivityResult activityResult = (androidx.activity.result.ActivityResult) obj;
                // The crop index is read and then reset to -1 before the result is checked, so a
                // cancelled or failed crop leaves no stale index for the next crop.
                int i5 = postAdActivity.cropIndex;
                postAdActivity.cropIndex = -1;
                int i6 = activityResult.getResultCode();
                // -1 is Activity.RESULT_OK; only a successful crop with an output URI and a valid
                // index replaces an image.
                if (i6 == -1) {
                    Intent intent = activityResult.getData();
                    if (intent != null) {
                        Uri uri2 = (Uri) intent.getParcelableExtra("com.yalantis.ucrop.OutputUri");
                        if (uri2 != null && i5 >= 0) {
                            ImagePickerAdapter imagePickerAdapter3 = postAdActivity.imageAdapter;
                            if (i5 >= 0) {
                                ArrayList arrayList = imagePickerAdapter3.images;
                                // An index beyond the current list returns without change.
                                if (i5 >= arrayList.size()) {
                                    return;
                                }
                                PendingImage pendingImage = (PendingImage) arrayList.get(i5);
                                // The cropped file replaces the old entry as a new local image at
                                // the same position.
                                arrayList.set(i5, new PendingImage(null, uri2));
                                imagePickerAdapter3.e(i5);
                                // When the replaced entry was an image already on the server, the
                                // adapter's removeListener is told about that position.
                                if (pendingImage != null && pendingImage.adImage != null) {
                                    OnPositionClickListener removeListener = imagePickerAdapter3.removeListener;
                                    if (removeListener != null) {
                                        removeListener.onPositionClick(i5);
                                        return;
                                    }
                                }
                                return;
                            }
                            imagePickerAdapter3.getClass();
                            return;
                        }
                        return;
                    }
                }
                // Any other result code, including a cancel, ends silently; only 96 shows an error
                // toast.
                if (i6 == 96) {
                    Toast.makeText(postAdActivity, "خطا در ویرایش تصویر", Toast.LENGTH_SHORT).show();
                    return;
                }
                return;
            default:
                // Map location result: the address text and coordinates are applied only on
                // RESULT_OK with data.
                androidx.activity.result.ActivityResult activityResult2 = (androidx.activity.result.ActivityResult) obj;
                int i7 = PostAdActivity.DEFAULT_MODE;
                postAdActivity.getClass();
                if (activityResult2.getResultCode() == -1) {
                    Intent intent2 = activityResult2.getData();
                    if (intent2 != null) {
                        String stringExtra = intent2.getStringExtra("address_line");
                        // A missing or empty address line keeps the text already in the location
                        // field.
                        if (stringExtra != null && !stringExtra.isEmpty()) {
                            TextView textView = postAdActivity.locationInput;
                            if (textView != null) {
                                textView.setText(stringExtra);
                            }
                        }
                        // NaN is the default, so a missing extra fails the isFinite check below.
                        double doubleExtra = intent2.getDoubleExtra("latitude", Double.NaN);
                        double doubleExtra2 = intent2.getDoubleExtra("longitude", Double.NaN);
                        // Example: 35.7 and 51.4 are stored; a latitude of 91.0 or a missing
                        // longitude clears both values.
                        if (Double.isFinite(doubleExtra) && Double.isFinite(doubleExtra2) && Math.abs(doubleExtra) <= 90.0d && Math.abs(doubleExtra2) <= 180.0d) {
                            postAdActivity.latitude = Double.valueOf(doubleExtra);
                            postAdActivity.longitude = Double.valueOf(doubleExtra2);
                            return;
                        } else {
                            // Both are cleared together, so the ad never carries only one of the
                            // two coordinates.
                            postAdActivity.latitude = null;
                            postAdActivity.longitude = null;
                            return;
                        }
                    }
                }
                // A success without data clears both coordinates, so a stale pair is never sent
                // with the ad. A cancelled pick keeps them, as it keeps the location text.
                if (activityResult2.getResultCode() == -1) {
                    postAdActivity.latitude = null;
                    postAdActivity.longitude = null;
                }
                return;
        }
    }

    @Override
    public void onPositionClick(int i) {
        int i2 = PostAdActivity.DEFAULT_MODE;
        this.activity.updateImageCount();
    }

    @Override
    public void onResult(OperationResult l) {
        PostAdActivity postAdActivity = this.activity;
        switch (this.action) {
            case 0:
                int i2 = PostAdActivity.DEFAULT_MODE;
                // Ends the loading state first, so the screen is no longer busy whichever way the
                // reply turns out.
                postAdActivity.setSubmitting(false);
                // A failed reply or one with no ad shows the server message, or a fallback text,
                // and closes the screen.
                if (!l.isSuccess() || l.data == null) {
                    String str = l.message;
                    Toast.makeText(postAdActivity, str == null ? "خطا در بارگذاری آگهی" : str, Toast.LENGTH_LONG).show();
                    postAdActivity.finish();
                    return;
                }
                Ad ad = (Ad) l.data;
                // Editing is allowed only for the owner; otherwise the screen closes after a
                // toast.
                if (!ad.isOwner()) {
                    Toast.makeText(postAdActivity, "شما اجازه‌ی ویرایش این آگهی را ندارید", Toast.LENGTH_LONG).show();
                    postAdActivity.finish();
                    return;
                }
                postAdActivity.editingAd = ad;
                // Stores the ad's category id in pendingImageIndex, which the submit handler reads
                // first as the chosen category id.
                postAdActivity.pendingImageIndex = ad.getCategoryId();
                postAdActivity.titleInput.setText(ad.getTitle() != null ? ad.getTitle() : "");
                postAdActivity.descriptionInput.setText(ad.getDescription() != null ? ad.getDescription() : "");
                postAdActivity.cityInput.setText(ad.getCity() != null ? ad.getCity() : "");
                postAdActivity.locationInput.setText(ad.getLocationText() != null ? ad.getLocationText() : "");
                postAdActivity.negotiableCheckBox.setChecked(ad.isNegotiable());
                // The price is filled in only when it is positive and the ad is not negotiable,
                // formatted by FormatUtils.
                if (ad.getPrice() > 0 && !ad.isNegotiable()) {
                    postAdActivity.priceInput.setText(FormatUtils.formatNumber(String.valueOf(ad.getPrice())));
                }
                // Coordinates are copied only when the ad has them; otherwise both are cleared so
                // no earlier pair is kept.
                if (ad.hasCoordinates()) {
                    postAdActivity.latitude = ad.getLatitude();
                    postAdActivity.longitude = ad.getLongitude();
                } else {
                    postAdActivity.latitude = null;
                    postAdActivity.longitude = null;
                }
                ArrayList imageList = ad.getImageList();
                if (!imageList.isEmpty()) {
                    ImagePickerAdapter imagePickerAdapter = postAdActivity.imageAdapter;
                    imagePickerAdapter.getClass();
                    // Add the ad's existing images, skipping ones already shown
                    nextImage:
                    for (Ad.AdImage adImage : (ArrayList<Ad.AdImage>) imageList) {
                        ArrayList images = imagePickerAdapter.images;
                        int maxImages = imagePickerAdapter.maxImages;
                        if (images.size() >= maxImages) {
                            break;
                        }
                        if (adImage.getImagePath() != null) {
                            for (PendingImage next : (ArrayList<PendingImage>) images) {
                                // An existing image counts as already shown when an entry in the
                                // adapter has the same image path.
                                if (next.adImage != null && adImage.getImagePath().equals(next.adImage.getImagePath())) {
                                    continue nextImage;
                                }
                            }
                        }
                        if (images.size() >= maxImages) {
                            continue;
                        }
                        images.add(new PendingImage(adImage, null));
                        imagePickerAdapter.d();
                    }
                    // Refreshed once after the loop, even when every image was skipped.
                    postAdActivity.updateImageCount();
                }
                // Selects the ad's category only when the list is already loaded; if it arrives
                // later, the category branch below selects it.
                if (!postAdActivity.categories.isEmpty()) {
                    postAdActivity.selectCategory(ad.getCategoryId());
                    return;
                }
                return;
            case 1:
                // Clears the flag the submit handler checks, so another submit is possible after a
                // failure.
                postAdActivity.isSubmitting = false;
                postAdActivity.setSubmitting(false);
                if (l.isSuccess()) {
                    // editingAdId above 0 means an edit, which gets a different success message
                    // from a new ad.
                    Toast.makeText(postAdActivity, postAdActivity.editingAdId > 0 ? "آگهی به‌روزرسانی شد و در انتظار تأیید مدیر است" : "آگهی ثبت شد و پس از تأیید مدیر نمایش داده می‌شود", Toast.LENGTH_LONG).show();
                    // Reports RESULT_OK (-1) to the caller, then closes; a failure keeps the
                    // screen open so the user can retry.
                    postAdActivity.setResult(-1);
                    postAdActivity.finish();
                    return;
                } else {
                    String str2 = l.message;
                    Toast.makeText(postAdActivity, str2 == null ? "خطا در ثبت آگهی" : str2, Toast.LENGTH_LONG).show();
                    return;
                }
            default:
                int i3 = PostAdActivity.DEFAULT_MODE;
                postAdActivity.getClass();
                // Rebuilds both lists from scratch, so a repeated load does not duplicate entries.
                if (l.isSuccess() && l.data != null) {
                    List list = (List) l.data;
                    postAdActivity.categories.clear();
                    postAdActivity.categoryNames.clear();
                    Iterator it2 = list.iterator();
                    while (it2.hasNext()) {
                        AdCategory adCategory = (AdCategory) it2.next();
                        postAdActivity.categories.add(adCategory);
                        postAdActivity.categoryNames.add(adCategory.getName());
                        // Each parent is followed by its children, and a child's name is prefixed
                        // with its parent's. Example: parent "Cars" with child "Sedan" gives the
                        // names "Cars" and "Cars > Sedan". Index i in categoryNames always matches
                        // index i in categories, which the submit handler relies on when it looks
                        // up a typed name.
                        if (adCategory.getChildren() != null) {
                            Iterator it3 = adCategory.getChildren().iterator();
                            while (it3.hasNext()) {
                                AdCategory adCategory2 = (AdCategory) it3.next();
                                postAdActivity.categories.add(adCategory2);
                                postAdActivity.categoryNames.add(adCategory.getName() + " > " + adCategory2.getName());
                            }
                        }
                    }
                    // When an ad for editing was loaded before the categories, its category is
                    // selected now.
                    Ad ad2 = postAdActivity.editingAd;
                    if (ad2 != null) {
                        postAdActivity.selectCategory(ad2.getCategoryId());
                        return;
                    }
                    return;
                }
                Toast.makeText(postAdActivity, "خطا در بارگذاری دسته‌بندی‌ها", Toast.LENGTH_SHORT).show();
                return;
        }
    }
}
