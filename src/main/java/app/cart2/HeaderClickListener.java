/*
 * Routes clicks from the home header and the connection-error view to the action selected by kind,
 * working through the HomeFragment it holds.
 */
package app.cart2;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.shop.pelmetix.activities.NotificationsActivity;
import com.shop.pelmetix.activities.SearchActivity;
import com.shop.pelmetix.utils.SessionManager;

import app.res.StringResources;

/**
 * Kind 0 opens the address picker, kind 1 retries after a connection error, kind 3 opens search,
 * and other kinds open notifications.
 */
public final class HeaderClickListener implements View.OnClickListener {
    public final int kind;
    public final HomeFragment host;

    public HeaderClickListener(HomeFragment homeFragment, int kind) {
        this.kind = kind;
        this.host = homeFragment;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.kind;
        HomeFragment homeFragment = this.host;
        switch (mode) {
            case 0:
                // The address picker opens only while the fragment is added and the session
                // reports a login; otherwise a login toast appears. The selection is delivered to
                // HomeObserver kind 8 on the home fragment.
                if (homeFragment.isAdded()) {
                    if (!SessionManager.getInstance(homeFragment.requireContext()).isLoggedIn()) {
                        Toast.makeText(homeFragment.requireContext(), StringResources.toast_login_required, Toast.LENGTH_SHORT).show();
                        break;
                    } else {
                        AddressPickerDialog addressPickerDialog = new AddressPickerDialog();
                        addressPickerDialog.selectionListener = new HomeObserver(homeFragment, 8);
                        // Shown on the child fragment manager under the "AddressPickerDialog" tag.
                        addressPickerDialog.show(homeFragment.getChildFragmentManager(), "AddressPickerDialog");
                        break;
                    }
                }
                break;
            case 1:
                View errorView = homeFragment.connectionErrorLayout;
                if (errorView != null) {
                    // Hides the error layout before asking the view model to refresh.
                    errorView.setVisibility(View.GONE);
                }
                homeFragment.viewModel.refresh();
                break;
            case 3:
                // Search and notifications both start from the host fragment's activity.
                homeFragment.startActivity(new Intent(this.host.getActivity(), SearchActivity.class));
                break;
            default:
                homeFragment.startActivity(new Intent(this.host.getActivity(), NotificationsActivity.class));
                break;
        }
    }
}
