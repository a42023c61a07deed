package savedstate;

import android.os.Bundle;

import androidx.savedstate.SavedStateRegistry;

// Plain stand-in for a merged saved-state provider of the lifecycle library (a target and an int
// type). Type 1 saves a SavedStateHandle copy's values; a stand-in saves an empty state.
public final class StateProviderCallback implements SavedStateRegistry.SavedStateProvider {

    public final Object target;
    public final int type;

    public StateProviderCallback(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public Bundle saveState() {
        return new Bundle();
    }
}
