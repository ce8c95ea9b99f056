package com.solvilia.Entity;

import com.solvilia.Level.Level;
import com.solvilia.Main.Game;
import com.solvilia.Main.Graphics2D;
import com.solvilia.Main.Resources;

import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Random;

public class Sawblade extends Entity {

	public static ArrayList<Sawblade> sawblades = new ArrayList<Sawblade>();
	int currentDyIndex;
	/**
	 * The 18 steps sum to zero over a full cycle.
	 */
	static double[] dyArray = {1, 1.5, 2, 2.5, 3, 2.5, 2, 1.5, 1, -1, -1.5, -2, -2.5, -3, -2.5, -2, -1.5, -1}; //alternate between up and down movement
	long lastDyChangeTime;
	
	//start drawing
	private static int[] spritesCountPerAction = {3}; //how much frames
	private static int[][] spritesDelaysPerAction = {{40, 40, 40}}; //how much delay between each frame
	private static BufferedImage frameSet = Resources.loadImage("Sawblade.png");
	private static BufferedImage bloodyFrameSet = Resources.loadImage("BloodySawblade.png");
	protected Animation animation;
	//stop drawing
	
	public static int xBetweenSawblades = 190;
	boolean inScore;
	
	public Sawblade(int x, int y, int height) {
		super(x, y);
		width = 40;
		this.height = height;
		//the hitbox should be smaller
		hitboxWidth = 30;
		// The hitbox is 90% of the drawn height, so a 250 blade gets 225.
		hitboxHeight = (int) (height * 0.9);
		//start over and over automagically
		animation = new Animation(Resources.getSpritesInArrayList(frameSet, 9, 51, spritesCountPerAction), spritesDelaysPerAction);
		sawblades.add(this);
	}
	
	@Override
	public void update() {
		y += dy;
		dy = dyArray[currentDyIndex];
		// The index advances at most once every 50 ms, and 0 means it has never changed.
		if (Game.currentMsTime() - lastDyChangeTime >= 50 || lastDyChangeTime == 0) {
			currentDyIndex++;
			lastDyChangeTime = Game.currentMsTime();
		}
		// Wrapping after the step holds the last one as long as the others.
		if (currentDyIndex == dyArray.length) {
			currentDyIndex = 0;
		}
		// Contact counts only while the player is alive, so one hit kills once.
		if (!Player.p.dead && Player.p.getRectangle().intersects(getRectangle())) {
			//bloody
			if (!Player.p.godMode) {
				animation = new Animation(Resources.getSpritesInArrayList(bloodyFrameSet, 9, 51, spritesCountPerAction), spritesDelaysPerAction);
				// setJumping must come before die, because it ignores calls once dead. It gives
				// the player an upward bounce.
				Player.p.setJumping();
				Player.p.die();
			}
		}
		// Passing the player scores once per blade, guarded by inScore.
		if (this.getX() < Player.p.getX()) {
			addToScore();
		}
	}
	
	@Override
	public void draw(Graphics2D g) {
		animation.draw(g, getScreenX(), y, width, height);
		if (Game.debugMode) {
			g.draw(getRectangle());
		}
	}
	
	public void addToScore() {
		if (inScore) {
			return;
		}
		inScore = true;
		Player.score++;
	}
	
	/**
	 * This method generates a row of 100 sawblades that alternate between the upper and the lower part of the screen.
	 * Their height and y position are random.
	 * @param x the x position of the first sawblade
	 */
	public static void generateSawblades(double x) { 
		Random rand = new Random();
		// MAX_Y keeps a blade's top end at least half the maximum height above the ground.
		int minHeight = 200, maxHeight = 250, MIN_Y = 30, MID_Y = Level.GROUND_START / 2 + 40, MAX_Y = Level.GROUND_START - (int) (maxHeight * 0.5);
		int minY = MIN_Y, maxY = MAX_Y;
		for (int i = 0; i < 100; i++) {
			// nextInt excludes its bound, so heights are 200 to 249.
			int height = rand.nextInt(maxHeight - minHeight) + minHeight;
			int y = rand.nextInt(maxY - minY) + minY;
			new Sawblade((int) x + (i * xBetweenSawblades) , y, height);
			// The next blade switches halves: after a top blade y is in [MID_Y, MAX_Y), and after
			// a bottom blade it is in [MIN_Y, MID_Y).
			if (y <= MID_Y) {
				minY = MID_Y;
				maxY = MAX_Y;
			}
			else if (y > MID_Y) {
				minY = MIN_Y;
				maxY = MID_Y;
			}
		}
	}
	
	@Override
	public boolean isOnScreen() {
		if (Player.p.blind) {
			// When blind, blades count as visible only up to 342 ahead (190 * 1.8). Blades behind
			// the player always pass.
			if (this.getScreenX() - Player.p.getScreenX() < xBetweenSawblades * 1.8) {
				return true;
			}
			return false;
		}
		return super.isOnScreen();
	}
	
	public static void drawAndUpdateAll(Graphics2D g) {
		for (int i = 0; i < sawblades.size(); i++) {
			Sawblade sawblade = sawblades.get(i);
			// Off-screen blades neither move nor score.
			if (sawblade.isOnScreen()) {
				sawblade.update();
				sawblade.draw(g);
			}
		}
	}

}
