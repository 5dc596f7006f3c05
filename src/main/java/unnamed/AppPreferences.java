/*
 * Lazily created single store for the app's settings, backed by one private SharedPreferences file
 * opened through the application context. Every setter writes through one shared editor and
 * commits synchronously, so the value is on disk when the setter returns. Getters read the file
 * directly with fixed defaults. The alarm time uses -1 to mean no reminder, and the cached
 * other-apps JSON is read by both the other-apps and suggestion code.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.zalnerel.fitness.FitnessApplication;
import com.zumzet.fitness.jumpRopeWorkout.R;

public class AppPreferences {


    private static AppPreferences instance = null;
    private SharedPreferences preferences;
    /**
     * One editor is reused by all setters, and each commit flushes whatever it holds.
     */
    private SharedPreferences.Editor editor;


    /**
     * Requires FitnessApplication's instance to exist, since the context is taken from it.
     */
    private AppPreferences() {
        FitnessApplication app = FitnessApplication.getInstance();
        Context context = app.getApplicationContext();
        preferences = context.getSharedPreferences("com.zalnerel.planks.prefs", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    /**
     * Synchronized so that concurrent first calls build only one instance.
     */
    public synchronized static AppPreferences getInstance() {
        if (instance == null) {
            instance = new AppPreferences();
        }
        return instance;
    }

    public SharedPreferences getPreferences() {
        return preferences;
    }


    public boolean isTimeRemaining() {
        return preferences.getBoolean("is_time_remaining", false);
    }

    public void setTimeRemaining(boolean timeRemaining) {
        editor.putBoolean("is_time_remaining", timeRemaining);
        editor.commit();
    }

    /**
     * The key embeds the id, so workout 3 is stored under workout_rep_time3; an id with nothing
     * stored reads as 0.
     */
    public int getWorkoutRepTime(int workoutId) {
        return preferences.getInt("workout_rep_time" + workoutId, 0);
    }

    public void setWorkoutRepTime(int workoutId, int repTime) {
        editor.putInt("workout_rep_time" + workoutId, repTime);
        editor.commit();
    }

    public int getSoundIndexExercise() {
        return preferences.getInt("sound_index_exercise", 0);
    }

    public void setSoundIndexExercise(int soundIndexExercise) {
        editor.putInt("sound_index_exercise", soundIndexExercise);
        editor.commit();
    }

    public int getSoundIndexRep() {
        return preferences.getInt("sound_index_rep", 0);
    }

    public void setSoundIndexRep(int soundIndexRep) {
        editor.putInt("sound_index_rep", soundIndexRep);
        editor.commit();
    }


    /**
     * With nothing stored, the value falls back to the is_ad_free boolean resource, so the build's
     * resource decides until setAdsFree is called.
     */
    public boolean isAdsFree() {
        FitnessApplication app = FitnessApplication.getInstance();
        Context context = app.getApplicationContext();
        return preferences.getBoolean("is_ads_free", context.getResources().getBoolean(R.bool.is_ad_free));
    }

    public void setAdsFree(boolean isAdsFree) {
        editor.putBoolean("is_ads_free", isAdsFree);
        editor.commit();
    }


    public int getTimeBetweenExercises() {
        return preferences.getInt("time_between_exercises", 0);
    }

    public void setTimeBetweenExercises(int timeBetweenExercises) {
        editor.putInt("time_between_exercises", timeBetweenExercises);
        editor.commit();
    }


    public int getTimeBetweenSeries() {
        return preferences.getInt("time_between_series", 0);
    }

    public void setTimeBetweenSeries(int timeBetweenSeries) {
        editor.putInt("time_between_series", timeBetweenSeries);
        editor.commit();
    }


    public int getNumOfSeries() {
        return preferences.getInt("num_of_series", 0);
    }

    public void setNumOfSeries(int numOfSeries) {
        editor.putInt("num_of_series", numOfSeries);
        editor.commit();
    }


    /**
     * Returns {hours, minutes}; both are -1 when no reminder has been saved or it was switched
     * off.
     */
    public int[] getAlarmReminderTime() {
        return new int[]{preferences.getInt("alarm_reminder_hours", -1),
                preferences.getInt("alarm_reminder_minutes", -1)};
    }

    public void setAlarmReminderTime(int hours, int minutes) {
        editor.putInt("alarm_reminder_hours", hours);
        editor.putInt("alarm_reminder_minutes", minutes);
        editor.commit();
    }

    public void setOtherApps(String apps) {
        editor.putString("other_apps", apps);
        editor.commit();
    }

    /**
     * Returns an empty string when nothing has been cached yet; callers test for emptiness before
     * parsing.
     */
    public String getOtherApps() {
        return preferences.getString("other_apps", "");
    }
}
