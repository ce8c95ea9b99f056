/*
 * Controls the single player runner: each draw call runs update, which offsets the level by the
 * player's position, applies movement, speed easing and gravity, checks ground and roof deaths,
 * drops trail particles and tilts the sprite. Nothing past positioning happens until the first
 * jump sets hasStarted. Dying stops movement, stores a new record, plays a sound and switches to
 * the game over screen, while eventDead drives that screen's growing rectangle over later updates.
 */
package com.solvilia.Entity;

import com.solvilia.Audio.JukeBox;
import com.solvilia.Level.Effect;
import com.solvilia.Level.Level;
import com.solvilia.Main.Game;
import com.solvilia.Main.Graphics2D;
import com.solvilia.Main.Resources;
import com.solvilia.Main.Save;
import com.solvilia.Screen.GameOverScreen;

import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.ArrayList;

public class Player extends Entity {
	
	private static final double DEFAULT_X = Game.WIDTH * 0.30;
	private static final double DEFAULT_Y = Game.HEIGHT * 0.40;
	/**
	 * Shared instance that Sawblade tests collisions against; score, speed and the current
	 * animation are static beside it.
	 */
	public static final Player p = new Player(DEFAULT_X, DEFAULT_Y);
	public static int score = 0;
	private static double jumpDy = -8;
	private static double fallSpeed = 0.5;
	private static double maxFallSpeed = 16;
	public static final double DEFAULT_MOVESPEED = 5.5;
	public static double moveSpeed = DEFAULT_MOVESPEED;
	public static long trailTime;
	public int rotation;
	public static BufferedImage helpImage = Resources.loadImage("Help.png");
	public boolean hasStarted;
	public boolean godMode;
	public boolean accelerate;
	public boolean blind;
	
	/* ANIMATION */
	//1 set of images with 4 frames for the normal animation
	private static final int[] numSpritesPerAction = {4};
	private static final int delaysPerAction[][] = {{80, 80, 80, 80}};
	private static final ArrayList<BufferedImage[]> sprites = Resources.getSpritesInArrayList(Resources.loadImage("CharacterSprites.png"), 20, 20, numSpritesPerAction);
	public static final Animation NORMAL_ANIMATION = new Animation(sprites, delaysPerAction);
	private static final int[] nyan_numSpritesPerAction = {6};
	private static final int nyan_delaysPerAction[][] = {{50, 50, 50, 50, 50, 50}};
	private static final ArrayList<BufferedImage[]> nyan_sprites = Resources.getSpritesInArrayList(Resources.loadImage("NyanCharacterSprites.png"), 36, 21, nyan_numSpritesPerAction);
	public static final Animation NYAN_ANIMATION = new Animation(nyan_sprites, nyan_delaysPerAction);
	//the current animation
	public static Animation animation = NORMAL_ANIMATION;
	public boolean dead, eventDead; //eventDead = dead event
	public int eventDeadCount;
	
	public Player(double x, double y) {
		super(x, y);
		//custom hitbox size
		hitboxHeight = 25;
		hitboxWidth = 25;
	}

	@Override
	public void update() {
		// Drawn size is twice the current frame's pixel size, and the level is offset by the
		// player's distance from its default position.
		width = animation.getImage().getWidth() * 2;
		height = animation.getImage().getHeight() * 2;
		//center the MidGroundTiles, forground, background
		Level.setPosition(DEFAULT_X - getX(), DEFAULT_Y - getY());
		x += dx;
		y += dy;
		if (!hasStarted) {
			return;
		}
		if (dead) {
			//stay there
			dx = 0;
		}
		// dx eases toward moveSpeed by 0.1 per update, so going from 5.5 to 30 takes about 245
		// updates to reach full speed.
		if (dx > moveSpeed) {
			dx -= 0.1;
		}
		else if (dx < moveSpeed) {
			dx += 0.1;
		}
		// Gravity adds 0.5 per update up to 16, so a jump's -8 has turned into a fall after 16
		// updates.
		if (dy < maxFallSpeed) {
			//falling
			dy += fallSpeed;
		}
		if (eventDead) {
			eventDead();
		}
		// Touching the ground lifts the player 10 once, before dead is set, and zeroes dy, which
		// also stops the death spin in handleRotation.
		if (y + (height/2) > Level.GROUND_START)  {
			if (!dead) {
				y-=10;
			}
			die();
			dy = 0;
		}
		else if (y < Level.ROOF_END) {
			die();
		}
		//leave a particle trail every 40 ms
		if (dx != 0 && (trailTime == 0 || Game.currentMsTime() - trailTime >= 40)) {
			// trailTime 0 means no trail has been dropped yet, so the first one appears at once.
			new Trail(x - 20, y, rotation);
			trailTime = Game.currentMsTime();
		}
		handleRotation();
	}
	
