/*
 * Draws one image at the panel's top-left corner at its natural size; w and h are not used for
 * scaling.
 */
package planes;

import game.PR;

import java.awt.Graphics;
import java.awt.Image;

/**
イメージ表示するだけのPlane
 * 
 * 
 */
public class ImagePlane extends AbsPlane {
    
    protected Image grp = null;

    public ImagePlane(int x, int y, int w, int h, Image grp) {
        setBounds(x, y, w, h);
        this.grp = grp;
    }
    
    public void drawing(Graphics g) {
    	g.drawImage(grp, x, y, PR.so);
    }
    
    
    
}
