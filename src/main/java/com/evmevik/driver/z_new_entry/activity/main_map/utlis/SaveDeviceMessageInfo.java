/*
 * Appends one line of text to a file, creating the directory and file first when needed, and
 * reports success as a boolean. The directory and file name are joined by plain concatenation, so
 * filePath must end with a separator.
 */
package com.evmevik.driver.z_new_entry.activity.main_map.utlis;

import android.util.Log;

import java.io.File;
import java.io.RandomAccessFile;

/**
 * 将相关信息追加写入到文件中
 */

public class SaveDeviceMessageInfo {

    public static boolean writeTxtToFile(String txt, String filePath, String fileName) {
        //生成文件夹之后，再生成文件，不然会出错
        makeFilePath(filePath, fileName);
        String strFilePath = filePath + fileName;
        boolean isFlag = true;
        // Each call adds exactly one line ending in CRLF.
        String strContent = txt + "\r\n";
        try {
            File file = new File(strFilePath);
            if (!file.exists()) {
                Log.d("TestFile", "Create the file:" + strFilePath);
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
            // Mode "rwd" writes content synchronously to storage, and seeking to the current
            // length makes the write an append.
            RandomAccessFile raf = new RandomAccessFile(file, "rwd");
            raf.seek(file.length());
            // getBytes uses the platform default charset.
            raf.write(strContent.getBytes());
            raf.close();
            isFlag = true;
        } catch (Exception e) {
            Log.e("TestFile", "Error on write File:" + e);
            isFlag = false;
        }
        return isFlag;
    }


    //生成文件
    private static File makeFilePath(String filePath, String fileName) {
        makeRootDirectory(filePath);
        File file = null;
        try {
            file = new File(filePath + fileName);
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }

    //生成文件夹
    public static void makeRootDirectory(String filePath) {
        File file = null;
        try {
            file = new File(filePath);
            if (!file.exists()) {
                // mkdir creates only the last path level; if parents are missing, writeTxtToFile
                // later calls mkdirs for the file's parent.
                file.mkdir();
            }
        } catch (Exception e) {
            Log.i("error:", e + "");
        }
    }
}
