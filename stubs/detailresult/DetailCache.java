package detailresult;

// Plain stand-in for a cached detail part under the name the code uses.
public class DetailCache {
}
