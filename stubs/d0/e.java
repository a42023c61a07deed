package d0;

// Plain stand-in for the fragment library's animation info under the shrunk build's name; d
// signals that its animation ended.
public class e {

    public boolean done;

    public void d() {
        done = true;
    }
}
