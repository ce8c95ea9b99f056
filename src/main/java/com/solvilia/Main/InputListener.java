/*
 * Turns keyboard and mouse events into a small static key table and dispatches jump, menu
 * navigation, mute and cheat actions. Each key event first copies the current states into
 * prevKeyState and then records the new one. That ordering lets isPressed detect a key that has
 * just gone down. Movement keys are picked at class load from the input locale: ZQSD when the
 * country is France, WASD otherwise.
 */
package com.solvilia.Main;

import com.solvilia.Audio.JukeBox;
import com.solvilia.Entity.Player;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.im.InputContext;

public class InputListener implements KeyListener, MouseListener {

	/**
	 * These are resolved once at class load, so changing the locale later does not remap them.
	 */
	public static final int keyUp = getKey("up");
	public static final int keyLeft = getKey("left");
	public static final int keyDown = getKey("down");
	public static final int keyRight = getKey("right");
	
	/**
	 * This field has no initializer, so the value set by the getKey calls above is kept.
	 */
	public static boolean isQwerty;
		
	public static final int NUM_KEYS = 12;
	
	public static boolean[] keyState = new boolean[NUM_KEYS];
	public static boolean[] prevKeyState = new boolean[NUM_KEYS];
	
	public static boolean blockInput;
	
	/**
	 * Indexes into keyState and prevKeyState, not key codes.
	 */
	public static final int UP = 0, DOWN = 1, ENTER = 2, ESCAPE = 3, SPACE = 4, LEFT = 5, RIGHT = 6, KEY_MUTE = 7, KEY_1 = 8, KEY_2 = 9, KEY_3 = 10, KEY_4 = 11;
	
	
	public static void keySet(int i, boolean b) {
		// Snapshotting before the write makes isPressed compare against the state just before this
		// event. Any later event, even for an unmapped key, clears that pressed edge.
		update();
		if (i == KeyEvent.VK_SPACE) keyState[SPACE] = b;
		else if (i == KeyEvent.VK_ENTER) keyState[ENTER] = b;
		else if (i == KeyEvent.VK_ESCAPE) keyState[ESCAPE] = b;
		else if (i == keyUp) keyState[UP] = b;
		else if (i == keyDown) keyState[DOWN] = b;
		else if (i == keyLeft) keyState[LEFT] = b;
		else if (i == keyRight) keyState[RIGHT] = b;
		else if (i == KeyEvent.VK_1) keyState[KEY_1] = b;
		else if (i == KeyEvent.VK_2) keyState[KEY_2] = b;
		else if (i == KeyEvent.VK_3) keyState[KEY_3] = b;
		else if (i == KeyEvent.VK_4) keyState[KEY_4] = b;
		else if (i == KeyEvent.VK_M) keyState[KEY_MUTE] = b;
	}
	
	public static void update() {
		for (int i = 0; i < NUM_KEYS; i++) {
			prevKeyState[i] = keyState[i];
		}
	}
	
	public static boolean isPressed(int i) {
		// True only on the event that changes a key from up to down. Auto-repeat while the key is
		// held gives false.
		if (keyState[i] && !prevKeyState[i]) return true;
		return false;
	}

	//Key is recognized if it's focused
	
	@Override
	public void keyPressed(KeyEvent evt) {
		keySet(evt.getKeyCode(), true);
		handleInput();
	}

	@Override
	public void keyTyped(KeyEvent evt) {}

	@Override
	public void keyReleased(KeyEvent evt) {
		keySet(evt.getKeyCode(), false);
		handleInput();
	}
	
	public static void handleInput() {
		if (blockInput) return;

		// This checks held state rather than isPressed, so any key event while space or up is down
		// triggers a jump on the game screen.
		if (Game.currentScreen == Game.gameScreen && (keyState[SPACE] || keyState[UP])) Player.p.setJumping();
		
		//Screen Specific
		if (isPressed(ESCAPE) && Game.currentScreen == Game.helpScreen) Game.setScreen(Game.mainMenuScreen, true);
		// On the game screen the up key jumps and leaves the menu cursor alone.
		if (isPressed(UP) && Game.currentScreen != Game.gameScreen) Options.choiceUp();
		// Down and Enter reach Options on every screen.
		if (isPressed(DOWN)) Options.choiceDown();
		if (isPressed(ENTER)) Options.select();
		
		if (isPressed(KEY_MUTE)) JukeBox.mute();
		//Cheats
		if (!Game.allowCheat) return;
		if (isPressed(KEY_1)) Player.p.godMode = !Player.p.godMode;
		if (isPressed(KEY_2)) Player.accelerate(!Player.p.accelerate);
		if (isPressed(KEY_4)) Game.debugMode = !Game.debugMode;
	}
		

	
	
	public static int getKey(String key) {
		// Only the locale's display country decides the layout. The down and right keys are the
		// same in both layouts.
		String keyboardType = InputContext.getInstance().getLocale().getDisplayCountry();
		if (keyboardType.equals("France")) {
			isQwerty = false;
			switch (key) {
			case ("up"): return KeyEvent.VK_Z;
			case ("down"): return KeyEvent.VK_S;
			case ("left"): return KeyEvent.VK_Q;
			case ("right"): return KeyEvent.VK_D;
			default: return KeyEvent.VK_UNDEFINED;
			}
		} else { //Qwerty
			isQwerty = true;
			switch (key) {
			case ("up"): return KeyEvent.VK_W;
			case ("down"): return KeyEvent.VK_S;
			case ("left"): return KeyEvent.VK_A;
			case ("right"): return KeyEvent.VK_D;
			default: return KeyEvent.VK_UNDEFINED;
			}
		}
	}

	@Override
	public void mouseClicked(MouseEvent evt) {}

	@Override
	public void mouseEntered(MouseEvent evt) {}

	@Override
	public void mouseExited(MouseEvent evt) {}

	@Override
	public void mousePressed(MouseEvent evt) {
		// The jump is called directly here, not through handleInput.
		Player.p.setJumping();
	}

	@Override
	public void mouseReleased(MouseEvent evt) {}

}
