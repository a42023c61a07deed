package q1;

// Plain stand-in for Glide's resource transcoder under the shrunk build's name; b transcodes a
// resource with the given options.
public interface a_2 {

    e1.x_2 b(e1.x_2 resource, c1.i options);
}
