package wrappers;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.google.android.gms.common.wrappers.PackageManagerWrapper;
import com.google.android.gms.common.wrappers.Wrappers;

// Stands in for Play services' package manager wrapper under the name the code uses: get is
// Wrappers.packageManager; getPackageInfo (flags first) is its getApplicationInfo.
public final class PackageUtils {

    public final PackageManagerWrapper wrapper;

    private PackageUtils(PackageManagerWrapper wrapper) {
        this.wrapper = wrapper;
    }

    public static PackageUtils get(Context context) {
        return new PackageUtils(Wrappers.packageManager(context));
    }

    public ApplicationInfo getPackageInfo(int flags, String packageName) throws PackageManager.NameNotFoundException {
        return wrapper.getApplicationInfo(packageName, flags);
    }
}
