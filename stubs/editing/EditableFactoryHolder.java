package editing;

import android.text.Editable;

// Stands in for EmojiCompat's editable factory under the name the code uses: one shared factory
// (instance, created under lock); changeWatcherClass is the platform's layout change watcher, when
// found.
public class EditableFactoryHolder extends Editable.Factory {

    public static final Object lock = new Object();
    public static volatile EditableFactoryHolder instance;
    public static Class changeWatcherClass;
}
