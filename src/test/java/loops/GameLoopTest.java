package loops;

import static loops.GameLoop.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import game.Analycs;
import game.BM;
import game.PR;
import game.SO;
import game.SoundPalette;
import game.Sprite;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import planes.BoardPlane;

public class GameLoopTest {

	@Before
	public void setUp() {
		PR.so = new SO();
		PR.sp = new SoundPalette();
		PR.spr = new Sprite();
	}

	@Test
	public void theGameSceneAfterTheTitleFindsEveryImageItRegisters() {
		new TitleLoop();
		PR.so.changeScene(1);
		List<String> keys = new ArrayList<String>(Arrays.asList(
				G_BG, G_JUDGE, G_KORON, G_WIN_B, G_WIN_W, G_LOGO_S));
		for (String[] group : new String[][] {G_BDS, G_AGS, G_TURNS, G_BS, G_WS})
			keys.addAll(Arrays.asList(group));
		for (String key : keys)
			assertNotNull(key, PR.spr.getGrp(key));
	}

	/** Plays black's first move and the given moves as the turns fall, then lets the computer answer. */
	static int whiteReply(int first, int... moves) {
		GameLoop loop = new GameLoop();
		BoardPlane board = loop.plnBoard;
		put(board, first, 1);
		for (int move : moves)
			put(board, move, Analycs.judgeKind(board.board, BM.getEnemy(board.lastPutKind)));
		int[] before = board.board.clone();
		loop.changeMode(GameLoop.MODE_COMP_TURN);
		loop.act = 86;
		loop.compLoop();
		assertEquals(2, board.lastPutKind);
		ArrayList<Integer> flips = BM.checkAndGetRevList(board.lastPutMove, before, 2);
		assertTrue("white's move is legal", flips != null && flips.size() > 0);
		return board.lastPutMove;
	}

	static void put(BoardPlane board, int move, int kind) {
		ArrayList<Integer> flips = BM.checkAndGetRevList(move, board.board, kind);
		board.putStone(move, kind);
		board.reverseStart(flips);
	}

	@Test
	public void theComputerAnswersFromTheBookInTheGamesOwnOrientation() {
		// First move 13 mirrors the book's game on the main diagonal: its F16 is 26 here, its
		// answer G17 is 32.
		assertEquals(32, whiteReply(13, 9, 16, 19, 2, 12, 26));
		// At step 22 the answer is the book's four-digit line 2433 under O01.
		assertEquals(33, whiteReply(8, 19, 26, 9, 12, 2, 16, 17, 3, 22, 13, 18, 23, 32, 27, 1, 24));
	}

	@Test
	public void outOfTheBookTheComputerStillPlaysALegalMove() {
		// The book stops at G under these moves, so white takes its first legal move.
		assertEquals(3, whiteReply(13, 9, 4, 12, 6, 0, 19, 18, 16));
	}
}
