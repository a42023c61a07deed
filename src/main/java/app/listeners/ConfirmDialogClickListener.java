package app.listeners;

import app.pelmetix.handlers.ResultHandler;
import com.shop.pelmetix.activities.AgentOwnListingsActivity;
import com.shop.pelmetix.activities.MyRealEstateListingsActivity;
import com.shop.pelmetix.models.AdIdRequest;
import com.shop.pelmetix.models.NoteRequest;
import com.shop.pelmetix.models.RealEstateListing;
import com.shop.pelmetix.repository.BaseRepository;
import app.api.ApiService;

/**
 * Dialog button listener shared by several activities: deletes one of the
 * agent's own listings (mode 0), deletes one of the user's listings (mode 1),
 * or saves the note typed into the note dialog (any other mode).
 * <p>
 * The data needed (listing or EditText) is captured via the constructor.
 * </p>
 */
public final class ConfirmDialogClickListener implements android.content.DialogInterface.OnClickListener {

    private final int mode;  // 0=delete agent listing, 1=delete my listing, other=save note
    private final CancellableCallActivity owner;
    private final Object data;       // RealEstateListing or EditText depending on mode
    private final int listingId;  // ad id for the note, passed to the result handler otherwise

    public ConfirmDialogClickListener(CancellableCallActivity owner, Object data, int listingId, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.data = data;
        this.listingId = listingId;
    }

    @Override
    public void onClick(android.content.DialogInterface dialog, int which) {
        CancellableCallActivity a = owner;
        switch (mode) {
            case 0: {
                // The cast ties mode 0 to an AgentOwnListingsActivity owner. Any other owner
                // throws ClassCastException, as do the casts in the other modes.
                AgentOwnListingsActivity agent = (AgentOwnListingsActivity) a;
                BaseRepository repository = agent.agentRepository;
                // In modes 0 and 1, data must be a RealEstateListing. Its id goes into the
                // request, while listingId goes only to the handler.
                int adId = ((RealEstateListing) data).getId();
                ResultHandler handler = new ResultHandler(agent, listingId, 3);
                AdIdRequest request = new AdIdRequest(adId);
                repository.enqueue(((ApiService) repository.api).deleteAd(request), handler);
                break;
            }
            case 1: {
                MyRealEstateListingsActivity listingsActivity = (MyRealEstateListingsActivity) a;
                int adId = ((RealEstateListing) data).getId();
                BaseRepository repository = listingsActivity.listingRepository;
                ResultHandler handler = new ResultHandler(listingsActivity, listingId, 4);
                AdIdRequest request = new AdIdRequest(adId);
                repository.enqueue(((ApiService) repository.api).deleteAd(request), handler);
                break;
            }
            default: {
                // Save the typed note; an empty text deletes the existing note
                com.shop.pelmetix.activities.RealEstateDetailActivity detail =
                        (com.shop.pelmetix.activities.RealEstateDetailActivity) a;
                // A null Editable counts as empty. Trimming makes whitespace-only input empty too,
                // e.g. "  " becomes "".
                String text = ((android.widget.EditText) data).getText() != null
                        ? ((android.widget.EditText) data).getText().toString().trim() : "";
                if (text.isEmpty()) {
                    // Empty input with an existing note goes to the delete confirmation. Empty
                    // input with no note only shows a message and sends nothing.
                    if (detail.note != null && !detail.note.isEmpty()) {
                        detail.confirmDeleteNote(listingId);
                    } else {
                        android.widget.Toast.makeText(detail, "متن یادداشت خالی است", android.widget.Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Checked before the button is disabled, so an offline attempt leaves it
                    // usable. The break skips the request.
                    if (!com.shop.pelmetix.utils.GeneralUtils.isNetworkAvailable(detail)) {
                        android.widget.Toast.makeText(detail, "اتصال اینترنت برقرار نیست", android.widget.Toast.LENGTH_SHORT).show();
                        break;
                    }
                    // Blocks a second submit until RealEstateDetailCallback (mode 2, its default
                    // branch) re-enables it on the result.
                    detail.btnNote.setEnabled(false);
                    BaseRepository repository = detail.repository;
                    RealEstateDetailCallback callback = new RealEstateDetailCallback(detail, 2);
                    // The trimmed text is sent, with listingId as the ad id.
                    NoteRequest request = new NoteRequest(listingId, text);
                    repository.enqueue(((ApiService) repository.api).saveNote(request), callback);
                }
                break;
            }
        }
    }
}
