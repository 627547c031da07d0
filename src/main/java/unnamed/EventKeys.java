/*
 * Holds string constants only: the one event name, ad_show, and the field names a caller puts into
 * that event's JSON parameters, such as ad id, channel and scene.
 */
package unnamed;

/** The names of the game's reported events and of their fields. */
public class EventKeys {

    public static final String EVENT_AD_SHOW = "ad_show";
    public static final String KEY_AD_ID = "ad_id";
    public static final String KEY_CHANNEL = "channel";
    public static final String KEY_SCENE_ID = "scene_id";
    public static final String KEY_IS_FIRST_LOAD = "is_first_load";
    public static final String KEY_SHOW_SEQUENCE = "show_sequence";
    public static final String KEY_EXTRA = "extra";
}
