/*
 * Runs timed random effects on the player, one at a time, and keeps all state in static fields.
 * tick() is called each frame once the player has started: it may roll a new effect and ends the
 * active one when its duration runs out. applyEffect changes player speed, visibility, animation
 * or music, or level shaking, and shows a title image; removeEffect undoes the change and reverses
 * the title. draw() renders that title.
 */
package com.solvilia.Level;

import com.solvilia.Audio.JukeBox;
import com.solvilia.Entity.Player;
import com.solvilia.Entity.Title;
import com.solvilia.Main.Game;
import com.solvilia.Main.Graphics2D;

import java.util.Random;

public class Effect {

	/**
	 * A single shared generator serves both random rolls in tick().
	 */
	private static Random rand = new Random();
	
	/**
	 * Holds ANY when no effect is active. Otherwise it holds one of the constants below and
	 * indexes effectDurations and effectImages.
	 */
	public static int currentEffect;
	
	//Types of effects
	public static int
		ANY = 0,
		SLOW = 1,
		FAST = 2,
		BLIND = 3,
		NYAN = 4,
		SHAKE = 5;
	
	/**
	 * Both arrays are indexed by the effect constants. Slot ANY (0) is never filled, so
	 * effectImages[ANY] stays null.
	 */
	public static int[] effectDurations = new int[6]; //In miliseconds
	public static String[] effectImages = new String[6];
	
	/**
	 * Set when an effect starts and again when it ends; the end-of-duration test measures from
	 * this value.
	 */
	public static long durationTime;
	/**
	 * Set only when an effect is applied, so the cooldown counts from the start of the last
	 * effect. Every duration exceeds 5000 ms, so by the time an effect ends the cooldown has
	 * already passed.
	 */
	public static long cooldownTime;
	public static int cooldown; //In miliseconds
	
	private static Title effectTitle;
	
	static {
		//The duration of each effect (in miliseconds)
		effectDurations[SLOW] = 10000;
		effectDurations[FAST] = 6000;
		effectDurations[BLIND] = 6000;
		effectDurations[NYAN] = 12000;
		effectDurations[SHAKE] = 8000;
		
		effectImages[SLOW] = "Effect/Slow.png";
		effectImages[FAST] = "Effect/Fast.png";
		effectImages[BLIND] = "Effect/Blind.png";
		effectImages[NYAN] = "Effect/NyanMode.png";
		effectImages[SHAKE] = "Effect/Shake.png";
		
		cooldown = 5000;
	}
	
	public static void tick() {
		if (!Player.p.hasStarted)
			return;
		// nextInt(101) gives 0 to 100, so "< 3" matches 3 of 101 values.
		int chance = rand.nextInt(101);
		
		if (chance < 3 && currentEffect == ANY && Game.currentMsTime() - cooldownTime >= cooldown) { //3% chance to get effect
			// The second roll picks the effect: 0-49 map to five effects, ten values each, and
			// 50-100 apply nothing on this frame.
			chance = rand.nextInt(101);
			if (chance < 10) { //Slow
				applyEffect(SLOW);
			} else if (chance < 20) { //Fast
				applyEffect(FAST);
			} else if (chance < 30) { //Blind
				applyEffect(BLIND);
			} else if (chance < 40) { //Nyan
				applyEffect(NYAN);
			} else if (chance < 50) { //Shake
				applyEffect(SHAKE);
			}
		}
		
		// An effect ends once its duration has passed since durationTime, or at once if
		// durationTime is still 0.
		if (currentEffect != ANY && (Game.currentMsTime() - durationTime >= effectDurations[currentEffect] || durationTime == 0)) {
			removeEffect();
		}
		
	}
	
	/**
	 * SLOW and FAST are undone by setting the speed back to the default, not by reversing the
	 * change.
	 */
	public static void removeEffect() {
		if (currentEffect == SLOW || currentEffect == FAST) {
			Player.moveSpeed = Player.DEFAULT_MOVESPEED;
		} else if (currentEffect == BLIND) {
			Player.p.blind = false;
		} else if (currentEffect == NYAN) {
			Player.animation = Player.NORMAL_ANIMATION;
			
			JukeBox.stop("game.music");
			JukeBox.copy("game.musicNormal", "game.music");
			JukeBox.play("game.music");
			
		} else if (currentEffect == SHAKE) {
			Level.setShaking(false, 0);
		}
		
		// Restarting durationTime here records when the effect ended, even though currentEffect is
		// ANY afterwards.
		durationTime = Game.currentMsTime();
		currentEffect = ANY;
		if (effectTitle != null)
			effectTitle.reverse();
	}
	
	private static void applyEffect(int effect) {
		// No effect stacks on another, and none starts while the player is accelerating or in god
		// mode. These early returns also leave cooldownTime untouched.
		if (currentEffect != ANY || Player.p.accelerate || Player.p.godMode)
			return;
		currentEffect = effect;
		// Both timers start at the same instant: one for the duration, one for the cooldown.
		cooldownTime = durationTime = Game.currentMsTime();
		
		if (effectImages[currentEffect] != null) {
			// The title is placed at 20% of the screen height, which is 140 px when HEIGHT is 700.
			// It is kept in effectTitle so removeEffect can reverse it.
			effectTitle = new Title(effectImages[currentEffect], (int) (Game.HEIGHT * 0.2), 1.8);
			effectTitle.begin();
		}
		
		if (effect == SLOW) {
			// SLOW and FAST change the current speed by an offset rather than setting it outright.
			Player.moveSpeed -= 2;
		} else if (effect == FAST) {
			Player.moveSpeed += 1;
		} else if (effect == BLIND) {
			Player.p.blind = true;
		} else if (effect == NYAN) {
			Player.animation = Player.NYAN_ANIMATION;
			Player.animation.setCurrentAction(0);
			
			JukeBox.stop("game.music");
			JukeBox.copy("game.musicNyan", "game.music");
			JukeBox.play("game.music");
		} else if (effect == SHAKE) {
			Level.setShaking(true, 12);
		}
	}
	
	public static void draw(Graphics2D g) {
		if (effectTitle != null) {
			effectTitle.draw(g);
		}
	}
	
}
