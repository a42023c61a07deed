package q3;

// Plain stand-in for Firebase's component factory under the shrunk build's name; j creates the
// component from the container.
public interface d_2 {

    Object j(P3.c_2 container);
}
