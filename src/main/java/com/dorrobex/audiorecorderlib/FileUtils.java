/*
 * Recursively empties a path: each child's contents are deleted before the child itself, and a
 * directory root is kept.
 */
package com.dorrobex.audiorecorderlib;

import java.io.File;

public class FileUtils {

	/**
	 * 删除该路径下存储的内容：文件本身，或目录下的全部文件和子目录（目录本身保留）
	 */
	public static void deleteAllFiles(File root) {
		if (root.isFile()) {
			root.delete();
			return;
		}
		File[] files = root.listFiles();
		if (files == null) {
			return;
		}
		for (File file : files) {
			deleteAllFiles(file);
			file.delete();
		}
	}
}
