/*
 * Plays imgs as a flip-book, advancing one image per 8 calls and drawing only on calls where
 * drawCnt is a multiple of 8, then shows the last image on every call once isEndAnimation is set.
 */
package planes;

import game.PR;

import java.awt.Graphics;
import java.awt.Image;

/**
イメージ配列 パラパラアニメーション
 * 終了後は最後のイメージを表示し続ける
 */
public class OpeningPlane extends AbsPlane {
 
	private Image[] imgs = null;
	private int interval = 8;
	
	public boolean isEndAnimation = false;
	
	public OpeningPlane(int x, int y, int w, int h, Image[] imgs) {
		setBounds(x, y, w, h);
		this.imgs = imgs;
	}
	
	public void drawing(Graphics g) {
		if(this.isEndAnimation) {
			g.drawImage(imgs[imgs.length-1], x, y, PR.so);
			return;
		}
		else {
			if(drawCnt % interval == 0) {
				int index = drawCnt / interval;
				if(imgs.length > index) {
					g.drawImage(imgs[index], x, y, PR.so);
				}
			}
			super.drawCount();
			
			// With five images this ends after 33 calls, when drawCnt first exceeds 32.
			if(drawCnt > (imgs.length-1) * interval) 
				this.isEndAnimation = true;
			return;
		}
	}
	
}
