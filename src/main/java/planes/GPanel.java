/*
 * Forms a tree of rectangular hit areas that track mouse state. A caller passes the latest move
 * and press events to analysisMouseEvent on the root, which sets this panel's on, enter, exit,
 * press and right-press flags from its bounds and then repeats for every child with the same
 * events. The getMouse...GPanel methods then search the tree at a chosen depth for the first panel
 * with that flag set, and clearMouseEvent or clearMouseEventExceptOn reset flags down the whole
 * tree.
 */
package planes;

import game.GameEvent;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Iterator;

/**
高機能パネル
 */
public class GPanel {
    
	/*
	ゲーム上でマウスの動きが紐づくパネル
	またそれらを入れ子に出来る
	 */
	
	/**
     * 配下GPanel
     */
    private ArrayList<GPanel> GPanelList = new ArrayList<GPanel>();
    /**
     * 位置X
     */
    public int x;
    /**
     * 位置Y
     */
    public int y;
    /**
     * 幅
     */
    public int w;
    /** 
     * 高さ
     */
    public int h;
    
    /**
     * Kept between calls to analysisMouseEvent; enter and exit come from comparing the new
     * position with it, so after clearMouseEvent the next inside position counts as a fresh enter.
     */
    public boolean isMouseOn = false;//カーソルON
    //ユニークイベント
    public boolean isMouseEnter = false;
    public boolean isMouseExit = false;
    
    //アクションイベント
    public boolean isMousePress = false;
    public boolean isMouseRightPress = false;
    /**
     * インデックス 
     * 
     */
    public int index = -1 ;

    
    //コンストラクタ
    public GPanel() {}
    
    public GPanel(Rectangle r) {
        setBounds(r);
    }
    
	public GPanel(int x, int y, int w, int h) {
		setBounds(x, y, w, h);
	}
	
	public void setBounds(int x, int y, int w, int h) {
		this.x = x;
		this.y = y;
		this.w = w;
		this.h = h;
	}
    
    //Rectangleで設定
    public void setBounds(Rectangle r) {
        setBounds(r.x, r.y, r.width, r.height);
    }
    
    //Rectangleで取得
    public Rectangle getBounds(){
        // Built fresh on each call; getMaxX and getMaxY read x + w and y + h from it.
        return new Rectangle(x, y, w, h);
    }
   
    
    public int getMaxX(){
        return (int)this.getBounds().getMaxX();
    }
    
    public int getMaxY(){
        return (int)this.getBounds().getMaxY();
    }
    
    /**
     * 配下プレインの追加
     */
    public void addGPanel(GPanel gPnl){
        GPanelList.add(gPnl);
    }
    
    /**
     * 配下プレインの追加
     */
    public void addGPanel(int index, GPanel gPnl){
        // Inserts at that list position, shifting later children, and records the position in the
        // child's index field.
        gPnl.index = index;
        GPanelList.add(index, gPnl);
    }
    
    /**
     * 配下プレインの取得
     */
    public GPanel getGPanel(int index){
        return GPanelList.get(index);
    }
    
    /**
     * 配下GPanelの数
     */
    public int getGPanelListSize() {
        return GPanelList.size();
    } 
    
    /**
     * 配下GPanelのイテレータ取得
     */
    public Iterator<GPanel> getGPanelListIte() {
        return this.GPanelList.iterator(); 
    }
    
    /**
     *カーソルがのっているGPanel取得
     */
    public GPanel getMouseOnGPanel() {
        return getMouseOnGPanel(0);
    }

    public GPanel getMouseOnGPanel(int level) {
        // level counts from the direct children: 0 checks this panel's children, 1 their children,
        // and so on; this panel itself is never checked.
        return getEventOcuuredGPanel(0, level); 
    }
    
    //get***GPanel**********************************************************    

    /**
     *マウスENTERパネル取得
     */
    public GPanel getMouseEnterGPanel() {
        return this.getMouseEnterGPanel(0);
    }

    public GPanel getMouseEnterGPanel(int level) {
    	return getEventOcuuredGPanel(1, level); 
    }

    /**
     *マウスEXITパネル取得
     */
    public GPanel getMouseExitGPanel() {
        return this.getMouseExitGPanel(0);
    }

    public GPanel getMouseExitGPanel(int level) {
    	return getEventOcuuredGPanel(2, level); 
    }

    /**
     *マウスPRESSパネル取得
     */
    public GPanel getMousePressGPanel() {
    	return getMousePressGPanel(0);
    }

    public GPanel getMousePressGPanel(int level) {
    	return getEventOcuuredGPanel(3, level); 
    }
    
    public GPanel getMouseRightPressGPanel() {
        return getMouseRightPressGPanel(0);
    }

