package app.presenter;

/**
 * The state a screen's views are drawn from.
 */
public interface ViewState {
}
