/*
 * Wraps the PackageManager of a held context to fetch application info, package info, permission
 * results and labels, and to decide whether the binder caller is an instant app.
 * isCallerInstantApp hands the app's own process to InstantAppDetector's cached check and asks the
 * PackageManager about any other caller.
 */
package app.instant;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Process;

import app.util.BuildVersion;

public final class PackageHelper
{
    public final Context context;

    public PackageHelper(Context context)
    {
        this.context=context;
    }

    public final ApplicationInfo getApplicationInfo2(String packageName, int flags) throws PackageManager.NameNotFoundException
    {
        return context.getPackageManager().getApplicationInfo(packageName,flags);
    }

    public final PackageInfo getPackageInfo2(final String packageName, final int flags) throws PackageManager.NameNotFoundException
    {
        return context.getPackageManager().getPackageInfo(packageName,flags);
    }

    public final int checkPermission2(String permName, String pkgName) {

        return context.getPackageManager().checkPermission(permName ,pkgName);
    }

    public final CharSequence getAppLabel(String packageName) throws PackageManager.NameNotFoundException
    {
        // Looks up ApplicationInfo with flags 0, so a missing package surfaces as
        // NameNotFoundException.
        return context.getPackageManager().getApplicationLabel(
                context.getPackageManager().getApplicationInfo(packageName,0));
    }

    /**
     * Determine whether the calling UID belongs to an Instant App.
     */
    public final boolean isCallerInstantApp()
    {
        // Binder.getCallingUid returns this process's UID outside an incoming binder call, so the
        // app then answers for itself.
        if (Binder.getCallingUid() == Process.myUid())
            return InstantAppDetector.isInstantApp2(context);

        if (BuildVersion.isAtLeastOreo())
        {
            // getNameForUid gives null for an unknown UID. In that case, and below Oreo, the
            // caller is reported as not an instant app.
            String instantAppPackage = context.getPackageManager().getNameForUid(Binder.getCallingUid());
            if (instantAppPackage != null)
                return context.getPackageManager().isInstantApp(instantAppPackage);

        }

        return false;
    }


}
