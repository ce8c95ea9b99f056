/*
 * Draws the main menu over the level's background, ground and roof: the title image, the
 * Play/Help/Quit options and key hints. init restarts the title via begin, and once the title
 * reports done, draw clears InputListener.blockInput, tying menu input to the title finishing.
 */
package com.solvilia.Screen;

import com.solvilia.Entity.Title;
import com.solvilia.Level.Level;
import com.solvilia.Main.Game;
import com.solvilia.Main.Graphics2D;
import com.solvilia.Main.InputListener;
import com.solvilia.Main.Options;

import java.awt.Color;
import java.awt.event.KeyEvent;

public class MainMenuScreen extends Screen
{
  private static final long serialVersionUID = 1L;
  /**
   * The y position, a fifth of the screen height, is fixed when the class loads.
   */
  public static Title solviLia = new Title("MainMenuTitle.png", (int) (Game.HEIGHT * 0.2), 3.5);
  public static String[] options = { "Play", "Help", "Quit" };

  public void init()
  {
    solviLia.begin();
  }

  public void update()
  {
  }

  public void draw(Graphics2D g)
  {
    Level.background.draw(g);

    Level.ground.draw(g);
    Level.roof.draw(g);

    solviLia.draw(g);

    if (solviLia.isDone()) {
      InputListener.blockInput = false;
    }

    Options.drawOptions(g, options, (int) (Game.HEIGHT * 0.5), 80);

    g.setFontSize(20);
    g.setColor(Color.WHITE);
    g.drawString("UP " + KeyEvent.getKeyText(InputListener.keyUp).toLowerCase(), 10, 60);
    g.drawString("SELECT enter", 10, 80);
    g.drawString("DOWN " + KeyEvent.getKeyText(InputListener.keyDown).toLowerCase(), 10, 100);
    g.drawString("MUTE VOLUME m", Game.WIDTH - 150, 60);
  }
}
