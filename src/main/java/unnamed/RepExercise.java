package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An exercise counted in repetitions; it lasts the repetitions times the time one takes.
 */
public class RepExercise extends Exercise {

    private final int secondsPerRepetition;

    RepExercise(int id, JSONObject object) throws JSONException {
        super(id, object, "repetitions");
        secondsPerRepetition = object.getInt("seconds_per_repetition");
    }

    @Override
    public int getDurationSeconds() {
        return getValue() * secondsPerRepetition;
    }
}
