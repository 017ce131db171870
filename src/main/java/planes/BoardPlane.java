/*
 * Draws the board as a grid of 70-pixel cells with its stones, and plays a flip animation
 * spreading outward from the last move. A caller records a move with putStone, then passes the
 * squares to flip to reverseStart, which flips them in board at once and sorts them into four
 * distance phases. While isReversing is set, each drawing call renders a frame and advances nowPh
 * and nowAnimationNo until all phases finish.
 */
package planes;

import game.Analycs;
import game.BM;
import game.PR;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.util.ArrayList;

import util.Util;

// 盤のプレーン
public class BoardPlane extends AbsPlane {
	
    // アニメーション待ちフレーム数
 	static final int ANIMATION_WAIT = 0;
   
    // マス画像と反転画像シート
    private Image grp;
    private Image[] revImgs;
    // 盤線色
    private Color lineColor = new Color(240,220,230);
    /**
     * Square contents indexed row by row (row * BM.SIZE + col); BM.S marks an empty square.
     */
    public int[] board;
    public int step = 5;

    public ArrayList<Integer> movesList;
    
    public int lastPutKind = 2;
    public int lastPutMove = -1;
    public boolean isReversing = false;
    /**
     * Four lists, one per flip phase; list k holds squares at distance k+1 from lastPutMove.
     */
    public ArrayList<ArrayList<Integer>> revListPhs;
    
    /**
     * nowPh is the running phase 1-4 (0 when idle), and nowAnimationNo is the sheet frame 1-12
     * within it.
     */
    int nowPh;
    int nowAnimationNo;
    int animationWait;
    

    
    // 反転アニメーションのフェイズ数
    static final int PHASE_SU = 4;
    

    public BoardPlane(int x, int y, int w, int h, Image grp, Image[] revImgs) {
        setBounds(x, y, w, h);
        this.grp = grp;
        this.revImgs = revImgs;

        board = BM.createDefaultBoard(); // 初期盤面 0-35
        movesList = new ArrayList<Integer>();
         
        revListPhs = new ArrayList<ArrayList<Integer>>();
        for (int i = 0; i < PHASE_SU; i++)
            revListPhs.add(i,new ArrayList<Integer>());

    }

    @Override
    public void drawing(Graphics g) {
    	
        // レイアウト描画
        for (int i = 0; i < BM.SIZE_TOTAL; i++) {
            int rowIdx = i / BM.SIZE;
            int colIdx = i % BM.SIZE;
            // Cells use a fixed 70-pixel pitch, while getMousePressIndex divides by w / BM.SIZE,
            // so they agree only when the panel is BM.SIZE * 70 pixels square.
            g.drawImage(grp, x + colIdx * 70, y + rowIdx * 70, PR.so);
        }
        
        g.setColor(lineColor);
        for (int i = 0; i < 2; i++) {
            g.drawRect(x - i, y - i, w + i * 2, h + i * 2);
        }
        
        for (int i = 1; i < BM.SIZE; i++) { 
            g.drawLine(x + i * 70, y, x + i * 70, y + h);
        }
        
        for (int i = 1; i < BM.SIZE; i++) {
            g.drawLine(x, y + i * 70, x + w, y + i * 70);
        }
        
        // 静的石描画、反転中は除く
        if (!isReversing) {
        	for(int i=0; i< BM.SIZE_TOTAL; i++ ) {
        		if(board[i]!= BM.S) {
        			int rowIdx = i / BM.SIZE;
                    int colIdx = i % BM.SIZE;
                    Image stone = getImage(board[i],0);
                    Util.setAlpha( g, 1.0f );
                    g.drawImage(stone, x + colIdx * 70, y + rowIdx * 70, PR.so);
                }
        	}   
        }
        // 反転アニメーション
        else {      	
        	int rowIdx = 0;
        	int colIdx = 0;
        	
        	// 着色
        	for(int i=0; i< BM.SIZE_TOTAL; i++ ) {
        		if(board[i]!= BM.S) {
        			rowIdx = i / BM.SIZE;
                    colIdx = i % BM.SIZE;
                    Image stone = null;  
                    // A stone in a later phase keeps its old colour, one in the running phase
                    // shows the current sheet frame, and one whose phase has passed shows its new
                    // colour; board already holds the new colour, so the old one is
                    // BM.getEnemy(board[i]).
                    for (int index = 0; index < revListPhs.size(); index++) {
				        ArrayList<Integer> rList = revListPhs.get(index);
				        int ph = index +1; //操作中の phase
				        if (rList.contains(i)) {
				            if (nowPh < ph) {
                                stone = getImage(BM.getEnemy(board[i]),0);
                                break;
                            } else if (nowPh == ph) {
				                stone = getImage(BM.getEnemy(board[i]),nowAnimationNo);
				                break;
                            }
                            else if (nowPh > ph) {
                                stone = getImage(board[i],0);
				                break;
                            } 

				        }
                    } 
              // 反転対象でない石の色
              if (stone == null)
                  stone = getImage(board[i],0);

              Util.setAlpha( g, 1.0f );
              g.drawImage(stone, x + colIdx * 70, y + rowIdx * 70, PR.so);


            }
        	}   
          
            
            // With ANIMATION_WAIT at 0 the frame advances on every call: frames 1-12 play, then
            // nowPh rises and the frame restarts at 1, so four phases take 48 calls.
            if (animationWait > 0) {
                animationWait--;
            }
            else {  
                // 次のフレームに移動
                if (nowAnimationNo == PHASE_SU*3) {  
                    nowPh++;
                    nowAnimationNo = 1; 
                }
                else
                  nowAnimationNo++;
                animationWait = ANIMATION_WAIT; 
            }
     
              
            // フェイズ更新
            if (nowPh > PHASE_SU) {
                // Once phase 4 ends, the static branch draws every stone from board again.
                isReversing = false;
                nowPh = 0;
                nowAnimationNo = 0;
                animationWait = 0; 
            }
        }
   
    }
    

