/*
 * Click handler that sends the review fragment's view model to a step picked by the index given at
 * construction: indexes 0 and 1 go to step 1, 2 goes to step 7, and any other value goes to step
 * 8.
 */
package app.insurance.ui;

import android.view.View;

public final class OptionClickListener implements View.OnClickListener {
    public final int index;
    public final InsuranceReviewFragment owner;

    public OptionClickListener(InsuranceReviewFragment insuranceReviewFragment, int i) {
        this.index = i;
        this.owner = insuranceReviewFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                this.owner.viewModel.goToStep(1);
                return;
            case 1:
                this.owner.viewModel.goToStep(1);
                return;
            case 2:
                this.owner.viewModel.goToStep(7);
                return;
            default:
                this.owner.viewModel.goToStep(8);
                return;
        }
    }
}
