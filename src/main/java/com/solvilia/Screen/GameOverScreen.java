/*
 * Paints the game-over view over the level: the shared black rectangles, the Retry/Menu options,
 * the record title when displayRecord is set, and the score. The static rects list is also painted
 * by GameScreen.
 */
package com.solvilia.Screen;

import com.solvilia.Entity.Player;
import com.solvilia.Entity.Title;
import com.solvilia.Level.Level;
import com.solvilia.Main.Game;
import com.solvilia.Main.Graphics2D;
import com.solvilia.Main.Options;

import java.awt.Color;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

public class GameOverScreen extends Screen {
  private static final long serialVersionUID = 1L;
  public static boolean displayRecord;
  public static Title recordTitle;
  public static String[] options = { "Retry", "Menu" };

  public static List<Rectangle> rects = new ArrayList<Rectangle>();

  public void init()
  {
  }

  public void update()
  {
  }

  public void draw(Graphics2D g)
  {
    Level.draw(g);

    g.setColor(Color.BLACK);
    for (int i = 0; i < rects.size(); i++) {
      g.fill(rects.get(i));
    }
    Options.drawOptions(g, options, (int) (Game.HEIGHT * 0.5), 90);

    if (displayRecord) {
      // Built lazily on the first frame that shows the record and then kept, so begin runs once
      // rather than on each repaint.
      if (recordTitle == null) {
        recordTitle = new Title("RecordTitle.png", (int) (Game.HEIGHT * 1.2), 2.5);
        recordTitle.begin();
      }
      recordTitle.draw(g);
    }

    g.setFontSize(60);
    g.setColor(200, 200, 200);
    g.drawStringCentered("Score : " + Player.score, Game.HEIGHT * 0.3);
  }
}
