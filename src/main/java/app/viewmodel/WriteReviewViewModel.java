/*
 * Submits a product or store review and publishes the outcome. The review repository comes from
 * ServiceLocator, which creates it on first use. submitReview sets submitState to
 * LocationStatus.empty() and queues addProductReview or addStoreReview. The ReviewResultCallback
 * then hands the result to handleSubmitResult, which sets reviewResult or the error fields.
 */
package app.viewmodel;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import androidx.lifecycle.B_2;
import androidx.lifecycle.a_2;

import com.shop.pelmetix.models.AddReviewBody;
import com.shop.pelmetix.models.ProductReview;
import com.shop.pelmetix.repository.SimpleRepository;
import com.shop.pelmetix.utils.LocationStatus;
import com.shop.pelmetix.utils.OperationResult;
import com.shop.pelmetix.utils.ResultCallback;
import com.shop.pelmetix.utils.ServiceLocator;
import app.api.ApiService;


public final class WriteReviewViewModel extends a_2 {

    public final B_2 submitState   = new B_2();
    public final B_2 submitError   = new B_2();
    public final B_2 reviewResult  = new B_2();
    public final SimpleRepository reviewRepository;

    public WriteReviewViewModel(Application application) {
        super(application);
        ServiceLocator locator = ServiceLocator.instance;
        if (locator == null) {
            // Constructing this view model before ServiceLocator.instance is set throws
            // IllegalStateException; the locator is not created here.
            throw new IllegalStateException("ServiceLocator not initialized. Call ServiceLocator.init(context) in PelmetixApp.onCreate() first.");
        }
        // Lazily create the review repository inside the locator (double-checked locking)
        if (locator.reviewRepository == null) {
            synchronized (locator) {
                if (locator.reviewRepository == null) {
                    // The locator object is the lock, and the inner check keeps a single
                    // repository when two view models are built at once. The repository is built
                    // from the locator's context and 0.
                    locator.reviewRepository = new SimpleRepository((Context) locator.context, 0);
                }
            }
        }
        reviewRepository = (SimpleRepository) locator.reviewRepository;
    }

    public final void submitReview(AddReviewBody body, boolean isProductReview) {
        submitState.j(LocationStatus.empty());

        // Both kinds use the same body type; the flag picks the endpoint and the callback kind, 0
        // for a product and 1 for a store.
        if (isProductReview) {
            ResultCallback callback = new ReviewResultCallback(this, 0);
            reviewRepository.enqueueCall(((ApiService) reviewRepository.primary).addProductReview(body), callback);
        } else {
            ResultCallback callback = new ReviewResultCallback(this, 1);
            reviewRepository.enqueueCall(((ApiService) reviewRepository.primary).addStoreReview(body), callback);
        }
    }

    public final void handleSubmitResult(OperationResult result) {
        if (result.isSuccess()) {
            // Success casts data to ProductReview for both kinds; null data is set as it is.
            reviewResult.j((ProductReview) result.data);
            submitState.j(LocationStatus.failed());
        } else {
            // A null message is passed on unchanged to submitError and the status, with no
            // fallback text.
            String message = result.message;
            submitError.j(message);
            submitState.j(LocationStatus.withText(message));
            Log.e("WriteReviewViewModel", "Submit review failed: " + message);
        }
    }

    @Override
    public final void d() {
    }
}
