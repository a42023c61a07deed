package app.presenter;

/**
 * Binds a screen's data to its views.
 */
public interface ViewBinder {
}
