/*
 * Reacts to text edits on many screens, with eventType deciding both how target is cast and what
 * happens. Type 0 acts only in onTextChanged, where it clears a TextInputLayout error; every other
 * type acts in afterTextChanged. Several types debounce searches: each edit removes the screen's
 * pending runnable from its Handler and posts a new one, so only the last edit in a quiet spell is
 * acted on. Picker types instead filter an in-memory list at once and update the adapter and
 * empty-state views.
 */
package app.listeners;

import android.content.res.ColorStateList;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.google.android.material.textfield.TextInputLayout;
import com.shop.pelmetix.activities.LoginActivity;
import com.shop.pelmetix.activities.RequestReturnActivity;
import com.shop.pelmetix.activities.SearchActivity;
import com.shop.pelmetix.activities.TechnicalServicesActivity;
import com.shop.pelmetix.models.AdCategory;
import com.shop.pelmetix.models.Neighborhood;

import java.util.ArrayList;
import java.util.Locale;

import app.adapter.StringPair;
import app.cart2.AdsFragment;
import app.cart2.CategoryPickerDialog;
import app.cart2.CityPickerDialog;
import app.cart2.NeighborhoodPickerDialog;
import app.insurance.ui.InsuranceBrandFragment;
import app.insurance.ui.InsuranceModelFragment;
import app.insurance.ui.InsurancePlateFragment;
import app.model.ActionRunnable;
import app.res.ColorRes;
import app.tasks.DispatchRunnable;

/**
 * TextWatcher whose reaction is chosen by the {@code eventType} passed to the constructor;
 * {@code target} is the screen or view the reaction works on.
 */
public final class MultiTextWatcher implements TextWatcher {

    /**
     * The cast applied to target depends on eventType, so a type paired with the wrong screen
     * throws ClassCastException on the first edit.
     */
    public final Object target;
    public final int eventType;

