/*
 * Slides a scaled, horizontally centred image: begin drops it from just above the screen by 5 per
 * draw until it reaches yStop and reports done, and reverse moves it back up until it is at or
 * above -height. Movement happens inside draw, so it advances only while drawn; with height 50 and
 * yStop 100 it settles after 30 draws.
 */
package com.solvilia.Entity;

import com.solvilia.Main.Graphics2D;
import com.solvilia.Main.Resources;

import java.awt.image.BufferedImage;

public class Title {
	
	private BufferedImage image;
	private double x, y, yStop, dy;
	private double speed = 5;
	private int width, height;
	private boolean done;
	
	public Title(String imagePath, int yStop, double scale) {
		image = Resources.loadImage(imagePath);
		width = (int) (image.getWidth() * scale);
		height = (int) (image.getHeight() * scale);
		y = -height;
		x = Graphics2D.centerX(width);
		this.yStop = yStop;
	}
	
	public void begin() {
		reset();
		dy = speed;
	}
	
	public void reset() {
		y = -height;
		done = false;
	}
	
	private void update() {
		y += dy;
		if (y <= -height && dy < 0) {
			//destroy
			setNull(this);
			// The owner keeps its reference, so stop here above the screen.
			dy = 0;
		}
		if (y >= yStop && dy > 0) {
			//stop
			dy = 0;
			done = true;
		}
	}
	
	public void draw(Graphics2D g) {
		update();
		g.drawImage(image, x, y, width, height);
	}
	
	public void reverse() {
		dy = -speed;
	}
	
	public static void setNull(Title t) {
		t = null;
	}
	
	public boolean isDone() {
		return done;
	}

}
