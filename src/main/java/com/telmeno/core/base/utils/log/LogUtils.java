/*
 * Wraps android.util.Log with a global switch and per-tag filtering. Each public log call first
 * asks shouldLog, which needs setDebug(true) and a tag that LogManagement has not disabled, and
 * then adds the shared prefix to the tag. The two-argument logd, logi and logv cut messages longer
 * than MAX_LOG_CHAR_COUNT into 4000-character pieces, so each Log call stays short; logw, loge and
 * the three-argument logd send the message in one call. The logi and loge overloads that take
 * writeToTF also append the line to BaseConstants.Path.LOG_TEST_FILE through FileUtil, and
 * saveLocal hands out a WriteLogger for separate files.
 */
package com.telmeno.core.base.utils.log;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.telmeno.core.base.common.BaseConstants;
import com.telmeno.core.base.log.LogManagement;
import com.telmeno.core.base.utils.FileUtil;

import unnamed.StringHelper;

public class LogUtils {

	/**
	 * Chunk size for the two-argument logd, logi and logv; each Log call gets at most this many
	 * characters.
	 */
	public static final int MAX_LOG_CHAR_COUNT = 4000;

	/**
	 * Starts false, so nothing is logged until setDebug(true) is called.
	 */
	private static boolean debugEnabled;

	private static final String tagPrefix = StringHelper.translate("");

	/**
	 * Prefix the tag
	 * @param tag The custom tag.
	 * @return The prefixed custom tag.
	 */
	private static String prefixTag(String tag) {
		// A null or empty tag is replaced by a fixed tag. A tag that already starts with tagPrefix
		// is returned as is, so a tag is never prefixed twice. Any other tag gets a prefix put in
		// front of it.
		if(TextUtils.isEmpty(tag)) {
			return StringHelper.translate("");
		} else if(tag.startsWith(tagPrefix)) {
			return tag;
		} else {
			return StringHelper.translate("") + tag;
		}
	}

	/**
	 * Filtering uses the caller's tag before it is prefixed, so LogManagement sees the unprefixed
	 * name.
	 */
	private static boolean shouldLog(String tag) {
		if(debugEnabled) {
			return !LogManagement.getInstance().isDisEnable(tag);
		}
		return false;
	}

	/**
	 * Get the local log enabled status.
	 * @return the status.
	 */
	public static boolean isLogEnable() {
		return debugEnabled;
	}

	/**
	 * The tag is prefixed before the null check, and a null message logs nothing. Example: a
	 * 9000-character message is written as 4000, 4000 and then 1000 characters. Exactly 8000 gives
	 * two pieces of 4000, and the last one goes out through the final Log.d. An empty message
	 * still produces one empty entry.
	 */
	public static void logd(String tag, String msg) {
		if(!shouldLog(tag)){
			return;
		}
		tag = prefixTag(tag);
		if (msg == null) {
			return;
		}
		int len = msg.length();
		if (len > MAX_LOG_CHAR_COUNT) {
			while (len > MAX_LOG_CHAR_COUNT) {
				Log.d(tag, msg.substring(0, MAX_LOG_CHAR_COUNT));
				msg = msg.substring(MAX_LOG_CHAR_COUNT);
				len = msg.length();
			}
		}
		Log.d(tag, msg);
	}

	public static void loge(String tag, Throwable tr) {
		if(!shouldLog(tag)){
			return;
		}
		// A Throwable without a message is printed with its stack trace to standard error instead
		// of Log. Otherwise its message goes through loge(tag, String), which checks shouldLog
		// again.
		String msg = tr.getMessage();
		if(msg == null) {
			tr.printStackTrace();
		} else {
			loge(tag, msg);
		}
	}

	public static void logi(String tag, String msg) {
		logi(tag, msg, false);
	}

	public static void logi(String tag, String msg, boolean writeToTF) {
		if(!shouldLog(tag)){
			return;
		}
		tag = prefixTag(tag);
		if (msg == null) {
			return;
		}
		int len = msg.length();
		if (len > MAX_LOG_CHAR_COUNT) {
			while (len > MAX_LOG_CHAR_COUNT) {
				Log.i(tag, msg.substring(0, MAX_LOG_CHAR_COUNT));
				msg = msg.substring(MAX_LOG_CHAR_COUNT);
				len = msg.length();
			}
		}
		Log.i(tag, msg);

		// Runs after the chunking loop has reassigned msg, so only the last piece (at most 4000
		// characters) is written to the file, behind the prefixed tag and with a CRLF ending.
		if(writeToTF) {
			FileUtil.writeStringToSDInBackground(BaseConstants.Path.LOG_TEST_FILE, StringHelper.translate("") + tag + StringHelper.translate("") + msg + "\r\n");
		}
	}

	public static void logv(String tag, String msg) {
		if(!shouldLog(tag)){
			return;
		}
		tag = prefixTag(tag);
		if (msg == null) {
			return;
		}
		int len = msg.length();
		if (len > MAX_LOG_CHAR_COUNT) {
			while (len > MAX_LOG_CHAR_COUNT) {
				Log.v(tag, msg.substring(0, MAX_LOG_CHAR_COUNT));
				msg = msg.substring(MAX_LOG_CHAR_COUNT);
				len = msg.length();
			}
		}
		Log.v(tag, msg);
	}

	public static void logw(String tag, String msg) {
		if(!shouldLog(tag)){
			return;
		}
		tag = prefixTag(tag);
		if (msg == null) {
			return;
		}
		Log.w(tag, msg);
	}

	/**
	 * 保存文件到SD卡 使用 return.writeContent()实际写文件
	 * @param fileName SD卡上的文件名
	 * @return 写文件提供接口
	 */
	public static WriteLogger saveLocal(@Nullable String fileName) {
		return new WriteLogger(fileName);
	}

	public static void setDebug(boolean isDebug) {
		debugEnabled = isDebug;
	}

	public static void loge(String tag, String msg) {
		loge(tag, msg, false);
	}

	public static void loge(String tag, String msg, boolean writeToTF) {
		if(!shouldLog(tag)){
			return;
		}
		tag = prefixTag(tag);
		if (msg == null) {
			return;
		}
		Log.e(tag, msg);

		// Writes the whole message to the file, since loge does not split it, behind the prefixed
		// tag and with a CRLF ending.
		if(writeToTF) {
			FileUtil.writeStringToSDInBackground(BaseConstants.Path.LOG_TEST_FILE, StringHelper.translate("") + tag + StringHelper.translate("") + msg + "\r\n");
		}
	}

	/**
	 * Hands the Throwable to Log.d so its stack trace is logged with the message. The message is
	 * not split, and a null message drops the throwable as well.
	 */
	public static void logd(String tag, String msg, Throwable tr) {
		if(!shouldLog(tag)){
			return;
		}
		tag = prefixTag(tag);
		if (msg == null) {
			return;
		}
		Log.d(tag,msg,tr);
	}


}
