/*
 * Plays each feature through the single shared game that GameDriver starts, sending keys and
 * clicks as a player would and polling the game's static state. Tests share that state, so most of
 * them first return to the main menu or start a new run. Several end by waiting for game over,
 * which leaves the game on a screen the next test can leave. Cheats, timers and durations changed
 * for a test are put back in finally blocks.
 */
package com.solvilia.Main;

import static com.solvilia.Main.GameDriver.*;
import static org.junit.jupiter.api.Assertions.*;

import com.solvilia.Audio.JukeBox;
import com.solvilia.Entity.Player;
import com.solvilia.Entity.Sawblade;
import com.solvilia.Entity.Trail;
import com.solvilia.Level.Effect;
import com.solvilia.Level.Level;
import com.solvilia.Screen.GameOverScreen;
import com.solvilia.Screen.MainMenuScreen;

import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** One test a feature of the game, each played through the running game. */
public class GameTest {

	@BeforeAll
	static void startGame() throws Exception {
		start("1");
	}

	/**
	 * Relies on the record file holding 1 before start, so recordAtStart must read back 1.
	 */
	@Test
	void startOpensTheMenuWithRecordFontAndMusic() {
		Frame window = (Frame) window();
		assertEquals(Game.name, window.getTitle());
		assertFalse(window.getIconImages().isEmpty());
		assertEquals(1, recordAtStart);
		assertNotNull(Game.pixelFont);
		assertTrue(musicAtStart);
	}

	@Test
	void menuMovesWithWrapAndSoundOnceTheTitleIsIn() throws Exception {
		onEdt(() -> {
			// Blocks input by hand so that the key below lands while the title is still sliding
			// in.
			InputListener.blockInput = true;
			Game.setScreen(Game.mainMenuScreen, true);
		});
		press(KeyEvent.VK_S);
		assertEquals(0, Options.currentChoice, "input is blocked while the title slides in");
		waitFor("the title", () -> MainMenuScreen.solviLia.isDone() && !InputListener.blockInput);
		// From choice 0, this press moves to 1 and must play the option sound; the next presses go
		// 1 to 2, then wrap from 2 to 0, and W wraps from 0 back to 2.
		assertTrue(plays(() -> press(KeyEvent.VK_S), "menu.option"));
		press(KeyEvent.VK_S);
		assertEquals(2, Options.currentChoice);
		press(KeyEvent.VK_S);
		assertEquals(0, Options.currentChoice);
		press(KeyEvent.VK_W);
		assertEquals(2, Options.currentChoice);
	}

	@Test
	void helpOpensAndEscapeReturns() throws Exception {
		toMainMenu();
		// S moves from Play to the second option, which Enter opens as the help screen.
		press(KeyEvent.VK_S);
		press(KeyEvent.VK_ENTER);
		assertSame(Game.helpScreen, Game.currentScreen);
		press(KeyEvent.VK_ESCAPE);
		assertSame(Game.mainMenuScreen, Game.currentScreen);
	}

	/** Run in another JVM on a French layout: Z goes up from Play to Quit, Enter ends the program. */
	public static void main(String[] args) throws Exception {
		start("0");
		toMainMenu();
		press(KeyEvent.VK_Z);
		press(KeyEvent.VK_ENTER);
		Thread.sleep(5000);
		System.exit(3);
	}

