/*
 * Opens the sound picker in Exercise mode. The dialog then shows the workout sound title, because
 * only Repetition mode selects the other title.
 */
package unnamed;

import android.view.View;

import com.zalnerel.fitness.activity.SettingsActivity;

public class OpenExerciseSoundPickerListener implements View.OnClickListener {

    final SettingsActivity activity;

    public OpenExerciseSoundPickerListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        SoundPickerDialog startDialog = new SoundPickerDialog(activity, SoundType.Exercise);
        startDialog.show(activity.getSupportFragmentManager(), "radio_dialog");
    }
}
