// Stand-in for AndEngine's SoundManager (the real library is not served): holds the android.media.SoundPool that the sounds play in.
package org.anddev.andengine.audio.sound;

import android.media.AudioAttributes;
import android.media.SoundPool;

public class SoundManager {
	private final SoundPool mSoundPool = new SoundPool.Builder().setMaxStreams(5)
			.setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).build()).build();

	public SoundPool getSoundPool() {
		return this.mSoundPool;
	}
}
