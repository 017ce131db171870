/*
 * Reveals a match result piece by piece as the caller raises phase through startPhase: phase 1
 * shows the judge image, 3 and 4 the black score's tens and units, 5 the separator, 6 and 7 the
 * white score's digits, and 7 also the winner banner. setResult supplies both scores and picks the
 * winner before these are drawn.
 */
package planes;

import game.BM;
import game.PR;

import java.awt.Graphics;
import java.awt.Image;
import java.text.DecimalFormat;

import loops.GameLoop;

// 結果アニメーションプロトプレーン
public class ResultPlane extends AbsPlane {

    // スコアアニメ
    int wSu = 0;
    int bSu = 0;
    DecimalFormat df = new DecimalFormat("00");
	public int winner;
	int phase;

    public ResultPlane(int x, int y, int w, int h) {
        setBounds(x,y,w,h);
    }
    
	public void drawing (Graphics g) {
		int jdgX = x + 137;
		int jdgY = y + 0;
		// Phase 2 adds nothing of its own, and any phase above 7 shows the full result.
		if(phase >= 1) g.drawImage(PR.spr.getGrp(GameLoop.G_JUDGE), jdgX, jdgY, PR.so);
		
        // 枠内描画
        int vsXBL = x + 93;// VSを中心に左右に対称に配置
        // Digit slots are 60 pixels apart: black tens, black units, separator, white tens, white
        // units.
        int vsXBR = x + 153;
        int vsCR   = x + 213;
        int vsXWL = x + 273;
        int vsXWR = x + 333;
        int vsY = y + 155;
        
        // 枠内黒スコア
        String bScore = df.format(bSu);
        // Two-digit formatting splits the score, e.g. 7 becomes "07", giving tens 0 and units 7.
        int bScoreL = Integer.parseInt(bScore.substring(0,1));
        int bScoreR = Integer.parseInt(bScore.substring(1,2));
        if(phase >= 3) g.drawImage(getNumberImage(BM.B,bScoreL), vsXBL, vsY, PR.so);
		if(phase >= 4) g.drawImage(getNumberImage(BM.B,bScoreR), vsXBR, vsY, PR.so);
		
		if(phase >= 5) g.drawImage(PR.spr.getGrp(GameLoop.G_KORON), vsCR, vsY, PR.so);
		
        // 枠内白スコア
        String wScore = df.format(wSu);
        int wScoreL = Integer.parseInt(wScore.substring(0,1));
        int wScoreR = Integer.parseInt(wScore.substring(1,2));
        if(phase >= 6) g.drawImage(getNumberImage(BM.W,wScoreL), vsXWL, vsY, PR.so);
		if(phase >= 7) g.drawImage(getNumberImage(BM.W,wScoreR), vsXWR, vsY, PR.so);
        // 枠外結果
        int winX = x + 33;
        int winY = y + 275;
		if(phase >= 7) {
            if(winner == BM.B) 
                g.drawImage(PR.spr.getGrp(GameLoop.G_WIN_B), winX, winY, PR.so);
            else
                g.drawImage(PR.spr.getGrp(GameLoop.G_WIN_W), winX, winY, PR.so);
        }
	}

    public Image getNumberImage(int kind, int num) {
		// num must be 0-9 to index the digit name arrays. Any kind other than black uses white digits.
		if(kind == BM.B) return PR.spr.getGrp(GameLoop.G_BS[num]);
		return PR.spr.getGrp(GameLoop.G_WS[num]);
	}

    public void setResult(int bSu, int wSu) {
		// A tie counts as a black win.
		if(bSu >= wSu) 
			winner = BM.B; 
		else 
			winner = BM.W;
            
        this.bSu = bSu;
        this.wSu = wSu;
    }

	public void startPhase(int phase) {
		this.phase = phase; 
	}
}
