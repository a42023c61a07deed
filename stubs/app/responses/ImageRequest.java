package app.responses;

// Plain stand-in for a Glide internal built around the Glide instance, reached only by a merged
// dispatch branch (SheetObserver's get); type picks what it stands for.
public class ImageRequest {

    public final com.bumptech.glide.c_2 glide;
    public final int type;

    public ImageRequest(com.bumptech.glide.c_2 glide, int type) {
        this.glide = glide;
        this.type = type;
    }
}
