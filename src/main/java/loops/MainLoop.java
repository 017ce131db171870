/*
 * Counts frames in mLoops, wrapping to zero past one million.
 */
package loops;

/**
 * メイン処理マクロを集めた、ゲームのプロセスの抽象クラス.
 * 
 *
 */
public  abstract class MainLoop {

	protected int mLoops = 0;

	public void mainLoop() {
		mLoops++;
		if (mLoops > 1000000) {
			mLoops = 0;
		}
	}
}
