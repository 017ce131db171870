/*
 * Board rules and scoring for a 6x6 board stored as 36 ints, indexed row*6+column, with S marking
 * an empty square and B, W the two sides. getRevs walks one direction to collect the discs a move
 * flips, getRevsList merges all eight DIRECTS, and getMovedBoard applies the move to a copy.
 * evaluate combines three heuristics over fixed index groups: near-corner discs beside empty
 * corners, owned edge runs, and lines filled outward from owned corners. The turn and mirror
 * helpers build the other corners' tables and map moves for Analycs.
 */
package game;

import java.util.ArrayList;

//Board Method Class
public class BM{
	public static final int SIZE = 6;
	public static final int SIZE_TOTAL = SIZE*SIZE;
	/**
	 * Neighbour offsets in row-major order; a step such as -1 or SIZE-1 can wrap across a side
	 * edge, which getRevs rejects by column distance.
	 */
	static int[] DIRECTS = {
		(-SIZE-1),(-SIZE),(-SIZE+1),(-1),1,SIZE-1,SIZE,SIZE+1
	};
	/**
	 * Corners ordered top-left, top-right, bottom-right, bottom-left; IDXS_X, IDXS_D and TLNS_ALL
	 * follow the same corner order, so entry i of each belongs to corner i.
	 */
	static final int[] IDXS_C = {
		0           //Lt
		,SIZE-1     //Rt
		,SIZE*SIZE-1//Rb
		,SIZE*(SIZE-1)  //Lb
	};
	static final int[] IDXS_X = { //X
		7,10,28,25
	};
	/**
	 * Entries 2i and 2i+1 are the two edge squares beside corner i, e.g. 6 and 1 beside corner 0.
	 */
	static final int[] IDXS_D = { //D
		6,1 ,4,11
	   ,29,34,31,24
	};
	static final int[] IDXS_S = { //S
		12,2,3,17
	   ,23,33,32,18
	};
	static final int[] IDXS_I = { //I
		13, 8, 9,16
	   ,22,27,26,19
	};
	static final int[] IDXS_Y = { //Y
		14,15,21,20
	};

	/**
	 * Left and right columns and top and bottom rows; the SLN_*2 arrays hold the line one square
	 * further in, at the same position in SLNS2.
	 */
	static final int[] SLN_L = {
		0*SIZE,1*SIZE,2*SIZE,3*SIZE,4*SIZE,5*SIZE
	};
	static final int[] SLN_T = {
		 0*SIZE+0,0*SIZE+1,0*SIZE+2,0*SIZE+3,0*SIZE+4,0*SIZE+5
	};
	static final int[] SLN_R = {
		0*SIZE+SIZE-1,1*SIZE+SIZE-1,2*SIZE+SIZE-1,3*SIZE+SIZE-1,4*SIZE+SIZE-1,5*SIZE+SIZE-1
	};
	static final int[] SLN_B = {
		1*SIZE*(SIZE-1)+0,1*SIZE*(SIZE-1)+1,1*SIZE*(SIZE-1)+2,1*SIZE*(SIZE-1)+3,1*SIZE*(SIZE-1)+4,1*SIZE*(SIZE-1)+5
	};
	static final int[] SLN_L2 = {
		0*SIZE+1,1*SIZE+1,2*SIZE+1,3*SIZE+1,4*SIZE+1,5*SIZE+1
	};
	static final int[] SLN_T2 = {
		1*SIZE+0,1*SIZE+1,1*SIZE+2,1*SIZE+3,1*SIZE+4,1*SIZE+5
	};
	static final int[] SLN_R2 = {
		0*SIZE+SIZE-2,1*SIZE+SIZE-2,2*SIZE+SIZE-2,3*SIZE+SIZE-2,4*SIZE+SIZE-2,5*SIZE+SIZE-2
	};
	static final int[] SLN_B2 = {
		1*SIZE*(SIZE-2)+0,1*SIZE*(SIZE-2)+1,1*SIZE*(SIZE-2)+2,1*SIZE*(SIZE-2)+3,1*SIZE*(SIZE-2)+4,1*SIZE*(SIZE-2)+5
	};

