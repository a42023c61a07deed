package pool;

// Stands in for Glide's byte array pool (com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool)
// under the name the code uses.
public interface BufferPool extends com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool {
}
