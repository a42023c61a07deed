/*
 * Handles the buttons of the return request screen by a fixed action code. Code 0 validates and
 * submits the request, 1 reloads the order, and any other code leaves the screen with a slide
 * transition. Submission gathers the checked item ids, the amount, the reason and its detail from
 * RequestReturnActivity. It then sends a RequestReturnBody through the account repository queue.
 * The reply goes to RequestReturnLoadCallback with action 0, which re-enables the submit button
 * disabled here.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import app.res.StringResources;
import app.viewmodel.AccountViewModel;
import com.shop.pelmetix.activities.RequestReturnActivity;
import com.shop.pelmetix.models.OrderItem;
import com.shop.pelmetix.models.RequestReturnBody;
import com.shop.pelmetix.repository.BaseRepository;
import com.shop.pelmetix.utils.FcmHelper;
import com.shop.pelmetix.utils.GeneralUtils;

import java.util.ArrayList;
import java.util.Iterator;
import app.api.ApiService;
import app.text.TextHelper;
import compat.CompatHelper;

public final class RequestReturnClickListener implements View.OnClickListener {
    public final int action;
    public final RequestReturnActivity activity;

    public RequestReturnClickListener(RequestReturnActivity target, int i) {
        this.action = i;
        this.activity = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        String textTrim;
        RequestReturnActivity requestReturnActivity = this.activity;
        int selectedAction = this.action;
        switch (selectedAction) {
            case 0:
                String[] strArr = RequestReturnActivity.REASON_VALUES;
                ArrayList arrayList = new ArrayList();
                Iterator it = requestReturnActivity.items.iterator();
                while (it.hasNext()) {
                    OrderItem next = (OrderItem) it.next();
                    // An item counts only when checkedItems holds TRUE for its id; a missing entry
                    // or FALSE leaves it out.
                    Boolean bool = (Boolean) requestReturnActivity.checkedItems.get(Integer.valueOf(next.getId()));
                    if (bool != null && bool.booleanValue()) {
                        arrayList.add(Integer.valueOf(next.getId()));
                    }
                }
                if (arrayList.isEmpty()) {
                    Toast.makeText(requestReturnActivity, StringResources.request_return_select_at_least_one, Toast.LENGTH_SHORT).show();
                    break;
                } else {
                    int i = 0;
                    try {
                        // A blank or non-numeric amount leaves i at 0 and is rejected below, as is
                        // a negative one. For example, " 1500 " trims to 1500 and passes.
                        i = Integer.parseInt(requestReturnActivity.amountInput.getText().toString().trim());
                    } catch (NumberFormatException ignored) {
                    }
                    if (i <= 0) {
                        Toast.makeText(requestReturnActivity, StringResources.request_return_invalid_amount, Toast.LENGTH_SHORT).show();
                        break;
                    } else {
                        String[] strArr2 = RequestReturnActivity.REASON_VALUES;
                        String trim = requestReturnActivity.reasonSpinner.getText().toString().trim();
                        // Map the selected reason label back to its value
                        int length = -1;
                        // Labels are compared as the displayed localized strings. The loop
                        // therefore needs REASON_LABEL_IDS to hold at least six entries and
                        // REASON_VALUES to have an entry at each matched index.
                        for (int i2 = 0; i2 < 6; i2++) {
                            if (trim.equals(requestReturnActivity.getString(RequestReturnActivity.REASON_LABEL_IDS[i2]))) {
                                length = i2;
                                break;
                            }
                        }
                        // Text matching none of the six labels, including empty text, falls back
                        // to the first reason value.
                        String str = length >= 0 ? strArr2[length] : strArr2[0];
                        if (requestReturnActivity.reasonDetailInput.getText() != null) {
                            textTrim = CompatHelper.getText(requestReturnActivity.reasonDetailInput);
                        } else {
                            textTrim = "";
                        }
                        // The network is checked only after every field passes, so input errors
                        // still show while offline.
                        if (!GeneralUtils.isNetworkAvailable(requestReturnActivity)) {
                            Toast.makeText(requestReturnActivity, requestReturnActivity.getString(StringResources.error_no_internet), Toast.LENGTH_SHORT).show();
                            break;
                        } else {
                            requestReturnActivity.showLoading(requestReturnActivity.getString(StringResources.request_return_submitting));
                            // The button is disabled before the call so a second tap cannot send a
                            // duplicate request while this one is pending.
                            requestReturnActivity.submitButton.setEnabled(false);
                            RequestReturnBody requestReturnBody = new RequestReturnBody(requestReturnActivity.orderId, str, textTrim, arrayList, i);
                            AccountViewModel accountViewModel = requestReturnActivity.viewModel;
                            RequestReturnLoadCallback callback = new RequestReturnLoadCallback(requestReturnActivity, 0);
                            BaseRepository baseRepository = accountViewModel.repository.requestQueue;
                            baseRepository.enqueueCall(((ApiService) baseRepository.api).requestReturn(requestReturnBody), callback);
                            break;
                        }
                    }
                }
            case 1:
                String[] strArr3 = RequestReturnActivity.REASON_VALUES;
                requestReturnActivity.loadOrder();
                break;
            default:
                String[] strArr4 = RequestReturnActivity.REASON_VALUES;
                FcmHelper.overrideSlideInLeft(requestReturnActivity);
                requestReturnActivity.finish();
                break;
        }
    }
}
