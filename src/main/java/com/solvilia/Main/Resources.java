/*
 * Loads images and files from the classpath and slices sprite sheets into frames. Sheets are read
 * as a grid of equal cells with a 1-px gap after each cell. getSpritesInArrayList builds one frame
 * array per row. applyBlur returns a blurred copy of an image.
 */
package com.solvilia.Main;

import java.awt.image.BufferedImage;
import java.awt.image.BufferedImageOp;
import java.awt.image.ConvolveOp;
import java.awt.image.Kernel;
import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Arrays;

import javax.imageio.ImageIO;

public class Resources {

	public static BufferedImage loadImage(String path) {
		try {
			// Images live under /Sprites/ on the classpath. A read error is printed and null is
			// returned. A missing resource makes getResource return null, which ImageIO.read
			// rejects with an IllegalArgumentException.
			return ImageIO.read(Game.class.getResource("/Sprites/" + path));
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	public static File loadFile(String path) {
		// Needs the resources unpacked on disk. The URI, unlike the URL path, decodes spaces.
		try {
			return new File(Game.class.getResource("/" + path).toURI());
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Row i yields numSprites[i] frames, so the rows can have different lengths.
	 */
	public static ArrayList<BufferedImage[]> getSpritesInArrayList(BufferedImage bufferedImage, int width, int height, int[] numSprites) {
		ArrayList<BufferedImage[]> images = new ArrayList<>();
		int numImages = numSprites.length;
		for (int i = 0; i < numImages; i++) {
			images.add(getAllSpritesInRow(bufferedImage, width, height, i, numSprites[i]));
		}
		return images;
	}
	
    public static BufferedImage getSingleSprite(String spriteSheetPath, int spriteWidth, int spriteHeight, int spriteRow, int spriteColumn) {
        // The whole sheet is reloaded on every call.
        BufferedImage spriteSheet = Resources.loadImage(spriteSheetPath);
        // Cell origins step by size + 1 to skip the gap. A 32-px sprite in column 2 starts at x =
        // 66.
        return spriteSheet.getSubimage(spriteColumn * (spriteWidth + 1), spriteRow * (spriteHeight + 1), spriteWidth, spriteHeight);
    }
	
    public static BufferedImage[] getAllSpritesInRow(BufferedImage spriteSheet, int spriteWidth, int spriteHeight, int spriteRow, int nbOfSprites) {
        BufferedImage[] sprites = new BufferedImage[nbOfSprites];

        int column = 0;
        while (column < nbOfSprites) {
            sprites[column] = spriteSheet.getSubimage(column * (spriteWidth + 1), spriteRow * (spriteHeight + 1), spriteWidth, spriteHeight);
            column++;
        }

        return sprites;
    }
    
	public static BufferedImage applyBlur(BufferedImage originalImage) {
	    int kernelSize = 8;

	    float[] matrix = new float[kernelSize * kernelSize];
	    // This is an 8×8 box kernel. The weights sum to 64 × 0.004 = 0.256, so the output is
	    // blurred and darkened to about a quarter of the original brightness.
	    Arrays.fill(matrix, 0.004f);

	    // With EDGE_NO_OP, pixels too close to the border for the kernel to fit are copied
	    // unchanged.
	    BufferedImageOp op = new ConvolveOp(new Kernel(kernelSize, kernelSize, matrix), ConvolveOp.EDGE_NO_OP, null);
	    return op.filter(originalImage, null);
	}
	
}