	@Test
	void quitEndsTheProgram() throws Exception {
		// SAVE is a relative path, so running the child in a temporary folder keeps its save file
		// away from the one the other tests use.
		Path folder = Files.createTempDirectory("quit");
		// Runs the same JVM and class path with a French locale, entering through main above.
		Process game = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-Duser.language=fr", "-Duser.country=FR",
				"-cp", System.getProperty("java.class.path"), GameTest.class.getName())
				.directory(folder.toFile()).redirectOutput(new File(folder.toFile(), "out.txt")).redirectErrorStream(true).start();
		// Exit value 0 is only expected when Quit ended the program before main reached its own
		// exit with 3.
		assertTrue(game.waitFor(60, TimeUnit.SECONDS));
		assertEquals(0, game.exitValue(), "Z (up on a French layout) wraps to Quit, Enter quits");
	}

	@Test
	void aRunScrollsThroughBladesAndCountsEachPassed() throws Exception {
		toMainMenu();
		press(KeyEvent.VK_ENTER);
		waitFor("the opening wipe", () -> Game.currentScreen == Game.gameScreen && InputListener.blockInput);
		// While the opening wipe is running, GameOverScreen.rects holds four rectangles.
		assertEquals(4, GameOverScreen.rects.size());
		press(KeyEvent.VK_SPACE);
		// Space is ignored while the wipe blocks input, so the bird must not have started.
		assertFalse(Player.p.hasStarted, "no jump during the wipe");
		waitFor("the end of the wipe", () -> !InputListener.blockInput);
		double y = Player.p.getY();
		// Over 200 ms the bird's y must not change before its first jump.
		Thread.sleep(200);
		assertEquals(y, Player.p.getY(), "the bird waits for its first jump");
		assertTrue(plays(() -> click(), "player.jump"));
		assertTrue(Player.p.hasStarted);
		assertEquals(100, Sawblade.sawblades.size());
		assertTrue(Level.TIME == Level.DAY || Level.TIME == Level.NIGHT);
		// God mode lets the run go on long enough to pass two blades; the finally turns it off so
		// that the run can end.
		Player.p.godMode = true;
		try {
			waitFor("trail", () -> !Trail.trails.isEmpty());
			waitFor("two blades passed", () -> Player.score == 2);
			assertTrue(Level.getX() < -100, "the level scrolls with the bird");
		} finally {
			Player.p.godMode = false;
		}
		untilGameOver();
	}

	@Test
	void deathLeadsToGameOverWithRetryAndMenu() throws Exception {
		startRun();
		untilGameOver();
		assertTrue(Player.p.dead);
		// Game over is only shown fully once a single rectangle has grown a width.
		waitFor("the black rectangle", () -> GameOverScreen.rects.size() == 1 && GameOverScreen.rects.get(0).width > 0);
		// Enter on the first game-over choice retries: the bird, score and blades are reset at
		// once.
		press(KeyEvent.VK_ENTER);
		assertSame(Game.gameScreen, Game.currentScreen);
		assertFalse(Player.p.dead);
		assertFalse(Player.p.hasStarted);
		assertEquals(0, Player.score);
		assertTrue(Sawblade.sawblades.isEmpty());
		throughTheWipe();
		press(KeyEvent.VK_SPACE);
		untilGameOver();
		// S moves to the second choice, which returns to the main menu.
		press(KeyEvent.VK_S);
		press(KeyEvent.VK_ENTER);
		assertSame(Game.mainMenuScreen, Game.currentScreen);
	}

	@Test
	void aNewRecordIsSavedAndShown() throws Exception {
		// Wrapping the whole run in plays checks that reaching a new record plays its sound.
		assertTrue(plays(() -> {
			startRun();
			Player.p.godMode = true; //no blade or ground ends the run
			try {
				waitFor("a score above the record", () -> Player.score > Game.record);
			} finally {
				Player.p.godMode = false;
			}
			untilGameOver();
		}, "game.record"));
		// The save file must hold the new score as its only text.
		assertEquals(String.valueOf(Player.score), Files.readString(SAVE));
		assertEquals(Player.score, Game.record);
		waitFor("the record title", () -> GameOverScreen.recordTitle != null);
		assertEquals(Game.record, Save.getRecord());
	}

	@Test
	void effectsComeAndGo() throws Exception {
		startRun();
		onEdt(() -> Sawblade.sawblades.clear());
		int cooldown = Effect.cooldown;
		// A cooldown of 0 lets an effect begin as soon as the game checks for one.
		Effect.cooldown = 0;
		try {
			waitFor("an effect", () -> {
				// Pressing space whenever the bird sinks below y 250 keeps it in the air while no
				// blades are left to pass.
				if (Player.p.getY() > 250) press(KeyEvent.VK_SPACE);
				return Effect.currentEffect != Effect.ANY;
			});
		} finally {
			Effect.cooldown = cooldown;
		}
		int effect = Effect.currentEffect;
		// Each effect shows in a different place: SLOW and FAST in the move speed, BLIND in the
		// bird's flag, NYAN in its animation; any other effect is accepted without a check.
		waitFor("effect " + effect, () -> effect == Effect.SLOW ? Player.moveSpeed == 3.5
				: effect == Effect.FAST ? Player.moveSpeed == 6.5
				: effect == Effect.BLIND ? Player.p.blind
				: effect == Effect.NYAN ? Player.animation == Player.NYAN_ANIMATION : true);
		int duration = Effect.effectDurations[effect];
		// A duration of 0 lets the effect end at once; the real value is put back in finally.
		Effect.effectDurations[effect] = 0;
		try {
			waitFor("the effect's end", () -> Effect.currentEffect == Effect.ANY);
		} finally {
			Effect.effectDurations[effect] = duration;
		}
		assertFalse(Player.p.blind);
		assertSame(Player.NORMAL_ANIMATION, Player.animation, "effect " + effect);
		untilGameOver();
	}

	@Test
	void soundLoopsMutesAndResumesAfterDeath() throws Exception {
		toMainMenu();
		waitFor("music", () -> playing("game.music"));
		int end = JukeBox.getFrames("game.music");
		// Moving the music to 2000 frames before its end, then seeing it fall below half its
		// length, shows it starts again from the beginning.
		JukeBox.setPosition("game.music", end - 2000);
		waitFor("the music's end", () -> JukeBox.getPosition("game.music") >= end - 2000);
		waitFor("the music to start again", () -> JukeBox.getPosition("game.music") < end / 2);
		assertTrue(playing("game.music"));
		// M mutes the music and a second M resumes it.
		press(KeyEvent.VK_M);
		assertFalse(playing("game.music"));
		press(KeyEvent.VK_M);
		assertTrue(playing("game.music"));
		assertTrue(plays(() -> {
			startRun();
			untilGameOver();
		}, "player.die"));
		int paused = JukeBox.getPosition("game.music");
		// Until the death sound reaches its last frame, the music's position has to stay where it
		// stopped.
		while (JukeBox.getPosition("player.die") < JukeBox.getFrames("player.die")) {
			assertEquals(paused, JukeBox.getPosition("game.music"), "music pauses for the death sound");
			Thread.sleep(20);
		}
		waitFor("music after the death sound", () -> playing("game.music"));
	}

	@Test
	void cheatsOnlyForTheCreator() throws Exception {
		// Without allowCheat the 1 key changes nothing; with it, 1, 2 and 4 switch cheats on, and
		// pressing the same keys again switches them off.
		toMainMenu();
		press(KeyEvent.VK_1);
		assertFalse(Player.p.godMode);
		Game.allowCheat = true;
		try {
			press(KeyEvent.VK_1);
			assertTrue(Player.p.godMode);
			press(KeyEvent.VK_2);
			assertTrue(Player.p.accelerate);
			assertEquals(30, Player.moveSpeed);
			press(KeyEvent.VK_4);
			assertTrue(Game.debugMode);
			press(KeyEvent.VK_1);
			press(KeyEvent.VK_2);
			press(KeyEvent.VK_4);
			assertFalse(Player.p.godMode || Player.p.accelerate || Game.debugMode);
			assertEquals(Player.DEFAULT_MOVESPEED, Player.moveSpeed);
		} finally {
			Game.allowCheat = false;
		}
	}
}
