/*
 * Handles the buttons on the store detail screen, with each instance bound to one action of the
 * activity. Actions 0 to 5 go back, dial, open a map, start a support ticket, list products and
 * open the store page. Any other action reloads the store. Dial and map read the activity's loaded
 * store and do nothing while it is null. The remaining actions fall back to the stored name and id
 * when no store is loaded.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.res.StringResources;
import com.shop.pelmetix.activities.CreateTicketActivity;
import com.shop.pelmetix.activities.StoreActivity;
import com.shop.pelmetix.activities.StoreDetailActivity;
import com.shop.pelmetix.activities.StoreProductsActivity;
import com.shop.pelmetix.models.Store;
import com.shop.pelmetix.utils.FcmHelper;

// دکمه‌های صفحهٔ جزئیات فروشگاه: بازگشت، تماس، نقشه، گفت‌وگو، محصولات، فروشگاه و تلاش دوباره.
public final class StoreDetailClickListener implements View.OnClickListener {
    /**
     * The value decides the branch in onClick. Values above 5 all mean reload.
     */
    public final int action;
    public final StoreDetailActivity activity;

    public StoreDetailClickListener(StoreDetailActivity storeDetailActivity, int action) {
        this.action = action;
        this.activity = storeDetailActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        StoreDetailActivity storeDetailActivity = this.activity;
        switch (this.action) {
            case 0: {
                int defaultValue = StoreDetailActivity.DEFAULT_VALUE;
                storeDetailActivity.getClass();
                // The slide transition is set first, and then finish closes the screen.
                FcmHelper.overrideSlideInLeft(storeDetailActivity);
                storeDetailActivity.finish();
                break;
            }
            case 1: {
                Store store = storeDetailActivity.store;
                if (store != null) {
                    String phone = store.getPhone();
                    // An empty or null phone shows the "no phone" toast instead of opening the
                    // dialer.
                    if (TextUtils.isEmpty(phone)) {
                        Toast.makeText(storeDetailActivity, StringResources.store_no_phone, Toast.LENGTH_SHORT).show();
                    } else {
                        try {
                            Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + phone));
                            storeDetailActivity.startActivity(intent);
                        } catch (Exception e) {
                            // When no dialer is found, the error is logged and the user sees the
                            // same "no phone" toast.
                            Log.e("StoreDetailActivity", "Could not open dialer", e);
                            Toast.makeText(storeDetailActivity, StringResources.store_no_phone, Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;
            }
            case 2: {
                Store store = storeDetailActivity.store;
                if (store != null) {
                    double latitude = store.getLatitude();
                    double longitude = storeDetailActivity.store.getLongitude();
                    // Latitude and longitude both exactly 0 are treated as having no location. A
                    // store at 0 latitude with a non-zero longitude still opens the map.
                    if (latitude == 0.0d && longitude == 0.0d) {
                        Toast.makeText(storeDetailActivity, StringResources.store_no_location, Toast.LENGTH_SHORT).show();
                    } else {
                        try {
                            // For example, 35.7 and 51.4 give "geo:35.7,51.4?q=35.7,51.4". The q
                            // part asks the map app to mark that point.
                            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("geo:" + latitude + "," + longitude + "?q=" + latitude + "," + longitude));
                            storeDetailActivity.startActivity(intent);
                        } catch (Exception e) {
                            Log.e("StoreDetailActivity", "Could not open maps app", e);
                            Toast.makeText(storeDetailActivity, StringResources.store_no_location, Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;
            }
            case 3: {
                // Signed-out users get a toast, and no ticket screen opens.
                if (!storeDetailActivity.sessionManager.isLoggedIn()) {
                    Toast.makeText(storeDetailActivity, StringResources.store_chat_login_required, Toast.LENGTH_SHORT).show();
                } else {
                    Store store = storeDetailActivity.store;
                    // The name comes from the loaded store or, if none, from the stored name. When
                    // that is empty, the numeric store id is used in its place.
                    String name = store != null ? store.getName() : storeDetailActivity.storeName;
                    if (TextUtils.isEmpty(name)) {
                        name = String.valueOf(storeDetailActivity.storeId);
                    }
                    String string = storeDetailActivity.getString(StringResources.store_chat_prefill_subject_format, name);
                    Intent intent = new Intent(storeDetailActivity, (Class<?>) CreateTicketActivity.class);
                    intent.putExtra("extra_prefill_subject", string);
                    intent.putExtra("extra_prefill_category", "request");
                    int storeId = storeDetailActivity.storeId;
                    // The store id extra is added only for positive ids, so 0 or a negative id
                    // sends no store link.
                    if (storeId > 0) {
                        intent.putExtra("extra_store_id", storeId);
                    }
                    storeDetailActivity.startActivity(intent);
                }
                break;
            }
            case 4: {
                int defaultValue = StoreDetailActivity.DEFAULT_VALUE;
                storeDetailActivity.getClass();
                Intent intent = new Intent(storeDetailActivity, (Class<?>) StoreProductsActivity.class);
                intent.putExtra("store_id", storeDetailActivity.storeId);
                Store store = storeDetailActivity.store;
                // The title falls back to the stored name when no store is loaded.
                intent.putExtra("title", store != null ? store.getName() : storeDetailActivity.storeName);
                storeDetailActivity.startActivity(intent);
                break;
            }
            case 5: {
                int defaultValue = StoreDetailActivity.DEFAULT_VALUE;
                storeDetailActivity.getClass();
                Intent intent = new Intent(storeDetailActivity, (Class<?>) StoreActivity.class);
                intent.putExtra("store_id", storeDetailActivity.storeId);
                Store store = storeDetailActivity.store;
                // The same fallback as for products, but under the "store_name" key.
                intent.putExtra("store_name", store != null ? store.getName() : storeDetailActivity.storeName);
                storeDetailActivity.startActivity(intent);
                break;
            }
            default: {
                int defaultValue = StoreDetailActivity.DEFAULT_VALUE;
                // Any action not listed above retries loading the store.
                storeDetailActivity.loadStore();
                break;
            }
        }
    }
}
