package util;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

public class Util {
	
	public static void setAlpha(Graphics g, float d) {
		((Graphics2D)g).setComposite(
				AlphaComposite.getInstance(AlphaComposite.SRC_OVER, d));
	}
	
	// 테두리를 둥글게 한 렉트
	public static void drawBorderRect_Type3(
			int x, int y, int w, int h, int bSize, Graphics2D g) {
		
		// Border
		Util.setAlpha(g, 0.5f);
		// Border extends bSize past each side; arc diameter bSize*2 gives corner radius bSize.
		g.fillRoundRect(
				x - bSize, y - bSize, w + (bSize * 2), h + (bSize * 2),
				bSize * 2, bSize * 2);
		
		// Rect
		Util.setAlpha(g, 0.7f);
		g.fillRect(x, y, w, h);
		
		// Restore opacity so later drawing on g is not translucent.
		Util.setAlpha(g, 1.0f);
	}
	
	public static void drawBorderRect_Type3(
			Rectangle r, int bSize, Graphics2D g) {
		
		drawBorderRect_Type3(r.x, r.y, r.width, r.height, bSize, g);
	}
	
	/**
	 * @param x 창 X
	 * @param y 창 Y
	 * @param w 창 Width
	 * @param h 창 Height
	 * @param cSize 커서 Size
	 * @param g 그래픽
	 */
	public static void drawCursor_Type1(
			int x, int y, int w, int h, int cSize, Graphics g) {
		
		int start = 0 - cSize/2;
		int end = cSize/2;
		
		// 안쪽 범위
		int innerstart = 0 - cSize/8;
		int innerEnd = cSize/8;
		
		Color normalColor = g.getColor();
		Color brightColor = g.getColor().brighter();
		
		for (int i=start; i<end; i++) {
			// 안쪽이면 밝게
			if (innerstart <= i && i <= innerEnd)
				g.setColor(brightColor);
			else
				g.setColor(normalColor);
				
			// With cSize 8, i runs -4..3, so rectangles grow 4px outward and shrink 3px inward; i
			// in -1..1 uses the brighter color.
			g.drawRect(x + i, y + i, w - (i * 2), h - (i * 2));
		}
	}
	
	/**
	 * @param r 창 Rect
	 * @param cSize 커서 Size
	 * @param g 그래픽
	 */
	public static void drawCursor_Type1(
			Rectangle r, int cSize, Graphics g) {
		
		drawCursor_Type1(r.x, r.y, r.width, r.height, cSize, g);
	}
	
	// 문자열을 rect 중앙에 그림
	public static void drawStringCenter(
			Graphics g, String text, Rectangle rect) {
		
		FontMetrics fm = g.getFontMetrics();
		int strSizeW = fm.stringWidth(text);
		int strSizeH = fm.getAscent()+ fm.getDescent();
		// drawString's y is the baseline, so ascent is added to the centered text top.
		g.drawString(text, rect.x + (rect.width / 2) - (strSizeW / 2),
				rect.y + (rect.height / 2) - (strSizeH / 2) + fm.getAscent());
		}
}
