/*
 * Checks the rules beneath the features, calling game code directly on the Swing thread where the
 * game would do it itself. It covers wrapping in the game-over menu, key presses that do not
 * repeat, reading the record file, when a score counts as a record, and when effects may be
 * applied and undone.
 */
package com.solvilia.Main;

import static com.solvilia.Main.GameDriver.*;
import static org.junit.jupiter.api.Assertions.*;

import com.solvilia.Audio.JukeBox;
import com.solvilia.Entity.Player;
import com.solvilia.Level.Effect;
import com.solvilia.Screen.GameOverScreen;

import java.awt.event.KeyEvent;
import java.lang.reflect.Method;
import java.nio.file.Files;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The rules the features rest on. */
public class RulesTest {

	@BeforeAll
	static void startGame() throws Exception {
		start("1");
	}

	@Test
	void gameOverMenuWrapsBothWays() throws Exception {
		// With two game-over choices, two moves down from 0 come back to 0, and one move up from 0
		// wraps to 1.
		onEdt(() -> {
			Game.setScreen(Game.gameoverScreen, true);
			Options.choiceDown();
			Options.choiceDown();
			assertEquals(0, Options.currentChoice);
			Options.choiceUp();
			assertEquals(1, Options.currentChoice);
		});
	}

	@Test
	void aHeldKeyIsPressedOnlyOnce() {
		// Feeds keys straight into InputListener: only the first set of a held key counts as
		// pressed, and a repeat or a release does not.
		InputListener.keySet(KeyEvent.VK_SPACE, true);
		assertTrue(InputListener.isPressed(InputListener.SPACE));
		InputListener.keySet(KeyEvent.VK_SPACE, true); //auto-repeat
		assertFalse(InputListener.isPressed(InputListener.SPACE));
		InputListener.keySet(KeyEvent.VK_SPACE, false);
		assertFalse(InputListener.isPressed(InputListener.SPACE));
	}

	@Test
	void aMissingOrEmptyRecordFileReadsAsZero() throws Exception {
		// The save file is restored in finally so that the tests after this one still read the
		// record they expect.
		String saved = Files.readString(SAVE);
		Files.delete(SAVE);
		try {
			assertEquals(0, Save.getRecord());
			Files.writeString(SAVE, "");
			assertEquals(0, Save.getRecord());
		} finally {
			Files.writeString(SAVE, saved);
		}
	}

	@Test
	void onlyAHigherScoreIsARecordAndGodModeNeverDies() throws Exception {
		startRun();
		String saved = Files.readString(SAVE);
		int record = Game.record;
		onEdt(() -> {
			// A score equal to the record has to end the run without a record display, a new
			// Game.record or a change to the file.
			Player.score = record;
			Player.p.godMode = true;
			Player.p.die();
			assertFalse(Player.p.dead, "no death in god mode");
			Player.p.godMode = false;
			Player.p.die();
			assertTrue(Player.p.dead);
			assertFalse(GameOverScreen.displayRecord, "a score equal to the record is no record");
		});
		assertEquals(record, Game.record);
		assertEquals(saved, Files.readString(SAVE));
	}

	static void apply(int effect) throws Exception {
		// applyEffect is private, so it is reached by reflection and called with a null receiver
		// as a static method.
		Method applyEffect = Effect.class.getDeclaredMethod("applyEffect", int.class);
		applyEffect.setAccessible(true);
		applyEffect.invoke(null, effect);
	}

	@Test
	void effectsAreRefusedToCheatsAndUndoneOnRemovalOrDeath() throws Exception {
		startRun();
		onEdt(() -> {
			Player.accelerate(true);
			// Effects are refused while accelerating and in god mode, so currentEffect stays ANY.
			apply(Effect.SLOW);
			assertEquals(Effect.ANY, Effect.currentEffect, "no effect while accelerating");
			Player.accelerate(false);
			Player.p.godMode = true;
			apply(Effect.SLOW);
			assertEquals(Effect.ANY, Effect.currentEffect, "no effect in god mode");
			Player.p.godMode = false;

			apply(Effect.SLOW);
			// SLOW lowers the move speed by 2, and removing the effect puts back the default.
			assertEquals(Player.DEFAULT_MOVESPEED - 2, Player.moveSpeed);
			Effect.removeEffect();
			assertEquals(Player.DEFAULT_MOVESPEED, Player.moveSpeed);
			apply(Effect.BLIND);
			assertTrue(Player.p.blind);
			Effect.removeEffect();
			assertFalse(Player.p.blind);

			apply(Effect.NYAN);
			assertSame(Player.NYAN_ANIMATION, Player.animation);
			// Equal frame counts show that game.music is now the nyan clip; after death it must
			// match the normal clip again.
			assertEquals(JukeBox.getFrames("game.musicNyan"), JukeBox.getFrames("game.music"));
			Player.p.die();
			assertEquals(Effect.ANY, Effect.currentEffect, "death ends the effect");
			assertSame(Player.NORMAL_ANIMATION, Player.animation);
			assertEquals(JukeBox.getFrames("game.musicNormal"), JukeBox.getFrames("game.music"));
		});
	}
}
