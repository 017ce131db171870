/*
 * Base for drawable panels: subclasses supply drawing, may call drawCount once per frame as a
 * counter, and show or hide set both flags together.
 */
package planes;

import java.awt.Graphics;

public abstract class  AbsPlane extends GPanel{

    //カウンタ
    public int drawCnt = 0;
    //実行有無フラグ
    public boolean isView  = true;
    public boolean isEventCatch  = true;
    //抽象メソッド
    public abstract void drawing(Graphics g); 

    public void drawCount(){ 
        drawCnt++; 
        // Wraps back to zero once past one million.
        if(drawCnt > 1000000) drawCnt = 0;
    } 
    //表示
    public void show() {
        this.isView = true;
        this.isEventCatch = true;
    }
    //非表示
    public void hide() {
        this.isView = false;
        this.isEventCatch = false;
    }

}
