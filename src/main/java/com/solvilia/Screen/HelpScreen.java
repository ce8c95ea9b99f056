/*
 * Shows a static help page: a dark-gray full-screen fill with white instructions placed at
 * fractions of the screen height; init and update do nothing.
 */
package com.solvilia.Screen;

import com.solvilia.Main.Game;
import com.solvilia.Main.Graphics2D;
import com.solvilia.Main.InputListener;

import java.awt.Color;
import java.awt.event.KeyEvent;

public class HelpScreen extends Screen
{
  private static final long serialVersionUID = 1L;

  public void init()
  {
  }

  public void update()
  {
  }

  public void draw(Graphics2D g) {
    g.setColor(Color.DARK_GRAY);
    g.fillRect(0, 0, Game.WIDTH, Game.HEIGHT);

    g.setColor(Color.WHITE);
    g.setFontSize(15);
    g.drawStringCentered("The goal is simple : you have to make your way through saws.", Game.HEIGHT * 0.05);

    // The jump key is read from InputListener.keyUp at each draw, so a rebound key shows its
    // current name.
    g.drawStringCentered("To jump, press \"" + KeyEvent.getKeyText(InputListener.keyUp) + 
      "\", \"Space\" or any mouse button.", Game.HEIGHT * 0.08);

    g.setFontSize(25);
    g.drawStringCentered("Good Luck !", Game.HEIGHT * 0.12);
    g.drawStringCentered("Press escape to return to menu.", Game.HEIGHT * 0.94);
  }
}
