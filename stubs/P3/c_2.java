package P3;

// Plain stand-in for Firebase's component container under the shrunk build's name; a gets a
// dependency by class.
public interface c_2 {

    Object a(Class type);
}
