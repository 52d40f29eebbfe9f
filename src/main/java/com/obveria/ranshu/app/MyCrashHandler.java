/*
 * Saves the stack trace of each uncaught exception as a text file in a crashLog directory, then
 * passes the crash on. The constructor records the default handler that is in place when it runs,
 * and the crash path hands each exception to that handler afterwards. Without such a handler it
 * kills the process itself. The trace is rendered to a string, skipped if empty, and written to a
 * file named with a timestamp on a separate thread.
 */
package com.obveria.ranshu.app;

import android.text.TextUtils;

import com.obveria.ranshu.utils.FileUtil;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 崩溃日志类
 */
public class MyCrashHandler implements Thread.UncaughtExceptionHandler {
    private String logFilePath;
    private final Thread.UncaughtExceptionHandler defaultHandler;

    public MyCrashHandler() {
        // The log directory is resolved once, at construction, through the application context.
        logFilePath = FileUtil.getDiskFileDir(MyApplication.getContext(), "crashLog");
        // If no handler was installed when this runs, the value is null and uncaughtException ends
        // the process itself.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }


    /**
     * Writes the stack trace to disk, then hands the crash to the previous default handler,
     * or ends the process if there was none.
     */
    @Override
    public void uncaughtException(Thread t, Throwable e) {
        String throwableMessage = getStackTraceInfo(e);
        saveThrowableMessage(throwableMessage);
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(t, e);
        } else {
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(10);
        }
    }

    /**
     * printStackTrace includes the chained causes. If rendering throws, an empty string comes
     * back, which saveThrowableMessage treats as nothing to write.
     */
    private String getStackTraceInfo(final Throwable throwable) {
        PrintWriter pw = null;
        try {
            StringWriter sw = new StringWriter();
            pw = new PrintWriter(sw);
            throwable.printStackTrace(pw);
            return sw.toString();
        } catch (Exception e) {
            // 获取失败时返回空字符串
        } finally {
            if (pw != null)
                pw.close();
        }
        return "";
    }

    private void saveThrowableMessage(String stackTrace) {
        if (TextUtils.isEmpty(stackTrace)) {
            return;
        }
        File fileParent = new File(logFilePath);
        if (!fileParent.exists()) {
            // If the directory cannot be created, the trace is dropped without any message.
            if (fileParent.mkdirs()) {
                writeStringToFile(stackTrace, fileParent);
            }
        } else {
            writeStringToFile(stackTrace, fileParent);

        }
    }

    private void writeStringToFile(final String errorMessage, final File file) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ByteArrayInputStream inputStream = null;
                FileOutputStream outputStream = null;
                try {
                    // getBytes encodes with the platform default charset; the buffer loop then
                    // copies the bytes 1024 at a time.
                    inputStream = new ByteArrayInputStream(errorMessage.getBytes());
                    // The file is named with the current time in milliseconds, so each crash
                    // normally gets its own .txt file.
                    outputStream = new FileOutputStream(new File(file, System.currentTimeMillis() + ".txt"));
                    byte[] buffer = new byte[1024];
                    int len = 0;
                    while ((len = inputStream.read(buffer)) != -1) {
                        outputStream.write(buffer, 0, len);
                    }
                    outputStream.flush();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (outputStream != null) {
                        try {
                            outputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }).start();
    }
}
