package unnamed;

import com.zumzet.fitness.jumpRopeWorkout.R;

/**
 * The sounds to choose from: a name and its raw resource at the same index.
 */
public class SoundNames {

    public static final String[] names = {"Beep", "Bell"};
    public static final int[] soundIds = {R.raw.beep, R.raw.bell};
}
