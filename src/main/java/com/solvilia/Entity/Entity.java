package com.solvilia.Entity;

import com.solvilia.Level.Level;
import com.solvilia.Main.Game;
import com.solvilia.Main.Graphics2D;

import java.awt.Rectangle;

/**
 * Something that stands in the level: x is a level position, y a screen position, both at its centre.
 */
public abstract class Entity {

	protected double x, y, dx, dy;
	protected int width, height;
	protected int hitboxWidth, hitboxHeight;
	
	public Entity(double x, double y) {
		this.x = x;
		this.y = y;
	}
	
	public abstract void update();
	
	public abstract void draw(Graphics2D g);
	
	public double getX() {
		return x;
	}
	
	public double getY() {
		return y;
	}
	
	public void setX(double x) {
		this.x = x;
	}
	
	public void setY(double y) {
		this.y = y;
	}
	
	public void setDy(double dy) {
		this.dy = dy;
	}
	
	public int getScreenX() {
		//the level scrolls by Level.getX()
		return (int) (x + Level.getX());
	}
	
	public Rectangle getRectangle() {
		return new Rectangle(getScreenX() - hitboxWidth / 2, (int) y - hitboxHeight / 2, hitboxWidth, hitboxHeight);
	}
	
	public boolean isOnScreen() {
		return getScreenX() + width / 2 > 0 && getScreenX() - width / 2 < Game.WIDTH;
	}
}
