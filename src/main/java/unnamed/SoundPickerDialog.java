/*
 * Lets the user choose a sound from SoundNames in a radio list, in either repetition or exercise
 * mode. One radio button is built per name, each with a click listener that receives this dialog.
 * OK passes the radio group to SoundChoiceClickListener, and Cancel dismisses. Because each
 * listener gets this dialog, it can reach the package-visible mode, players map and activity.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.zalnerel.fitness.activity.SettingsActivity;
import com.zumzet.fitness.jumpRopeWorkout.R;

import java.util.HashMap;
import java.util.Map;

/**
 * The ValidFragment lint check is suppressed because this fragment has only a constructor that
 * takes parameters.
 */
@SuppressLint("ValidFragment")
public class SoundPickerDialog extends DialogFragment {

    SoundType mode;
    Map<Integer, MediaPlayer> players;

    final SettingsActivity activity;

    public SoundPickerDialog(SettingsActivity activity, SoundType mode) {
        this.activity = activity;
        this.mode = mode;
        players = new HashMap<Integer, MediaPlayer>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The layout is inflated with no parent, and the returned view is attached to the dialog
        // by the framework.
        View rootView = View.inflate(activity, R.layout.dialog_radio_group, null);
        RadioGroup radioGroup = (RadioGroup) rootView.findViewById(R.id.radio_group_dialog);

        for (int i = 0; i < SoundNames.names.length; i++) {
            String name = SoundNames.names[i];

            RadioButton button = new RadioButton(activity);
            button.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            int padding = (int) getResources().getDimension(R.dimen.settings_activity_sound_radio_padding);
            button.setPadding(padding, padding, padding, padding);
            button.setText(name);
            // Each button's id is its index in SoundNames.names, starting at 0, so the checked id
            // maps straight back to a name.
            button.setId(i);
            button.setOnClickListener(new PlayerClickListener(this));

            radioGroup.addView(button);
        }

        radioGroup.setOnCheckedChangeListener(checkListener);

        View okButton = rootView.findViewById(R.id.button_ok);
        View cancelButton = rootView.findViewById(R.id.button_cancel);

        okButton.setOnClickListener(new SoundChoiceClickListener(this, radioGroup));
        cancelButton.setOnClickListener(new DismissClickListener(this));

        return rootView;
    }

    /**
     * Field initializers run at construction, so this listener already exists when onCreateView
     * attaches it.
     */
    private RadioGroup.OnCheckedChangeListener checkListener = new NoOpCheckedChangeListener(this);

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Only Repetition mode picks the repetition title; Exercise and any other mode get the
        // workout title.
        int title = mode == SoundType.Repetition ? R.string.settings_activity_change_repetition_sound_title : R.string.settings_activity_change_workout_sound_title;
        dialog.setTitle(title);

        return dialog;
    }
}