	static final int[][] SLNS = {
		SLN_L,SLN_T,SLN_R,SLN_B
	};

	static final int[][] SLNS2 = {
		SLN_L2,SLN_T2,SLN_R2,SLN_B2
	};

	/**
	 * The first five anti-diagonals from corner 0, from {0} out to 24..4, each running from the
	 * left edge to the top edge, so both ends lie on the border. The other corners' tables are
	 * these turned clockwise once, twice and three times.
	 */
	static final int[][] TLNS_LT = {
		{IDXS_C[0]},
		{IDXS_D[0],IDXS_D[1]},
		{IDXS_S[0],IDXS_X[0],IDXS_S[1]},
		{IDXS_S[7],IDXS_I[0],IDXS_I[1],IDXS_S[2]},
		{IDXS_D[7],IDXS_I[7],IDXS_Y[0],IDXS_I[2],IDXS_D[2]}
	};

	static final int[][] TLNS_RT = {
		getIdxesTurnR(TLNS_LT[0]),
		getIdxesTurnR(TLNS_LT[1]),
		getIdxesTurnR(TLNS_LT[2]),
		getIdxesTurnR(TLNS_LT[3]),
		getIdxesTurnR(TLNS_LT[4])
	};

	static final int[][] TLNS_RB = {
		getIdxesTurnR(TLNS_RT[0]),
		getIdxesTurnR(TLNS_RT[1]),
		getIdxesTurnR(TLNS_RT[2]),
		getIdxesTurnR(TLNS_RT[3]),
		getIdxesTurnR(TLNS_RT[4])
	};

	static final int[][] TLNS_LB = {
		getIdxesTurnR(TLNS_RB[0]),
		getIdxesTurnR(TLNS_RB[1]),
		getIdxesTurnR(TLNS_RB[2]),
		getIdxesTurnR(TLNS_RB[3]),
		getIdxesTurnR(TLNS_RB[4])
	};

	static final int[][][] TLNS_ALL = {
		TLNS_LT,TLNS_RT,TLNS_RB,TLNS_LB
	};

	public static int[] createDefaultBoard() {
		  int[] board = new int[SIZE_TOTAL];
		  for (int i = 0; i <board.length; i++) {
		   board[i] = S;
		  }
		  board[14] = W;
		  board[15] = B;
		  board[20] = B;
		  board[21] = W;
		  return board;
	}

	public static final int S = 0;
	public static final int B = 1;
	public static final int W = 2;
	public static final int XX = -1;

	/**
	 * Own total minus the enemy's, so for B or W the score from one side is the negative of the
	 * score from the other.
	 */
	public static int evaluate(int[] board,int kind){
		int my = getEvaluateTotalPoint(board,kind);
		int enemy = getEvaluateTotalPoint(board,getEnemy(kind));
		return my-enemy;
	}

	public static int getEvaluateTotalPoint(int[] board,int kind){
		int totalPoint = 0;
		// Each weighted score is cast to int, truncating toward zero; a getEvaluateHen score of 7
		// times 1.3 adds 9.
		totalPoint+=((int)(getEvaluateBadPut(board,kind) * Analycs.CF_BADPUT));
		totalPoint+=((int)(getEvaluateHen(board,kind) * Analycs.CF_HEN));
		totalPoint+=((int)(getEvaluateCorner(board,kind) * Analycs.CF_CORNER));
		return totalPoint;
	}

	//C,X;D
	public static int getEvaluateBadPut(int[] board,int kind){
		// Only empty corners count. The X square and the two D squares held by kind cost 4, 6 or 8
		// points when one, two or three of them are held.
		int point = 0;
		for (int i = 0; i < IDXS_C.length; i++) {
			int badCount = 0;
			if (board[IDXS_C[i]]==S){
				if (board[IDXS_X[i]]==kind){
					badCount++;
				}
				if (board[IDXS_D[i*2]]==kind){
					badCount++;
				}
				if (board[IDXS_D[(i*2)+1]]==kind){
					badCount++;
				}
			}
			if (badCount == 1){
				point -= 4;
			}
			else if (badCount == 2){
				point -= 6;
			}
			else if (badCount == 3){
				point -= 8;
			}
		}
		return point;//MIN: -32
	}

