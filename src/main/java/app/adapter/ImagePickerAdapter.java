/*
 * Shows picked images as tiles followed by one add tile while fewer than maxImages are picked.
 * Each image tile loads a server image URL or a local Uri through Glide and gets remove and edit
 * listeners. The add tile's click goes through a CallbackDispatcher built on this adapter.
 * removeAt drops an entry, reports its former index to removeListener, then calls d.
 */
package app.adapter;

import app.common.CallbackDispatcher;
import app.listeners.ActionClickListener;
import app.listeners.ClickDispatcher;
import app.listeners.NoImageActionDispatcher;
import app.listeners.PostAdRef;
import app.listeners.PostRealEstateListener;
import app.res.ColorRes;
import app.res.LayoutRes;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import t0.S_2;
import t0.r0_2;

/**
 * Adapter for picked images; an add button follows the images while fewer than the limit are picked.
 */
public final class ImagePickerAdapter extends S_2 {

    /**
     * Type 1 marks the add tile and type 0 an image tile; h and g branch on these.
     */
    private static final int VIEW_TYPE_IMAGE = 0;
    private static final int VIEW_TYPE_ADD = 1;
    /**
     * List order is tile order; while under the limit the add tile sits at index images.size().
     */
    public final ArrayList<PendingImage> images = new ArrayList<>();

    public ActionCallback pickListener;
    public OnPositionClickListener removeListener;
    public PostAdRef primaryImage;
    public final int maxImages;

    public ImagePickerAdapter() {
        // The no-argument constructor allows 10 images. Math.max(1, …) keeps the limit at least 1.
        this.maxImages = Math.max(1, 10);
    }

    public ImagePickerAdapter(PostRealEstateListener pickListener, PostRealEstateListener removeListener) {
        // This constructor allows 15 images and takes both listeners.
        this.maxImages = Math.max(1, 15);
        this.pickListener = pickListener;
        this.removeListener = removeListener;
    }

    @Override
    public int a() {
        // With maxImages 10, three images give 4 positions, the last being the add tile; ten
        // images give 10, and the add tile is gone.
        return images.size() + (images.size() < maxImages ? 1 : 0);
    }

    @Override
    public int c(int position) {
        // Only the position right after the last image is the add tile, and only while under the
        // limit.
        return (position == images.size() && images.size() < maxImages) ? VIEW_TYPE_ADD : VIEW_TYPE_IMAGE;
    }

    @Override
    public r0_2 h(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == VIEW_TYPE_ADD) {
            return new AddImageViewHolder(inflater.inflate(LayoutRes.item_image_add_button, parent, false));
        }
        return new ImagePickerViewHolder(inflater.inflate(LayoutRes.item_image_picker, parent, false));
    }

    @Override
    public void g(r0_2 holder, int position) {
        if (holder instanceof AddImageViewHolder) {
            AddImageViewHolder addHolder = (AddImageViewHolder) holder;
            addHolder.addImageButton.setOnClickListener(new ClickDispatcher(new CallbackDispatcher(this, 28), 4));
            return;
        }
        if (!(holder instanceof ImagePickerViewHolder)) return;
        // A position beyond the list gets a null entry, and that tile hides its image and buttons.
        final PendingImage pendingImage = position < images.size() ? images.get(position) : null;
        final ImagePickerViewHolder imageHolder = (ImagePickerViewHolder) holder;
        final NoImageActionDispatcher delegate = new NoImageActionDispatcher(this, position, 4);
        final PostAdRef primary = primaryImage;

        if (pendingImage == null) {
            imageHolder.pickerImage.setVisibility(View.GONE);
            imageHolder.removeButton.setVisibility(View.GONE);
            imageHolder.editButton.setVisibility(View.GONE);
            return;
        }

        imageHolder.pickerImage.setVisibility(View.VISIBLE);
        imageHolder.removeButton.setVisibility(View.VISIBLE);
        // Edit is offered only when primaryImage is set; that object is handed to the edit
        // listener.
        imageHolder.editButton.setVisibility(primary != null ? View.VISIBLE : View.GONE);

        // A server image with a URL takes precedence over a local Uri.
        if (pendingImage.adImage != null && pendingImage.adImage.hasImageUrl()) {
            Glide.with(imageHolder.a.getContext())
                    .load(pendingImage.adImage.getImageUrl())
                    .centerCrop()
                    .placeholder(ColorRes.image_placeholder)
                    .dontAnimate()
                    .into(imageHolder.pickerImage);
        } else if (pendingImage.imageUri != null) {
            Glide.with(imageHolder.a.getContext())
                    .load(pendingImage.imageUri)
                    .centerCrop()
                    .into(imageHolder.pickerImage);
        } else {
            // With no source, the pending Glide load is cleared so a reused tile does not keep a
            // previous picture.
            Glide.with(imageHolder.a.getContext()).clear(imageHolder.pickerImage);
        }

        // The remove delegate captures the position as it was at bind time.
        imageHolder.removeButton.setOnClickListener(new ClickDispatcher(delegate, 5));
        imageHolder.editButton.setOnClickListener(new ActionClickListener(imageHolder, primary, pendingImage, 6));
    }

    /**
     * Entries holding only a server image are skipped, so the result can be shorter than images.
     */
    public ArrayList<Uri> getUris() {
        ArrayList<Uri> uris = new ArrayList<>();
        for (PendingImage pendingImage : images) {
            if (pendingImage.imageUri != null) uris.add(pendingImage.imageUri);
        }
        return uris;
    }

    public void removeAt(int position) {
        // Out-of-range positions are ignored without any notification.
        if (position < 0 || position >= images.size()) return;
        PendingImage removed = images.remove(position);
        // The listener receives the index the entry had before it was removed.
        if (removeListener != null && removed != null) removeListener.onPositionClick(position);
        d();
    }

}
