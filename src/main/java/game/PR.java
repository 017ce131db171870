/*
 * Shared static values: the so, spr and sp instances that other classes reach through PR (Analycs
 * finds its data resource via PR.so), a 640 by 480 W and H pair, one bold 16-point sans-serif
 * font, four colours and one Random.
 */
package game;

import java.awt.Color;
import java.awt.Font;
import java.util.Random;

//Primitive
public class PR{
	public static int W = 640;
	public static int H = 480;
	public static SO so;
	public static Sprite spr;
	public static SoundPalette sp;

	public static final String fontNm = "sans-serif";
	public static final int fontStyle = Font.BOLD;
	public static final int fontSize = 16;
	public static final Font font = new Font(fontNm, fontStyle, fontSize);
	public static final Color strColor = new Color(200,200,200);
	public static final Color rectColor = new Color(155,120,120);
	public static final Color cursorColor = new Color(112,150,244);
	public static final Color selectColor = new Color(185,220,120);
	public static final Random rdm = new Random();
}
