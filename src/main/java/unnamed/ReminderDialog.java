/*
 * Dialog for choosing a daily reminder time or turning the reminder off. Views are built in the
 * constructor and preloaded from the stored alarm time, where -1 means off. OK applies the choice,
 * either cancelling the alarm and storing -1, or storing the time and scheduling it through
 * AlarmScheduleTask. It then notifies the optional listener, sends an analytics event and
 * dismisses the dialog. Cancel only notifies the listener and cancels the dialog.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TimePicker;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.zalnerel.fitness.FitnessApplication;
import com.zalnerel.fitness.utils.AlarmReceiver;
import com.zumzet.fitness.jumpRopeWorkout.R;

public class ReminderDialog extends Dialog implements View.OnClickListener {

    /**
     * Optional; each use is null-checked, so the dialog works without one.
     */
    private ReminderDialogListener listener;

    private CheckBox enabledCheckBox;
    private TimePicker timePicker;
    private Button okButton;
    private Button cancelButton;

    public ReminderDialog(Context context) {
        super(context);
        // Runs before onCreate, so the view fields are ready as soon as the constructor returns.
        initViews();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void initViews() {
        // The no-title feature must be requested before setContentView, which follows.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.drawable.alert_light_frame);

        setContentView(R.layout.dialog_set_time);

        enabledCheckBox = (CheckBox) findViewById(R.id.enabled_checkbox);
        enabledCheckBox.setOnCheckedChangeListener(new ReminderCheckListener(this));

        cancelButton = (Button) findViewById(R.id.cancel_button);
        cancelButton.setOnClickListener(this);

        okButton = (Button) findViewById(R.id.ok_button);
        okButton.setOnClickListener(this);

        // timePicker must be assigned before the first setReminderEnabled call below, because that
        // method uses it.
        timePicker = (TimePicker) findViewById(R.id.time_picker);
        timePicker.setIs24HourView(true);
        int[] reminderTime = AppPreferences.getInstance().getAlarmReminderTime();
        // Either part at -1 means no reminder is stored, so the picker stays disabled at its
        // default time.
        if (reminderTime[0] == -1 || reminderTime[1] == -1) {
            setReminderEnabled(false);
        } else {
            setReminderEnabled(true);
            timePicker.setCurrentHour(reminderTime[0]);
            timePicker.setCurrentMinute(reminderTime[1]);
        }

        Rect displayRectangle = new Rect();
        Window window = getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
        View containerView = findViewById(R.id.root_container);
        // Keeps the container at least 80% of the visible frame's width; a frame 1080 pixels wide
        // gives 864 pixels.
        containerView.setMinimumWidth((int) (displayRectangle.width() * 0.8));
    }

    @SuppressLint("NewApi")
    public void setReminderEnabled(boolean enabled) {
        // setChecked notifies ReminderCheckListener only when the state changes, so the callback
        // into this method passes the same value and does not loop.
        enabledCheckBox.setChecked(enabled);
        timePicker.setEnabled(enabled);
        // setAlpha runs only on SDK levels above 11; below that the picker is disabled but not
        // dimmed.
        if (Build.VERSION.SDK_INT > 11) {
            timePicker.setAlpha(enabled ? 1 : 0.5f);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_button:
                if (listener != null)
                    listener.onCancelled();
                // cancel also fires any cancel listener before dismissing, unlike the dismiss call
                // on the OK path.
                cancel();
                break;
            case R.id.ok_button:
                // The alarm is applied before the listener runs, so the listener sees the new
                // stored time.
                applyAlarm();
                if (listener != null)
                    listener.onConfirmed();
                trackReminderSet();
                dismiss();
                break;
        }
    }

    public void trackReminderSet() {
        FitnessApplication app = FitnessApplication.getInstance();
        Tracker tracker =  app.getTracker();
        // Each field is padded to width 2 with spaces, so 7:05 is sent as " 7: 5"; the value is
        // always 1.
        HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder()
                .setCategory("Settings")
                .setAction("SetReminder")
                .setLabel(String.format("%2d", timePicker.getCurrentHour()) + ":" +
                        String.format("%2d", timePicker.getCurrentMinute()))
                .setValue(1);
        tracker.send(eventBuilder.build());
    }

    private void applyAlarm() {
        // An unchecked box cancels the alarm with a PendingIntent equal to the one
        // AlarmScheduleTask registers, and stores -1 so that reopening the dialog shows the
        // reminder as off.
        if (!enabledCheckBox.isChecked()) {
            AlarmManager alarmManager = (AlarmManager) getContext().getSystemService(Context.ALARM_SERVICE);
            Intent intent = new Intent(getContext(), AlarmReceiver.class);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(getContext(), 11111, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            alarmManager.cancel(pendingIntent);

            AppPreferences.getInstance().setAlarmReminderTime(-1, -1);
        } else {
            // The values are read here on the main thread and passed in, so the background task
            // never touches the picker.
            int currentHour = timePicker.getCurrentHour();
            int currentMinute = timePicker.getCurrentMinute();

            // persist the user's alarm on the app preferences
            AppPreferences.getInstance().setAlarmReminderTime(currentHour, currentMinute);

            // schedule an alarm for the desired time
            new AlarmScheduleTask(this, currentMinute, currentHour).execute();
        }
    }

    public void setListener(ReminderDialogListener listener) {
        this.listener = listener;
    }
}
