/*
 * Runs the whole program through SO.main and puts Probe planes into the shared PR.spr under plane
 * numbers 10 to 12, so that the running title loop draws them and passes them mouse events. The
 * first two tests drive the live SO in PR.so, and the class ends by destroying it. The last test
 * paints a fresh Sprite onto an image without the loop.
 */
package game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import planes.AbsPlane;

/** The program as main starts it: SO in its frame, the title loop running, on a display. */
public class SOTest {

	/** A plane that fills its bounds and remembers being drawn and pressed. */
	static class Probe extends AbsPlane {
		final Color color;
		/**
		 * Volatile because the game loop's thread sets these flags while the test thread polls
		 * them.
		 */
		volatile boolean drawn, pressed;
		Probe(int x, Color color) { setBounds(x, 0, 100, 100); this.color = color; }
		public void drawing(Graphics g) { g.setColor(color); g.fillRect(x, y, w, h); drawn = true; }
		public void analysisMouseEvent(GameEvent mov, GameEvent prs) {
			super.analysisMouseEvent(mov, prs);
			// The super call sets isMousePress for this tick, so it has to run before the flag is
			// read.
			if (isMousePress) pressed = true;
		}
	}

	@BeforeClass
	public static void start() { SO.main(new String[0]); }

	@AfterClass
	public static void end() { PR.so.destroy(); }

	@Test(timeout = 20000)
	public void aPressReachesThePlaneUnderItAndNotTheOneBeside() throws Exception {
		SO so = PR.so;
		// The left probe spans x 0 to 99 and the right one x 100 to 199, so the point (150,50)
		// lies only in the right one.
		Probe left = new Probe(0, Color.RED), right = new Probe(100, Color.BLUE);
		PR.spr.setPlane(10, left);
		PR.spr.setPlane(11, right);
		while (!left.drawn || !right.drawn) Thread.sleep(10);

		so.processMouseEvent(new MouseEvent(so, MouseEvent.MOUSE_ENTERED, 0, 0, 150, 50, 0, false));
		so.processMouseEvent(new MouseEvent(so, MouseEvent.MOUSE_PRESSED, 0, 0, 150, 50, 1, false, MouseEvent.BUTTON1));
		while (!right.pressed) Thread.sleep(10);
		assertFalse(left.pressed);
	}

	@Test(timeout = 20000)
	public void aPlaneDeletedSinceTheLastPaintIsPassedOver() throws Exception {
		SO so = PR.so;
		Probe gone = new Probe(0, Color.RED);
		PR.spr.setPlane(12, gone);
		while (!gone.drawn) Thread.sleep(10);
		// Paused, the loop neither analyses nor repaints, so the list keeps plane 12.
		so.stop();
		Thread.sleep(200);
		PR.spr.delPlane(12);
		// The analysis runs directly while the paused loop's list may still name plane 12, and the
		// test passes only if it returns without throwing.
		so.analysisEvent();
		so.start();
	}

	@Test
	public void planesAreDrawnInAscendingNumberSoHigherOnesLieOnTop() {
		Sprite spr = new Sprite();
		spr.setPlane(7, new Probe(0, Color.RED));
		spr.setPlane(2, new Probe(0, Color.BLUE));
		spr.setPlane(5, new Probe(50, Color.GREEN));
		BufferedImage screen = new BufferedImage(PR.W, PR.H, BufferedImage.TYPE_INT_RGB);
		Graphics g = screen.getGraphics();
		spr.paintScreen(g);
		g.dispose();
		assertArrayEquals(new int[] {2, 5, 7}, spr.getSpriteList());
		// (60,50) lies under all three planes, and red from plane 7 shows there because 7 is
		// painted after 2 and 5.
		assertEquals(Color.RED.getRGB(), screen.getRGB(60, 50));
		// x 120 is outside red's span of 0 to 99, so green from plane 5 shows over blue.
		assertEquals(Color.GREEN.getRGB(), screen.getRGB(120, 50));
	}
}
