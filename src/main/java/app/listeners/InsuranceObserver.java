/*
 * Reacts to observed values from the insurance form, with one branch per mode. Mode 0 takes the
 * current step number, updates the step indicator and swaps in the step's fragment only when it is
 * not already shown. The other modes each take a status object and turn it into loading,
 * hidden-loading or error UI. Modes 1, 2 and the rest differ only in their strings, except that a
 * successful submit also shows a dialog. Every branch ignores a null value.
 */
package app.listeners;

import androidx.lifecycle.C_2;

import app.res.StringResources;
import app.res.ViewIds;
import com.shop.pelmetix.activities.InsuranceActivity;
import com.shop.pelmetix.utils.LocationStatus;

// ناظرهای فرم بیمه: 0 تغییر مرحله، 1 ذخیره، 2 ارسال، بقیه بارگذاری خودرو.
public final class InsuranceObserver implements C_2 {
    /**
     * 0 handles step changes, 1 saving, 2 submitting, and any other value vehicle loading. The
     * value passed to B must have the type that mode casts to.
     */
    public final int mode;
    public final InsuranceActivity activity;

    public InsuranceObserver(InsuranceActivity insuranceActivity, int mode) {
        this.mode = mode;
        this.activity = insuranceActivity;
    }

    @Override // androidx.lifecycle.C_2
    public final void B(Object obj) {
        InsuranceActivity insuranceActivity = this.activity;
        switch (this.mode) {
            case 0: {
                Integer step = (Integer) obj;
                int requestCode = InsuranceActivity.defaultRequestCode;
                insuranceActivity.getClass();
                if (step != null) {
                    // The indicator is updated for every non-null step, even when the fragment
                    // stays as it is.
                    insuranceActivity.updateStepIndicator(step);
                    // Finds the fragment now in the container so it can be compared with the
                    // requested step.
                    d0.r_2 fragment = insuranceActivity.u().B(ViewIds.fragmentContainer);
                    // Step 2, for example, gives the tag "step_2", which is checked against the
                    // shown fragment's tag.
                    String tag = "step_" + step;
                    // A fragment is shown only when the container is empty or holds another step.
                    // This keeps a repeated value from rebuilding the same screen.
                    if (fragment == null || !tag.equals(fragment.M)) {
                        // جهت انیمیشن پیش از به‌روزرسانی مرحلهٔ جاری تعیین می‌شود
                        boolean backwards = step.intValue() < insuranceActivity.currentStep;
                        insuranceActivity.currentStep = step;
                        insuranceActivity.showStep(step, backwards);
                    } else {
                        // The same step is already shown, so only the stored step is synced.
                        insuranceActivity.currentStep = step;
                    }
                }
                break;
            }
            case 1: {
                LocationStatus status = (LocationStatus) obj;
                int requestCode = InsuranceActivity.defaultRequestCode;
                insuranceActivity.getClass();
                if (status != null) {
                    // The status kind is mapped to an index: 0 shows the loading UI, 1 hides it,
                    // and 2 hides it and shows an error. Any other index changes nothing.
                    int code = v.e.c(status.kind);
                    if (code != 0) {
                        if (code != 1) {
                            if (code == 2) {
                                insuranceActivity.hideLoading();
                                // The server-side text is preferred, and the network error string
                                // is used when it is null.
                                String message = status.text;
                                if (message == null) {
                                    message = insuranceActivity.getString(StringResources.insurance_error_network);
                                }
                                insuranceActivity.showError(message);
                            }
                        } else {
                            insuranceActivity.hideLoading();
                        }
                    } else {
                        insuranceActivity.showLoading(insuranceActivity.getString(StringResources.insurance_saving));
                    }
                }
                break;
            }
            case 2: {
                LocationStatus status = (LocationStatus) obj;
                int requestCode = InsuranceActivity.defaultRequestCode;
                insuranceActivity.getClass();
                if (status != null) {
                    int code = v.e.c(status.kind);
                    if (code != 0) {
                        if (code != 1) {
                            if (code == 2) {
                                insuranceActivity.hideLoading();
                                String message = status.text;
                                if (message == null) {
                                    // The fallback message here is the submit-error string.
                                    message = insuranceActivity.getString(StringResources.insurance_submit_error);
                                }
                                insuranceActivity.showError(message);
                            }
                        } else {
                            insuranceActivity.hideLoading();
                            // A successful submit also shows a dialog with a title, a success
                            // message and an OK button handled by InsuranceDialogListener in mode
                            // 1. A flag on the builder is cleared before l() is called.
                            G2.e builder = new G2.e(insuranceActivity);
                            builder.k(StringResources.insurance_title);
                            builder.f(StringResources.insurance_submit_success);
                            builder.i(StringResources.ok, new InsuranceDialogListener(insuranceActivity, 1));
                            ((g.b_2) builder.r).l = false;
                            builder.l();
                        }
                    } else {
                        insuranceActivity.showLoading(insuranceActivity.getString(StringResources.insurance_submitting));
                    }
                }
                break;
            }
            // Handles vehicle loading with the same three-state pattern, using the loading and
            // vehicle-load-failed strings.
            default: {
                LocationStatus status = (LocationStatus) obj;
                int requestCode = InsuranceActivity.defaultRequestCode;
                insuranceActivity.getClass();
                if (status != null) {
                    int code = v.e.c(status.kind);
                    if (code != 0) {
                        if (code != 1) {
                            if (code == 2) {
                                insuranceActivity.hideLoading();
                                String message = status.text;
                                if (message == null) {
                                    message = insuranceActivity.getString(StringResources.insurance_vehicle_load_failed);
                                }
                                insuranceActivity.showError(message);
                            }
                        } else {
                            insuranceActivity.hideLoading();
                        }
                    } else {
                        insuranceActivity.showLoading(insuranceActivity.getString(StringResources.insurance_loading));
                    }
                }
                break;
            }
        }
    }
}
