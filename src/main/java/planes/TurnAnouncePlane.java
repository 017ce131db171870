/*
 * Slides a turn or cannot-move banner across the screen: startAnounce puts it at x = -100, and
 * each drawing call while isMoving draws it and moves it 8 pixels right, stopping after 101 calls
 * when count passes 800.
 */
package planes;

import game.BM;
import game.PR;

import java.awt.Graphics;
import java.awt.Image;

/**
ターンアナウンスプレーン
 * 
 */
public class TurnAnouncePlane extends AbsPlane {

    public static final int MSG_TURN = 0;
    public static final int MSG_NOT_MOVE= 1;

	int message = -1;
	int kind    = -1;
    
	Image[] turns;
	
	int count = 0;
	
	public boolean isMoving = false;
	
	public TurnAnouncePlane(int x, int y, int w, int h ,Image[] turns) {
		setBounds(x, y, w, h);
		this.turns = turns;  
	}
	
	
	public void drawing(Graphics g) {
		if(this.isMoving) {
			
			// setTurnMessage must run before startAnounce; with no message set the index can stay
			// -1, which is out of range for turns.
			int index = -1;
			// Image index: 0-1 for turn, 2-3 for cannot move, plus 1 for white.
			if(message == MSG_TURN) index = 0;
			if(message == MSG_NOT_MOVE) index = 2;
			if(kind == BM.W)    index++;
			
			g.drawImage(turns[index], x, y, w, h, PR.so);
			
			x += 8;
			count += 8;
			if(count > 800) {
				isMoving = false;
				count = 0;
				x = -100;
			}
		}
		
	}
	
	public void setTurnMessage(int mode, int kind) {
		this.message = mode;
		this.kind = kind;
	}

	public void startAnounce() {
		this.isMoving = true; 
		count = 0;
		x = -100;
	}

}
