/*
 * Completion listener that stops, resets and releases the player once playback ends.
 */
package unnamed;

import android.media.MediaPlayer;

public final class MediaPlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
	@Override
	public final void onCompletion(MediaPlayer player)
	{
		player.stop();
		player.reset();
		player.release();
	}
}
