/*
 * Handles taps on the real-estate settings screen, with the action code choosing the entry. Code 0
 * opens a single-choice dialog for the default sort, and 1 asks to clear the recent-views history.
 * Code 2 shows an about dialog ending with the app version, 3 opens a system share chooser, and
 * any other value closes the screen. Each dialog is built by filling the parameters object held by
 * a ResultHandler and then calling show. The sort pick and the clear confirmation are passed to
 * other listeners that get the same activity.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.shop.pelmetix.activities.RealEstateSettingsActivity;
import com.shop.pelmetix.utils.FormatUtils;
import com.shop.pelmetix.utils.RecentViewsManager;
import com.shop.pelmetix.utils.FcmHelper;

import app.pelmetix.handlers.ResultHandler;
import app.dialog.DialogParams;
import compat.CompatHelper;

public final class SettingsClickListener implements View.OnClickListener {

    // Selects which settings entry this listener handles
    public final int action;
    public final RealEstateSettingsActivity activity;

    public SettingsClickListener(RealEstateSettingsActivity realEstateSettingsActivity, int action) {
        this.action = action;
        this.activity = realEstateSettingsActivity;
    }

    @Override
    public final void onClick(View view) {
        int selectedIndex = 0;
        RealEstateSettingsActivity realEstateSettingsActivity = this.activity;
        switch (action) {
            case 0:
                int unusedSort = RealEstateSettingsActivity.UNUSED_ZERO;
                realEstateSettingsActivity.getClass();
                // Reads the saved sort from the private preferences file; when nothing was saved
                // yet, "newest" is used.
                String currentSort = realEstateSettingsActivity.getApplicationContext()
                        .getSharedPreferences("pelmetix_real_estate_prefs", 0)
                        .getString("default_sort", "newest");
                // Labels and keys are parallel arrays: the label at index i describes key i, so
                // both must keep the same order and length.
                String[] sortLabels = {"\u062c\u062f\u06cc\u062f\u062a\u0631\u06cc\u0646", "\u0642\u062f\u06cc\u0645\u06cc\u200c\u062a\u0631\u06cc\u0646",
                        "\u0627\u0631\u0632\u0627\u0646\u200c\u062a\u0631\u06cc\u0646", "\u06af\u0631\u0627\u0646\u200c\u062a\u0631\u06cc\u0646"};
                String[] sortKeys = {"newest", "oldest", "price_asc", "price_desc"};
                // Find the position of the saved sort key; falls back to the first entry
                int index = 0;
                // Linear search bounded by the literal 4, which must match the array length if
                // keys are added. For example, saved "price_asc" stops at index 2, while a value
                // not in the list runs past index 3 and selects 0.
                while (true) {
                    if (index >= 4) {
                        selectedIndex = 0;
                        break;
                    } else if (!sortKeys[index].equals(currentSort)) {
                        index++;
                    } else {
                        selectedIndex = index;
                        break;
                    }
                }
                ResultHandler sortDialog = new ResultHandler(realEstateSettingsActivity);
                DialogParams sortParams = (DialogParams) sortDialog.target;
                sortParams.title = "\u0645\u0631\u062a\u0628\u200c\u0633\u0627\u0632\u06cc \u067e\u06cc\u0634\u200c\u0641\u0631\u0636";
                // The listener gets the activity, both arrays and code 2; what it does with the
                // picked row is defined in that listener, not here.
                GenericDialogClickListener changeTypeConfirmListener =
                        new GenericDialogClickListener(realEstateSettingsActivity, sortKeys, sortLabels, 2);
                sortParams.items = sortLabels;
                sortParams.listener = changeTypeConfirmListener;
                // Pre-checks the saved sort so the dialog opens with the current choice marked.
                sortParams.checkedItem = selectedIndex;
                sortParams.singleChoice = true;
                // Cancel gets no click listener of its own.
                sortDialog.setNegativeButtonText("\u0627\u0646\u0635\u0631\u0627\u0641", null);
                sortDialog.show();
                return;
            case 1:
                int unusedClear = RealEstateSettingsActivity.UNUSED_ZERO;
                realEstateSettingsActivity.getClass();
                // The count comes from the shared RecentViewsManager instance for this activity.
                int recentViewCount = RecentViewsManager.getInstance(realEstateSettingsActivity)
                        .getRecentViewCount();
                // An empty history ends with a short toast instead of a dialog asking to clear zero
                // items.
                if (recentViewCount == 0) {
                    Toast.makeText(realEstateSettingsActivity,
                            "\u0628\u0627\u0632\u062f\u06cc\u062f \u0627\u062e\u06cc\u0631\u06cc \u0628\u0631\u0627\u06cc \u067e\u0627\u06a9\u200c\u0633\u0627\u0632\u06cc \u0648\u062c\u0648\u062f \u0646\u062f\u0627\u0631\u062f",
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                // The count is turned into a string and passed through formatNumber before being
                // placed between the two fixed message parts; for example, 12 is formatted from
                // "12".
                String formattedCount = FormatUtils.formatNumber(String.valueOf(recentViewCount));
                ResultHandler clearDialog = new ResultHandler(realEstateSettingsActivity);
                DialogParams clearParams = (DialogParams) clearDialog.target;
                clearParams.title = "\u067e\u0627\u06a9\u200c\u0633\u0627\u0632\u06cc \u0628\u0627\u0632\u062f\u06cc\u062f\u0647\u0627\u06cc \u0627\u062e\u06cc\u0631";
                clearParams.message = CompatHelper.buildMessage(
                        "\u0622\u06cc\u0627 \u0627\u0632 \u067e\u0627\u06a9\u200c\u0633\u0627\u0632\u06cc ",
                        formattedCount,
                        " \u0622\u06af\u0647\u06cc \u0627\u0632 \u0628\u0627\u0632\u062f\u06cc\u062f\u0647\u0627\u06cc \u0627\u062e\u06cc\u0631 \u0627\u0637\u0645\u06cc\u0646\u0627\u0646 \u062f\u0627\u0631\u06cc\u062f\u061f");
                // The actual clearing is left to CancelServiceListener, created with the activity
                // and code 4, and runs only when the positive button is pressed.
                clearDialog.setPositiveButtonText("\u067e\u0627\u06a9\u200c\u0633\u0627\u0632\u06cc",
                        new CancelServiceListener(realEstateSettingsActivity, 4));
                clearDialog.setNegativeButtonText("\u0627\u0646\u0635\u0631\u0627\u0641", null);
                clearDialog.show();
                return;
            case 2:
                int unusedAbout = RealEstateSettingsActivity.UNUSED_ZERO;
                realEstateSettingsActivity.getClass();
                // The version name is read through the helper and passed through formatNumber
                // before being appended to the end of the fixed about text.
                String versionName = FcmHelper.getVersionName(realEstateSettingsActivity);
                ResultHandler aboutDialog = new ResultHandler(realEstateSettingsActivity);
                DialogParams aboutParams = (DialogParams) aboutDialog.target;
                aboutParams.title = "\u062f\u0631\u0628\u0627\u0631\u0647\u200c\u06cc \u0628\u062e\u0634 \u0627\u0645\u0644\u0627\u06a9";
                aboutParams.message =
                        "\u0628\u062e\u0634 \u0627\u0645\u0644\u0627\u06a9 \u0646\u0645\u0648\u0646\u0647 \u0627\u0645\u06a9\u0627\u0646 \u062b\u0628\u062a\u060c \u062c\u0633\u062a\u062c\u0648 \u0648 \u0645\u0634\u0627\u0647\u062f\u0647\u200c\u06cc \u0622\u06af\u0647\u06cc\u200c\u0647\u0627\u06cc \u062e\u0631\u06cc\u062f\u060c \u0641\u0631\u0648\u0634\u060c \u0627\u062c\u0627\u0631\u0647 \u0648 \u0645\u0634\u0627\u0631\u06a9\u062a \u0645\u0644\u06a9 \u0631\u0627 \u0641\u0631\u0627\u0647\u0645 \u0645\u06cc\u200c\u06a9\u0646\u062f.\n\n\u0648\u06cc\u0698\u06af\u06cc\u200c\u0647\u0627:\n\u2022 \u062c\u0633\u062a\u062c\u0648\u06cc \u067e\u06cc\u0634\u0631\u0641\u062a\u0647 \u0628\u0627 \u0641\u06cc\u0644\u062a\u0631 \u0646\u0648\u0639 \u0645\u0639\u0627\u0645\u0644\u0647\u060c \u0634\u0647\u0631\u060c \u0642\u06cc\u0645\u062a \u0648 \u0645\u062a\u0631\u0627\u0698\n\u2022 \u062b\u0628\u062a \u0622\u06af\u0647\u06cc \u0645\u0644\u06a9 \u0628\u0627 \u0686\u0646\u062f\u06cc\u0646 \u0639\u06a9\u0633\n\u2022 \u067e\u0646\u0644 \u0627\u062e\u062a\u0635\u0627\u0635\u06cc \u0645\u0634\u0627\u0648\u0631\u0627\u0646 \u0627\u0645\u0644\u0627\u06a9\n\u2022 \u0628\u0627\u0632\u062f\u06cc\u062f\u0647\u0627\u06cc \u0627\u062e\u06cc\u0631 \u0648 \u0646\u0634\u0627\u0646\u200c\u06a9\u0631\u062f\u0646 \u0622\u06af\u0647\u06cc\u200c\u0647\u0627\n\u2022 \u0646\u0645\u0627\u06cc\u0634 \u062a\u0645\u0627\u0645\u200c\u0635\u0641\u062d\u0647 \u0648 \u0632\u0648\u0645 \u0631\u0648\u06cc \u062a\u0635\u0627\u0648\u06cc\u0631 \u0622\u06af\u0647\u06cc\n\u2022 \u062a\u0645\u0627\u0633 \u0645\u0633\u062a\u0642\u06cc\u0645 \u0628\u0627 \u0622\u06af\u0647\u06cc\u200c\u062f\u0647\u0646\u062f\u0647\n\n\u0646\u0633\u062e\u0647: "
                                + FormatUtils.formatNumber(versionName);
                // The only button has no listener of its own.
                aboutDialog.setPositiveButtonText("\u0628\u0627\u0634\u0647", null);
                aboutDialog.show();
                return;
            case 3:
                int unusedShare = RealEstateSettingsActivity.UNUSED_ZERO;
                realEstateSettingsActivity.getClass();
                // Any exception while building or starting the chooser ends in a short toast
                // instead of propagating out of the click.
                try {
                    // Sends plain text with both a subject and a body extra, wrapped in a chooser
                    // so the user picks the receiving app.
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("text/plain");
                    intent.putExtra("android.intent.extra.SUBJECT", "\u0627\u067e\u0644\u06cc\u06a9\u06cc\u0634\u0646 \u0646\u0645\u0648\u0646\u0647");
                    intent.putExtra("android.intent.extra.TEXT",
                            "\u0627\u067e\u0644\u06cc\u06a9\u06cc\u0634\u0646 \u0646\u0645\u0648\u0646\u0647 \u0631\u0627 \u0627\u0645\u062a\u062d\u0627\u0646 \u06a9\u0646\u06cc\u062f \u2014 \u0645\u0627\u0631\u06a9\u062a\u200c\u067e\u0644\u06cc\u0633 \u06a9\u0627\u0645\u0644 \u0641\u0627\u0631\u0633\u06cc\u200c\u0632\u0628\u0627\u0646 \u0628\u0631\u0627\u06cc \u062e\u0631\u06cc\u062f\u060c \u0641\u0631\u0648\u0634\u060c \u0627\u0645\u0644\u0627\u06a9 \u0648 \u0628\u06cc\u0645\u0647.\nhttps://marketplace.example");
                    realEstateSettingsActivity.startActivity(Intent.createChooser(intent,
                            "\u0627\u0634\u062a\u0631\u0627\u06a9\u200c\u06af\u0630\u0627\u0631\u06cc \u0646\u0645\u0648\u0646\u0647"));
                    return;
                } catch (Exception e) {
                    Toast.makeText(realEstateSettingsActivity,
                            "\u0627\u0645\u06a9\u0627\u0646 \u0627\u0634\u062a\u0631\u0627\u06a9\u200c\u06af\u0630\u0627\u0631\u06cc \u0648\u062c\u0648\u062f \u0646\u062f\u0627\u0631\u062f",
                            Toast.LENGTH_SHORT).show();
                    return;
                }
            default:
                // Any code outside 0 to 3, including negatives, closes the screen.
                int unusedBack = RealEstateSettingsActivity.UNUSED_ZERO;
                realEstateSettingsActivity.finish();
                return;
        }
    }
}
