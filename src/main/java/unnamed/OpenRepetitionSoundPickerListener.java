/*
 * Opens the sound picker in Repetition mode, which makes the dialog show the repetition sound
 * title. It uses the same "radio_dialog" tag as the exercise picker.
 */
package unnamed;

import android.view.View;

import com.zalnerel.fitness.activity.SettingsActivity;

public class OpenRepetitionSoundPickerListener implements View.OnClickListener {

    final SettingsActivity activity;

    public OpenRepetitionSoundPickerListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        SoundPickerDialog startDialog = new SoundPickerDialog(activity, SoundType.Repetition);
        startDialog.show(activity.getSupportFragmentManager(), "radio_dialog");
    }
}
