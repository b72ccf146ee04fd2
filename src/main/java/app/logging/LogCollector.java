/*
 * Hands the newest finished log file in a directory to a callback, then deletes the older files.
 * start runs collectLogs on a new thread through LogCollectTask. The last name in sorted order
 * counts as the newest. If that name matches currentLogFileName it is treated as still in use, and
 * the file before it is collected instead.
 */
package app.logging;

import android.annotation.SuppressLint;
import android.content.Context;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.LogEntryBuilder;
import app.collect.LogCollectCallback;

public class LogCollector{
    public File logDir = null;
    public LogCollectCallback callback = null;
    public LogCollector(String logDirectory, LogCollectCallback callback){
        this.logDir = new File(logDirectory);
        this.callback = callback;
    }
    
    public static void runCollect(LogCollector collector) throws JSONException{
        collector.collectLogs();
    }
    
    /**
     * Puts the built entry under the key "error" and returns an empty string if building the JSON
     * fails.
     */
    public static String buildErrorJson(String error){
        JSONObject jo = new JSONObject();
        try{
            jo.put("type", "");
            jo.put("error", error);
            return jo.toString();     
        }catch(Exception e){
            return "";
        }
    }
    
   
    @SuppressLint("SimpleDateFormat")
	public static String currentLogFileName(){
        Calendar cal = Calendar.getInstance();
        Date today = cal.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("");
        String logFileName = sdf.format(today) + ".log";
        return logFileName;
    }
    
    public void start(Context context){
        // Each call starts a new thread. Because collectLogs is synchronized on the instance,
        // passes on the same collector run one at a time.
        new Thread(new LogCollectTask(this)).start();
    }
    
    public final synchronized void collectLogs() throws JSONException{
        if(this.logDir == null){
            return ;
        }
        if(this.logDir.exists() == false || this.logDir.isDirectory() == false){
            return ;
        }
        if(this.logDir.list().length == 0){
            return ;
        }
        List logNames = new ArrayList();
		String[] logFileNames = logDir.list();
		for(String fileName : logFileNames){
			logNames.add(fileName);
		}
        Collections.sort(logNames);
        String collectFile = (String)logNames.get(logNames.size() - 1);
        int deleteTo = logNames.size();
        // Example: with files a.log, b.log and today's name, b.log is collected and deleteTo drops
        // from 3 to 2, so today's file is never deleted.
        if(collectFile.equals(currentLogFileName()) == true){
            if(logNames.size() < 2){
                //只有一个日志文件，不能收集
                return ;
            }
            //收集前一个日志文件
            collectFile = (String)logNames.get(logNames.size() - 2);
            deleteTo--;
        }
        String error = LogEntryBuilder.build(logDir.getAbsolutePath(), collectFile);
        // If the callback returns false, deleteTo drops once more so the collected file survives
        // for a later pass. In the example above, only a.log is deleted; on true, both a.log and
        // b.log go.
        if(this.callback.logCollect(buildErrorJson(error)) == false){
            deleteTo--;
        }
        for(int i = 0; i < deleteTo; i++){
            String logName = (String)logNames.get(i);
            File deleteme = new File(this.logDir, logName);
            deleteme.delete();
        }
    }
}
