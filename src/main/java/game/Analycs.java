/*
 * Chooses moves on BM's 6x6 board, where placing a disc flips enemy discs. createWayList turns
 * each legal move into a Way holding the move and its resulting board, edaYuusen orders those Ways
 * by BM.evaluate, and analysis recurses through them to learn which side ends with more discs.
 * Each Analycs wraps one Tip, and these methods share its kind and the instance wayList.
 * getNextMoveByDataSearch instead looks the move up in a data resource, mapping moves through the
 * static firstMove orientation and back.
 */
package game;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;

import util.Const;

public class Analycs{

	/**
	 * Same values as BM.S, BM.B and BM.W (0, 1, 2); analysis and getMoveByAnalycsForWhite compare
	 * across both sets, so they must stay equal.
	 */
	static final int EE = 0;
	static final int BB = 1;
	static final int WW = 2;
	static final float CF_BADPUT = 1.0f;
	static final float CF_HEN = 1.3f;
	static final float CF_CORNER = 0.4f;
	static final WayComp wayComp = new WayComp();
	/**
	 * Read by modMoveIndex and modMoveIndexReturn, which handle only 8, 13, 22 and 27 and give -1
	 * for any other value.
	 */
	public static int firstMove;

	private Tip tip;
	private ArrayList<Way> wayList = new ArrayList<Way>();

	public Analycs(Tip tip){
		this.tip = tip;
	}

	/**
	 * Returns kind if it has a legal move, else the enemy if that side has one, else -1 when
	 * neither can move.
	 */
	public static int judgeKind(int[] board, int kind){
		int retKind = -1;
		ArrayList<Way> wList = createWayList(board, kind);
		if (wList.size()!=0){
			retKind = kind;
		}
		else{
			wList = createWayList(board, BM.getEnemy(kind));
			if (wList.size()!=0){
				retKind = BM.getEnemy(kind);
			}
			else{
				retKind = -1;
			}
		}
		return retKind;
	}

	static final char[] INDEX_MARK = {
		'A','B','C','D','E','F','G','H','I','J','K','L','M','N','O','P'
	};

	/**
	 * Moves are first mapped with modMoveIndex. Lines headed by the current letter are matched on
	 * chars 1-2 against the next move, and each match advances to the next letter. Once every move
	 * has matched, the next line with that letter holds the answer. After fifteen matches, lines
	 * are read as digit pairs instead. The answer is mapped back, or -1 if nothing matched.
	 */
	public static int getNextMoveByDataSearch(int[] moves){
		int nextMove = -1;
		URL url = PR.so.getClass().getResource(Const.PATH_DATA + "22".concat(Const.EXTENSION_STP));
		int[] modMoves = modMoveIndex(moves);
		try{
			BufferedReader br = new BufferedReader(new InputStreamReader(url.openStream()));
			int maxModMoveIndex = modMoves.length - 1;
			int index = 0;
			int nextMoveIndex = modMoves[index];
			char mark = INDEX_MARK[index];
			String line;
			char lineHead;
			while((line = br.readLine())!=null){
				lineHead = line.charAt(0);
				// getNumericValue maps letters A-Z to 10-35, so a line whose letter comes before
				// mark ends the search.
				if (Character.isLetter(lineHead) && (Character.getNumericValue(mark)-Character.getNumericValue(lineHead))>0){//Decided
					break;
				}
				if (index < 15){
					if (lineHead!=mark){
						continue;
					}
					if (index <= maxModMoveIndex){
						if (Integer.valueOf(line.substring(1, 3)) ==  nextMoveIndex){//Matched
							if ((index+=1)<=maxModMoveIndex){
								nextMoveIndex = modMoves[index];
							}
							else{
								nextMoveIndex = -1;
							}
						    mark = INDEX_MARK[index];
						}
						continue;
					}
					nextMove = Integer.valueOf(line.substring(1, 3));
					break;
				}
				else{//!!ENDDATA!!
					if (index > maxModMoveIndex){
						nextMove = Integer.valueOf(line.substring(0, 2));
						break;
					}
					else{
						if (nextMoveIndex == Integer.valueOf(line.substring(0, 2))){//Matched
							nextMove = Integer.valueOf(line.substring(2, 4));
							break;
						}
					}
				}
			}
			br.close();
		}
		catch(FileNotFoundException e){
			e.printStackTrace();
		}
		catch(IOException e){
			e.printStackTrace();
		}
		// -1, no move found, stays -1 in every orientation.
		return nextMove == -1 ? -1 : modMoveIndexReturn(nextMove);
	}

	/**
	 * Each branch turns and mirrors the board so that its firstMove square lands on 8. For 13,
	 * getIdxTurnR gives 9 and getIdxReverseLR then gives 8; the chains for 22 and 27 also reach 8.
	 */
	public static int modMoveIndex(int move){
		int retIdx = -1;
		if (firstMove == 8){
			retIdx = move;
		}
		else if (firstMove == 13){
			retIdx = BM.getIdxReverseLR(BM.getIdxTurnR(move));
		}
		else if (firstMove == 22){
			retIdx = BM.getIdxTurnR(BM.getIdxReverseLR(move));
		}
		else if (firstMove == 27){
			retIdx = BM.getIdxReverseUD(BM.getIdxReverseLR(move));
		}
		return retIdx;
	}

