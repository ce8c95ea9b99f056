/*
 * Cycles through one row of sprite frames at a time, the row chosen by the current action, and
 * moves to the next frame once that frame's delay in milliseconds has passed since the last
 * change. Each draw call updates the timing first and then paints the current frame centred on the
 * given point, so frames only advance while the animation is being drawn.
 */
package com.solvilia.Entity;

import com.solvilia.Main.Game;
import com.solvilia.Main.Graphics2D;

import java.awt.image.BufferedImage;
import java.util.ArrayList;

public class Animation {
	 
	private int currentFrame;
	private int timesPlayed;
	private long lastChangeTime;
	private boolean freeze;
	//sets of frames (can be actions, or sides etc)
	public ArrayList<BufferedImage[]> sprites;
	/**
	 * Indexed as [action][frame]; each row needs an entry for every sprite in that action's frame
	 * array.
	 */
	public int delaysPerAction[][];
	//the current set
	private int currentAction = 0;
	
	public Animation(ArrayList<BufferedImage[]> sprites, int delaysPerAction[][]) {
		this.sprites = sprites;
		this.delaysPerAction = delaysPerAction;
		lastChangeTime = Game.currentMsTime();
	}
	
	public void setFrame(int frame) {
		currentFrame = frame;
	}
	
	private void update() {
		if (freeze) {
			return;
		}
		// At most one frame advances per call, so with 80 ms delays four frames take at least 320
		// ms even when calls come late.
		if (Game.currentMsTime() - lastChangeTime >= delaysPerAction[getCurrentAction()][currentFrame]) {
			currentFrame++;
			lastChangeTime = Game.currentMsTime();
		}
		//start over the animation
		if (currentFrame == sprites.get(getCurrentAction()).length) {
			currentFrame = 0;
			timesPlayed++;
		}
	}
	
	/**
	 * Returns null instead of throwing when setFrame has left the index outside the current
	 * action's frames.
	 */
	public BufferedImage getImage() {
		try {
			return  sprites.get(currentAction)[currentFrame];
		}
		catch (ArrayIndexOutOfBoundsException e) {
			return null;
		}
	}
	
	public void draw(Graphics2D g, double x, double y, int width, int height) {
		update();
		g.drawImage(getImage(), (int) x - width/2, (int) y - height/2, width, height);
	}
	
	public int getCurrentAction() {
		return currentAction;
	}
	
	public void setCurrentAction(int currentAction) {
		if (currentAction == this.currentAction) {
			return;
		}
		this.currentAction = currentAction;
		timesPlayed = 0;
		currentFrame = 0;
	}
	
	public void freeze() {
		freeze = true;
	}
	
	public void unfreeze() {
		freeze = false;
	}
	
	public int getFrame() {
		return currentFrame;
	}
	
	public boolean hasPlayedOnce() {
		if (timesPlayed > 0) {
			return true;
		}
		return false;
	}
}
