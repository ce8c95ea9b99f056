/*
 * Short-lived spinning particles kept in a shared list: each update turns a trail 5 more and
 * shrinks it by one, and the static drawAndUpdateAll updates and then draws each one in turn.
 */
package com.solvilia.Entity;

import com.solvilia.Level.Effect;
import com.solvilia.Main.Graphics2D;
import com.solvilia.Main.Resources;

import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Random;

public class Trail extends Entity {

	public static ArrayList<Trail> trails = new ArrayList<Trail>();
	private int rotation;
	public static BufferedImage nyan_sprite = Resources.loadImage("NyanTrail.png");
	public static BufferedImage trail_sprite = Resources.loadImage("Trail.png");
	
	public Trail(double x, double y, int rotation) {
		super(x, y);
		// Size is a random whole number from 10 to 25.
		width = height = new Random().nextInt(16) + 10;
		this.rotation = rotation;
		trails.add(this);
	}
	
	@Override
	public void update() {
		rotation += 5;
		if (width > 0) {
			// width takes height's value before height drops, so width lags by one; a trail of
			// size 10 reaches width 0 on its eleventh update and removes itself on the twelfth.
			width = height--;
		}
		else {
			trails.remove(this);
		}
	}
	
	@Override
	public void draw(Graphics2D g) {
		int transX = getScreenX();
		int transY = (int) y;
		g.translate(transX, transY);
		g.rotate(rotation);
		if (Effect.currentEffect == Effect.NYAN) {
			g.drawImage(nyan_sprite, 0, -10, 36, 36);
		}
		else {
			g.drawImage(trail_sprite, 0, 0, width, height);
		}
		g.unrotate();
		g.untranslate();
	}
	
	public static void drawAndUpdateAll(Graphics2D g) {
		for (int i = 0; i < trails.size(); i++) {
			Trail t = trails.get(i);
			t.update();
			t.draw(g);
			// A trail that removed itself let the next one into its place.
			if (!trails.contains(t)) i--;
		}
	}
}
