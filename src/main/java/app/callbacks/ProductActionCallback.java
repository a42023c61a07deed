package app.callbacks;

import android.view.View;
import android.widget.Toast;

import com.shop.pelmetix.activities.SavedAdsActivity;
import com.shop.pelmetix.models.Ad;
import com.shop.pelmetix.models.ApiResponse;
import com.shop.pelmetix.models.ToggleSaveAdResult;
import com.shop.pelmetix.repository.BaseRepository;
import com.shop.pelmetix.utils.GeneralUtils;
import com.shop.pelmetix.utils.OperationResult;
import com.shop.pelmetix.utils.ResultCallback;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Pairs an owner with the object it works through; kind says what for:
 * <ul>
 *   <li>3 — owner is SavedAdsActivity and delegate the Ad whose save was toggled: receives the
 *   toggle's result</li>
 *   <li>5 — owner is the ProductSectionView of a special-offer row and delegate its
 *   ShopDispatcher: the row's buttons reach the cart through delegate and its "see all" through
 *   owner</li>
 *   <li>7 — owner is the BaseRepository and delegate the ResultCallback of an enqueued call:
 *   turns the Retrofit response into an OperationResult for it</li>
 * </ul>
 * flag is kept as given and read by no kind.
 */
public final class ProductActionCallback implements ResultCallback, Callback {

    public final Object owner;
    public final Object delegate;
    public final int kind;
    public final boolean flag;

    public ProductActionCallback(Object owner, Object delegate, int kind, boolean flag) {
        this.owner = owner;
        this.delegate = delegate;
        this.kind = kind;
        this.flag = flag;
    }

    /**
     * Kind 3. The list shows saved ads only, so an ad the server now reports unsaved leaves it; an
     * ad saved again stays, marked saved. A failure changes nothing and shows the server's message.
     */
    @Override
    public void onResult(OperationResult result) {
        SavedAdsActivity activity = (SavedAdsActivity) owner;
        if (activity.isFinishing() || activity.isDestroyed()) return;
        Ad ad = (Ad) delegate;
        if (result.isSuccess() && result.data != null) {
            boolean saved = ((ToggleSaveAdResult) result.data).isSaved();
            ad.setSaved(saved);
            if (!saved) {
                activity.items.remove(ad);
                // The adapter gets a copy, as the load does, so later changes to items stay out
                // of it.
                activity.adapter.n(new ArrayList<>(activity.items));
                if (activity.items.isEmpty()) {
                    activity.recyclerView.setVisibility(View.GONE);
                    activity.emptyLayout.setVisibility(View.VISIBLE);
                }
            }
            Toast.makeText(activity, saved ? "آگهی ذخیره شد" : "آگهی از ذخیره\u200cها حذف شد",
                    Toast.LENGTH_SHORT).show();
            return;
        }
        String msg = result.message;
        Toast.makeText(activity, msg != null ? msg : "خطا در ذخیره\u200cی آگهی", Toast.LENGTH_LONG).show();
    }

    /**
     * Kind 7: the same conversion as BaseRepository.executeSync. A successful body gives its
     * data; a failed one its message; a non-2xx response the parsed error body.
     */
    @Override
    public void onResponse(Call call, Response response) {
        ResultCallback callback = (ResultCallback) delegate;
        String fallback = "\u062e\u0637\u0627\u06cc \u0633\u0631\u0648\u0631. \u0644\u0637\u0641\u0627\u064b \u062f\u0648\u0628\u0627\u0631\u0647 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f";
        ApiResponse body = (ApiResponse) response.body();
        if (body != null) {
            if (body.isSuccess()) {
                callback.onResult(OperationResult.success(body.getData()));
            } else {
                String msg = body.getMessage();
                callback.onResult(OperationResult.error(msg != null ? msg : fallback));
            }
            return;
        }
        OperationResult parsed = response.errorBody() != null ? BaseRepository.parseErrorBody(response.errorBody()) : null;
        callback.onResult(parsed != null ? parsed : OperationResult.error(fallback));
    }

    /** Kind 7: a cancelled call reports "Canceled", as executeSync does. */
    @Override
    public void onFailure(Call call, Throwable t) {
        ResultCallback callback = (ResultCallback) delegate;
        callback.onResult(OperationResult.error(call.isCanceled() ? "Canceled" : GeneralUtils.getErrorMessage(t)));
    }
}
