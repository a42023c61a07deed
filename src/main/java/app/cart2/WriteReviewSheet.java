/*
 * Bottom sheet for writing a review with a rating, a title and a comment, for the product, store
 * or order given in its arguments. showDialog packs the ids into the arguments, and onCreate reads
 * them back and gets the sheet's view model. onCreateView binds the form and observes the view
 * model's submit state. setSubmitting switches the form between its busy and idle looks.
 */
package app.cart2;

import app.viewmodel.WriteReviewViewModel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RatingBar;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import androidx.fragment.app.FragmentManager;
import app.handlers.BaseBottomSheetFragment;
import app.listeners.ClickDispatcher;
import app.res.LayoutRes;
import app.res.ViewIds;

public class WriteReviewSheet extends BaseBottomSheetFragment {

    public RatingBar ratingBar;
    public TextInputEditText titleInput;
    public TextInputEditText commentInput;
    public MaterialButton submitButton;
    public ProgressBar progressBar;

    public WriteReviewViewModel reviewViewModel;

    public Integer productId;
    public Integer storeId;
    public Integer orderId;

    public static void showDialog(FragmentManager fm, Integer productId, Integer storeId) {
        WriteReviewSheet sheet = new WriteReviewSheet();
        Bundle b = new Bundle();
        // Keys are written only for non-null ids, so an absent id reads back as null in onCreate;
        // showDialog never sets order_id.
        if (productId != null) b.putInt("product_id", productId);
        if (storeId != null) b.putInt("store_id", storeId);
        sheet.setArguments(b);
        sheet.show(fm, "WriteReviewBottomSheet");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (arguments != null) {
            // containsKey is checked first because getInt returns 0 for a missing key; each
            // missing id stays null.
            productId = arguments.containsKey("product_id") ? arguments.getInt("product_id") : null;
            storeId = arguments.containsKey("store_id") ? arguments.getInt("store_id") : null;
            orderId = arguments.containsKey("order_id") ? arguments.getInt("order_id") : null;
        }

        // The view model is scoped to this sheet, so it lives as long as the sheet rather than its
        // host.
        reviewViewModel = new ViewModelProvider(this).get(WriteReviewViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(LayoutRes.bottom_sheet_write_review, container, false);

        ratingBar = view.findViewById(ViewIds.rbRating);
        titleInput = view.findViewById(ViewIds.etTitle);
        commentInput = view.findViewById(ViewIds.etComment);
        submitButton = view.findViewById(ViewIds.btnSubmit);
        progressBar = view.findViewById(ViewIds.progressBar);

        submitButton.setOnClickListener(new ClickDispatcher(this, 16));

        reviewViewModel.submitState.observe(getViewLifecycleOwner(), new SheetObserver(this, 2));

        return view;
    }
    public final void setSubmitting(boolean submitting) {
        progressBar.setVisibility(submitting ? View.VISIBLE : View.GONE);
        submitButton.setEnabled(!submitting);
        // While busy the label is emptied, leaving a blank disabled button beside the progress
        // bar; passing false restores the label and enables the button again.
        submitButton.setText(submitting ? "" : "ثبت نظر");
    }
}
