package s;

// Stands in for androidx.collection.ArrayMap under the shrunk build's name.
public class e extends androidx.collection.ArrayMap<Object, Object> {
}
