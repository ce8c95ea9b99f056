/*
 * Draws a vertical text menu and moves a single shared cursor through it. InputListener calls
 * choiceUp, choiceDown and select. The cursor wraps only on the main menu and game-over screens,
 * where it is checked against each screen's options array. select acts on the cursor according to
 * the current screen and usually calls Game.setScreen, which resets the cursor to 0.
 */
package com.solvilia.Main;

import com.solvilia.Audio.JukeBox;
import com.solvilia.Screen.GameOverScreen;
import com.solvilia.Screen.MainMenuScreen;

public class Options {

	public static int currentChoice = 0;
	
	public static void drawOptions(Graphics2D g, String[] options, int optionsStartY, int boxWidth) {
		int betweenEach_Y = 35; //So that every button is evenly spaced.
		
		// With 3 options the backing box is 3 × 37 = 111 px tall, starting 30 px above the first
		// text baseline.
		int optionsHeight = options.length * (betweenEach_Y + 2); //The number of element * the size of each element + 2 to phisically separate each element
		g.setColor(50, 50, 50);
		g.setTransparency(0.6F);
		g.fillRect(Graphics2D.centerX(boxWidth), optionsStartY - 30, boxWidth, optionsHeight); //30 because optionsStartY is not the exact starting rectangle y
		
		for (int i = 0; i < options.length; i++) {
			int y = optionsStartY + i * betweenEach_Y; //In order to get nice equal spaces between each
			
			g.setTransparency(1);
			// The selected row is brighter, one size larger and wrapped in arrows.
			if (i == currentChoice) {
				g.setColor(220, 220, 220);
				g.setFontSize(33);
				g.drawStringCentered("> " + options[i] + " <", y);
			} else {
				g.setColor(150, 150, 150);
				g.setFontSize(30);
				g.drawStringCentered(options[i], y);
			}
		}
	}
	
	public static void choiceDown() {
		JukeBox.play("menu.option");
		currentChoice++;
		// The cursor wraps to 0 after the last option only on the main menu and game-over screens.
		// On other screens it keeps counting up.
		if ((Game.currentScreen == Game.mainMenuScreen && currentChoice == MainMenuScreen.options.length) || (Game.currentScreen == Game.gameoverScreen && currentChoice == GameOverScreen.options.length)) currentChoice = 0;
	}
	
	public static void choiceUp() {
		JukeBox.play("menu.option");
		currentChoice--;
		// The cursor wraps from -1 to the last option on those two screens. Elsewhere it stays at
		// -1.
		if (currentChoice == -1) {
			if (Game.currentScreen == Game.mainMenuScreen) {
				currentChoice = MainMenuScreen.options.length - 1;
			} else if (Game.currentScreen == Game.gameoverScreen) {
				currentChoice = GameOverScreen.options.length - 1;
			}
		}
	}
	
	public static void select() {
		if (Game.currentScreen == Game.mainMenuScreen) {
			if (currentChoice == 0) Game.setScreen(Game.gameScreen, true);
			else if (currentChoice == 1) Game.setScreen(Game.helpScreen, true);
			else if (currentChoice == 2) System.exit(0);
		} else if (Game.currentScreen == Game.gameoverScreen) {
			// Any selection on the game-over screen hides the record display before the screen
			// changes.
			GameOverScreen.displayRecord = false;
			GameOverScreen.recordTitle = null;
			
			if (currentChoice == 0) Game.setScreen(Game.gameScreen, true);
			else if (currentChoice == 1) Game.setScreen(Game.mainMenuScreen, true);
		}
	}
	
}
