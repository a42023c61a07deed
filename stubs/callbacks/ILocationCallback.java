package callbacks;

// Plain stand-in for Play services location's callback interface (the location library is not on
// the class path); the code only passes it along.
public interface ILocationCallback {
}
