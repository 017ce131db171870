/*
 * Runs the program either as an applet or, through main, inside a centered Frame, and in both
 * cases init3 starts a thread that calls the current MainLoop's mainLoop about every SPEED
 * milliseconds and then repaints. Mouse presses and moves arrive on the AWT thread and are stored
 * under this object's lock. Each tick copies them into snapshots and hands those to the planes,
 * top plane first, and the getters return the same snapshots. changeScene replaces the Sprite and
 * SoundPalette held in PR and queues a new loop, which the thread adopts at its next tick.
 */
package game;

import java.applet.Applet;
import java.awt.AWTEvent;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.lang.reflect.InvocationTargetException;

import loops.GameLoop;
import loops.MainLoop;
import loops.TitleLoop;

import planes.AbsPlane;

import util.Const;

/*
 * Appletとして、またはFrame上で動作するメインとなるクラス
 * （Frame上の生成の際には直にmain関数から生成される。）
 * 生成次第アプリケーションの機能を実行するMainLoopを並列で開始させる。
 * MainLoopの定周期間隔内処理は、{SPEED}という変数に保存する。
 * マウスイベントをキャッチし移動、プレスを分けながら解析する。
 */

public class SO extends Applet
{
	/**
	 * Tick length in milliseconds: run sleeps SPEED minus the tick's own time, so a tick that took
	 * 5 ms sleeps 12.
	 */
	int SPEED=17;//処理周期
	boolean appletFlag=true;
	MainLoop gm=null;
	/**
	 * Set by changeScene; at the next tick run calls it once in place of gm and then moves it into
	 * gm.
	 */
	MainLoop gm2=null;
	private TimerTask timerTask=new TimerTask();//メインとなるスレッド
	private GameEvent mouseEv_mov=null;
	private GameEvent mouseEv_prs=null;
	/**
	 * Written only by analysisEvent on the loop thread and read through the getters while mainLoop
	 * runs in the same tick.
	 */
	private GameEvent mouseEv_mov_atAnalysis=null;
	private GameEvent mouseEv_prs_atAnalysis=null;
	public boolean mouseOnFrame=false;

	/**メイン関数  */
	public static void main(String[] args)
	{
		SO so=new SO();
		// Must be false before init runs, so that init builds a SoundPalette without the applet
		// and does not start the loop itself.
		so.appletFlag=false;
		so.init();//Appletの機能のinitをフレーム起動している場合は自ら読み込む。
		so.init2();//Frame作成のためのInitメソッド
		so.init3();  //メインループを自ら起動
	}
	
	/**Initメソッド。Appletの親メソッドをオーバーライド	  */
	public void init()
	{
		PR.so=this;
		setLayout(null);
		enableEvents(AWTEvent.MOUSE_EVENT_MASK|AWTEvent.MOUSE_MOTION_EVENT_MASK);
		
		if (appletFlag)
			PR.sp=new SoundPalette(this);
		else
			PR.sp=new SoundPalette();
		PR.spr=new Sprite();
		
		if (appletFlag)
			init3();
	}
	public void init2()
	{
		Frame frame=new Frame("最強オセロ6x6");
		frame.pack();
		frame.setVisible(true);
		frame.setVisible(false);
		frame.pack();
		Dimension d=Toolkit.getDefaultToolkit().getScreenSize();
		// Centers the window: with a 1000-pixel-wide screen and a width of 600, x is 200.
		frame.setLocation((d.width-PR.W)/2,(d.height-PR.H)/2);
		int left=frame.getInsets().left;int right=frame.getInsets().right;
		int top=frame.getInsets().top;int bottom=frame.getInsets().bottom;
		frame.setSize(PR.W+left+right,PR.H+top+bottom);
		frame.addWindowListener(new WindowAdapter(){
			public void windowClosing(WindowEvent e){System.exit(0);}
			public void windowIconified(WindowEvent e){stop();}
			public void windowDeiconified(WindowEvent e){start();}
			});
		frame.setResizable(false);
		frame.add(this);
		frame.setVisible(true);
		// Insets can change once the frame is shown, so the size is worked out again from the new
		// insets.
		if(!(left==frame.getInsets().left && right==frame.getInsets().right &&
			top==frame.getInsets().top && bottom==frame.getInsets().bottom)){
			left=frame.getInsets().left;right=frame.getInsets().right;
			top=frame.getInsets().top;bottom=frame.getInsets().bottom;
			frame.setSize(PR.W+left+right,PR.H+top+bottom);
			}
	}
	
	
	/**
	 *  AppletおよびFrame上でメインループを起動しメインの描画実行を行わせる
	 */
	public void init3()
	{
		gm=new TitleLoop();
		timerTask.start();
		requestFocus();
	}
	
