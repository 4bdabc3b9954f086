// Stand-in for the game's GuiGraphicsExtractor: draws into an image of the GUI's size through the pose matrix.
package net.minecraft.client.gui;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.util.function.Consumer;

import net.minecraft.world.item.ItemStack;

import org.joml.Matrix3x2fStack;

public class GuiGraphicsExtractor {
    private static final java.awt.Font TEXT_FONT = new java.awt.Font(java.awt.Font.MONOSPACED, java.awt.Font.PLAIN, 8);

    private final BufferedImage image;
    private final Matrix3x2fStack pose = new Matrix3x2fStack(16);

    public GuiGraphicsExtractor(int guiWidth, int guiHeight) {
        image = new BufferedImage(guiWidth, guiHeight, BufferedImage.TYPE_INT_ARGB);
    }

    public int guiWidth() {
        return image.getWidth();
    }

    public int guiHeight() {
        return image.getHeight();
    }

    public Matrix3x2fStack pose() {
        return pose;
    }

    public BufferedImage image() {
        return image;
    }

    /** Blends an ARGB rectangle over what is drawn. */
    public void fill(int x1, int y1, int x2, int y2, int color) {
        draw(color, g -> g.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1)));
    }

    /** A blank 16x16 placeholder: there is no item art here. */
    public void item(ItemStack stack, int x, int y) {
        fill(x, y, x + 16, y + 16, 0xFF8B8B8B);
    }

    /**
     * Draws with a fixed monospaced AWT font and ignores the shadow flag; the game draws with the
     * given Font and adds a shadow when asked.
     */
    public void text(Font font, String text, int x, int y, int color, boolean shadow) {
        draw(color, g -> {
            g.setFont(TEXT_FONT);
            g.drawString(text, x, y + font.lineHeight - 1);
        });
    }

    private void draw(int color, Consumer<Graphics2D> action) {
        Graphics2D g = image.createGraphics();
        try {
            g.setTransform(new AffineTransform(pose.m00, pose.m01, pose.m10, pose.m11, pose.m20, pose.m21));
            g.setColor(new Color(color, true));
            action.accept(g);
        } finally {
            g.dispose();
        }
    }
}
