package d;

import androidx.activity.result.ActivityResultCallback;

// Plain stand-in for ActivityResultRegistry's callback-and-contract pair under the shrunk build's
// name: a is the callback.
public class e {

    public ActivityResultCallback a;

    public e() {
    }
}
