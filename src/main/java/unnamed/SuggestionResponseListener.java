/*
 * Handles a fresh suggestion list. It always overwrites the cached JSON, but asks the fragment to
 * show a suggestion only when none is displayed yet, so an already shown pick is not replaced.
 */
package unnamed;

import com.android.volley.Response;

import org.json.JSONArray;

class SuggestionResponseListener implements Response.Listener<JSONArray> {
    final SuggestionFragment fragment;

    SuggestionResponseListener(SuggestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(JSONArray response) {
        handleSuggestions(response);
    }

    public void handleSuggestions(JSONArray response) {
        AppPreferences.getInstance().setOtherApps(response.toString());

        if (!fragment.suggestionLoaded) {
            fragment.showSuggestion(response);
        }
    }
}
