/*
 * Pairs a move with a board; value starts at 0.
 */
package game;

public class Way {
		
	public int move;
	public int[] board;
	public int value=0;
	
	public Way(int mv,int[] bd)
	{
		move=mv;
		board=bd;
	}
	
}
