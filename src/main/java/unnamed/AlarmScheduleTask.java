/*
 * Schedules the daily reminder alarm off the main thread. It computes the next time the chosen
 * hour and minute occur, then registers a repeating wake-up broadcast to AlarmReceiver. The dialog
 * is used only for its context.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.zalnerel.fitness.utils.AlarmReceiver;

import java.util.Calendar;

class AlarmScheduleTask extends AsyncTask<Integer, Integer, Void> {
    final ReminderDialog dialog;
    final int minute;
    final int hour;

    AlarmScheduleTask(ReminderDialog dialog, int minute, int hour) {
        this.dialog = dialog;
        this.minute = minute;
        this.hour = hour;
    }

    @Override
    protected Void doInBackground(Integer... params) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.SECOND, 0);
        // If today's time has already passed, the first trigger moves to tomorrow; for example, at
        // 20:00 with hour 7 and minute 0, the alarm first fires at 07:00 the next day.
        if (calendar.before(Calendar.getInstance())) {
            calendar.add(Calendar.DAY_OF_YEAR, 1);
        }
        Intent intent = new Intent(dialog.getContext(), AlarmReceiver.class);
        // The request code and receiver class match the PendingIntent that ReminderDialog cancels,
        // so cancelling or rescheduling acts on this same alarm.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(dialog.getContext(), 11111, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) dialog.getContext().getSystemService(Context.ALARM_SERVICE);

        // repeat interval in milliseconds
        alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);

        return null;
    }
}
