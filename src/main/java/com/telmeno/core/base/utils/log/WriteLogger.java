/*
 * Appends text lines to a file in the application's external files directory, on a background IO
 * task from the utilcode ThreadUtils. The file name is fixed when the object is built, with a
 * default used for a null or empty name. Each writeContent call schedules one independent append.
 * The Context is looked up from IModuleSceneAdService when the task runs, so a write made while
 * that service has no application is skipped.
 */
package com.telmeno.core.base.utils.log;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ModuleService;
import com.telmeno.core.base.utils.FileUtil;

import java.io.File;

import unnamed.StringHelper;

public class WriteLogger {
    private final String fileName;
    private static final String defaultText = StringHelper.translate("");

    /**
     * LogUtils.saveLocal creates instances through this package-private constructor.
     */
    WriteLogger(@Nullable String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            this.fileName = StringHelper.translate("");
        } else {
            this.fileName = fileName;
        }
    }

    public void writeContent(String content) {
        ThreadUtils.executeByIo(new ThreadUtils.Task<Object>() {
            @Override
            public Object doInBackground() throws Throwable {
                // A null application drops the write without notice; the task just returns.
                Context context = ModuleService.getService(IModuleSceneAdService.class).getApplication();
                if (context == null) {
                    return null;
                }
                File file = new File(context.getExternalFilesDir(StringHelper.translate("")), fileName);
                // Keeps the file bounded. Once it holds more than 268435456 bytes (256 × 1024 ×
                // 1024) it is deleted, and the append below starts a new file that holds only this
                // content.
                long size = FileUtil.getFileSize(file);
                //检测文件是否太大
                if (file.exists() && size > 268435456L) {
                    //文件大于 256M 时删除文件
                    FileUtil.deleteFile(file.getPath());
                }

                // Appends the content plus a newline; the true flag appends instead of
                // overwriting.
                FileIOUtils.writeFileFromString(file, content + "\n", true);
                return null;
            }

            // Results, cancellation and failures are all ignored, so an IO error is never reported
            // to the caller.
            @Override
            public void onSuccess(Object result) {

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onFail(Throwable t) {

            }
        });
    }
}
