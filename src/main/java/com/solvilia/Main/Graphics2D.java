/*
 * Passes each drawing call through to the wrapped Swing painter, casting double positions and
 * sizes to int (truncating toward zero), or to float for text. Translation and rotation remember
 * only their latest argument, so each untranslate or unrotate has to follow its own translate or
 * rotate before another one is made.
 */
package com.solvilia.Main;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

/**
 * Wraps the Swing painter: sizes and positions in doubles, text in Game.pixelFont, angles in degrees.
 */
public class Graphics2D {

	private java.awt.Graphics2D g;
	//the last translation and rotation, so that they can be undone
	private double translateX, translateY, angle;
	
	public Graphics2D(java.awt.Graphics2D g) {
		this.g = g;
	}
	
	/**
	 * Gives the left edge that centres a width on the game window: if Game.WIDTH were 400, a
	 * 100-wide string would start at 150.
	 */
	public static int centerX(int width) {
		return (Game.WIDTH - width) / 2;
	}
	
	public void setColor(Color color) {
		g.setColor(color);
	}
	
	public void setColor(int r, int g, int b) {
		setColor(new Color(r, g, b));
	}
	
	/**
	 * The composite stays on the painter, so all later drawing keeps this alpha until it is set
	 * again.
	 */
	public void setTransparency(float alpha) {
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, alpha));
	}
	
	public void fillRect(double x, double y, double width, double height) {
		g.fillRect((int) x, (int) y, (int) width, (int) height);
	}
	
	public void fill(Rectangle rectangle) {
		g.fill(rectangle);
	}
	
	public void draw(Rectangle rectangle) {
		g.draw(rectangle);
	}
	
	public void setFontSize(float size) {
		g.setFont(Game.pixelFont.deriveFont(size));
	}
	
	public void drawString(String text, double x, double y) {
		g.drawString(text, (float) x, (float) y);
	}
	
	public int stringWidth(String text) {
		return g.getFontMetrics().stringWidth(text);
	}
	
	/**
	 * The width is measured with the current font, so setFontSize has to come first for the
	 * centring to match what is drawn.
	 */
	public void drawStringCentered(String text, double y) {
		drawString(text, centerX(stringWidth(text)), y);
	}
	
	public void drawImage(BufferedImage image, double x, double y, double width, double height) {
		g.drawImage(image, (int) x, (int) y, (int) width, (int) height, null);
	}
	
	public void translate(double x, double y) {
		translateX = x;
		translateY = y;
		g.translate(x, y);
	}
	
	public void untranslate() {
		g.translate(-translateX, -translateY);
	}
	
	public void rotate(double angle) {
		this.angle = angle;
		g.rotate(Math.toRadians(angle));
	}
	
	public void unrotate() {
		g.rotate(-Math.toRadians(angle));
	}
}