	public static int getEvaluateHen(int[] board,int kind){
		// A full edge adds 10 plus 10, 7, 4 or 2 for the inner line's end runs. An edge run of
		// five adds 7 plus 6, 3 or 1 for the inner line's total discs rather than its runs. Runs
		// of four and three add 4 and 2.
		int point = 0;
		for (int i = 0; i < SLNS.length; i++) {
			int[] line = SLNS[i];
			int count = countKakuteiKind(board,line,kind);
			if (count == 6){
				point += 10;
				int[] line2 = SLNS2[i];
				int count2 = countKakuteiKind(board,line2,kind);
				if (count2 == 6){
					point+=10;
				}
				else if(count2 == 5){
					point+=7;
				}
				else if(count2 == 4){
					point+=4;
				}
				else if(count2 == 3){
					point+=2;
				}
			}
			else if (count == 5){
				point += 7;
				int[] line2 = SLNS2[i];
				int count2 = countKindByIndexs(board,line2,kind);
				if (count2 == 6){
					point+=6;
				}
				else if(count2 == 5){
					point+=3;
				}
				else if(count2 == 4){
					point+=1;
				}
			}
			else if (count == 4){
				point += 4;
			}
			else if (count == 3){
				point += 2;
			}
		}
		return point;
	}

	public static int getEvaluateCorner(int[] board,int kind){
		int point = 0;
		for (int i = 0; i < TLNS_ALL.length; i++) {
			int clLv = 0;
			int innerOther = 0;
			int[][] lines = TLNS_ALL[i];
			for (int j = 0; j < lines.length; j++) {
				int[] idxs = lines[j];
				if (board[idxs[0]]==kind && board[idxs[idxs.length-1]]==kind){
					clLv++;
					if (clLv >= 3){
						// From the third line on, every unowned interior square is penalised; with
						// clLv 3 and the X square unowned, the corner scores 20 - 5 = 15.
						for (int k = 1; k < idxs.length-1; k++) {
							if (board[idxs[k]]!=kind){
								innerOther++;
							}
						}
					}
				}
				else{
					break;
				}
			}
			if (clLv != 0){
				if (clLv == 1){
					point+=10;
				}
				if (clLv == 2){
					point+=13;
				}
				if (clLv == 3){
					point+=20;
				}
				if (clLv == 4){
					point+=28;
				}
				if (clLv == 5){
					point+=38;
				}
				if (clLv == 3){
					point-=5*innerOther;
				}
				if (clLv == 4){
					point-=4*innerOther;
				}
				if (clLv == 5){
					point-=3*innerOther;
				}
			}
		}
		return point;//MAX: 38*4
	}

	//Max : 6
	public static int countKakuteiKind(int[] board,int[] sideLineIdxs,int kind){
		// Length of the run of kind from the start, plus the run from the end when the first run
		// is under 5. Any other square stops both runs, so 6 means the whole line is owned, and K
		// K E K K K gives 2 + 3 = 5.
		int count = 0;
		for (int i = 0; i < sideLineIdxs.length; i++) {
			if (board[sideLineIdxs[i]]==kind){
				count++;
			}
			else{
				break;
			}
		}
		if (count < 5){
			for (int i = sideLineIdxs.length-1; i >=0; i--) {
				if (board[sideLineIdxs[i]]==kind){
					count++;
				}
				else{
					break;
				}
			}
			return count;
		}
		else{
			return count;
		}
	}

	public static int countKindByIndexs(int[] board,int[] idxs,int kind){
		int count = 0;
		for (int i = 0; i < idxs.length; i++) {
			if (board[idxs[i]]==kind){
				count++;
			}
		}
		return count;
	}

	public static int[] getMovedBoard(int move,int[] board,int kind,ArrayList<Integer> revList){
		// The move is applied to a clone, so the board passed in is left unchanged.
		int[] copy = board.clone();
		copy[move] = kind;
		for (int i = 0; i < revList.size(); i++) {
			copy[revList.get(i)] = kind;
		}
		return copy;
	}

