package unnamed;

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
        if (fragment.suggestion != null) {
            MarketLauncher.openLink(fragment.getActivity(), fragment.suggestion.getMarketUrl());
        }
    }
}
