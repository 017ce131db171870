/*
 * Keeps named images, read with ImageIO and registered in a MediaTracker under ID 1, together with
 * a table of planes keyed by number. paintScreen rebuilds a sorted list of plane numbers, draws
 * each visible plane in ascending order onto an off-screen image of size PR.W by PR.H, and then
 * copies that image to the screen offset by the component's insets. getSpriteList returns the list
 * from the last paint.
 */
package game;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.imageio.ImageIO;

import planes.AbsPlane;

import util.Const;

public class Sprite 
{
	Hashtable<String, Image> images;
	Image backGrp;
	MediaTracker tracker;
	Hashtable<Integer, AbsPlane> planes;
	int[] spriteList=new int[0];
	
	public Sprite()
	{
		images=new Hashtable<String, Image>();
		tracker=new MediaTracker(PR.so);
		planes=new Hashtable<Integer, AbsPlane>();
	}

	/**ファイル名と拡張子からイメージを利用できるように呼び出し登録する  */
	public boolean addGrp(String key, String extension) 
	{
		try {
			Image image = 
            	ImageIO.read(getClass().getResource(Const.PATH_DATA+key.concat(extension)));
            images.put(key, image);
		}
		catch(Exception e){
			e.printStackTrace();
			return false;
		}
		
		// Every image shares ID 1, so waitLoad and isLoaded cover all the images added so far.
		tracker.addImage(images.get(key), 1);
		return true;//正常呼び出しの場合はtrueを返す
	}

	/**イメージ名から登録されたイメージデータを取得する  */
	public Image getGrp(String key) {return images.get(key);}
	/**以前に読み込ませた画像を一つでもロードしている場合、それを完了を待つメソッド。　  */
	public boolean waitLoad()
	{
		try{
			tracker.waitForID(1);
			return true;
		}
		catch(InterruptedException e)
			{ e.printStackTrace(); return false; }
		catch(Exception e){e.printStackTrace();return false;}
	}
	
	/**イメージのロードの状態を調べ0/ロード中、1/完了、-1/エラーの状態で返す   */
	public int isLoaded()
	{
		if(!tracker.checkID(1))return 0;
		if(!tracker.isErrorID(1)) return 1;
		else return -1;
	}
	
	/**プレーンNoをkeyとして辞書のAbsPlaneを取得・登録・削除する */
	public AbsPlane getPlane(int plnNo){return planes.get(plnNo);}
	public void setPlane(int plnNo,AbsPlane pln){planes.put(plnNo,pln);}
	public void delPlane(int plnNo){planes.remove(plnNo);}

	public boolean paintScreen(Graphics g)
	{		
		// The back buffer is created on the first paint and reused afterward.
		if(backGrp==null)backGrp=PR.so.createImage(PR.W,PR.H);
		Graphics gbg=backGrp.getGraphics();
		
		// The list is rebuilt on every paint, so planes added or removed since the last frame take
		// effect.
		constructSpriteList();
		
		for(int i=0;i<spriteList.length;i++)
		{
			try{
				AbsPlane pln=planes.get(spriteList[i]);
				if(pln.isView)pln.drawing(gbg);
				}
			catch(Exception e){
				gbg.dispose();
				e.printStackTrace();
				return true;
			}
		}
		
		gbg.dispose();
		g.drawImage(backGrp
			,PR.so.getInsets().left,PR.so.getInsets().top
			,PR.so);
		
		return true;
	}

	private int[] constructSpriteList()
	{
		spriteList=new int[planes.size()];
		Enumeration<Integer> enu=planes.keys();
		int i=0;
		while(enu.hasMoreElements())
		{
			spriteList[i]=enu.nextElement();
			i++;
		}
		// Ascending order means plane 3 is drawn over plane 1.
		Arrays.sort(spriteList);
		return spriteList;
	}
	public int [] getSpriteList() {
		return spriteList;
	}

}
