/*
 * Runs the match scene as a per-frame state machine: mainLoop calls one method chosen by mode,
 * each mode method uses the frame counter act, and changeMode switches mode and resets act to 0.
 * The constructor registers every image, waits for loading, builds the planes, registers them by
 * priority, loads the sounds and starts the main BGM. Play cycles through kind judge, user or
 * computer turn, then reverse, which returns to kind judge once the flip animation ends. When
 * neither side can move, play goes on to result judge, then end, then scene change, which switches
 * to the title scene.
 */
package loops;

import game.Analycs;
import game.BM;
import game.PR;
import game.Tip;

import java.awt.Image;
import java.util.ArrayList;

import planes.BoardPlane;
import planes.ImagePlane;
import planes.LogoEndPlane;
import planes.ResultPlane;
import planes.SceneChangePlane;
import planes.StatusPlane;
import planes.TurnAnouncePlane;

import util.Const;

/**
 * ゲーム本番をつかさどるメインループ.
 * 
 *
 */
public class GameLoop extends MainLoop {
	//各モードマクロ
	static final int MODE_USER_TURN = 0;
	static final int MODE_COMP_TURN = 1;
	static final int MODE_KIND_JUDGE = 2;
	static final int MODE_REVERS = 3;
	static final int MODE_RESULT_JUDGE = 4;
	static final int MODE_END = 5;
	static final int MODE_SCENE_CHAGE = 6;
	//ゲームグラフィックキー
	static final String G_BG = "game_bg";
	static final String G_BD1 = "board1";
	static final String G_BD2 = "board2";
	static final String G_BD3 = "board3";
	static final String G_BD4 = "board4";
	static final String[] G_BDS ={G_BD1,G_BD2,G_BD3,G_BD4 };
	static final String G_AG1 = "ag1";
	static final String G_AG2 = "ag2";
	static final String G_AG3 = "ag3";
	static final String G_AG4 = "ag4";
	static final String G_AG5 = "ag5";
	static final String G_AG6 = "ag6";
	static final String G_AG7 = "ag7";
	static final String G_AG8 = "ag8";
	static final String G_AG9 = "ag9";
	static final String G_AG10= "ag10";
	static final String G_AG11= "ag11";
	static final String G_AG12= "ag12";
	static final String G_AG13= "ag13";
	/**
	 * The order matters: these images are passed in this order as the flip animation array of
	 * BoardPlane.
	 */
	static final String[] G_AGS = {G_AG1,G_AG2,G_AG3,G_AG4,G_AG5,G_AG6,G_AG7,G_AG8,G_AG9,G_AG10,G_AG11,G_AG12,G_AG13};
	static final String G_TURN_B = "black_turn";
	static final String G_TURN_W = "white_turn";
	static final String G_NOTMOVE_B = "black_notMove";
	static final String G_NOTMOVE_W = "white_notMove";
	/**
	 * The order matters: these keys fill turnImgs index by index, giving black turn, white turn,
	 * black no-move, white no-move.
	 */
	static final String[] G_TURNS = {G_TURN_B,G_TURN_W,G_NOTMOVE_B,G_NOTMOVE_W};
	public static final String G_JUDGE = "judge";
	public static final String G_B0 = "b0";
	public static final String G_B1 = "b1";
	public static final String G_B2 = "b2";
	public static final String G_B3 = "b3";
	public static final String G_B4 = "b4";
	public static final String G_B5 = "b5";
	public static final String G_B6 = "b6";
	public static final String G_B7 = "b7";
	public static final String G_B8 = "b8";
	public static final String G_B9 = "b9";
	public static final String G_W0 = "w0";
	public static final String G_W1 = "w1";
	public static final String G_W2 = "w2";
	public static final String G_W3 = "w3";
	public static final String G_W4 = "w4";
	public static final String G_W5 = "w5";
	public static final String G_W6 = "w6";
	public static final String G_W7 = "w7";
	public static final String G_W8 = "w8";
	public static final String G_W9 = "w9";
	/**
	 * Index i of each array holds the key ending in digit i, for example G_BS[3] is "b3".
	 */
	public static final String[] G_BS = {G_B0, G_B1,G_B2, G_B3,G_B4, G_B5,G_B6, G_B7,G_B8, G_B9};
	public static final String[] G_WS = {G_W0, G_W1,G_W2, G_W3,G_W4, G_W5,G_W6, G_W7,G_W8, G_W9};
	public static final String G_KORON = "koron";
	public static final String G_WIN_B = "black_win";
	public static final String G_WIN_W = "white_win";
	public static final String G_LOGO_S = "title_logoS";
	
