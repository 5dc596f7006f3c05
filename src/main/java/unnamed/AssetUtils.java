/*
 * Helpers that read a text asset into one string and look up a drawable resource id by name.
 */
package unnamed;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class AssetUtils {

    public static String readAssetText(Context context, String path) throws IOException {
        StringBuilder buf = new StringBuilder();
        InputStream json = context.getAssets().open(path);

        BufferedReader in = new BufferedReader(new InputStreamReader(json));

        String str;
        // readLine strips line breaks, so lines are joined with no separator; a file with lines a
        // and b yields ab.
        while ((str = in.readLine()) != null) {
            buf.append(str);
        }

        in.close();

        return buf.toString();
    }

    public static int getDrawableId(Context context, String name) {
        // getIdentifier returns 0 when no drawable has that name.
        return context.getResources().getIdentifier(name,
                "drawable", context.getPackageName());
    }
}
