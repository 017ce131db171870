/*
 * Runs the title scene: the opening animation plays until it ends or is clicked, then the title
 * image waits for a click, then a scene change switches to the game scene. The constructor loads
 * 56 numbered opening images and the logo, waits for them, builds the three planes by priority and
 * starts the opening BGM. mainLoop picks one mode method per frame, and changeMode resets the act
 * frame counter.
 */
package loops;

import game.PR;

import java.awt.Image;
import java.text.DecimalFormat;

import planes.ImagePlane;
import planes.OpeningPlane;
import planes.SceneChangePlane;

import util.Const;

/**
 * タイトル画面のメインループ.
 * 
 *
 */
public class TitleLoop extends MainLoop {

	// モード
	static final int MODE_OPENING = 0;
	static final int MODE_CLICK_START = 1;
	static final int MODE_SCENE_CHANGE = 2;
	// グラフィック画像キー
	static final String GKEY_OP = "opening";
	static final String GKEY_TITLE = "title_logo";
	// プレーンプライオリティ
	static final int PNO_OP = 0;
	static final int PNO_TITLE = 1;
	static final int PNO_SCENE_CHAGE = 2;
	//画像プレーン
	OpeningPlane plnOp;
	ImagePlane plnTitle;
	SceneChangePlane plnSC;
	// BGM
	static int BGMNO_OP = 0;
	// SE番号
	static final int SENO_CLICK1 = 0;
	static final int SENO_CLICK2 = 1;

	//モード変数
	int mode = MODE_OPENING;
	int act= 0;

	public TitleLoop() {
		// OPINING用グラフィック準備
		DecimalFormat df = new DecimalFormat("00");
		String gKey;
		for (int i = 1; i <= 56; i++) {
			gKey = GKEY_OP + df.format(i);
			PR.spr.addGrp(gKey, Const.EXTENSION_JPG);
		}
		PR.spr.addGrp(GKEY_TITLE, Const.EXTENSION_GIF);
		PR.spr.waitLoad();
		// プレーン準備
		Image[] opImgs = new Image[56];
		// Index i holds image i+1, so opImgs[0] is "opening01".
		for (int i = 0; i < 56; i++) {
			opImgs[i] = PR.spr.getGrp(GKEY_OP + df.format(i + 1));
		}
		plnOp = new OpeningPlane(0, 0, PR.W, PR.H, opImgs);
		plnTitle = new ImagePlane(0, 0, PR.W, PR.H, PR.spr.getGrp(GKEY_TITLE));
		plnTitle.hide();
		plnSC = new SceneChangePlane(0, 0, PR.W, PR.H);
		plnSC.hide();
		// スプライトにプレーン追加
		PR.spr.setPlane(PNO_OP, plnOp);
		PR.spr.setPlane(PNO_TITLE, plnTitle);
		PR.spr.setPlane(PNO_SCENE_CHAGE, plnSC);
		// 各サウンド
		PR.sp.addSe(SENO_CLICK1, "click1.au");
		PR.sp.addSe(SENO_CLICK2, "click2.au");
		PR.sp.addBgm(BGMNO_OP, "opening.au");
		PR.sp.playBgm(BGMNO_OP);
	}

	@Override
	public void mainLoop() {
		super.mainLoop();
		if (mode == MODE_OPENING)
			openingLoop();
		else if (mode == MODE_CLICK_START){
			clickStartLoop();
			// Called every frame of this mode, so the title shows from the first frame after the
			// opening ends.
			plnTitle.show();
		} else if (mode == MODE_SCENE_CHANGE)
			sceneChageLoop();
	}

	//オープニング
	public void openingLoop() {
		if (plnOp.isMousePress) {
			// A click ends the animation early. The check below then pauses the sound and switches
			// mode on this same frame.
			plnOp.isEndAnimation = true;
			PR.sp.playSe(SENO_CLICK1);
		}
		if (plnOp.isEndAnimation) {
			PR.sp.pause();
			changeMode(MODE_CLICK_START);
			return;
		}
	}

	public void clickStartLoop() {
		// Neither this method nor openingLoop counts act, so act is still 0 when the scene change
		// starts.
		if (plnTitle.isMousePress) {
			changeMode(MODE_SCENE_CHANGE);
			return;
		}
	}

	public void sceneChageLoop() {
		if (act == 0) {
			PR.sp.playSe(SENO_CLICK2);
			plnSC.show();
		}
		// Changes to the game scene after 35 frames; act keeps counting, so this runs once.
		if (act == 35) {
			PR.so.changeScene(Const.SCENE_GAME);
		}
		act++;
	}

	//モード変更
	public void changeMode(int mode) {
		this.mode = mode;
		act = 0;
	}
}
