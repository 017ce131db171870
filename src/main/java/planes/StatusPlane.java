/*
 * Draws the stone counts for black and white from the board array as two-digit numbers, a pie
 * chart of their shares, and, when isShowingMark is set, a triangle beside the score of the side
 * in kind.
 */
package planes;

import game.BM;
import game.PR;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Polygon;
import java.text.DecimalFormat;

// ステータスプロトプレーン
public class StatusPlane extends AbsPlane {

    public int[] board;
    public int kind;
    public boolean isShowingMark = false;
    
    // スコアのフォーマッタ
    DecimalFormat df = new DecimalFormat("00");

    
    public StatusPlane(int x, int y, int w, int h){
        setBounds(x,y,w,h);
    }

    //枠内描画
	public void drawing (Graphics g) {
        // board must be set before drawing; counts are recomputed from it on every call.
        int bNum = BM.getNum(BM.B, board);
        int wNum = BM.getNum(BM.W, board);
        int total = bNum + wNum;
        
        g.setFont(PR.font.deriveFont(25f));
        g.setColor(Color.BLACK);
        g.drawString("あなた（黒）", x, y+30);

        g.setFont(PR.font.deriveFont(40f));
        g.drawString(df.format(bNum), x+50, y+70);
        
        g.setFont(PR.font.deriveFont(25f));
        g.setColor(Color.WHITE);
        g.drawString("わたし（白）", x, y+120);

        g.setFont(PR.font.deriveFont(40f));
        g.drawString(df.format(wNum), x+50, y+160);
        
        //円描画
        g.setColor(Color.BLACK);
        // Integer arithmetic: 20 black and 12 white give 360*20/32 = 225 and 135 degrees, starting
        // from the top; with no stones total is zero and the division throws.
        int bArc = 360 * bNum/total;
        g.fillArc(x+20, y+200, 100, 100,  90, bArc);
        
        g.setColor(Color.WHITE);
        int wArc = 360 - bArc;
        g.fillArc(x+20, y+200, 100, 100,  90+bArc, wArc);
        
        int bsY;
        if(this.isShowingMark) {
            // The marker points at the black score for black and at the white score otherwise.
            if(kind == BM.B) bsY = y+47;
            else bsY = y+136;
            g.setColor(new Color(40,70,100));
            g.fillPolygon(new Polygon(new int[] {x+6,x+6,x+22},new int[] {bsY,bsY+16,bsY+8},3));

        }
        
    }
}