	//各プレーンのプライオリティ
	static final int PNO_BG = 0;
	static final int PNO_STATUS = 1;
	static final int PNO_LOGO_END = 2;
	static final int PNO_BOARD = 3;
	static final int PNO_TURN_AN = 4;
	static final int PNO_RESULT = 5;
	static final int PNO_SCENE_CHANGE = 100;
	//各プレーンオブジェクト
	ImagePlane plnBg;
	StatusPlane plnStatus;
	LogoEndPlane plnLogoEnd;
	BoardPlane plnBoard;
	ImagePlane plnTurnChage;
	TurnAnouncePlane plnTurnAn;
	ResultPlane plnResult;
	SceneChangePlane plnSceneChage;
	//各音定数
	static final int BGMNO_MAIN = 0;
	static final int BGMNO_DRUMROLL = 1;
	static final int SENO_NOT_PUT = 0;
	static final int SENO_PUT = 1;
	static final int SENO_DON = 2;
	static final int SENO_MICROWAVE_BING = 3;
	static final int SENO_OH_SHIT = 4;
	static final int SENO_YOU_LOSE= 5;
	static final int SENO_CLICK2 = 6;
	//モード変数
	int mode = MODE_KIND_JUDGE;
	int act = 0;
	
	public GameLoop(){
		//グラフィック
		PR.spr.addGrp(G_LOGO_S,Const.EXTENSION_GIF);
		PR.spr.addGrp(G_BG, Const.EXTENSION_GIF);
		for(int i = 0;i<G_BDS.length;i++)
			PR.spr.addGrp(G_BDS[i], Const.EXTENSION_GIF);
		for(int i = 0;i<G_AGS.length;i++)
			PR.spr.addGrp(G_AGS[i], Const.EXTENSION_GIF);
		PR.spr.addGrp(G_TURN_B,Const.EXTENSION_GIF);
		PR.spr.addGrp(G_NOTMOVE_B,Const.EXTENSION_GIF);
		PR.spr.addGrp(G_TURN_W,Const.EXTENSION_GIF);
		PR.spr.addGrp(G_NOTMOVE_W,Const.EXTENSION_GIF);
		PR.spr.addGrp(G_JUDGE,Const.EXTENSION_GIF);
		PR.spr.addGrp(G_KORON,Const.EXTENSION_GIF);
		for(int i = 0;i<G_BS.length;i++)
			PR.spr.addGrp(G_BS[i], Const.EXTENSION_GIF);
		for(int i = 0;i<G_WS.length;i++)
			PR.spr.addGrp(G_WS[i], Const.EXTENSION_GIF);
		PR.spr.addGrp(G_WIN_B,Const.EXTENSION_GIF);
		PR.spr.addGrp(G_WIN_W,Const.EXTENSION_GIF);

		// All addGrp registrations come before this call, and every getGrp below comes after it.
		PR.spr.waitLoad();

		plnBg = new ImagePlane(0, 0, PR.W, PR.H, PR.spr.getGrp(G_BG)); 
		
		plnStatus = new StatusPlane(30, 30, 145, 330); 
		plnLogoEnd = new LogoEndPlane(23,360,145,80,PR.spr.getGrp(G_LOGO_S)); 

		//画像読み込みして裏返し用画像配列を作成、それを合わせて、ボードプレーン作成する
		Image[] revImgs = new Image[G_AGS.length];
		for(int i = 0;i<G_AGS.length;i++)
			revImgs[i] = PR.spr.getGrp(G_AGS[i]);
		// Picks one of the board images at random.
		plnBoard = new BoardPlane(190, 30, 420, 420,PR.spr.getGrp(G_BDS[PR.rdm.nextInt(G_BDS.length)]),revImgs);
		Image[] turnImgs = new Image[G_TURNS.length];
		for(int i = 0;i<G_TURNS.length;i++)
			turnImgs[i] = PR.spr.getGrp(G_TURNS[i]);
		plnTurnAn = new TurnAnouncePlane(-100, 250, 500, 100,turnImgs);
		// Hidden until resultJudgeLoop shows it.
		plnResult = new ResultPlane(60, 25, 520, 420); plnResult.hide();
		
		plnSceneChage = new SceneChangePlane(0, 0, PR.W, PR.H);

		// plnStatus works from the board held by plnBoard through this field, which is assigned
		// only here.
		plnStatus.board = plnBoard.board;

		PR.spr.setPlane(PNO_BG, plnBg);
		PR.spr.setPlane(PNO_STATUS, plnStatus);
		PR.spr.setPlane(PNO_LOGO_END, plnLogoEnd);
		PR.spr.setPlane(PNO_BOARD, plnBoard);
		PR.spr.setPlane(PNO_TURN_AN, plnTurnAn);
		PR.spr.setPlane(PNO_RESULT, plnResult);
		PR.spr.setPlane(PNO_SCENE_CHANGE,plnSceneChage);
		// Hidden until sceneChageLoop shows it at the start of the scene change.
		plnSceneChage.hide();
		//音
		PR.sp.addSe(SENO_NOT_PUT,"notPut.au");
		PR.sp.addSe(SENO_PUT,"put.au");
		PR.sp.addSe(SENO_DON, "don.au");
		PR.sp.addSe(SENO_MICROWAVE_BING, "microwavebing.au");
		PR.sp.addSe(SENO_OH_SHIT, "ohshit.au");
		PR.sp.addSe(SENO_YOU_LOSE, "youlose.au");
		PR.sp.addSe(SENO_CLICK2,"click2.au");
		PR.sp.addBgm(BGMNO_MAIN, "main.au");
		PR.sp.addBgm(BGMNO_DRUMROLL, "drum_roll.au");
		PR.sp.playBgm(BGMNO_MAIN);
	}
	
