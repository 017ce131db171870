/*
 * Holds a step, a board array and a kind, as given.
 */
package game;

public class Tip {
	
	public int step;
	public int[] board;
	public int kind;
	
	public Tip(int st,int[] bd,int knd)
	{
		step=st;
		board=bd;
		kind=knd;
	}
	
}
