/*
 * Static logging entry points that take a message or a tag and message, plus a base path built
 * from the external storage directory.
 */
package unnamed;

import android.os.Environment;

public class DebugLog {

    private static String basePath = Environment.getExternalStorageDirectory().toString() + "/";

    public static void log(String msg) {
    }

    public static void logWithTag(String tag, String msg) {
    }
}
