/*
 * Applies async results to RealEstateDetailActivity by mode. Mode 0 stores the saved flag, mode 1
 * marks the listing unsaved, and other modes store the returned note text. Each branch returns
 * early when the activity is finishing or destroyed. It then writes the activity's shared fields
 * (saved, note, listing) and refreshes the related button. ConfirmDialogClickListener uses mode 2
 * when it saves a note.
 */
package app.listeners;

import com.shop.pelmetix.activities.RealEstateDetailActivity;

/**
 * Result handler for {@link RealEstateDetailActivity}: loading the saved state
 * (mode 0), removing the listing from the saved ones (mode 1) and saving a note
 * (any other mode). Results are ignored once the activity is finishing or destroyed.
 */
public final class RealEstateDetailCallback implements com.shop.pelmetix.utils.ResultCallback {

    private final com.shop.pelmetix.activities.RealEstateDetailActivity activity;
    private final int mode;
    public RealEstateDetailCallback(com.shop.pelmetix.activities.RealEstateDetailActivity a, int mode) {
        this.activity = a;
        this.mode = mode;
    }

    @Override
    public void onResult(com.shop.pelmetix.utils.OperationResult result) {
        com.shop.pelmetix.activities.RealEstateDetailActivity a = activity;
        switch (mode) {
            case 0: {
                // loadSavedState
                if (a.isFinishing() || a.isDestroyed()) return;
                // On success with data, the data is cast to Boolean and unboxed into saved, then
                // copied into the listing if one is loaded. On failure only a log line is written,
                // and saved keeps its earlier value.
                if (result.isSuccess() && result.data != null) {
                    a.saved = (Boolean) result.data;
                    a.updateSaveButton();
                    if (a.listing != null) a.listing.setSaved(a.saved);
                } else {
                    String msg = result.message != null ? result.message : "unknown";
                    android.util.Log.w("REDetail", "loadSavedState failed: " + msg);
                }
                break;
            }
            case 1: {
                // remove from saved
                if (a.isFinishing() || a.isDestroyed()) return;
                // The save button is re-enabled before the result is checked, so it becomes usable
                // again after both success and failure.
                a.btnSave.setEnabled(true);
                if (result.isSuccess()) {
                    a.saved = false;
                    a.updateSaveButton();
                    if (a.listing != null) a.listing.setSaved(false);
                    android.widget.Toast.makeText(a, "آگهی از ذخیره‌ها حذف شد", android.widget.Toast.LENGTH_SHORT).show();
                } else {
                    android.widget.Toast.makeText(a, "خطا در حذف ذخیره", android.widget.Toast.LENGTH_SHORT).show();
                }
                break;
            }
            default: {
                // saveNote
                if (a.isFinishing() || a.isDestroyed()) return;
                // The note button, disabled by ConfirmDialogClickListener before the request, is
                // re-enabled here whatever the outcome.
                a.btnNote.setEnabled(true);
                if (result.isSuccess() && result.data != null) {
                    // The note takes the text from the server's NoteResponse, not the typed text.
                    // A success with null data falls to the else branch and shows result.message
                    // or the fallback text.
                    a.note = ((com.shop.pelmetix.models.NoteResponse) result.data).getNoteText();
                    RealEstateDetailActivity.updateNoteButton(a);
                    android.widget.Toast.makeText(a, "یادداشت ذخیره شد", android.widget.Toast.LENGTH_SHORT).show();
                } else {
                    String message = result.message != null ? result.message : "خطا در ذخیره‌ی یادداشت";
                    android.widget.Toast.makeText(a, message, android.widget.Toast.LENGTH_LONG).show();
                }
                break;
            }
        }
    }
}
