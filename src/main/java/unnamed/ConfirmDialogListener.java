package unnamed;

/**
 * Callbacks from ConfirmDialog. onConfirmed runs after the alarm has been applied.
 */
public interface ConfirmDialogListener {

    void onConfirmed();
    void onCancelled();
}
