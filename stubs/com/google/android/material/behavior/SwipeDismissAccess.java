package com.google.android.material.behavior;

// Reaches SwipeDismissBehavior's package-private swipe direction, for the merged dispatch branch
// (app.network.ResponseHandler) that holds the behavior's own accessibility dismiss action.
public final class SwipeDismissAccess {

    private SwipeDismissAccess() {
    }

    public static int swipeDirection(SwipeDismissBehavior<?> behavior) {
        return behavior.swipeDirection;
    }
}
