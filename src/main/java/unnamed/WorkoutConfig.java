package unnamed;

import com.zalnerel.fitness.FitnessApplication;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The workout read once from assets/workout.json: its exercises and the default rests (in
 * seconds) and series count. An exercise with "repetitions" is a RepExercise.
 */
public class WorkoutConfig {

    private static WorkoutConfig instance;

    private List<Exercise> exercises = new ArrayList<Exercise>();
    private int defaultTimeBetweenExercises;
    private int defaultTimeBetweenSeries;
    private int defaultSeriesCount;

    public static synchronized WorkoutConfig getInstance() {
        if (instance == null) {
            instance = new WorkoutConfig();
        }
        return instance;
    }

    /**
     * An unreadable asset leaves the list empty, which the workout screen reports as an error.
     */
    private WorkoutConfig() {
        try {
            JSONObject config = new JSONObject(AssetUtils.readAssetText(FitnessApplication.getInstance(), "workout.json"));
            defaultTimeBetweenExercises = config.getInt("time_between_exercises");
            defaultTimeBetweenSeries = config.getInt("time_between_series");
            defaultSeriesCount = config.getInt("series_count");
            JSONArray array = config.getJSONArray("exercises");
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                exercises.add(object.has("repetitions") ? new RepExercise(i, object) : new Exercise(i, object));
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    public List<Exercise> getExercises() {
        return exercises;
    }

    public int getDefaultTimeBetweenExercises() {
        return defaultTimeBetweenExercises;
    }

    public int getDefaultTimeBetweenSeries() {
        return defaultTimeBetweenSeries;
    }

    public int getDefaultSeriesCount() {
        return defaultSeriesCount;
    }
}
