package game;

import java.applet.Applet;
import java.applet.AudioClip;
import java.net.URL;
import java.util.Hashtable;

import util.Const;

/**
 * Sound effects and background music, each clip kept under its number. Clips load from the class
 * path under Const.PATH_DATA; an applet's palette asks its applet for them.
 */
public class SoundPalette
{
	Applet applet;
	Hashtable<Integer, AudioClip> ses=new Hashtable<Integer, AudioClip>();
	Hashtable<Integer, AudioClip> bgms=new Hashtable<Integer, AudioClip>();
	AudioClip playingBgm;
	AudioClip pausedBgm;

	public SoundPalette(){}

	public SoundPalette(Applet applet){this.applet=applet;}

	public void addSe(int no,String file){ses.put(no,load(file));}
	public void addBgm(int no,String file){bgms.put(no,load(file));}

	AudioClip load(String file)
	{
		URL url=getClass().getResource(Const.PATH_DATA+file);
		if(applet!=null)
			return applet.getAudioClip(url);
		return Applet.newAudioClip(url);
	}

	/**Plays the clip once, over whatever else sounds. */
	public void playSe(int no){ses.get(no).play();}

	/**Stops the background music that is playing and loops clip no. */
	public void playBgm(int no)
	{
		if(playingBgm!=null)playingBgm.stop();
		playingBgm=bgms.get(no);
		playingBgm.loop();
	}

	/**Stops the background music that is playing; restart resumes it. */
	public void pause()
	{
		if(playingBgm!=null)playingBgm.stop();
		pausedBgm=playingBgm;
		playingBgm=null;
	}

	/**Resumes the background music that the last pause stopped, if any. */
	public void restart()
	{
		if(pausedBgm==null)return;
		playingBgm=pausedBgm;
		pausedBgm=null;
		playingBgm.loop();
	}
}
