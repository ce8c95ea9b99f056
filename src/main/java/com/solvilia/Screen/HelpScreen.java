package com.solvilia.Screen;

import com.solvilia.Main.Game;
import com.solvilia.Main.Graphics2D;
import com.solvilia.Main.InputListener;

import java.awt.Color;
import java.awt.event.KeyEvent;

public class HelpScreen
  extends Screen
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
    // Fills the whole panel first; text positions are fractions of the height.
    g.fillRect(0.0D, 0.0D, Game.WIDTH, Game.HEIGHT);

    g.setColor(Color.WHITE);
    g.setFontSize(15.0F);
    g.drawStringCentered("The goal is simple : you have to make your way through saws.", Game.HEIGHT * 0.05D);

    // The key name is looked up on every draw, so it follows the current keyUp binding.
    g.drawStringCentered("To jump, press \"" + KeyEvent.getKeyText(InputListener.keyUp) + 
      "\", \"Space\" or any mouse button.", Game.HEIGHT * 0.08D);

    g.setFontSize(25.0F);
    g.drawStringCentered("Good Luck !", Game.HEIGHT * 0.12D);
    g.drawStringCentered("Press escape to return to menu.", Game.HEIGHT * 0.94D);
  }
}
