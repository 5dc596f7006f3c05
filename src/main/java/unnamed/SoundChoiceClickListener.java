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
        // The checked id is used directly as an index into SoundNames.labels, so radio ids must
        // match label positions. With nothing checked it is -1.
        int selectedId = group.getCheckedRadioButtonId();
        if (dialog.mode == SoundType.Repetition) {
            SettingsActivity.getPreferences(dialog.activity).setSoundIndexRep(selectedId);
            SettingsActivity.getRepetitionSoundView(dialog.activity).setText(SoundNames.labels[selectedId]);
        } else {
            SettingsActivity.getPreferences(dialog.activity).setSoundIndexExercise(selectedId);
            SettingsActivity.getExerciseSoundView(dialog.activity).setText(SoundNames.labels[selectedId]);
        }
        dialog.dismissAllowingStateLoss();
    }
}
