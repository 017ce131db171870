package game;

import java.awt.Point;

/**
 * A mouse event as the game keeps it: the MouseEvent id, the point inside the game area and the
 * button.
 */
public class GameEvent implements Cloneable
{
	int id;
	int x;
	int y;
	int btn;

	public GameEvent(int id,int x,int y)
	{
		this.id=id;
		this.x=x;
		this.y=y;
	}

	public void setButton(int btn){this.btn=btn;}
	public int getButton(){return btn;}
	public Point getPoint(){return new Point(x,y);}

	public GameEvent clone()
	{
		try{return (GameEvent)super.clone();}
		catch(CloneNotSupportedException e){throw new InternalError(e.toString());}
	}
}
