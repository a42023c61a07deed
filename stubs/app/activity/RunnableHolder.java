package app.activity;

// Plain stand-in for a holder of one pending runnable, which the shrunk build named so.
public class RunnableHolder {

    public Runnable pending;
}
