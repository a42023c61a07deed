package X0;

// Plain stand-in for a piece of WorkManager work under the shrunk build's name; a runs it.
public interface m_2 {

    void a();
}
