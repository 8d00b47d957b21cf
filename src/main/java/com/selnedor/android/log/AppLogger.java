/*
 * Console logger that mirrors its output to a file through LogFileWriter. format writes each
 * formatted line to the file unless the class name is "http", and logInfo writes to Logcat only in
 * debug mode but always to the file. Errors pass through formatStackTrace into format, and
 * throwables into logInfo.
 */
package com.selnedor.android.log;

import android.util.Log;

import com.selnedor.android.cache.LogFileWriter;
import com.lorvavik.client.AppConfig;
import com.lorvavik.factory.ConsoleLogger;

public class AppLogger extends ConsoleLogger
{
	@Override
	public String format(String log,String className)
	{
		String dest = super.format(log, className);
		
		if("http".equals(className))
		{
			// For "http", a fixed notice is formatted in place of the file write; its result is
			// discarded, and dest is still returned.
			super.format("not write http log to file", "http");
		}else
		{
			LogFileWriter.getInstance().write(dest,className);
		}
		return dest;
	}

	@Override
	public void logError(Throwable t,String className)
	{
		format(formatStackTrace(t,className),className);
	}
	@Override
	public void logInfo(String info,String className)
	{
		// For class "Net" and info "ok", the message is "[Net] - ok".
		String msg = "["+className+"] - "+info;
		if(AppConfig.debugMode)
		{
			Log.w(className,msg);
		}
		LogFileWriter.getInstance().write(msg,className);
	}
	@Override
	public void logThrowable(Throwable t,String className) 
	{
		logInfo(formatStackTrace(t,className),className);
  }
}
