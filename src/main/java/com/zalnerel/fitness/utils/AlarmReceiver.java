/*
 * Posts a workout reminder notification each time its broadcast arrives and ignores the intent's
 * contents. The reminder string is both the ticker and the body, and the app name is the title.
 * Tapping the notification opens WelcomeActivity and removes the notification.
 */
package com.zalnerel.fitness.utils;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.zalnerel.fitness.activity.WelcomeActivity;
import com.zumzet.fitness.jumpRopeWorkout.R;

public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The fixed ID of 1 means a new reminder replaces one still showing instead of stacking.
        showNotification(
                context,
                context.getString(R.string.notifications_workout_reminder),
                context.getString(R.string.app_name),
                context.getString(R.string.notifications_workout_reminder),
                1
        );
    }

    private void showNotification(Context context, String tickerText, String title, String body, int notificationID) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(title)
                .setContentText(body);

        Intent intent = new Intent(context, WelcomeActivity.class);
        // Request code 0 with FLAG_UPDATE_CURRENT makes every alarm reuse one pending intent and
        // update it in place, rather than create a new one.
        PendingIntent pIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        builder.setTicker(tickerText);
        builder.setAutoCancel(true);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        builder.setContentIntent(pIntent);
        builder.setAutoCancel(true);

        notificationManager.notify(notificationID, builder.build());
    }
}
