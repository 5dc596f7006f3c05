/*
 * Selects whether the sound picker saves the repetition sound or the exercise sound.
 */
package unnamed;

public enum SoundType {
    Repetition,
    Exercise
}
