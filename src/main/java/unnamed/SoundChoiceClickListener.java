package unnamed;

import android.view.View;
import android.widget.RadioGroup;

import com.zalnerel.fitness.activity.SettingsActivity;

/**
 * Saves the checked radio id as the sound index for the dialog's mode, updates the matching
 * settings label, then closes the dialog.
 */
class SoundChoiceClickListener implements View.OnClickListener {
    final SoundPickerDialog dialog;
    final RadioGroup group;

    SoundChoiceClickListener(SoundPickerDialog dialog, RadioGroup group) {
        this.dialog = dialog;
        this.group = group;
    }

    @Override
    public void onClick(View v) {
        // The checked id is used directly as an index into SoundNames.names, so radio ids must
        // match name positions. With nothing checked it is -1.
        int selectedId = group.getCheckedRadioButtonId();
        if (dialog.mode == SoundType.Repetition) {
            SettingsActivity.getPreferences(dialog.activity).setSoundIndexRep(selectedId);
            SettingsActivity.getRepSoundText(dialog.activity).setText(SoundNames.names[selectedId]);
        } else {
            SettingsActivity.getPreferences(dialog.activity).setSoundIndexExercise(selectedId);
            SettingsActivity.getWorkoutSoundText(dialog.activity).setText(SoundNames.names[selectedId]);
        }
        dialog.dismissAllowingStateLoss();
    }
}