	public void start()
	{
		PR.sp.restart();
		// Clearing the flag ends the yield wait at the bottom of the loop thread's tick.
		timerTask.threadSuspended=false;
	}
	public void stop()
	{
		PR.sp.pause();
		timerTask.threadSuspended=true;
	}
	/**
	 * メインループのスレッドを停止させ、その終了を待つ。
	 */
	public void destroy()
	{
		// run checks this flag only at the top of each pass, so join returns after the current
		// tick has finished.
		timerTask.threadStoped=true;

		try{timerTask.join();}

		catch(Exception e)
		{infomation("Error : I can not finish destroy().",e);}
	}
	
	
/**エラー情報、ヘルプ情報を表示する  */
static void infomation(String i,Exception e)
	{
	System.out.println(i);
	System.out.println("java.version : "+System.getProperty("java.version"));
	System.out.println("java.vendor : "+System.getProperty("java.vendor"));
		if(e!=null)//エクセプション箇所を出力する
		{
		// For an InvocationTargetException the trace of the wrapped cause is printed instead of
		// the wrapper's.
		if(e.getClass().getName().compareTo("java.lang.reflect.InvocationTargetException")==0)
			((InvocationTargetException)e).getTargetException().printStackTrace();
		else
			e.printStackTrace();
		}
	// Messages that begin with "Error" end the process, while "Warning" messages only print.
	if(i.indexOf("Error")==0)//"Error"で始まる情報の場合は終了。
		System.exit(0);
	}
/**
 * paintメゾットに直接的な画面描画メソッドを記述
 * {Sprite}　より割り出された表示・非表示情報を基に順番に実際の描画を行う。
 */
	public void paint(Graphics g)
	{
		PR.spr.paintScreen(g);
		requestFocus();
	}
	
/**
 * updateメゾットに直接的な画面描画メソッドを記述
 * {Sprite}　より割り出された表示・非表示情報を基に順番に実際の描画を行う。
 */
	public void update(Graphics g)
	{PR.spr.paintScreen(g);}

/**マウスの受信リスナー　押した場合と、フレームへの出入りで場合分けを行う */
	public void processMouseEvent(MouseEvent e)
	{
		switch(e.getID()){
		case MouseEvent.MOUSE_PRESSED:
			// A press is kept only while the pointer is inside the component, and it is made
			// relative to the insets.
			if(mouseOnFrame)
			{
			int x=e.getX()-getInsets().left;int y=e.getY()-getInsets().top;
			// Shares a lock with analysisEvent, so a tick sees a complete event or none. A newer
			// press replaces one that has not been read yet.
			synchronized(this){
			mouseEv_prs=new GameEvent(e.getID(),x,y);
			mouseEv_prs.setButton(e.getButton());
			}
			}
			break;
		case MouseEvent.MOUSE_ENTERED:mouseOnFrame=true;break;
		case MouseEvent.MOUSE_EXITED:mouseOnFrame=false;break;
		}
	}

/**マウスの受信「移動」処理リスナー  */
	public void processMouseMotionEvent(MouseEvent e)
	{
		if(mouseOnFrame)
		{
			// Only moves inside the W by H area count, and the edges are included.
			if(e.getID()==MouseEvent.MOUSE_MOVED && 
				e.getX()>=getInsets().left && e.getX()<=PR.W+getInsets().left &&
				e.getY()>=getInsets().top && e.getY()<=PR.H+getInsets().top)
			{
			int x=e.getX()-getInsets().left;int y=e.getY()-getInsets().top;
			synchronized(this){mouseEv_mov=new GameEvent(e.getID(),x,y);}
			}
		}
	}

/**処理周期毎に現在のMainLoopを動作させるスレッド。
 */	
	class TimerTask extends Thread
	{
		volatile boolean threadSuspended=false;
		volatile boolean threadStoped=false;
		/**
		 * シーン切り替え時は新しいMainLoopに切り替え、それ以外はイベント解析後にメインループを実行する
		 * メインループの処理周期を計算する
		 */
		public void run()
		{
			long processTime=0;
			while (!threadStoped)
			{
			try
			{
				processTime=System.currentTimeMillis();
				// On a scene change, pending mouse events are dropped and no plane receives events
				// during this tick.
				if( gm2!=null ){
					clearMouseEventAndPlaneEvent();
					gm2.mainLoop();
					gm=gm2;gm2=null;
				}else{
				analysisEvent();
				gm.mainLoop();
				}
				repaint();//awtの機能で画面を描くメソッドpaint(Graphics g)を有効にする
				processTime=System.currentTimeMillis()-processTime;
				// A tick that runs longer than SPEED prints a warning and skips the sleep, so the
				// next tick starts at once.
				if(SPEED-processTime<0)
					infomation("Warning : Processing delay in MainLoop.",null);
				else
					sleep(SPEED-processTime);
				// While suspended, the thread spins here yielding; setting threadStoped also
				// releases it.
				do{yield();}while(threadSuspended && !threadStoped);

			}
			catch(Exception e)
			{
				// Any exception from a tick ends the process.
				infomation("Error : Problem occurred in MainLoop.",e);
				System.exit(0);
			}
			}//while(!threadStoped)
		}//run()
	}//TimerTask{}
	
