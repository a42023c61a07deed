package app.shop.dispatch;

// Plain stand-in for an empty list item of a library adapter, which the shrunk build named so.
public final class NullItemHolder {
}
