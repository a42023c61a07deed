package sms;

import android.os.Binder;

import tasks.TaskCompletionSource;

// Plain stand-in for Play services' SMS retriever result callback (a binder) under the name the
// code uses: it completes the task source when the service answers.
public final class SmsCallback extends Binder {

    public final SmsOwner owner;
    public final TaskCompletionSource source;
    public final int type;

    public SmsCallback(SmsOwner owner, TaskCompletionSource source, int type) {
        this.owner = owner;
        this.source = source;
        this.type = type;
    }
}
