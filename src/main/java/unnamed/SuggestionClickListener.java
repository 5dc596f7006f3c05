package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

/**
 * Opens the suggested app's link; a tap before a suggestion is shown does nothing.
 */
class SuggestionClickListener implements View.OnClickListener {
    final SuggestionFragment fragment;

    SuggestionClickListener(SuggestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.suggestion == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(fragment.suggestion.getMarketUrl()));
        try {
            fragment.startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            Log.d("SuggestionFragment", ex.toString());
        }
    }
}