	@Override
	public void mainLoop() {
		// mLoops is counted first. Then exactly one mode method runs this frame, and an unknown
		// mode runs nothing.
		super.mainLoop();
		if(mode==MODE_USER_TURN)
			userLoop();
		else if(mode==MODE_COMP_TURN)
			compLoop();
		else if(mode==MODE_KIND_JUDGE)
			kindJudgeLoop();
		else if(mode==MODE_REVERS)
			reverseLoop();
		else if(mode==MODE_RESULT_JUDGE)
			resultJudgeLoop();
		else if(mode==MODE_END)
			endLoop();
		else if(mode==MODE_SCENE_CHAGE)
			sceneChageLoop();
	}
	
	/**
	 * The user always plays black; a click is checked as a black move.
	 */
	public void userLoop(){
		// act is 0 only on the first frame after changeMode, so the status mark is set once per
		// user turn.
		if(act == 0){
			plnStatus.kind = BM.B;
			plnStatus.isShowingMark = true;
		}
		if(plnBoard.isMousePress){
			int index = plnBoard.getMousePressIndex();
			ArrayList<Integer> revList = BM.checkAndGetRevList(index, plnBoard.board, BM.B);
			// A null or empty flip list means the square is illegal for black. The error sound
			// plays and the mode stays, so the user can click again.
			if(revList==null||revList.size()==0){
				PR.sp.playSe(SENO_NOT_PUT);
			}
			else{
				PR.sp.playSe(SENO_PUT);
				// The stone is placed, its flips start, and the mode switches. return skips act++,
				// so act stays 0 for the reverse mode.
				plnBoard.putStone(index,BM.B);
				plnBoard.reverseStart(revList);
				changeMode(MODE_REVERS);
				return;
			}
		}
		act ++;
	}
	
