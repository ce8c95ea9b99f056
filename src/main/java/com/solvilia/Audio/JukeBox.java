package com.solvilia.Audio;

import java.util.ArrayList;
import java.util.HashMap;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;

/**
 * Static registry of named clips. A name made by copy shares the same Clip object as its source.
 */
public class JukeBox {
	
	private static HashMap<String, Clip> clips = new HashMap<String, Clip>();
	private static boolean mute;
	private static ArrayList<String> running = new ArrayList<String>();
	
	public static void init() {
		load("/SFX/Fanfare.mp3", "game.record");
		load("/SFX/Music.mp3", "game.musicNormal");
		load("/SFX/NyanCat.mp3", "game.musicNyan");
		// "game.music" points at the same clip as "game.musicNormal", so stopping or restarting
		// one affects both.
		copy("game.musicNormal", "game.music");
		load("/SFX/MenuOption.mp3", "menu.option");
		load("/SFX/PlayerJump.mp3", "player.jump");
		load("/SFX/PlayerDeath.mp3", "player.die");
	}
	
	public static void copy(String from, String to) {
		clips.put(to, clips.get(from));
	}
	
	public static void load(String path, String name) {
		// The source is converted to signed 16-bit little-endian PCM at its own sample rate, with
		// a frame of channels * 2 bytes (4 bytes for stereo).
		try {
			//load regular mp3
			AudioInputStream ais = AudioSystem.getAudioInputStream(JukeBox.class.getResourceAsStream(path));
			//get the properties of the sound
			AudioFormat baseFormat = ais.getFormat();
			//define the new audio format
			AudioFormat decodeFormat = new AudioFormat(AudioFormat.Encoding.PCM_SIGNED, baseFormat.getSampleRate(), 16, baseFormat.getChannels(), baseFormat.getChannels() * 2, baseFormat.getSampleRate(), false);
			//get the new sound
			AudioInputStream dais = AudioSystem.getAudioInputStream(decodeFormat, ais);
			//create the clip
			Clip clip = AudioSystem.getClip();
			clip.open(dais);
			clips.put(name, clip);

		}
		catch (Exception e) {
			// On failure the name stays unregistered, so play and stop ignore it, but the getters,
			// setPosition and close would hit a null clip.
			System.out.println("Failed to load " + path);
			e.printStackTrace();
		}
	}
	
	public static void play(String name) {
		Clip clip = clips.get(name);
		if (mute || clip == null) {
			return;
		}
		// Only these two sounds cut the music, and soundEndEvent resumes it when they end.
		if (name == "game.record" || name == "player.die") {
			//stop game music
			stop("game.music");
		}
		// Stopping first lets a sound that is already playing restart from frame 0.
		if (clip.isRunning()) {
			clip.stop();
		}
		// Registered so that tick can report when the clip reaches its last frame.
		running.add(name);
		//start playing the sound from the beginning
		clip.setFramePosition(0);
		// Retries start until isRunning reports true, so play returns only with the clip running.
		while (!clip.isRunning()) {
			clip.start();
		}
		
	}
	
	public static void stop(String name) {
		if (clips.get(name) == null) {
			return;
		}
		if (running.contains(name)) {
			clips.get(name).stop();
		}
	}
	
	public static void resume(String name) {
		Clip clip = clips.get(name);
		if (mute || clip.isRunning()) {
			return;
		}
		// A clip stops up to a buffer past what was heard: go back there. A clip at its end never
		// runs again, so it is left for tick to restart.
		clip.setFramePosition(clip.getFramePosition());
		if (clip.getFramePosition() >= clip.getFrameLength()) {
			return;
		}
		while (!clip.isRunning()) {
			clip.start();
		}
	}
	
	public static void setPosition(String name, int frame) {
		clips.get(name).setFramePosition(frame);
	}
	
	public static int getFrames(String name) {
		return clips.get(name).getFrameLength();
	}
	
	public static int getPosition(String name) {
		return clips.get(name).getFramePosition();
	}
	
	public static void close(String name) {
		stop(name);
		clips.get(name).close();
	}
	
	/**
	 * Acts as a toggle, and a second call unmutes and resumes the music from where it stopped.
	 */
	public static void mute() {
		if (mute) {
			unmute();
			return;
		}
		mute = true;
		stop("game.music");
	}
	
	private static void unmute() {
		mute = false;
		resume("game.music");
	}
	
	public static void tick() {
		// While muted the loop does nothing, so end events wait until unmute.
		for (int i = 0; i < running.size() && !mute; i++) {
			Clip clip = clips.get(running.get(i));
			if (clip.getFramePosition() >= clip.getFrameLength()) {
				soundEndEvent(running.get(i));
				running.remove(i);
			}
		}
	}
	
	public static void soundEndEvent(String name) {
		//after a sound has ended, music stops too, so we need to start it again
		if (name == "game.record" || name == "player.die") {
			resume("game.music");
		}
		else if (name == "game.music") {
			// Restarting from frame 0 when the music ends makes it loop.
			play("game.music");
		}
	}
}
