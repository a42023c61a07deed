package e1;

// Plain stand-in for a Glide resource under the shrunk build's name: get gives the value, e
// recycles it.
public interface x_2 {

    Object get();

    void e();
}
