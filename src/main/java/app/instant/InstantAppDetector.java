/*
 * Reports whether the app runs as an instant app and caches the answer in static fields tied to
 * the application context. The method is synchronized, so checking and refreshing the cache happen
 * as one step.
 */
package app.instant;

import android.content.Context;

import app.util.BuildVersion;

public final class InstantAppDetector
{
    public static Boolean instantAppResult;
    public static Context appContext;

    public static synchronized boolean isInstantApp2(Context context)
    {
        Context current = context.getApplicationContext();
        // The cached result is only reused for the same application context.
        if(appContext!=null && instantAppResult!=null && appContext==current)
            return instantAppResult;

        // Cleared before the value is recomputed; both branches below set it again before it is
        // returned.
        instantAppResult=null;
        if (BuildVersion.isAtLeastOreo())
        {
            if (current.getPackageManager().isInstantApp())
                instantAppResult=true;
            else
                instantAppResult=false;
        }
        else
        {
            // Older platforms: detect the instant apps runtime class on the class path.
            try
            {
                ClassLoader classLoader = context.getClassLoader();
                // Loading succeeds only if the instant apps runtime class is on the class path;
                // ClassNotFoundException is read as false.
                classLoader.loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
                instantAppResult=true;
            }
            catch (ClassNotFoundException ex)
            {
                instantAppResult=false;
            }
        }

        appContext=current;
        return instantAppResult;
    }


}
