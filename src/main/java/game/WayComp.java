/*
 * Sorts Ways by value, highest first: 9 before 5.
 */
package game;

import java.util.Comparator;

public class WayComp implements Comparator<Way>
{//評価値の降順に並べる
	public int compare(Way w1,Way w2)
	{
		return w2.value-w1.value;
	}
}
