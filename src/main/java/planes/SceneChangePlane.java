/*
 * Fills its bounds with black and writes "now loading..." in white at the fixed point (500, 450),
 * which does not follow the panel's x and y.
 */
package planes;

import game.PR;

import java.awt.Color;
import java.awt.Graphics;

// シーン切替プレーン
public class SceneChangePlane extends AbsPlane {

    

    /**
	 * コンストラクタ	
	 * 
	 * 
	 */
	public SceneChangePlane(int x,int y,int w, int h) {
		setBounds(x,y,w,h);
	}

	@Override
	public void drawing(Graphics g) {
        g.setColor(Color.BLACK);
        g.fillRect(x, y, w, h);
        
        g.setFont(PR.font);
        g.setColor(Color.WHITE);
        g.drawString("now loading...", 500, 450);    
    }
}
