package com.zenmeza.mobile.beans;

import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.util.Debug;

/**
 * This class controls Ken's voice when special moves are fired
 */
public class VoiceBean {

	private Sound pHadokenVoice;
	private Sound pShoryukenVoice;
	private Sound pHurricaneVoice;

	/**
	 * Constructor who initialize the class by passing the instance of Sound's
	 * AndEngine
	 * 
	 * @param pHadokenVoice
	 *            The hadoken voice Sound
	 * @param pShoryukenVoice
	 *            The shoryuken voice Sound
	 * @param pHurricaneVoice
	 *            The hurricane voice Sound
	 */
	public VoiceBean(Sound pHadokenVoice, Sound pShoryukenVoice,
			Sound pHurricaneVoice) {
		this.pHadokenVoice = pHadokenVoice;
		this.pShoryukenVoice = pShoryukenVoice;
		this.pHurricaneVoice = pHurricaneVoice;
	}

	/**
	 * Method to play the hadoken voice with some delay on thread
	 */
	public void playHadokenVoice() {
		// A new thread per call keeps the sleep off the caller's thread. Each call plays once, so
		// rapid calls overlap.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Thread.sleep(250);
					pHadokenVoice.play();
				} catch (InterruptedException e) {
					// An interrupt during the sleep skips the sound and only logs it.
					Debug.e(e);
				}
			}
		}).start();
	}

	/**
	 * Method to play the shoryuken voice with some delay on thread
	 */
	public void playShoryukenVoice() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// The delay is 230 ms here, against 250 ms for the other two voices.
					Thread.sleep(230);
					pShoryukenVoice.play();
				} catch (InterruptedException e) {
					Debug.e(e);
				}
			}
		}).start();
	}

	/**
	 * Method to play the hurricane voice with some delay on thread
	 */
	public void playHurricaneVoice() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Thread.sleep(250);
					pHurricaneVoice.play();
				} catch (InterruptedException e) {
					Debug.e(e);
				}
			}
		}).start();
	}

}
