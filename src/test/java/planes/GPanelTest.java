/*
 * Tests GPanel.analysisMouseEvent, which takes one tick's move event and press event, either of
 * which may be null. The tests check the on, enter and exit flags and the press flags.
 */
package planes;

import static org.junit.Assert.assertEquals;

import java.awt.event.MouseEvent;

import game.GameEvent;

import org.junit.Test;

public class GPanelTest {

	static GameEvent move(int x, int y) { return new GameEvent(MouseEvent.MOUSE_MOVED, x, y); }

	static GameEvent press(int x, int y, int button) {
		GameEvent e = new GameEvent(MouseEvent.MOUSE_PRESSED, x, y);
		e.setButton(button);
		return e;
	}

	/** on, enter, exit as one string, e.g. "OE-" */
	static String flags(GPanel p) {
		return (p.isMouseOn ? "O" : "-") + (p.isMouseEnter ? "E" : "-") + (p.isMouseExit ? "X" : "-");
	}

	@Test
	public void enterAndExitLastOneTickWhileOnFollowsThePointer() {
		// The panel covers x and y from 10 to 29.
		GPanel p = new GPanel(10, 10, 20, 20);
		p.analysisMouseEvent(move(15, 15), null);
		assertEquals("OE-", flags(p));
		p.analysisMouseEvent(move(16, 16), null);
		assertEquals("O--", flags(p));
		// A tick with no move keeps the last state, so on stays set without the enter flag.
		p.analysisMouseEvent(null, null);
		assertEquals("O--", flags(p));
		// x 40 lies outside, so on clears and exit is raised for this tick only.
		p.analysisMouseEvent(move(40, 15), null);
		assertEquals("--X", flags(p));
		p.analysisMouseEvent(move(41, 15), null);
		assertEquals("---", flags(p));
	}

	@Test
	public void pressesSetTheFlagOfTheirButtonInsideTheBoundsForOneTick() {
		GPanel p = new GPanel(10, 10, 20, 20);
		GPanel child = new GPanel(100, 100, 10, 10);
		p.addGPanel(child);

		p.analysisMouseEvent(null, press(12, 12, 1));
		assertEquals("true false", p.isMousePress + " " + p.isMouseRightPress);
		p.analysisMouseEvent(null, null);
		assertEquals("false false", p.isMousePress + " " + p.isMouseRightPress);
		p.analysisMouseEvent(null, press(12, 12, 3));
		assertEquals("false true", p.isMousePress + " " + p.isMouseRightPress);
		// The point (30,30) lies just past the panel's edge, so no flag is set and no panel is
		// reported as pressed.
		p.analysisMouseEvent(null, press(30, 30, 1));
		assertEquals("false false", p.isMousePress + " " + p.isMouseRightPress);
		assertEquals(null, p.getMousePressGPanel());

		// The child's bounds lie outside the parent's, yet the parent passes the press to the
		// child. The parent's own press flag stays clear, and getMousePressGPanel reports the
		// child.
		p.analysisMouseEvent(null, press(105, 105, 1));
		assertEquals("false true", p.isMousePress + " " + child.isMousePress);
		assertEquals(child, p.getMousePressGPanel());
	}
}
