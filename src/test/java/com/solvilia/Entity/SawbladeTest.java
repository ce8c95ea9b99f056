/*
 * Checks against the running game that generated sawblades alternate between the upper and lower
 * part of the screen, and that a blade placed on the bird ends the run and shows the bloody image.
 */
package com.solvilia.Entity;

import static com.solvilia.Main.GameDriver.*;
import static org.junit.jupiter.api.Assertions.*;

import com.solvilia.Level.Level;
import com.solvilia.Main.Resources;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

public class SawbladeTest {

	@BeforeAll
	static void startGame() throws Exception {
		start("1");
	}

	@Test
	void bladesAlternateBetweenTheHalves() throws Exception {
		toMainMenu();
		onEdt(() -> {
			Sawblade.sawblades.clear();
			Sawblade.generateSawblades(0);
		});
		int middle = Level.GROUND_START / 2 + 40;
		assertEquals(100, Sawblade.sawblades.size());
		for (int i = 1; i < 100; i++) {
			// Smaller y is higher on screen: if middle were 300, a blade at y 100 counts as upper,
			// so the next one must be at 300 or lower.
			boolean afterTop = Sawblade.sawblades.get(i - 1).getY() <= middle;
			double y = Sawblade.sawblades.get(i).getY();
			assertTrue(afterTop ? y >= middle : y < middle, "blade " + i);
		}
	}

	@Test
	void touchingABladeKillsAndBloodiesIt() throws Exception {
		startRun();
		Sawblade[] blade = new Sawblade[1];
		onEdt(() -> blade[0] = new Sawblade((int) Player.p.getX(), (int) Player.p.getY(), 200));
		untilGameOver();
		assertEquals(Resources.loadImage("BloodySawblade.png").getRGB(0, 0), blade[0].animation.getImage().getRGB(0, 0));
	}
}
