/*
 * Checked-change listener for a sound picker radio group; it keeps the dialog reference but takes
 * no action when the selection changes.
 */
package unnamed;

import android.widget.RadioGroup;

class NoOpCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
    final SoundPickerDialog dialog;

    NoOpCheckedChangeListener(SoundPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

    }
}
