/*
 * Static bridge that forwards URL requests to cardgame and records crashes. onNativeCrashed builds
 * a Java stack trace, prints it and saves it as a timestamped log file.
 */
package org.galbera.platform;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.galbera.cardgame.uc.cardgame;

public class GameUrl {
	public static void openURL(String url) {
		cardgame.openURL(url);
    }
	
	public static void OpenUrlInGame(String url, int left, int top, int right, int bottom) {
		cardgame.OpenUrlInGame(url, left, top, right, bottom);
	}
	
	public static void CloseUrlInGame() {
		cardgame.CloseUrlInGame();
	}

	public static void onNativeCrashed() {
		Log.e("handller", "handle");
		// Created only for its stack trace, which shows the Java calls that reached this method;
		// it is never thrown.
		RuntimeException exception = new RuntimeException("crashed here (native trace should follow after the Java trace)");
		exception.printStackTrace();
		StringWriter sw = new StringWriter();
		exception.printStackTrace(new PrintWriter(sw, true));
		String str = sw.toString();
		System.out.println(str);
		saveCatchInfo2File(str);

	}
	public static String saveCatchInfo2File(String strCrash) {

		StringBuffer sb = new StringBuffer();

		try {

			DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
			long timestamp = System.currentTimeMillis();
			String time = formatter.format(new Date());
			// The name joins a time formatted to the second with epoch milliseconds, so two
			// crashes in the same second still get different names.
			String fileName = "crash-" + time + "-" + timestamp + ".log";

			// Writes only when external storage is mounted; otherwise nothing is saved, but the
			// file name is still returned.
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				String path = "/mnt/sdcard/puti/";
				File dir = new File(path);
				if (!dir.exists()) {
					dir.mkdirs();
				}
				FileOutputStream fos = new FileOutputStream(path + fileName);
				fos.write(strCrash.getBytes());
				fos.close();
			}
			return fileName;
		} catch (Exception e) {
			Log.e("handller",
					"an error occured while writing file...", e);
		}
		// Reached only when an exception is thrown, for example when the file cannot be opened or
		// written.
		return null;
	}
}