	public static ArrayList<Integer> getRevsList(int move,int[] board,int kind){
		ArrayList<Integer> revList = new ArrayList<Integer>();
		for (int j = 0; j < DIRECTS.length; j++) {
			int[] revs = getRevs(DIRECTS[j],1,move,board,kind);
			if (revs!=null){
				for (int k = 0; k < revs.length; k++) {
					  revList.add(revs[k]);
				}
			}
		}
		return revList;
	}

	public static int[] getRevs(int direction,int kaisou,int genzaiti,int[] board,int kind){
		// kaisou is the number of squares walked from genzaiti; null means this direction flips
		// nothing because it hits the board edge, wraps, or meets an empty square.
		int target = genzaiti + direction;
		if (target<0 || target >=SIZE_TOTAL){
			return null;
		}
		else{
			// A column change above 1 means the step wrapped to the other side; 6 + (-1) = 5 jumps
			// from column 0 to column 5.
			if (Math.abs((target%SIZE)-(genzaiti%SIZE))>1){
				return null;
			}
			else{
				if (board[target]==S) {
					return null;
				}
				else{
					int[] revs;
					if (board[target]==getEnemy(kind)){
						revs = getRevs(direction,kaisou+1,target,board,kind);
					}
					else{
						// kaisou counts squares walked. An own disc right beside the start flips
						// nothing; otherwise the kaisou-1 enemy discs before it flip. For example,
						// from 12 rightward over 13 and 14 to own 15, kaisou is 3 and revs is
						// {13,14}.
						if (kaisou==1){
						   revs = null;
						}
						else{
							int revSu = kaisou-1;
							revs = new int[revSu];
							for (int i = 0; i < revSu; i++) {
								revs[i] = target-(direction*(revSu-i));
							}
							return revs;
						}
					}
					return revs;
				}
			}
		}
	}

	public static ArrayList<Integer> checkAndGetRevList(int move,int[] board,int kind){
		// Gives null for an occupied square, otherwise every flipped index; an empty list means
		// the move flips nothing.
		if (board[move]!=S){
			return null;
		}
		else{
			ArrayList<Integer> revs = getRevsList(move,board,kind);
			return revs;
		}
	}

	/**
	 * Any kind other than B, including S, yields B.
	 */
	public static int getEnemy(int kind){
		if (kind==B){
			return W;
		}
		else{
			return B;
		}
	}

	public static int getNum(int kind,int[] board){
		int num = 0;
		for (int i = 0; i < board.length; i++) {
			if (board[i] == kind){
				num++;
			}
		}
		return num;
	}

	public static int getIdxTurnR(int baseIndex){
		//Column index
		int cIdx = baseIndex % SIZE;
		//Row index
		int rIdx = baseIndex / SIZE;
		// Works out to 6*c + 5 - r, the square after a clockwise quarter turn (row c, column 5 -
		// r); corners cycle 0 → 5 → 35 → 30 → 0.
		int moveVal = (cIdx+1)*(SIZE-1)-(rIdx)*(SIZE+1);
		return baseIndex+moveVal;
	}

	public static int[] getIdxesTurnR(int[] baseIndexes){
		int[] movedIndexes = new int[baseIndexes.length];
		for (int i = 0; i < baseIndexes.length; i++) {
			movedIndexes[i] = getIdxTurnR(baseIndexes[i]);
		}
		return movedIndexes;
	}

	public static int getIdxReverseLR(int baseIndex){
		// Mirrors left to right, e.g. 13 (row 2, column 1) → 16 (column 4).
		int colIdx = baseIndex%SIZE;
		int rowIdx = baseIndex/SIZE;
		return (SIZE-1-colIdx)+(rowIdx*SIZE);
	}

	public static int getIdxReverseUD(int baseIndex){
		int colIdx = baseIndex%SIZE;
		int rowIdx = baseIndex/SIZE;
		return (SIZE-1-rowIdx)*SIZE+(colIdx);
	}
}
