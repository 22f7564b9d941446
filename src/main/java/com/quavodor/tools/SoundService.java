/*
 * A bound service that plays one audio source at a time through a single MediaPlayer. Clients
 * reach it through MyBinder, set a PlayListener and a start position with setProgress, then call
 * play. The player prepares asynchronously; once it is ready it seeks, starts and reports play and
 * the duration. stop resets the player and reports stop, and onDestroy releases it.
 */
package com.quavodor.tools;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;

import java.io.IOException;

/**
 * 播放录音的服务：一个 MediaPlayer，从 setProgress 给出的位置开始播放
 */
public class SoundService extends Service {
	private MediaPlayer mp = new MediaPlayer();
	private boolean stop = true;
	private int progress;
	private PlayListener playListener;

	public interface PlayListener {
		public void play();

		public void stop();

		public void duration(int duration);
	}

	public class MyBinder extends Binder {
		public SoundService getService() {
			return SoundService.this;
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return new MyBinder();
	}

	public void play(String path) throws IOException {
		// reset is needed before setDataSource can be called on a player that was already prepared
		// or playing.
		mp.reset();
		mp.setDataSource(path);
		mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				// progress is never cleared, so a later play starts at the last value given to
				// setProgress, which is 0 if none was ever set.
				mp.seekTo(progress);
				mp.start();
				if (playListener != null) {
					playListener.play();
					playListener.duration(mp.getDuration());
				}
			}
		});
		// The flag turns false before preparation finishes, so isStop reports playing while the
		// source is still loading.
		stop = false;
		mp.prepareAsync();
	}

	public void stop() {
		mp.reset();
		stop = true;
		if (playListener != null)
			playListener.stop();
	}

	public boolean isStop() {
		return stop;
	}

	public MediaPlayer getMp() {
		return mp;
	}

	public void setProgress(int progress) {
		this.progress = progress;
	}

	public void setPlayListener(PlayListener playListener) {
		this.playListener = playListener;
	}

	@Override
	public void onDestroy() {
		mp.release();
		super.onDestroy();
	}
}
