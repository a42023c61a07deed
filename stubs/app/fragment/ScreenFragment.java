package app.fragment;

import android.os.Bundle;

// Plain stand-in for a fragment of the fragment library that restores its child fragments' state
// once, which the shrunk build named so: childManager holds the children, savedState the state to
// restore.
public class ScreenFragment {

    public final FragmentStateHost childManager = new FragmentStateHost();
    public Bundle savedState;
}