	public void compLoop(){
		//モード最初に思考マーク
		if(act==0){
			plnStatus.kind = BM.W;
			plnStatus.isShowingMark = true;
		}
		//0のとき0から30未満のランダム値にする
		if(act==0)act = PR.rdm.nextInt(30);
		if(act>85){
			int nextMove = -1;
			// Move choice depends on the board step: step 6 always uses a fixed move, steps up to
			// 22 search the database from the move history, and later steps use the evaluation in
			// Analycs.
			int step = plnBoard.step;
			//6手目は固定の手
			if(step==6){
				nextMove = Analycs.modMoveIndex(19);
			}
			//22手目まではデータベースから求める
			else if(step<=22){
				nextMove = Analycs.getNextMoveByDataSearch(plnBoard.getMoves());
			}else{//評価クラスより
				nextMove = new Analycs(new Tip(plnBoard.step,plnBoard.board,BM.W)).getMoveByAnalycsForWhite();
			}
			System.out.println(nextMove);
			// -1 means no move was found; fall back to the first legal move. This mode is reached
			// only after judgeKind returned white.
			if(nextMove ==-1){
				nextMove =Analycs.createWayList(plnBoard.board, BM.W).get(0).move;
			}
			PR.sp.playSe(SENO_PUT);
			plnBoard.putStone(nextMove,BM.W);
			// The flips are computed here after the stone is already on the board, while userLoop
			// computes them before placing the stone.
			plnBoard.reverseStart(BM.getRevsList(nextMove, plnBoard.board, BM.W));
			changeMode(MODE_REVERS);
			return;
		}
		act ++;
	}
	
	public void reverseLoop(){
		// Waits, without counting act, until the board reports its flip animation has ended, then
		// clears the thinking mark and judges the next turn.
		if(!plnBoard.isReversing){
			plnStatus.isShowingMark = false;
			changeMode(MODE_KIND_JUDGE);
			return;
		}
	}
	
	public void kindJudgeLoop(){
		// act is only assigned in this method, never incremented, so it acts as a sub-step code: 1
		// or 2 hand over to the user or the computer, 3 or 4 follow a pass, 5 and 6 show two pass
		// messages, and 7 goes to the result.
		if(act==0){
			int maybeNextKind = BM.getEnemy(plnBoard.lastPutKind);//最後に置かれた石の敵が次の色の予定
			int calkind = Analycs.judgeKind(plnBoard.board, maybeNextKind);
			if(calkind==maybeNextKind){		//自分が打ってよい時
				plnTurnAn.show();
				plnTurnAn.setTurnMessage(TurnAnouncePlane.MSG_TURN, maybeNextKind);
				plnTurnAn.startAnounce();
				if(calkind==BM.B) act = 1;
				else if(calkind==BM.W) act = 2;
			}else if(calkind==-1){	//どちらもおけなく、終了の時
				// A step count past the board size, or a color with no stones left, goes straight
				// to the result with no pass message.
				if(plnBoard.step>BM.SIZE_TOTAL){
					act = 7;	//パスは必要なし、すぐ結果計算
				}
				else if(BM.getNum(BM.W, plnBoard.board)==0|| BM.getNum(BM.B, plnBoard.board)==0) {
					act = 7;
				}
				else{
					plnTurnAn.show();
					plnTurnAn.setTurnMessage(TurnAnouncePlane.MSG_NOT_MOVE, maybeNextKind);
					plnTurnAn.startAnounce();
					act = 5;
				}
			}else{							//自分の打つようでないとき
				// The expected side must pass. Its no-move message is shown, then act 3 or 4
				// announces the side that can move.
				plnTurnAn.show();
				plnTurnAn.setTurnMessage(TurnAnouncePlane.MSG_NOT_MOVE, maybeNextKind);
				plnTurnAn.startAnounce();
				if(calkind==BM.B) act = 3;
				else if(calkind==BM.W) act = 4;
			}
		}
		else if(act==1){
			if(!plnTurnAn.isMoving){
				plnTurnAn.hide();
				changeMode(MODE_USER_TURN);
				return;
			}
		}
		else if(act==2){
			if(!plnTurnAn.isMoving){
				plnTurnAn.hide(); 
				changeMode(MODE_COMP_TURN);
				return;
			}
		}
		else if(act==3){//自分が打つべきでない時
			if(!plnTurnAn.isMoving){
				act = 1;
				plnTurnAn.setTurnMessage(TurnAnouncePlane.MSG_TURN, BM.B);
				plnTurnAn.startAnounce();
			}
		}
		else if(act==4){//敵が打つべきでないとき
			if(!plnTurnAn.isMoving){
				act = 2;
				plnTurnAn.setTurnMessage(TurnAnouncePlane.MSG_TURN, BM.W);
				plnTurnAn.startAnounce();
			}
		}
		else if(act==5){//どちらもおけなく、かつまだ終わってない時
			if(!plnTurnAn.isMoving){
				act = 6;
				// The second no-move message is for the side that moved last, after the first one
				// covered the side expected to move next.
				plnTurnAn.setTurnMessage(TurnAnouncePlane.MSG_NOT_MOVE, plnBoard.lastPutKind);
				plnTurnAn.startAnounce();
			}
		}
		else if(act==6){//どちらもおけなく、かつまだ終わってない時
			if(!plnTurnAn.isMoving){
				act = 7;
				
			}
		}
		else if(act==7){		//結果判定へ
			// Sound is paused before the result sequence, which later starts the drum roll BGM.
			PR.sp.pause();
			changeMode(MODE_RESULT_JUDGE);
			return;
		}
	}
	
