/*
 * On a failed suggestion request, hides the suggestion views and shows the empty-state text,
 * unless a suggestion is already displayed, such as one taken from the cached list. The error is
 * logged in every case.
 */
package unnamed;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class SuggestionErrorListener implements Response.ErrorListener {
    final SuggestionFragment fragment;

    SuggestionErrorListener(SuggestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (!fragment.suggestionLoaded) {
            fragment.titleView.setVisibility(View.GONE);
            fragment.appNameView.setVisibility(View.GONE);
            fragment.descriptionView.setVisibility(View.GONE);
            fragment.iconView.setVisibility(View.GONE);
            fragment.downloadButton.setVisibility(View.GONE);
            fragment.emptyTextView.setVisibility(View.VISIBLE);
        }
        DebugLog.log(error.toString());
    }
}
