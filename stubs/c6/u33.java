// Stand-in for the ad SDK's media extractor factory (obfuscated name kept as the code calls it).
package c6;

import android.net.Uri;

import java.util.Map;

public interface u33 {
    p33[] b(Uri uri, Map map);
}
