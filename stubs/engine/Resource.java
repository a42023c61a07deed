package engine;

// Stands in for Glide's com.bumptech.glide.load.engine.Resource under the name the code uses.
public interface Resource extends com.bumptech.glide.load.engine.Resource<Object> {
}
