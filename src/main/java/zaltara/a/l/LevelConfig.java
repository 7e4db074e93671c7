package zaltara.a.l;

/**
 * The player's laser choice and level. Nothing in this app changes them, so they keep a new
 * player's values.
 */
public class LevelConfig {
    /** Colour 0 to 3: green, red, purple, blue. */
    public static int selectedColor = 0;
    /** Shape 0 to 3. */
    public static int selectedShape = 0;
    /** The glow (flash) is offered from level 4 on. */
    public static int level = 1;
}
