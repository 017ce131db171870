/*
 * Shared constants: file extensions, the data directory path and integer scene identifiers.
 */
package util;

public class Const {
	public static String EXTENSION_JPG = ".jpg";
	public static String EXTENSION_GIF = ".gif";
	public static String EXTENSION_TXT = ".txt";
	public static String EXTENSION_STP = ".stp";
	
	/**
	 * The trailing slash lets a file name be appended directly.
	 */
	public static String PATH_DATA = "/data/";
	
	public static final int SCENE_TITLE = 0;
	public static final int SCENE_GAME = 1;
	
}
