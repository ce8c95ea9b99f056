/*
 * Draws one image layer that scrolls sideways with the level's camera x, scaled by moveScale for
 * parallax. On every draw it re-reads the camera position and adds a second copy beside the first,
 * so the layer tiles without a gap.
 */
package com.solvilia.Level;

import com.solvilia.Main.Game;
import com.solvilia.Main.Graphics2D;
import com.solvilia.Main.Resources;

import java.awt.image.BufferedImage;

public class Background {

	private BufferedImage image;
	
	public double x;
	public double y;
	public double moveScale;
	
	private int width, height;
	
	public Background(String imagePath, double moveScale, double y, int width, int height) {
		this.image = Resources.loadImage(imagePath);
		this.moveScale = moveScale;
		this.y = y;
		this.width = width;
		this.height = height;
	}
	
	public void setX(double x) {
		// The camera x times moveScale is wrapped by Game.WIDTH, and Java's % keeps the sign, so
		// the offset stays between -WIDTH and WIDTH. For example, a camera x of -3000 at scale 0.3
		// gives -900 % 800 = -100.
		this.x = x * moveScale % Game.WIDTH;
	}
	
	public void draw(Graphics2D g) {
		setX(Level.getX());
		g.drawImage(this.image, this.x, this.y, this.width, this.height);
		
		// Any nonzero offset leaves one side uncovered, and a copy one image-width away fills it.
		// With x = -100 and width 800, the copy lands at 700.
		if (this.x < 0)
			g.drawImage(this.image, this.x + this.width, this.y, this.width, this.height);
		if (this.x > 0)
			g.drawImage(this.image, this.x - this.width, this.y, this.width, this.height);
	}

	public void setImage(BufferedImage image) {
		this.image = image;
	}
	
}
