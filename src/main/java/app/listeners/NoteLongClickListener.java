package app.listeners;

/**
 * Long-click action for the note button: deletes the existing note of the listing,
 * or tells the user that there is no note to delete.
 */
public final class NoteLongClickListener implements android.view.View.OnLongClickListener {
    private final com.shop.pelmetix.activities.RealEstateDetailActivity detailActivity;

    public NoteLongClickListener(com.shop.pelmetix.activities.RealEstateDetailActivity detailActivity) {
        this.detailActivity = detailActivity;
    }

    @Override
    public boolean onLongClick(android.view.View v) {
        // Without a loaded listing there is no id to delete a note for. Every path returns true,
        // so the long press is consumed and no ordinary click follows it.
        if (detailActivity.listing == null) return true;
        if (detailActivity.note == null || detailActivity.note.isEmpty()) {
            android.widget.Toast.makeText(detailActivity, "یادداشتی برای حذف وجود ندارد", android.widget.Toast.LENGTH_SHORT).show();
            return true;
        }
        // Uses the listing id, which is the same id the note dialog passes as listingId.
        detailActivity.confirmDeleteNote(detailActivity.listing.getId());
        return true;
    }
}
