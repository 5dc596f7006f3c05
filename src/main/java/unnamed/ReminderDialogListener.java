package unnamed;

/**
 * Callbacks from ReminderDialog. onConfirmed runs after the alarm has been applied.
 */
public interface ReminderDialogListener {

    void onConfirmed();
    void onCancelled();
}