    public MultiTextWatcher(Object target, int eventType) {
        this.eventType = eventType;
        this.target = target;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // intentionally empty
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only type 0 acts before the text settles, so the error goes away as soon as the user
        // types into the field.
        switch (eventType) {
            case 0:
                TextInputLayout layout = (TextInputLayout) target;
                layout.setError(null);
                return;

            default:
                return;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        switch (eventType) {
            // Every type above 10, and any negative one, is treated as the insurance plate screen.
            // A null Editable leaves the national-id error as it is.
            default: {
                if (s != null) {
                    InsurancePlateFragment insurancePlateFragment = (InsurancePlateFragment) target;
                    insurancePlateFragment.nationalIdErrorLayout.setVisibility(View.GONE);
                    return;
                }
                return;
            }

            case 0:
                return;

            // Editing the referral code hides the previous check result and restores the check
            // button's primary tint, so a stale result is not shown beside new text.
            case 1: {
                LoginActivity activity = (LoginActivity) target;
                activity.referralCheckResult.setVisibility(View.GONE);
                activity.checkReferralButton.setBackgroundTintList(
                        ColorStateList.valueOf(activity.getColor(ColorRes.primary)));
                return;
            }

            // Any edit sets the flag, even one that restores the old value, and nothing here
            // clears it.
            case 2:
                ((RequestReturnActivity) target).amountUserEdited = true;
                return;

            // This case reschedules on every change, even when the trimmed text is unchanged. For
            // example, typing "ab" within 500 ms first posts a runnable for "a", then removes it
            // and posts one for "ab", so only "ab" reaches a DispatchRunnable that runs.
            case 3: {
                String query = s.toString().trim();
                SearchActivity activity = (SearchActivity) target;
                int visibility = query.isEmpty() ? View.GONE : View.VISIBLE;
                activity.clearButton.setVisibility(visibility);

                if (activity.pendingSearch != null) {
                    activity.handler.removeCallbacks(activity.pendingSearch);
                }

                activity.pendingSearch = new DispatchRunnable(6, this, query);
                activity.handler.postDelayed(activity.pendingSearch, 500L);
                return;
            }

            // Unlike type 3, a null Editable becomes an empty query here. The 400 ms timer is
            // restarted only when the trimmed text differs from searchQuery, so adding a trailing
            // space to "tv" still gives "tv" and posts nothing.
            case 4: {
                String query = s != null ? s.toString().trim() : "";
                TechnicalServicesActivity activity = (TechnicalServicesActivity) target;
                if (!query.equals(activity.searchQuery)) {
                    activity.searchQuery = query;

                    if (activity.searchDebounce != null) {
                        activity.handler.removeCallbacks(activity.searchDebounce);
                    }

                    Handler handler = activity.handler;
                    DispatchRunnable debounce = new DispatchRunnable(7, this, query);
                    activity.searchDebounce = debounce;
                    handler.postDelayed(debounce, 400L);
                }

                return;
            }

            case 5: {
                String query = s.toString().trim();
                AdsFragment fragment = (AdsFragment) target;
                if (!query.equals(fragment.searchQuery)) {
                    fragment.searchQuery = query;

                    if (fragment.adapterHelper != null) {
                        fragment.handler.removeCallbacks(fragment.adapterHelper);
                    }

                    Handler handler = fragment.handler;
                    // Unlike the other debounced types, this runnable gets no query argument; the
                    // trimmed text is kept only in fragment.searchQuery, set just above.
                    ActionRunnable runnable = new ActionRunnable(this, 9);
                    fragment.adapterHelper = runnable;
                    handler.postDelayed(runnable, 500L);
                }

                return;
            }

            case 6: {
                String query = s.toString().trim();
                CategoryPickerDialog dialog = (CategoryPickerDialog) target;
                ArrayList<AdCategory> categories = dialog.categories;
                // An empty query hands the adapter a fresh copy of the full list rather than the
                // list itself. The empty state then depends only on whether any categories exist
                // at all.
                if (query.isEmpty()) {
                    dialog.adapter.n(new ArrayList<>(categories));
                    dialog.updateEmptyState(categories.isEmpty());
                    return;
                }

                // Matching is a case-insensitive substring test under the default locale, and a
                // category with a null name never matches. For example, "Car" becomes "car" and
                // matches "Used Cars".
                String lowerQuery = query.toLowerCase(Locale.getDefault());
                ArrayList<AdCategory> matches = new ArrayList<>();
                for (AdCategory adCategory : categories) {
                    if (adCategory.getName() != null && adCategory.getName().toLowerCase(Locale.getDefault()).contains(lowerQuery)) {
                        matches.add(adCategory);
                    }
                }

                dialog.adapter.n(matches);
                dialog.updateEmptyState(matches.isEmpty());
                return;
            }

            case 7: {
                String query = s.toString().trim();
                CityPickerDialog dialog = (CityPickerDialog) target;
                // With no query, the work is left to the dialog's filterCities() and the loop
                // below is skipped.
                if (query.isEmpty()) {
                    dialog.filterCities();
                    return;
                }

                String lowerQuery = query.toLowerCase(Locale.getDefault());
                ArrayList<StringPair> matches = new ArrayList<>();
                for (StringPair stringPair : (ArrayList<StringPair>) dialog.allCities) {
                    // A city passes only if two tests hold. Its first must equal the selected
                    // province, or no province is selected. Its second, the name, must contain the
                    // query, so a null name never matches.
                    boolean inProvince = dialog.selectedProvince == null || dialog.selectedProvince.equals(stringPair.first);
                    boolean nameMatches = stringPair.second != null && stringPair.second.toLowerCase(Locale.getDefault()).contains(lowerQuery);
                    if (inProvince && nameMatches) {
                        matches.add(stringPair);
                    }
                }

                dialog.adapter.n(matches);
                boolean empty = matches.isEmpty();
                dialog.cityList.setVisibility(empty ? View.GONE : View.VISIBLE);
                dialog.emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
                return;
            }

            case 8: {
                String query = s.toString().trim();
                NeighborhoodPickerDialog dialog = (NeighborhoodPickerDialog) target;
                // Neighborhoods follow the same scheme as cities but without a province check.
                // Empty text defers to updateList(); otherwise names are matched
                // case-insensitively.
                if (query.isEmpty()) {
                    dialog.updateList();
                    return;
                }

                String lowerQuery = query.toLowerCase(Locale.getDefault());
                ArrayList<Neighborhood> matches = new ArrayList<>();
                for (Neighborhood neighborhood : dialog.neighborhoods) {
                    if (neighborhood.getName() != null && neighborhood.getName().toLowerCase(Locale.getDefault()).contains(lowerQuery)) {
                        matches.add(neighborhood);
                    }
                }

                dialog.neighborhoodAdapter.n(matches);
                boolean empty = matches.isEmpty();
                dialog.neighborhoodList.setVisibility(empty ? View.GONE : View.VISIBLE);
                dialog.emptyText.setVisibility(empty ? View.VISIBLE : View.GONE);
                return;
            }

            case 9: {
                InsuranceBrandFragment brand = (InsuranceBrandFragment) target;
                if (brand.pendingSearch != null) {
                    brand.mainHandler.removeCallbacks(brand.pendingSearch);
                }

                Handler handler = brand.mainHandler;
                // The raw Editable, not a trimmed string, is passed to the runnable, with a 300 ms
                // delay. Type 10 repeats this for the model screen with dispatch code 11.
                DispatchRunnable search = new DispatchRunnable(10, this, s);
                brand.pendingSearch = search;
                handler.postDelayed(search, 300L);
                return;
            }

            case 10: {
                InsuranceModelFragment model = (InsuranceModelFragment) target;
                if (model.pendingSearch != null) {
                    model.mainHandler.removeCallbacks(model.pendingSearch);
                }

                Handler handler = model.mainHandler;
                DispatchRunnable search = new DispatchRunnable(11, this, s);
                model.pendingSearch = search;
                handler.postDelayed(search, 300L);
            }
        }
    }
}
