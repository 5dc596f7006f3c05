/*
 * Forwards the reminder checkbox state to ReminderDialog, which enables or dims the time picker to
 * match.
 */
package unnamed;

import android.widget.CompoundButton;

class ReminderCheckListener implements CompoundButton.OnCheckedChangeListener {
    final ReminderDialog dialog;

    ReminderCheckListener(ReminderDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        dialog.setReminderEnabled(isChecked);
    }
}
