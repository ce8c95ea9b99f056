package com.solvilia.Main;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.solvilia.Audio.JukeBox;
import com.solvilia.Entity.Player;

import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.SwingUtilities;

/**
 * Starts the game once, as Game.main does, and plays it as a player would: key and mouse events
 * go to the window's own InputListener on the Swing thread.
 */
public class GameDriver {

	public static final Path SAVE = Path.of("solvilia-save.txt");
	private static boolean started;
	/** What Game.main left once the menu was up: the record it loaded, and whether the music played. */
	public static int recordAtStart;
	public static boolean musicAtStart;

	public static synchronized void start(String recordBefore) throws Exception {
		if (started) return;
		started = true;
		Files.writeString(SAVE, recordBefore);
		Thread game = new Thread(() -> Game.main(new String[0]));
		game.setDaemon(true);
		game.start();
		waitFor("main menu", () -> Game.currentScreen == Game.mainMenuScreen);
		waitFor("sounds loaded", () -> {
			try {
				return JukeBox.getFrames("player.die") > 0;
			} catch (NullPointerException notYet) {
				return false;
			}
		});
		recordAtStart = Game.record;
		musicAtStart = playing("game.music");
	}

	public static Window window() {
		return SwingUtilities.getWindowAncestor(Game.currentScreen);
	}

	public interface Step {
		void run() throws Exception;
	}

	/** Runs the step on the Swing thread, between two frames, and passes on what it throws. */
	public static void onEdt(Step step) throws Exception {
		Throwable[] failure = new Throwable[1];
		SwingUtilities.invokeAndWait(() -> {
			try {
				step.run();
			} catch (Throwable t) {
				failure[0] = t;
			}
		});
		if (failure[0] instanceof Error) throw (Error) failure[0];
		if (failure[0] != null) throw (Exception) failure[0];
	}

	public static void press(int keyCode) throws Exception {
		onEdt(() -> {
			for (KeyListener l : window().getKeyListeners()) {
				l.keyPressed(new KeyEvent(window(), KeyEvent.KEY_PRESSED, 0, 0, keyCode, KeyEvent.CHAR_UNDEFINED));
				l.keyReleased(new KeyEvent(window(), KeyEvent.KEY_RELEASED, 0, 0, keyCode, KeyEvent.CHAR_UNDEFINED));
			}
		});
	}

	public static void click() throws Exception {
		onEdt(() -> {
			for (MouseListener l : window().getMouseListeners())
				l.mousePressed(new MouseEvent(window(), MouseEvent.MOUSE_PRESSED, 0, 0, 50, 50, 1, false, MouseEvent.BUTTON1));
		});
	}

	public interface Condition {
		boolean met() throws Exception;
	}

	public static void waitFor(String what, Condition condition) throws Exception {
		long end = System.currentTimeMillis() + 15000;
		while (!condition.met()) {
			assertTrue(System.currentTimeMillis() < end, "timed out waiting for " + what);
			Thread.sleep(20);
		}
	}

	/** The main menu with the title slid in and input free. */
	public static void toMainMenu() throws Exception {
		onEdt(() -> Game.setScreen(Game.mainMenuScreen, true));
		waitFor("menu input", () -> !InputListener.blockInput);
	}

	/** Waits while the opening wipe blocks input: it starts on the game screen's second frame. */
	public static void throughTheWipe() throws Exception {
		waitFor("the opening wipe", () -> Game.currentScreen == Game.gameScreen && InputListener.blockInput);
		waitFor("the end of the wipe", () -> !InputListener.blockInput);
	}

	public static void untilGameOver() throws Exception {
		waitFor("game over", () -> Game.currentScreen == Game.gameoverScreen);
	}

	/** Play from the main menu, through the opening wipe, up to the bird's first jump. */
	public static void startRun() throws Exception {
		toMainMenu();
		press(KeyEvent.VK_ENTER);
		throughTheWipe();
		press(KeyEvent.VK_SPACE);
		assertTrue(Player.p.hasStarted);
	}

	/**
	 * Whether the named clip's position leaves the given one within 4 s. The stand-in sound card
	 * reports a position up to a buffer (1 s) ahead, holds it there at first, and moves it once more
	 * when the clip stops.
	 */
	static boolean leaves(String clip, int position) throws InterruptedException {
		for (int i = 0; i < 200; i++) {
			if (JukeBox.getPosition(clip) != position) return true;
			Thread.sleep(20);
		}
		return false;
	}

	public static boolean playing(String clip) throws InterruptedException {
		Thread.sleep(300);
		return leaves(clip, JukeBox.getPosition(clip));
	}

	/** Whether the step plays the named clip: its position leaves a mark set before. */
	public static boolean plays(Step step, String clip) throws Exception {
		JukeBox.setPosition(clip, 1);
		step.run();
		return leaves(clip, 1);
	}
}
