/*
 * Asks the user to rate the app and keeps its own state in the shared AppPreferences file: a call
 * counter and a flag that can switch the prompt off for good. Callers run maybeShow at chosen
 * points, and the dialog appears on every tenth counted call while the flag is on. Each button
 * dismisses the dialog, then sends a result code to the optional listener: 0 for rate, 1 for
 * later, 2 for never.
 */
package unnamed;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import com.zumzet.fitness.jumpRopeWorkout.R;

public class RateAppDialog extends DialogFragment implements View.OnClickListener {

    private Button rateButton;
    private Button laterButton;
    private Button neverButton;
    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;
    private FragmentActivity activity;

    public RateAppDialogListener listener;

    public RateAppDialog(FragmentActivity activity) {
        this.activity = activity;

        prefs = AppPreferences.getInstance().getPreferences();
        // One editor is kept and committed after each put, so every change is written
        // synchronously before the setter returns.
        editor = prefs.edit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Removes the window title so only the inflated layout shows.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_rate_app, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        rateButton = (Button) view.findViewById(R.id.button_rate);
        rateButton.setOnClickListener(this);

        laterButton = (Button) view.findViewById(R.id.button_later);
        laterButton.setOnClickListener(this);

        neverButton = (Button) view.findViewById(R.id.button_never_show);
        neverButton.setOnClickListener(this);
    }

    /**
     * Counts a call and shows the dialog on the tenth. A stored counter of 9 becomes 10, which
     * resets it to 0, shows the dialog and returns true. A stored 3 just saves 4 and returns
     * false. Once the flag is false, nothing is counted and false is always returned.
     */
    public boolean maybeShow() {
        if (shouldShowRateApp()) {
            int counter = getCounter() + 1;

            if (counter >= 10) {
                setCounter(0);
                show(activity.getSupportFragmentManager(), "fragment_register");

                return true;
            } else {
                setCounter(counter);
            }
        }

        return false;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_rate:
                // The flag is cleared before leaving for the store page, so maybeShow will not
                // show the prompt again.
                setShowRateApp(false);
                MarketLauncher.openStorePage(getActivity());
                // Dismissing with state loss allowed keeps this from throwing when the activity's
                // state has already been saved.
                dismissAllowingStateLoss();
                if (listener != null) {
                    listener.onRateDialogResult(0);
                }
                break;
            case R.id.button_later:
                // Later leaves the flag on but restarts the count, so the prompt comes back after
                // ten more maybeShow calls.
                setCounter(0);
                dismissAllowingStateLoss();
                if (listener != null) {
                    listener.onRateDialogResult(1);
                }
                break;
            case R.id.button_never_show:
                setShowRateApp(false);
                dismissAllowingStateLoss();
                if (listener != null) {
                    listener.onRateDialogResult(2);
                }
                break;
        }
    }

    public void setListener(RateAppDialogListener listener) {
        this.listener = listener;
    }

    private int getCounter() {
        return prefs.getInt("rate_app_condition_counter", 0);
    }

    private void setCounter(int counter) {
        editor.putInt("rate_app_condition_counter", counter);
        editor.commit();
    }

    /**
     * Defaults to true, so the prompt stays enabled until a rate or never choice stores false.
     */
    public boolean shouldShowRateApp() {
        return prefs.getBoolean("show_rate_app", true);
    }

    public void setShowRateApp(boolean value) {
        editor.putBoolean("show_rate_app", value);
        editor.commit();
    }
}