	public void resultJudgeLoop(){
		// One result phase starts every 20 frames, from phase 1 at act 0 to phase 6 at act 100.
		// Phase 7 comes at act 120 with sound paused, and the winner sound plays at act 150 before
		// end mode.
		if(act==0){
			int bNum = BM.getNum(BM.B, plnBoard.board);
			int wNum = BM.getNum(BM.W,plnBoard.board);
			plnResult.setResult(bNum, wNum);
			plnResult.show();
			plnResult.startPhase(1);
		}else if(act==20){
			PR.sp.playBgm(BGMNO_DRUMROLL);
			plnResult.startPhase(2);
		}else if(act==40){
			PR.sp.playSe(SENO_DON);
			plnResult.startPhase(3);
		}else if(act==60){
			PR.sp.playSe(SENO_DON);
			plnResult.startPhase(4);
		}else if(act==80){
			PR.sp.playSe(SENO_DON);
			plnResult.startPhase(5);
		}else if(act==100){
			PR.sp.playSe(SENO_DON);
			plnResult.startPhase(6);
		}else if(act==120){
			PR.sp.pause();
			PR.sp.playSe(SENO_MICROWAVE_BING);
			plnResult.startPhase(7);
		}else if(act==150){
			// A black winner gets SENO_OH_SHIT; any other value gets SENO_YOU_LOSE.
			if(plnResult.winner == BM.B)
				PR.sp.playSe(SENO_OH_SHIT);
			else
				PR.sp.playSe(SENO_YOU_LOSE);
			// Passes the winner to end mode with act reset to 0.
			changeMode(MODE_END);
			return;
		}
		act++;
	}
	
	public void endLoop(){
		if(plnBg.isMouseRightPress){
			if(plnResult.isView)
				plnResult.hide();
			else
				plnResult.show();
		}
		// Slides the result plane right by 1 pixel on each frame from act 201 to 275, 75 pixels in
		// all.
		if(200< act && act <=275){
			plnResult.x++;
		}
		// From act 275 on, the logo plane is in its end state, and clicking it starts the scene
		// change.
		if(act==275)
			plnLogoEnd.isEnd = true;
		if(act>=275){
			if(plnLogoEnd.isMousePress){
				changeMode(MODE_SCENE_CHAGE);
				return;
			}
		}
		act++;
	}
	
	public void sceneChageLoop(){
		if(act==0){
			PR.sp.playSe(SENO_CLICK2);
			plnSceneChage.show();
		}
		// Changes to the title scene after 35 frames; act keeps counting, so this runs once.
		if(act==35){
			PR.so.changeScene(Const.SCENE_TITLE);
		}
		act++;
	}
	
	/**
	 * Callers return right after this call, so act is not incremented and the new mode's act==0
	 * step runs on its next frame.
	 */
	public void changeMode(int mode){
		this.mode = mode;
		act =0;
	}
}