    // 白、または黒石の画像を取得
    public Image getImage(int kind, int animationNo) {
    	
    	Image retImg = null;
    	// White reads the sheet from the start and black from the end, so animationNo must be
    	// 0-12; any other kind returns null.
    	if(kind== BM.W )
    		retImg = revImgs[animationNo];
    	else if(kind== BM.B)
    		retImg = revImgs[12 -animationNo];
    	
    	return retImg;
    }
    


    // 石を置く
    public void putStone(int move, int kind) {
        // No legality check is made; the move placed while step is still 5 goes to
        // Analycs.firstMove instead of movesList.
        board[move] = kind;
        lastPutKind = kind;
        lastPutMove = move;
        if (step == 5)
          Analycs.firstMove = move;
        else
          movesList.add(move);
        step +=1;    
    }
    
    
    // クリックした場所の盤番号を取得する
    public  int getMousePressIndex() {
        int ret = -1;
        Point p = PR.so.getMousePrsEv().getPoint();
        
        // With 70-pixel cells, a press 150 pixels right of x lands in column 150 / 70 = 2; presses
        // outside the panel give indexes off the board.
        int colIdx = (p.x - this.x) / (this.w / BM.SIZE);
        int rowIdx = (p.y - this.y) / (this.h / BM.SIZE);
        ret = colIdx + (rowIdx * BM.SIZE);
        
        return ret;
    }
    
    // 石の反転開始
    public void reverseStart(ArrayList<Integer> revList) {
        isReversing = true;
        nowAnimationNo = 1;//画像シートの添え字
        nowPh = 1;//1フェイズ目から
        animationWait = 0;
        
        for (int i = 0; i < revListPhs.size(); i++)
            revListPhs.get(i).clear();
        
        // 着手から距離毎に反転候補をリストに振り分け
        for (int i = 0; i < revList.size(); i++) {
            int revIdx = revList.get(i);          
            // Phase is the Chebyshev distance minus one: a square two rows up and one column left
            // is distance 2, list 1; lastPutMove must be set by putStone first, and distances
            // above 4 fall outside the four lists.
            int absY = Math.abs((revIdx / BM.SIZE) - (lastPutMove / BM.SIZE));
            int absX = Math.abs((revIdx % BM.SIZE) - (lastPutMove % BM.SIZE));
            int phaseIdx = Math.max(absX, absY); // 着手からの距離
            phaseIdx -= 1;// リストの添え字 0から
            
            revListPhs.get(phaseIdx).add(revIdx);
            
            //反転先の石の色をセットする
            int kind = board[revIdx];
            board[revIdx] = BM.getEnemy(kind);
        }   
        
    }

    
    // 着手リストを配列に入れて返す
    public int[] getMoves() { 
        // Returns null, not an empty array, when no move beyond the first was recorded.
        if (movesList.size() == 0)
            return null;
        int[] moves = new int[movesList.size()];
        for (int i = 0; i < movesList.size(); i++)
            moves[i] = movesList.get(i);

        return moves;
    }

}
