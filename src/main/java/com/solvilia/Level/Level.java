/*
 * Holds the static scene: the camera position, three scrolling layers (sky, ground, roof), a
 * random day or night sky, screen shake, and an opening animation. draw() paints every layer in
 * back-to-front order each frame, and the Background layers read the camera through getX(). init()
 * picks the sky and arms the opening animation, which the following draw() calls advance by moving
 * the four rectangles shared with GameOverScreen.
 */
package com.solvilia.Level;

import com.solvilia.Entity.Player;
import com.solvilia.Entity.Sawblade;
import com.solvilia.Entity.Trail;
import com.solvilia.Main.Game;
import com.solvilia.Main.Graphics2D;
import com.solvilia.Main.InputListener;
import com.solvilia.Main.Resources;
import com.solvilia.Screen.GameOverScreen;

import java.awt.Color;
import java.awt.Rectangle;
import java.util.Random;

public class Level {

	/**
	 * The camera position is eased toward its target by setPosition and read by the Background
	 * layers.
	 */
	private static double x, y;
	private static double tween = 0.2;
	
	/**
	 * With HEIGHT 700, the ground starts at 560 and is 140 tall. The roof starts at (int)(-92.4) =
	 * -92 and ends at 48, so only its lower part shows.
	 */
	public static final int GROUND_START = (int) (Game.HEIGHT * 0.8);
	public static final int GROUND_HEIGHT = Game.HEIGHT - GROUND_START;
	public static final int ROOF_START = (int) -(GROUND_HEIGHT * 0.66);
	public static final int ROOF_END = ROOF_START + GROUND_HEIGHT;
	
	/**
	 * The sky scrolls at 0.3 of the camera speed, while ground and roof move at full speed with
	 * 1000-px tiles.
	 */
	public static Background background = new Background("Background.png", 0.3, 0, Game.WIDTH, Game.HEIGHT); 
	public static Background ground = new Background("Bricks.png", 1, GROUND_START, 1000, GROUND_HEIGHT);
	public static Background roof = new Background("Bricks.png", 1, ROOF_START, 1000, GROUND_HEIGHT);
	
	public static int TIME;
	public static final int DAY = 0, NIGHT = 1;
	
	private static boolean eventStart;
	private static int eventStartCount;
	
	private static boolean shaking; //Rather trembling, but we keep this name.
	private static int intensity;
	
	public static void init() {
		TIME = new Random().nextInt(2);
		
		if (TIME == DAY)
			background.setImage(Resources.loadImage("Background.png"));
		else if (TIME == NIGHT)
			background.setImage(Resources.loadImage("Background_night.png"));
		
		eventStart = true;
	}
	
	public static void draw(Graphics2D g) {
		if (shaking)
			g.translate(Math.random() * intensity - intensity/2, Math.random() * 5 - 2);
		background.draw(g);
		
		Sawblade.drawAndUpdateAll(g);
		
		// Ground and roof are drawn after the sawblades, so they cover any part of a blade that
		// overlaps them.
		ground.draw(g);
		roof.draw(g);
		
		Trail.drawAndUpdateAll(g);
		
		Player.p.draw(g);
		
		Effect.draw(g);
		
		g.setFontSize(25);
		g.setColor(Color.WHITE);
		g.drawStringCentered(String.valueOf(Player.score), 100);
		
		// The opening animation advances one step per draw.
		if (eventStart)
			eventStart();
	}
	
	private static void eventStart() {
		// The first call only builds four rectangles covering the top, left, bottom and right
		// halves of the screen. Each later call slides them outward.
		eventStartCount++;
		if (eventStartCount == 1) {
			GameOverScreen.rects.clear();
			GameOverScreen.rects.add(new Rectangle(0, 0, Game.WIDTH, Game.HEIGHT/2)); //UP
			GameOverScreen.rects.add(new Rectangle(0, 0, Game.WIDTH/2, Game.HEIGHT)); //LEFT
			GameOverScreen.rects.add(new Rectangle(0, Game.HEIGHT/2, Game.WIDTH, Game.HEIGHT/2)); //DOWN
			GameOverScreen.rects.add(new Rectangle(Game.WIDTH/2, 0, Game.WIDTH/2, Game.HEIGHT)); //RIGHT
		}
		else {
			if (GameOverScreen.rects.size() == 0) 
				return;
			// Input stays blocked until the rectangles have fully opened.
			InputListener.blockInput = true;
			
			// The right and bottom halves slide away while the left and top halves shrink, 9 px
			// sideways and 7 px vertically per frame.
			GameOverScreen.rects.get(3).x += 9;
			GameOverScreen.rects.get(2).y += 7;
			GameOverScreen.rects.get(1).width -= 9;
			GameOverScreen.rects.get(0).height -= 7;
			
			// At 800x700 the left width of 400 goes negative after 45 steps and the top height of
			// 350 after 51, so the opening takes 51 frames after setup.
			if (GameOverScreen.rects.get(1).width < 0 && GameOverScreen.rects.get(0).height < 0) {
				eventStart = false;
				eventStartCount = 0;
				InputListener.blockInput = false;
			}
		}
	}
	
	public static double getX() {
		return x;
	}
	
	public static double getY() {
		return y;
	}
	
	public static void setPosition(double x, double y) {
		// Each call covers 20% of the remaining distance. Moving from 0 toward 100 gives 20, then
		// 36, then 48.8.
		Level.x += (x - Level.x) * tween;
		Level.y += (y - Level.y) * tween;
	}
	
	public static void setShaking(boolean value, int intensity) {
		shaking = value;
		Level.intensity = intensity;
	}
	
	
}
