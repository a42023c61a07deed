package detail;

// Plain stand-in for a bundle of detail parts under the name the code uses.
public class DetailBundle {

    public Object header;
    public Object summary;
    public Object gallery;
    public Object specs;
    public Object price;
    public Object cache;
    public Object action;
}
