/*
 * Finds and keeps the views of an expert row: an avatar image with a placeholder layout and text,
 * plus texts for name, specialty, rating, rating count, experience and completed count. All are
 * final and looked up by id in the constructor. The row layout must contain each id, or the
 * matching field holds null.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.res.ViewIds;
import app.recycler.AdapterViewHolder;

public final class ExpertViewHolder extends AdapterViewHolder {
    public static final int VIEW_TYPE = 0;

    public final View avatarPlaceholder;
    public final TextView avatarPlaceholderText;
    public final ImageView avatar;
    public final TextView name;
    public final TextView specialty;
    public final TextView rating;
    public final TextView ratingCount;
    public final TextView experience;
    public final TextView completed;

    public ExpertViewHolder(View v) {
        super(v);
        avatarPlaceholder = v.findViewById(ViewIds.layoutAvatarPlaceholder);
        avatarPlaceholderText = v.findViewById(ViewIds.tvAvatarPlaceholder);
        avatar = v.findViewById(ViewIds.ivAvatar);
        name = v.findViewById(ViewIds.tvName);
        specialty = v.findViewById(ViewIds.tvSpecialty);
        rating = v.findViewById(ViewIds.tvRating);
        ratingCount = v.findViewById(ViewIds.tvRatingCount);
        experience = v.findViewById(ViewIds.tvExperience);
        completed = v.findViewById(ViewIds.tvCompleted);
    }
}
