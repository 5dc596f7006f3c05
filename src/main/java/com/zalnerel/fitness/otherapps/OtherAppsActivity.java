/*
 * Shows a list of other apps. Entries cached as a JSON array string in AppPreferences are drawn at
 * once. A Volley JSON array request is then queued for a fresh list, and its success and error
 * listeners receive this activity. The public static helpers let those listeners reach the private
 * item list and parser. Tapping a row opens the store link of the OtherApp at that position.
 */
package com.zalnerel.fitness.otherapps;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.android.volley.toolbox.JsonArrayRequest;
import com.zalnerel.fitness.FitnessApplication;
import com.zalnerel.fitness.activity.BaseActivity;
import com.zumzet.fitness.jumpRopeWorkout.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppPreferences;
import unnamed.MarketLauncher;
import unnamed.OtherApp;
import unnamed.OtherAppsAdapter;
import unnamed.OtherAppsErrorListener;
import unnamed.OtherAppsSuccessListener;

public class OtherAppsActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private List<OtherApp> items;
    private OtherAppsAdapter adapter;
    private ListView listView;
    private ProgressBar progressBar;

    public static List<OtherApp> getItems(OtherAppsActivity activity) {
        return activity.items;
    }

    /**
     * Returns the list it stored, so a caller can assign it and use it in one expression.
     */
    public static List<OtherApp> setItems(OtherAppsActivity activity, List<OtherApp> items) {
        activity.items = items;
        return items;
    }

    public static void addItemsFrom(OtherAppsActivity activity, JSONArray array) {
        activity.addItems(array);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setContentView(R.layout.activity_other_apps);
        listView = (ListView) findViewById(R.id.listView);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        progressBar.setIndeterminate(true);
        adapter = new OtherAppsAdapter(this, null);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        // This list is cached from an earlier run. An empty or null string skips parsing, and a
        // malformed string is only logged. Either way the network request below is still sent.
        String data = AppPreferences.getInstance().getOtherApps();

        if (!TextUtils.isEmpty(data)) {
            try {
                addItems(new JSONArray(data));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        JsonArrayRequest request = new JsonArrayRequest("https://apps.example/clients/otherApps/android/otherWorkouts.json", new OtherAppsSuccessListener(this), new OtherAppsErrorListener(this));
        FitnessApplication.getInstance().getRequestQueue().add(request);
    }

    /**
     * Each call replaces items with a new list built from the array, and a null array leaves the
     * current list untouched. Entries are parsed one at a time, so a malformed object is skipped
     * without dropping the others.
     */
    private void addItems(JSONArray array) {
        if (array != null) {
            items = new ArrayList<OtherApp>(array.length());
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = null;
                try {
                    object = array.getJSONObject(i);
                    OtherApp app = new OtherApp(object);
                    items.add(app);
                    // The spinner is hidden and the list shown only after an entry parses. An
                    // empty array, or one with no valid objects, leaves the spinner visible.
                    progressBar.setVisibility(View.INVISIBLE);
                    listView.setVisibility(View.VISIBLE);
                    adapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row position indexes items directly, so rows must follow the same order as this
        // list.
        OtherApp item = items.get(position);
        MarketLauncher.openLink(this, item.getMarketUrl());
    }
}