    public GPanel getMouseRightPressGPanel(int level) {
    	return getEventOcuuredGPanel(4, level); 
    }

    
    /**
     * イベントリセット
     * 配下を含む*/
    public void clearMouseEvent() {
        this.isMouseOn = false;
        this.isMouseEnter = false;
        this.isMouseExit = false;
        this.isMousePress = false;
        this.isMouseRightPress = false;
    	for(Iterator<GPanel> ite = GPanelList.iterator(); ite.hasNext(); ) {
    		GPanel gPnl = ite.next();
    		gPnl.clearMouseEvent();
    	} 
    }
    
    /**
     * On以外のイベントリセット
     * 配下を含む*/
    public void clearMouseEventExceptOn() {
        this.isMouseEnter = false;
        this.isMouseExit = false;
        this.isMousePress = false;
        this.isMouseRightPress = false;
    	for(Iterator<GPanel> ite = GPanelList.iterator(); ite.hasNext(); ) {
    		GPanel gPnl = ite.next();
    		gPnl.clearMouseEventExceptOn();
    	} 
    }
	
	//内部メソッド*********************************************************************8 
    
    /**
     * 引数取得
     * queue : 0---1---2---3--- level
     *         0---1--------x--
     *         0---1---2x-------
     *         0---1---2--------
     *　　　　
     * イベントidは
     * 0:マウスOn,1:マウスEnter,2:マウスExit,3:マウスPress,4:マウス右Press
     */
    private GPanel getEventOcuuredGPanel(int eventId, int level) {
 	   return this.getEventOcuuredGPanel(getGPanelListIte(), eventId, level);
    }
    
    /**
     * 複数階層GPanelから
     * eventIdで抽出する
     */
    private GPanel getEventOcuuredGPanel(Iterator<GPanel> ite, int eventId, int level) {
        // Depth-first in list order, so the first match at the requested depth wins and null means
        // none at that depth.
        while (ite.hasNext()) {
        	GPanel gPnl = ite.next();
            if(level == 0) {
            	if(gPnl.getEventStatus(eventId)) return gPnl;
            }
            else {
            	// Only the child's iterator is passed down, so recursing on this walks any
            	// subtree.
            	int levelD = level-1;
            	GPanel gPnlD = this.getEventOcuuredGPanel(
                        gPnl.getGPanelListIte(), eventId, levelD );
                if(gPnlD != null)return gPnlD;
            }
        }
        return null;
    }
    
    private boolean getEventStatus(int eventId) {
    	boolean ret = false;
    	// Ids follow the table above; any other id reads as false.
    	if(eventId == 0) ret = this.isMouseOn;
    	else if(eventId == 1) ret = this.isMouseEnter;
    	else if(eventId == 2) ret = this.isMouseExit;
    	else if(eventId == 3) ret = this.isMousePress;
        else if(eventId == 4) ret = this.isMouseRightPress;
    	return ret;
    }
    
    //外部からなぞるメソッド---------------------------------------------------------
    
    /**
     * イベント解析
     */
    public void analysisMouseEvent(GameEvent evMov, GameEvent evPrs) {
        
        //movイベント
        if(evMov == null) {
            // A missing move event clears enter and exit but leaves isMouseOn unchanged.
            isMouseEnter = false;
    	    isMouseExit = false;	
        }
        else if(this.getBounds().contains(evMov.getPoint())) {
            //On状態中の場合
            if(this.isMouseOn) {
                // Enter is true only on the first call that finds the point inside after being
                // outside.
                isMouseEnter = false;
            }
            else isMouseEnter = true;
            isMouseOn = true;
            isMouseExit = false;
        } 
        else {//Off状態の場合
            // Exit is likewise true only on the first call outside after being on.
            if(this.isMouseOn) {
                isMouseExit = true;
            }
            else isMouseExit = false;
            isMouseOn = false;
            isMouseEnter = false;
        }
        
        //prsイベント
    	this.isMousePress = false;
        this.isMouseRightPress = false;
    	if(evPrs != null && this.getBounds().contains(evPrs.getPoint())) {
    		if(evPrs.getButton() == MouseEvent.BUTTON1) this.isMousePress = true;
            else if(evPrs.getButton() == MouseEvent.BUTTON3) this.isMouseRightPress = true;
    	}
    	
    	// Children test the same points against their own bounds, so their x and y share the
    	// parent's coordinates rather than being relative to it.
    	for(Iterator<GPanel> ite = GPanelList.iterator(); ite.hasNext(); ) {
    		GPanel gPnl = ite.next();
    		gPnl.analysisMouseEvent(evMov, evPrs);
    	} 
    }

    
    
    
    /**
     * GPanelリストクリア
     */
    public void clearGPanelList(){
        this.GPanelList.clear();
    }
}
