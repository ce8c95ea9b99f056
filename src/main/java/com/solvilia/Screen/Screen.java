/*
 * Base panel for game views: paintComponent wraps Swing's graphics in the game's Graphics2D and
 * passes it to draw; subclasses also supply init and update.
 */
package com.solvilia.Screen;

import com.solvilia.Main.Graphics2D;

import java.awt.Graphics;

import javax.swing.JPanel;

public abstract class Screen extends JPanel {
  public abstract void init();

  public abstract void draw(Graphics2D g);

  public abstract void update();

  public void paintComponent(Graphics graphics) {
    Graphics2D g = new Graphics2D((java.awt.Graphics2D) graphics);
    draw(g);
  }
}
