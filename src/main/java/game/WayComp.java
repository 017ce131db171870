package game;

import java.util.Comparator;

public class WayComp implements Comparator<Object>
{//評価値の降順に並べる
	public int compare(Object ck1,Object ck2)
	{
		Way w1=(Way)ck1;
		Way w2=(Way)ck2;
		// Highest value first: values 5 and 3 give 3-5 = -2, so 5 sorts first.
		return w2.value-w1.value;
	}
}
