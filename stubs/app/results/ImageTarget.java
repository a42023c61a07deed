package app.results;

// Plain stand-in for a work launcher the shrunk build named so (Glide-named helpers stop its work
// by id).
public class ImageTarget {
}
