package upload;

import android.os.IBinder;

import com.google.android.gms.internal.measurement.x_2;

// Plain stand-in for a Play services upload service proxy, reached only by a merged dispatch branch.
public class UploadServiceProxy extends x_2 {

    public UploadServiceProxy(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }
}
