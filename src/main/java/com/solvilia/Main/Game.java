/*
 * Opens the window, builds the screens, loads the record and font, and runs the fixed-rate game
 * loop on the main thread. Each loop pass calls update(), then draw(), on whichever Screen
 * setScreen last installed. Music loads on a separate thread. reset() returns the player and
 * sawblades to a fresh-run state.
 */
package com.solvilia.Main;

import com.solvilia.Audio.JukeBox;
import com.solvilia.Entity.Player;
import com.solvilia.Entity.Sawblade;
import com.solvilia.Screen.GameOverScreen;
import com.solvilia.Screen.GameScreen;
import com.solvilia.Screen.HelpScreen;
import com.solvilia.Screen.MainMenuScreen;
import com.solvilia.Screen.Screen;

import java.awt.Font;
import java.awt.FontFormatException;
import java.awt.GraphicsEnvironment;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.UnknownHostException;

import javax.swing.JFrame;

public class Game extends JFrame {
	
	private static final long serialVersionUID = 1L;
	
	//Constants
	public static String name = "Mad Bird";
	public static int WIDTH = 800, HEIGHT = 700;

	public static Screen currentScreen;
	
	private static JFrame window;
	/**
	 * 1000 / 60 uses integer division, so each frame targets 16 ms.
	 */
	private static int FPS = 60, targetTime = 1000 / FPS;
	
	public static Screen gameScreen, mainMenuScreen, helpScreen, gameoverScreen;
	
	public static boolean allowCheat;
	public static boolean debugMode;
	
	public static String IP_Adress;
	
	public static int record;
	
	public static Font pixelFont;
	
	public static void main(String[] args) {
		//Set up the window
		window = new JFrame(name);
		window.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		window.setSize(Game.WIDTH, Game.HEIGHT);
		window.setLocationRelativeTo(null);
		window.setIconImage(Resources.loadImage("Icon.png"));
		window.setFocusable(true);
		window.setResizable(false);
		// Separate InputListener objects receive keys and mouse events, but all of their state is
		// static and therefore shared.
		window.addKeyListener(new InputListener());

		window.addMouseListener(new InputListener());
		window.setVisible(true);

		
		//Start functions
		start();
	}
	
	public static void setScreen(Screen screen, boolean runInit) {
		screen.init();
		// Resets the menu cursor so the new screen starts with its first option selected.
		Options.currentChoice = 0;
		screen.setLayout(null);
		window.setContentPane(screen);
		window.setVisible(true);
		// Focus goes back to the window because the key listener is registered on it.
		window.requestFocus();
		currentScreen = screen;
	}
	
	public static long currentMsTime() {
		return System.nanoTime() / 1000000;
	}
	
	@SuppressWarnings("static-access")
	public static void start() {
		//Set up the sources
		gameScreen = new GameScreen();
		mainMenuScreen = new MainMenuScreen();
		helpScreen = new HelpScreen();
		gameoverScreen = new GameOverScreen();
		// Input starts out blocked.
		InputListener.blockInput = true;
		
		record = Save.getRecord();
		System.out.println("Record : " + record);
		
		//Load and register the custom pixel font
		try (InputStream fontStream = Game.class.getResourceAsStream("/munro.ttf")) {
			Font customFont = Font.createFont(Font.TRUETYPE_FONT, fontStream).deriveFont(30f);
			GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
			ge.registerFont(customFont);
			// If loading fails, the exception is printed and pixelFont remains null.
			Game.pixelFont = customFont;
		} catch (IOException|FontFormatException e) {
			e.printStackTrace();
		}
		
		try {
			Game.IP_Adress = InetAddress.getLocalHost().getHostAddress();
			System.out.println("Ip : " + IP_Adress);
			// Cheat keys are enabled only when the local host address matches one of two fixed
			// values.
			if (Game.IP_Adress.equals("192.168.0.51") || Game.IP_Adress.equals("172.20.10.2")) {
				allowCheat = true;
				System.out.println("Welcome, creator.");
			}
		} catch (UnknownHostException e1) {
			e1.printStackTrace();
		}

		//Load the initial screen
		setScreen(mainMenuScreen, true);
		
		//Set up the music 
		new Thread() { //The music is loaded in another thread so that the window can open as soon as possible
			@Override
			public void run() {
				JukeBox.init();
				JukeBox.play("game.music");
			}
		}.start();
		
		//The gameloop
		while (true) {
			long start = System.nanoTime();
			
			update();
			draw();
			
			try {
				long elapsed = System.nanoTime() - start;
				
				// Whatever is left of the 16 ms frame is slept, but at least 1 ms. If update and
				// draw take 5 ms, the loop sleeps 11 ms; if they overrun, it still sleeps 1 ms.
				long wait = targetTime - elapsed / 1000000;
				if (wait <= 0)
					wait = 1;
				Thread.sleep(wait);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			
		}
	}
	
	public static void update() {
		// On every screen, so that music loops and resumes on the menus too.
		JukeBox.tick();
		currentScreen.update();
	}
	
	public static void draw() {
		// Swing's repaint only schedules painting, so the actual drawing happens on the event
		// thread.
		currentScreen.repaint();
	}
	
	public static void reset() {
		// Clears sawblades and restores the player's position, speed, animation, flags and score
		// for a new run, and unblocks input.
		Sawblade.sawblades.clear();
		Player.p.hasStarted = false;
		Player.p.dead = Player.p.eventDead = Player.p.accelerate = false;
		InputListener.blockInput = false;
		Player.p.setDefaultPosition();
		Player.animation.unfreeze();
		Player.p.setDefaultSpeed();
		Player.p.setDy(0);
		Player.score = Player.p.eventDeadCount = Player.p.rotation = 0;
	}
	
	
}