	public static int[] modMoveIndex(int[] moves){
		int[] neoMoves = new int[moves.length];
		for (int i = 0; i < neoMoves.length; i++){
			neoMoves[i] = modMoveIndex(moves[i]);
		}
		return neoMoves;
	}

	/**
	 * Undoes modMoveIndex for the same firstMove; for 13, square 8 mirrors up-down to 26 and then
	 * turns to 13.
	 */
	public static int modMoveIndexReturn(int move){
		int retIdx = -1;
		if (firstMove == 8){
			retIdx = move;
		}
		else if (firstMove == 13){
			retIdx = BM.getIdxTurnR(  BM.getIdxReverseUD(move));
		}
		else if (firstMove == 22){
			retIdx = BM.getIdxReverseUD(BM.getIdxTurnR(move));
		}
		else if (firstMove == 27){
			retIdx = BM.getIdxReverseUD(BM.getIdxReverseLR(move));
		}
		return retIdx;
	}

	/**
	 * checkAndGetRevList gives null for an occupied square and an empty list when nothing flips;
	 * both are skipped, so each Way is a legal move.
	 */
	public static ArrayList<Way> createWayList(int[] board, int kind){
		ArrayList<Way> wayList = new ArrayList<Way>();
		for (int i = 0; i < board.length; i++){
			ArrayList<Integer> revList = BM.checkAndGetRevList(i, board, kind);
			if (revList != null){
				if (revList.size() > 0){
					int[] wayBoard = BM.getMovedBoard(i, board, kind, revList);
					wayList.add(new Way(i, wayBoard));
				}
			}
		}
		return wayList;
	}

	/**
	 * Returns the first move, in edaYuusen order, whose position, analysed with B to move, yields
	 * W. A draw is not W, so the result is -1 when no move wins outright. At step SIZE_TOTAL the
	 * first move is returned without searching.
	 */
	public int getMoveByAnalycsForWhite(){
		int retMove = -1;
		wayList = createWayList(tip.board, tip.kind);
		if (tip.step != BM.SIZE_TOTAL){
		   edaYuusen();
			for (int i = 0; i < wayList.size(); i++){
				Way way = wayList.get(i);
				Tip nextTip = new Tip(tip.step+1, way.board, BM.B);
				int judge = new Analycs(nextTip).analysis();
				if (judge == BM.W){
					retMove = way.move;
					break;
				}
			}
		}
		else{
			retMove = wayList.get(0).move;
		}
		return retMove;
	}

	private int analysis(){
		wayList = createWayList(tip.board, tip.kind);
		// tip.kind is changed in place, so the ordering and the children below use the side that
		// can move; step does not advance for a pass.
		if (wayList.size() == 0){//pass: the other side moves
			tip.kind = BM.getEnemy(tip.kind);
			wayList = createWayList(tip.board, tip.kind);
		}
		if (wayList.size() == 0){
			return judge(tip.board);//no moves left for either side
		}
		else{
			if (tip.step == BM.SIZE_TOTAL){
				return judge(wayList.get(0).board);//last move
			}
		}
		edaYuusen();
		for (int i = 0; i < wayList.size(); i++){
			Way way = wayList.get(i);
			Tip nextTip = new Tip(tip.step+1, way.board, BM.getEnemy(tip.kind));
			int judge = new Analycs(nextTip).analysis();
			// Recursion yields WW or BB, and judge yields EE for a tie. W wins a node only with a
			// WW child, while B takes any child that is not WW, so a draw goes to B.
			if ((tip.kind==WW)&&(judge==WW)){
				return WW;
			}
			if ((tip.kind==BB)&&(judge!=WW)){
				return BB;
			}
		}
		if (tip.kind==WW){
			return BB;
		}
		else{
			return WW;
		}
	}

	/**
	 * Scores each Way with BM.evaluate from tip.kind's side and sorts the list with WayComp. Both
	 * callers stop at the first child that decides the node, so this order sets which move is
	 * found and how much is searched.
	 */
	public void edaYuusen(){
		if (wayList.size() <= 1){
			return;
		}
		for (int i = 0; i < wayList.size(); i++){
			Way way = wayList.get(i);
			way.value = BM.evaluate(way.board, tip.kind);
		}
		Collections.sort(wayList, wayComp);
	}

	/**
	 * Counts discs: BB when B has more, WW when W has more, EE on a tie.
	 */
	private int judge(int[] board){
		int b = 0;
		int w = 0;
		for (int i = 0; i < board.length; i++){
			if (board[i] == BB){
				b++;
			}
			if (board[i] == WW){
				w++;
			}
		}
		if (b > w){
			return BB;
		}
		else if (b < w){
			return WW;
		}
		else{
			return EE;
		}
	}

}
