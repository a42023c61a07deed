/*
 * Runs the confirmed delete from a confirmation dialog. Mode 0 asks the insurance form's view
 * model to delete an item by id. Any other mode sends a note-delete request for a real-estate ad
 * through the activity's repository, and a note callback handles the reply.
 */
package app.listeners;

import android.content.DialogInterface;

import com.shop.pelmetix.activities.InsuranceActivity;
import com.shop.pelmetix.activities.RealEstateDetailActivity;
import com.shop.pelmetix.models.NoteDeleteRequest;
import com.shop.pelmetix.repository.BaseRepository;
import app.api.ApiService;

// تأیید حذف: 0 حذف مورد در فرم بیمه، بقیه حذف یادداشت آگهی ملک.
public final class ConfirmDeleteListener implements DialogInterface.OnClickListener {
    public final int mode;
    /**
     * Kept as the shared base type and cast to the concrete activity in each branch. The mode must
     * match the activity passed, or the cast throws ClassCastException.
     */
    public final CancellableCallActivity owner;
    public final int itemId;

    public ConfirmDeleteListener(CancellableCallActivity activityHolder, int itemId, int mode) {
        this.mode = mode;
        this.owner = activityHolder;
        this.itemId = itemId;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        int id = this.itemId;
        CancellableCallActivity activityHolder = this.owner;
        switch (this.mode) {
            case 0:
                int requestCode = InsuranceActivity.defaultRequestCode;
                ((InsuranceActivity) activityHolder).viewModel.delete(id);
                break;
            default:
                RealEstateDetailActivity realEstateDetailActivity = (RealEstateDetailActivity) activityHolder;
                // The note button is disabled before the request is queued, and nothing in this
                // listener turns it back on.
                realEstateDetailActivity.btnNote.setEnabled(false);
                BaseRepository baseRepository = realEstateDetailActivity.repository;
                RealEstateNoteCallback realEstateNoteCallback = new RealEstateNoteCallback(realEstateDetailActivity, 2);
                baseRepository.getClass();
                // The id is wrapped in a NoteDeleteRequest and sent with deleteNote on the
                // repository's primary service. The call is queued with a callback built in mode
                // 2.
                baseRepository.enqueueCall(((ApiService) baseRepository.primary).deleteNote(new NoteDeleteRequest(id)), realEstateNoteCallback);
                break;
        }
    }
}
