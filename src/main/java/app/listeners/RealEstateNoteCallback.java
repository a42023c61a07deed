/*
 * Pairs with RealEstateDetailCallback for the same activity. Mode 0 loads the note, mode 1 marks
 * the listing saved, and other modes clear the note after a deletion. Each branch returns early if
 * the activity is finishing or destroyed. It then updates note or saved together with the matching
 * button.
 */
package app.listeners;

import com.shop.pelmetix.activities.RealEstateDetailActivity;

/**
 * Result handler for {@link com.shop.pelmetix.activities.RealEstateDetailActivity}:
 * loading the note (mode 0), saving the listing (mode 1) and deleting the note
 * (any other mode). Results are ignored once the activity is finishing or destroyed.
 */
public final class RealEstateNoteCallback implements com.shop.pelmetix.utils.ResultCallback {

    private final com.shop.pelmetix.activities.RealEstateDetailActivity activity;
    private final int mode;
    public RealEstateNoteCallback(com.shop.pelmetix.activities.RealEstateDetailActivity a, int mode) {
        this.activity = a;
        this.mode = mode;
    }

    @Override
    public void onResult(com.shop.pelmetix.utils.OperationResult result) {
        com.shop.pelmetix.activities.RealEstateDetailActivity a = activity;
        switch (mode) {
            case 0: {
                // loadNoteState
                if (a.isFinishing() || a.isDestroyed()) return;
                // There are three outcomes. Success with data sets the note text. Success without
                // data means there is no note yet. Failure is logged and also clears the note. So
                // note is null in every case without data, and updateNoteButton runs after each of
                // the three.
                if (result.isSuccess() && result.data != null) {
                    a.note = ((com.shop.pelmetix.models.NoteResponse) result.data).getNoteText();
                } else if (result.isSuccess()) {
                    a.note = null; // null data = no note yet
                } else {
                    String msg = result.message != null ? result.message : "unknown";
                    android.util.Log.w("REDetail", "loadNoteState failed: " + msg);
                    a.note = null; // treat as no note
                }
                RealEstateDetailActivity.updateNoteButton(a);
                break;
            }
            case 1: {
                // save listing
                if (a.isFinishing() || a.isDestroyed()) return;
                // The save button is re-enabled whether or not the save succeeded.
                a.btnSave.setEnabled(true);
                if (result.isSuccess()) {
                    // Success sets saved to true and copies it into the listing when one is
                    // loaded; failure leaves saved unchanged and only shows a toast.
                    a.saved = true;
                    a.updateSaveButton();
                    if (a.listing != null) a.listing.setSaved(true);
                    android.widget.Toast.makeText(a, "آگهی ذخیره شد", android.widget.Toast.LENGTH_SHORT).show();
                } else {
                    android.widget.Toast.makeText(a, "خطا در ذخیره‌ی آگهی", android.widget.Toast.LENGTH_SHORT).show();
                }
                break;
            }
            default: {
                // deleteNote
                if (a.isFinishing() || a.isDestroyed()) return;
                a.btnNote.setEnabled(true);
                // On success the note becomes null, which NoteLongClickListener and
                // ConfirmDialogClickListener read as no existing note, so a later long click
                // reports that there is nothing to delete.
                if (result.isSuccess()) {
                    a.note = null;
                    RealEstateDetailActivity.updateNoteButton(a);
                    android.widget.Toast.makeText(a, "یادداشت حذف شد", android.widget.Toast.LENGTH_SHORT).show();
                } else {
                    // On failure the server message is shown when present, otherwise a fallback
                    // text, as a long toast; the note keeps its value.
                    String msg = result.message != null ? result.message : "خطا در حذف یادداشت";
                    android.widget.Toast.makeText(a, msg, android.widget.Toast.LENGTH_LONG).show();
                }
                break;
            }
        }
    }
}
