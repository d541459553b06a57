/*
 * Eleven special keyboard keys for brightness, media, volume and system shortcuts.
 */
package unnamed;

public enum MacKey {
  BRIGHTNESS_DOWN,
  BRIGHTNESS_UP,
  MISSION_CONTROL,
  SPOTLIGHT,
  PREVIOUS_TRACK,
  PLAY_PAUSE,
  NEXT_TRACK,
  MUTE,
  VOLUME_DOWN,
  VOLUME_UP,
  STANDARD_FUNCTION;
}
