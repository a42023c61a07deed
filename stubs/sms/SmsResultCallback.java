package sms;

import android.os.Binder;

import tasks.TaskResultSource;

// Plain stand-in for Play services' SMS retriever result callback, the binder the remote service
// answers on; type picks the call it answers.
public class SmsResultCallback extends Binder {

    public final SmsRetrieverHandle handle;
    public final TaskResultSource resultSource;
    public final int type;

    public SmsResultCallback(SmsRetrieverHandle handle, TaskResultSource resultSource, int type) {
        this.handle = handle;
        this.resultSource = resultSource;
        this.type = type;
    }
}
