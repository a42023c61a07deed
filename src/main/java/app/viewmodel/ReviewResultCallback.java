/*
 * Passes the OperationResult of a review submission to WriteReviewViewModel.handleSubmitResult.
 * submitReview sets kind to 0 for a product review and 1 for a store review. Both branches make
 * the same call, so either kind is handled alike.
 */
package app.viewmodel;

import com.shop.pelmetix.utils.OperationResult;
import com.shop.pelmetix.utils.ResultCallback;

public final class ReviewResultCallback implements ResultCallback {

    public final int kind;
    public final WriteReviewViewModel writeReviewViewModel;

    public ReviewResultCallback(WriteReviewViewModel writeReviewViewModel, int kind) {
        this.kind = kind;
        this.writeReviewViewModel = writeReviewViewModel;
    }

    @Override
    public final void onResult(OperationResult operationResult) {
        switch (kind) {
            case 0:

                this.writeReviewViewModel.handleSubmitResult(operationResult);
                return;
            default:

                this.writeReviewViewModel.handleSubmitResult(operationResult);
                return;
        }
    }
}
