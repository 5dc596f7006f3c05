package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A timed exercise: its value is its duration in seconds. A changed value is kept in preferences
 * under the exercise's id, where 0 means the default from the workout data.
 */
public class Exercise {

    private final int id;
    private final String name;
    private final ArrayList<String> imageNames = new ArrayList<String>();
    private final int frameSeconds;
    private final int defaultValue;

    Exercise(int id, JSONObject object, String valueKey) throws JSONException {
        this.id = id;
        name = object.getString("name");
        JSONArray images = object.getJSONArray("images");
        for (int i = 0; i < images.length(); i++) {
            imageNames.add(images.getString(i));
        }
        frameSeconds = object.optInt("frame_seconds", 1);
        defaultValue = object.getInt(valueKey);
    }

    Exercise(int id, JSONObject object) throws JSONException {
        this(id, object, "seconds");
    }

    public String getName() {
        return name;
    }

    public ArrayList<String> getImageNames() {
        return imageNames;
    }

    public int getFrameSeconds() {
        return frameSeconds;
    }

    public int getValue() {
        int value = AppPreferences.getInstance().getWorkoutRepTime(id);
        return value == 0 ? defaultValue : value;
    }

    public int getDurationSeconds() {
        return getValue();
    }

    public void increase() {
        AppPreferences.getInstance().setWorkoutRepTime(id, getValue() + 1);
    }

    /**
     * Stops at 1, since a stored 0 would read as the default again.
     */
    public void decrease() {
        if (getValue() > 1) {
            AppPreferences.getInstance().setWorkoutRepTime(id, getValue() - 1);
        }
    }

    public void reset() {
        AppPreferences.getInstance().setWorkoutRepTime(id, 0);
    }
}
