/*
 * Handles a successful other-apps response by caching its raw JSON in preferences, where
 * SuggestionFragment also reads it, and filling the activity's list.
 */
package unnamed;

import com.android.volley.Response;
import com.zalnerel.fitness.otherapps.OtherAppsActivity;

import org.json.JSONArray;

public class OtherAppsSuccessListener implements Response.Listener<JSONArray> {

    final OtherAppsActivity activity;

    public OtherAppsSuccessListener(OtherAppsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONArray response) {
        handleOtherApps(response);
    }

    public void handleOtherApps(JSONArray response) {
        AppPreferences.getInstance().setOtherApps(response.toString());

        // Items are added only while the list is null or empty, so a repeated response does not
        // duplicate rows.
        if (OtherAppsActivity.getItems(activity) == null || OtherAppsActivity.getItems(activity).size() == 0) {
            OtherAppsActivity.addItemsFrom(activity, response);
        }
    }
}
