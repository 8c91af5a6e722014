// Stand-in for the analytics SDK's measurement client: writes each event and user property to the log instead of sending it.
package measurement;

import android.os.Bundle;
import android.util.Log;

public class MeasurementClient {
    public void logEvent(String origin, String name, Bundle params) {
        Log.i("Measurement", origin + " event " + name + " " + params);
    }

    public void setUserProperty(String origin, String name, Object value) {
        Log.i("Measurement", origin + " property " + name + "=" + value);
    }
}
