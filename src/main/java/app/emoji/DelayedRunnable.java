/*
 * Stops an EmojiView's frame loop by removing its RepeatingTask from the UI thread, then runs the
 * optional follow-up action if one was given.
 */
package app.emoji;

import androidx.annotation.Nullable;

import app.notify.RepeatingTask;

public final class DelayedRunnable implements Runnable {

	public final EmojiView emojiView;

	@Nullable
	public final Runnable action;

	@Override
	public final void run() {
		RepeatingTask task = emojiView.animator;
		task.uiThread.removeCallback(task);
		if(action != null) action.run();
	}

	public DelayedRunnable(EmojiView emojiView, @Nullable Runnable action) {
		this.emojiView = emojiView;
		this.action = action;
	}
}
