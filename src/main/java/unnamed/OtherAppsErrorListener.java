/*
 * Handles a failed other-apps request. When the activity has no items to show, it shows a network
 * timeout dialog whose OK button closes the activity; the error is logged in every case.
 */
package unnamed;

import android.app.Dialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zalnerel.fitness.otherapps.OtherAppsActivity;
import com.zumzet.fitness.jumpRopeWorkout.R;

public class OtherAppsErrorListener implements Response.ErrorListener {

    final OtherAppsActivity activity;

    public OtherAppsErrorListener(OtherAppsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // If items are already present, no dialog appears and the list stays as it is.
        if (OtherAppsActivity.getItems(activity) == null || OtherAppsActivity.getItems(activity).size() == 0) {
            Dialog errorDialog = DialogFactory.createMessageDialog(activity,
                    activity.getString(R.string.dialog_error_network_timeout), new ErrorDialogClickListener(this));
            errorDialog.show();
        }
        DebugLog.log(error.toString());
    }
}
