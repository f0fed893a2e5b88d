/*
 * File system helpers for recursive directory deletion, listing a directory's entries by name or
 * by modification time, and picking out ".aac" names. deleteDirectory walks the tree depth-first
 * through deleteSingleFile and itself, and getEndsWithName builds on getFilesAllName. Deletion
 * failures are logged and reported as a false return value.
 */
package com.evmevik.driver.util;

import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class FileUtil {
	public static boolean deleteDirectory(String dirPath) {
		// Appending the separator when it is absent lets a path given with or without one be
		// handled the same way.
		if (!dirPath.endsWith(File.separator)) {
			dirPath = dirPath + File.separator;
		}
		File dirFile = new File(dirPath);
		// 判断目录是否存在
		if (!dirFile.exists() || !dirFile.isDirectory()) {
			Log.e("123", "删除目录失败：" + dirPath + "不存在！");
			return false;
		}
		// Deletion stops at the first child that fails, leaving the remaining entries and the
		// directory itself in place.
		boolean flag = true;
		File[] files = dirFile.listFiles();
		// 循环删除目录中的所有文件
		for (File file : files) {
			// 判断是否为文件，是则执行删除文件操作
			if (file.isFile()) {
				flag = deleteSingleFile(file.getAbsolutePath());
				if (!flag) {
					break;
				}
			} else if (file.isDirectory()) { // 为目录时调用删除目录的方法(递归)
				flag = deleteDirectory(file.getAbsolutePath());
				if (!flag) {
					break;
				}
			}
		}
		// The directory is removed only after its contents, because deleting a non-empty directory
		// fails.
		if (!flag) {
			Log.e("123", "删除目录失败！");
			return false;
		}
		// 删除当前目录
		if (dirFile.delete()) {
			Log.e("--Method--", "Copy_Delete.deleteDirectory: 删除目录" + dirPath
					+ "成功！");
			return true;
		} else {
			Log.e("123", "删除目录：" + dirPath + "失败！");
			return false;
		}
	}

	public static boolean deleteSingleFile(String filePath) {
		File file = new File(filePath);
		// 如果文件路径所对应的文件存在，并且是一个文件，则直接删除
		if (file.exists() && file.isFile()) {
			if (file.delete()) {
				Log.e("--Method--", "Copy_Delete.deleteSingleFile: 删除单个文件"
						+ filePath + "成功！");
				return true;
			} else {
				Log.e("123", "删除单个文件" + filePath + "失败！");
				return false;
			}
		} else {
			Log.e("123", "删除单个文件失败：" + filePath + "不存在！");
			return false;
		}
	}
	
	//给指定目录下的文件按修改时间排序
	public static ArrayList<String> orderByDate(String dir){    
	     ArrayList<String> fs = new ArrayList<String>();
	     File file=new File(dir);    
	     File[] files=file.listFiles();// 读取    
	     if(files!=null){
	     if(files.length > 0){
	    	 // Sorts oldest first by lastModified; comparing the sign of the difference avoids
	    	 // casting a long difference to int.
	    	 Arrays.sort(files,new Comparator<File>(){    
	             public int compare(File f1, File f2){    
	                 long diff = f1.lastModified()-f2.lastModified();    
	                 if(diff>0)    
	                     return 1;    
	                 else if(diff==0)    
	                     return 0;    
	                 else    
	                     return -1;    
	             }    
		    	     
		         public boolean equals(Object obj){    
		             return true;    
		         }    
		             
	    	 });
	    	 for(int i=0 ; i < files.length;i++ ){
	    		// Returns full paths joined with "/", while a missing or unreadable directory
	    		// gives an empty list.
	    		fs.add(dir+"/"+files[i].getName());
	    	 }
	     }    
	      }
	     return fs;    
	 }
	/**
	 * 
	 * @param path
	 * @return 需要提供正确的文件路径，返回文件夹中文件的名称
	 */
	public static List<String> getFilesAllName(String path) {

		File file = new File(path);

		File[] files =file.listFiles();

		// listFiles returns null when path is not a directory or cannot be read, and callers then
		// get null rather than an empty list.
		if (files == null) {
			Log.e("error", "空目录");

			return null;

		}

		List<String> s = new ArrayList<String>();

		for (int i = 0; i < files.length; i++) {

			s.add(files[i].getName());

		}

		return s;

	}
	
	public static List<String> getEndsWithName(String path){
		List<String> list = new ArrayList<String>();
		List<String> alll = getFilesAllName(path);
		if (alll == null) {
			return list;
		}
		for (int i = 0; i < alll.size(); i++) {
			// The match is case-sensitive, so a name ending in ".AAC" is left out.
			if(alll.get(i).endsWith(".aac")){
				list.add(alll.get(i));
			}
		}
		return list;
	}
}
