/*
 * Click handler that closes its sound picker dialog, using dismissAllowingStateLoss so it also
 * works after the activity state has been saved.
 */
package unnamed;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final SoundPickerDialog dialog;

    DismissClickListener(SoundPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismissAllowingStateLoss();
    }
}