	protected void analysisEvent()
	{
		// Snapshots serve the getters and the planes for this tick. The originals are cleared as they
		// are taken, so each event is handled once and none that comes meanwhile is lost.
		synchronized(this){
		if(mouseEv_mov!=null)
			mouseEv_mov_atAnalysis=mouseEv_mov.clone();
		else
			mouseEv_mov_atAnalysis=null;
		if(mouseEv_prs!=null)
			mouseEv_prs_atAnalysis=mouseEv_prs.clone();
		else
			mouseEv_prs_atAnalysis=null;
		mouseEv_mov=null;mouseEv_prs=null;
		}
		
		int[] list=PR.spr.getSpriteList();
		// Planes are scanned from the highest number down, because Sprite paints in ascending
		// order and the highest number is drawn on top.
		for(int i=list.length-1;i>-1;i--)//重なりのあるプレーンは上部から捜査
		{
			AbsPlane pln=PR.spr.getPlane(list[i]);
			// A plane deleted since the last paint is still in the list, with nothing under its number.
			if(pln!=null && pln.isEventCatch)
				pln.analysisMouseEvent(mouseEv_mov_atAnalysis,mouseEv_prs_atAnalysis);
		}
	}
	
	protected void clearMouseEventAndPlaneEvent()
	{
		mouseEv_mov=null;
		mouseEv_prs=null;
	}
	
	public GameEvent getMouseMovEv(){return mouseEv_mov_atAnalysis;}
	public GameEvent getMousePrsEv(){return mouseEv_prs_atAnalysis;}
	public boolean isMouseRightPressed(){
		// True only when this tick's press snapshot came from BUTTON3, the right button.
		if(mouseEv_prs_atAnalysis!=null && mouseEv_prs_atAnalysis.btn==MouseEvent.BUTTON3)
			return true;
		else
			return false;
	}
	public void changeScene(int scene)
	{
		// Fresh Sprite and sound objects are installed at once, but the new loop starts only at
		// the next tick. An unknown scene leaves gm2 unchanged.
		PR.spr=new Sprite();
		PR.sp.pause();
		PR.sp=new SoundPalette();
		
		switch(scene){
		case Const.SCENE_TITLE:
			gm2=new TitleLoop();
			break;
		case Const.SCENE_GAME:
			gm2=new GameLoop();
			break;
		}
	}
}
