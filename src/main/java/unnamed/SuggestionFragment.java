/*
 * Shows one randomly chosen promoted app. When the view is created, it first shows a suggestion
 * from the list cached in preferences, if there is one, then requests a fresh list over the
 * network. The response and error listeners share the view fields and the suggestionLoaded flag. A
 * fresh response updates the cache but fills the views only when nothing is shown yet, and an
 * error switches to the empty state only in that same case.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.JsonArrayRequest;
import com.squareup.picasso.Picasso;
import com.zalnerel.fitness.FitnessApplication;
import com.zumzet.fitness.jumpRopeWorkout.R;

import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SuggestionFragment extends Fragment {

    TextView titleView;
    TextView appNameView;
    TextView descriptionView;
    ImageView iconView;
    View downloadButton;
    TextView emptyTextView;
    OtherApp suggestion;
    /**
     * Set only after the views are filled, so a cached list that fails to parse leaves the
     * fragment waiting for the network result.
     */
    boolean suggestionLoaded;
    private View containerView;
    private View.OnClickListener clickListener = new SuggestionClickListener(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_app_suggestion, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        titleView = (TextView) view.findViewById(R.id.title_text_view);
        appNameView = (TextView) view.findViewById(R.id.app_name_text_view);
        descriptionView = (TextView) view.findViewById(R.id.app_description);
        iconView = (ImageView) view.findViewById(R.id.app_icon);
        downloadButton = view.findViewById(R.id.download_app_image_button);
        emptyTextView = (TextView) view.findViewById(R.id.no_workout_text_view);
        containerView = view.findViewById(R.id.workout_container);
        containerView.setOnClickListener(clickListener);
        downloadButton.setOnClickListener(clickListener);

        // This cache is written both by this fragment's response listener and by the other-apps
        // success listener.
        String cachedSuggestion = AppPreferences.getInstance().getOtherApps();
        if (!TextUtils.isEmpty(cachedSuggestion)) {
            try {
                showSuggestion(new JSONArray(cachedSuggestion));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        SuggestionResponseListener listener = new SuggestionResponseListener(this);
        // The request goes on the application's shared Volley queue, and its listeners update this
        // fragment when it completes.
        JsonArrayRequest request = new JsonArrayRequest("http://www.company.example/clients/otherApps/android/otherWorkouts.json", listener,
                new SuggestionErrorListener(this));
        FitnessApplication.getInstance().getRequestQueue().add(request);
    }

    /**
     * A null or empty response is ignored.
     */
    final void showSuggestion(JSONArray response) {
        if (response != null && response.length() > 0) {
            // Picks any index from 0 to length minus 1; a four-item list gives 0 to 3.
            int suggestionIndex = new Random().nextInt(response.length());
            try {
                JSONObject appObject = response.getJSONObject(suggestionIndex);
                // An entry missing a required field throws here, which leaves the views and the
                // flag untouched.
                suggestion = new OtherApp(appObject);

                appNameView.setText(suggestion.getTitle());
                descriptionView.setText(suggestion.getDescription());
                Picasso.with(getActivity()).load(suggestion.getIconUrl()).into(iconView);
                suggestionLoaded = true;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
