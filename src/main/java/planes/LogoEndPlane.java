/*
 * Shows the logo image stretched to the panel bounds until isEnd is set, then instead draws
 * centred 30-point "END" text with an outline and click cursor inside the same bounds.
 */
package planes;

import game.PR;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;

import util.Util;

/**
ロゴ表示する
 * 
 * 
 */
public class LogoEndPlane extends AbsPlane {
    
	public boolean isEnd = false;
	
	Image img;

    public LogoEndPlane(int x, int y, int w, int h, Image img) {
        setBounds(x, y, w, h);
		this.img  = img;
    }
    
    public void drawing(Graphics g) {
		if(this.isEnd) {
			
			g.setColor(new Color(0,0,0));
			g.setFont(PR.font.deriveFont(30f));
			Util.drawStringCenter(g, "END", getBounds());
			
			//アウトライン
            g.setColor(new Color(130,230,200));
            Util.drawBorderRect_Type3(getBounds(), 6, (Graphics2D) g);//四角外枠描画
            //クリックカーソル表示
            Util.drawCursor_Type1(getBounds(), 8, g);
			
		}
		else
			g.drawImage(img, x,y, w,h, PR.so);
	}
	
	

    
}