	@Override
	public void draw(Graphics2D g) {
		update();
		int transX = getScreenX(); //the player always stays on the X axis
		int transY = (int) y;
		g.translate(transX, transY);
		g.rotate(rotation);
		animation.draw(g, 0, 0, width, height); //the player is drawn on his spot since it's translated
		g.unrotate();
		g.untranslate();
		if (Game.debugMode) {
			g.fill(getRectangle());
		}
		g.setColor(255, 255, 255);
		if (godMode) {
			g.drawStringCentered("God Mode Enabled", Game.HEIGHT * 0.95);
		}
		if (accelerate) {
			g.drawStringCentered("Acceleration Enabled", Game.HEIGHT * 0.93);
		}
		if (!hasStarted) {
			g.drawImage(helpImage, getScreenX() - 35, y + 15, helpImage.getWidth() * 3, helpImage.getHeight() * 3);
		}
		if (dead) {
			//stay there
			animation.freeze();
		}
	}
	
	public void setJumping() {
		if (dead || Game.currentScreen != Game.gameScreen) {
			return;
		}
		dy = jumpDy;
		JukeBox.play("player.jump");
		// The first jump starts the run: the effect cooldown begins now and sawblades are
		// generated from 500 ahead of the player.
		if (!hasStarted) {
			Effect.cooldownTime = Game.currentMsTime(); //start effect only when player starts
			Sawblade.generateSawblades(getX() + 500);
		}
		hasStarted = true;
	}
	
	public static void accelerate(boolean state) {
		p.accelerate = state;
		if (state) {
			moveSpeed = 30;
			return;
		}
		//otherwise return to default speed
		moveSpeed = DEFAULT_MOVESPEED;
	}
	
	/**
	 * The early return makes the save, sound and screen switch happen once per death, and god mode
	 * skips death entirely.
	 */
	public void die() {
		if (dead || godMode) {
			return;
		}
		dx = 0;
		moveSpeed = 0;
		eventDead = true;
		dead = true;
		Effect.removeEffect();
		if (score > Game.record) {
			Save.writeRecord(score);
			Game.record = score;
			GameOverScreen.displayRecord = true;
			JukeBox.play("game.record");
		}
		else {
			JukeBox.play("player.die");
		}
		Game.setScreen(Game.gameoverScreen, true);
	}
	
	private void eventDead() {
		eventDeadCount++;
		if (eventDeadCount == 1) {
			GameOverScreen.rects.clear();
		}
		// On the 20th update a zero-size rectangle appears at the screen centre; later updates
		// grow it by 24 by 20 around that centre while the player is below GROUND_START - 100.
		if (eventDeadCount == 20) {
			GameOverScreen.rects.add(new Rectangle(Game.WIDTH / 2, Game.HEIGHT / 2, 0, 0));
		}
		else if (y > Level.GROUND_START - 100 && GameOverScreen.rects.size() != 0) {
			//grow the rectangle around its center: left
			GameOverScreen.rects.get(0).x -= 12;
			//top
			GameOverScreen.rects.get(0).y -= 10;
			//width
			GameOverScreen.rects.get(0).width += 24;
			//height
			GameOverScreen.rects.get(0).height += 20;
		}
		// The event ends after 120 updates, or at once when play returns to the game screen,
		// resetting the counter for the next death.
		if (eventDeadCount == 120 || Game.currentScreen == Game.gameScreen) {
			eventDeadCount = 0;
			eventDead = false;
		}
	}
	
	public void handleRotation() {
		if (dead) {
			if (dy != 0 && rotation > -180) {
				rotation -= 5;
			}
			return;
		}
		// Steps of 2 and 3 overshoot the limits: from 0 the tilt stops at 16 while dy is positive
		// and at -27 while it is negative.
		if (dy > 0 && rotation < 15) {
			//rotating up
			rotation += 2;
		}
		if (dy < 0 && rotation > -25) {
			//rotating down
			rotation -= 3;
		}
		if (dy == 0 && rotation < 0) {
			//reset
			rotation += 3;
		}
		if (dy == 0 && rotation > 0) {
			//reset
			rotation -= 3;
		}
	}
	
	public void setDefaultPosition() {
		setX(DEFAULT_X);
		setY(DEFAULT_Y);
	}
	
	/**
	 * Setting dx too skips the easing, so the run restarts at full default speed.
	 */
	public void setDefaultSpeed() {
		moveSpeed = DEFAULT_MOVESPEED;
		dx = DEFAULT_MOVESPEED;
	}
}
