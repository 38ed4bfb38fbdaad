/*
 * Exposes MP3 recording to a script layer. startRecord turns a script path into a real file path,
 * replaces any running recorder with a new one writing to that file, and replies with a status.
 * getVolume, addVolumeListener and stopRecord act on that shared recorder and do nothing until
 * startRecord has run once. getAttr reports a file's duration and byte length, clearCache deletes
 * files under a path, and callbackSuccess and callbackFailed build the status replies.
 */
package com.dorrobex.audiorecorderlib;

import android.media.MediaMetadataRetriever;

import com.czt.mp3recorder.MP3Recorder;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class AudioRecorder extends UZModule {

	private MP3Recorder mp3Recorder;
	/**
	 * Real path of the most recent startRecord; stopRecord returns it as mp3Path.
	 */
	String savePath;

	private UZModuleContext mCb;

	// 文件流
	private FileOutputStream fileOutputStream = null;

	public AudioRecorder(UZWebView webView) {
		super(webView);
	}

	/**
	 * 开始录音
	 *
	 * @param moduleContext savePath 存储路径
	 */
	public void jsmethod_startRecord(final UZModuleContext moduleContext) {

		mCb = moduleContext;

		// This local shadows the field and holds the raw script-side path until makeRealPath
		// resolves it.
		String savePath = moduleContext.optString("savePath");
		this.savePath = moduleContext.makeRealPath(savePath);

		// Audio MP3 recorder; one still recording is stopped first
		if (mp3Recorder != null) {
			mp3Recorder.stop();
		}
		// A new recorder is made for every start, so volume listeners set on the old one do not
		// carry over.
		mp3Recorder = new MP3Recorder(new File(this.savePath));

		try {
			mp3Recorder.start();
			// Success is sent only if start returns without an IOException; otherwise the
			// exception message goes back through callbackFailed.
			callbackSuccess(moduleContext);
		} catch (IOException e) {
			e.printStackTrace();
			callbackFailed(moduleContext, e.getMessage());
		}

	}

	/**
	 * 获取当前的音量值
	 *
	 * @param moduleContext
	 */
	public void jsmethod_getVolume(final UZModuleContext moduleContext) {
		if (mp3Recorder != null) {
			JSONObject ret = new JSONObject();
			try {
				ret.put("volume", mp3Recorder.getRealVolume());
				moduleContext.success(ret, false);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 添加音频数据监听
	 *
	 * @param uzContext
	 */
	public void jsmethod_addVolumeListener(
			final UZModuleContext uzContext) {
		if (mp3Recorder != null) {
			// The listener is attached to the current recorder only, so it must be added again
			// after each startRecord.
			mp3Recorder
					.setOnVolumeListener(new MP3Recorder.OnVolumeListener() {
						@Override
						public void onVolume(int volume) {
							JSONObject ret = new JSONObject();
							try {
								ret.put("volume", volume);
								uzContext.success(ret, false);
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					});
		}
	}

	/**
	 * 停止录音
	 *
	 * @param moduleContext
	 */
	public void jsmethod_stopRecord(final UZModuleContext moduleContext) {

		// Stop Audio Recorder
		if (mp3Recorder != null) {
			mp3Recorder.stop();

			JSONObject ret = new JSONObject();
			try {
				// Reports the path from the last startRecord, even if that start failed.
				ret.put("mp3Path", savePath);
				moduleContext.success(ret, false);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * 查询音频文件的详细属性（时长、大小）
	 *
	 * @param moduleContext path 存储路径
	 *
	 */
	public void jsmethod_getAttr(final UZModuleContext moduleContext) {

		String path = moduleContext.optString("path");
		path = moduleContext.makeRealPath(path);
		MediaMetadataRetriever mmr = new MediaMetadataRetriever();
		JSONObject ret = new JSONObject();
		try {
			mmr.setDataSource(path);
			String duration = mmr
					.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);// 播放时长单位为毫秒
			// If the retriever yields no duration, Long.valueOf throws NumberFormatException,
			// which the catch below turns into a failure callback.
			ret.put("duration", Long.valueOf(duration));
			// File.length gives 0 for a missing file rather than throwing.
			ret.put("length", new File(path).length());
			moduleContext.success(ret, false);
		} catch (Exception e) {
			e.printStackTrace();
			callbackFailed(moduleContext, e.getMessage());
		} finally {
			try {
				// Runs in finally so the retriever is released on both success and failure.
				mmr.release();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * 清除存储在fs://、res://、cache://等目录的音频文件
	 *
	 * @param moduleContext path 要清除文件的目录地址
	 *
	 */
	public void jsmethod_clearCache(final UZModuleContext moduleContext) {

		String path = moduleContext.optString("path");
		path = moduleContext.makeRealPath(path);

		try {
			// Failures are only printed; no reply is sent either way.
			FileUtils.deleteAllFiles(new File(path));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Error replies carry status false in ret and, in err, the message with a fixed code of -1.
	 */
	public void callbackFailed(UZModuleContext moduleContext, String msg) {
		JSONObject ret = new JSONObject();
		JSONObject err = new JSONObject();
		try {
			ret.put("status", false);
			err.put("msg", msg);
			err.put("code", -1);
			moduleContext.error(ret, err, false);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	public void callbackSuccess(UZModuleContext moduleContext) {
		JSONObject ret = new JSONObject();
		try {
			ret.put("status", true);
			moduleContext.success(ret, false);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
