package detailfield;

// Plain stand-in for one part of a detail under the name the code uses.
public class DetailField {
}
