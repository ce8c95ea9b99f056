/*
 * Runs the play screen: init resets Game before setting up Level, update ticks effects, and draw
 * paints the level, the record, then GameOverScreen's shared black rectangles on top.
 */
package com.solvilia.Screen;

import com.solvilia.Level.Effect;
import com.solvilia.Level.Level;
import com.solvilia.Main.Game;
import com.solvilia.Main.Graphics2D;

import java.awt.Color;

public class GameScreen extends Screen
{
  private static final long serialVersionUID = 1L;

  public void init()
  {
    Game.reset();
    Level.init();
  }

  public void update()
  {
    Effect.tick();
  }

  public void draw(Graphics2D g)
  {
    Level.draw(g);

    g.setFontSize(12);

    String record = "Record : " + Game.record;
    // Subtracting the text width right-aligns it 10 pixels from the edge.
    g.drawString(record, Game.WIDTH - (10 + g.stringWidth(record)), Game.HEIGHT - 40);

    g.setColor(Color.BLACK);
    for (int i = 0; i < GameOverScreen.rects.size(); i++)
      g.fill(GameOverScreen.rects.get(i));
  }
}
