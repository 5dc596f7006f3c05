package unnamed;

/**
 * Closes the host activity whatever button closed the dialog.
 */
class FinishActivityListener implements RateAppDialogListener {

    final ActivityHost activity;

    FinishActivityListener(ActivityHost activityHost) {
        activity = activityHost;
    }

    @Override
    public void onRateDialogResult(int result) {
        activity.activity.finish();
    }
}
