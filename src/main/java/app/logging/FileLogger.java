/*
 * Writes log lines to one file whose directory, name and leading header are set by setup. Nothing
 * is written until both the file name and the header are non-empty. Each line is the header
 * followed by the records, each preceded by a comma and a space. The public methods that write all
 * hold the class lock, so lines from different threads do not interleave.
 */
package app.logging;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.util.StringChecks;

public class FileLogger {
    public static String fileName = "";
    public static String logDir = "";
    public static synchronized void writeToFile(List<String> records){
        if (StringChecks.isEmpty(fileName) == false
            && StringChecks.isEmpty(header) == false)
        {
            StringBuffer sb = new StringBuffer();
            sb.append(header);
            for (Iterator it = records.iterator(); it.hasNext();){
                // For example, header "H" with records "a" and "b" gives the line "H, a, b" plus a
                // newline.
                sb.append(", " + (String)it.next());
            }
            sb.append("\n");
            try{
                File logDirFile = new File(logDir);
                if (logDirFile.exists() == false){
                    logDirFile.mkdirs();
                }
                File logFile = new File(logDir, fileName);
                if (logFile.exists() == false){
                    logFile.createNewFile();
                }
                long fileSize = logFile.length();
                FileWriter output = null;
                //不允许文件扩大至50K以上
                if(fileSize + sb.length() <= 50 * 1024){
                    output = new FileWriter(logFile, true);
                }else{
                    //超出大小时覆盖旧的内容
                    output  = new FileWriter(logFile);
                }
                output.write(sb.toString());
                output.flush();
                output.close();
            }catch(Exception e){	
            }
        }
    }
    public static synchronized void logMessage(String message){
        List<String> records = new ArrayList<>();
        records.add(message);
        writeToFile(records);
    }
    public static synchronized void logThrowable(Throwable exception){
        List<String> records = new ArrayList<>();
        // The whole stack trace becomes one record, so its line breaks appear inside the written
        // line.
        records.add(stackTraceOf(exception));
        writeToFile(records);
    }
    public static String header = "";
    /**
     * Call this before logging: with the default empty name and header, writeToFile does nothing.
     * The parameter fileName hides the field, which is why the class name qualifies it.
     */
    public static synchronized void setup(String logPath, String fileName, String fileHeader) {
        FileLogger.logDir = logPath; 
        FileLogger.fileName = fileName;
        header = fileHeader;
    }
    public static String stackTraceOf(Throwable ex) {
        if (ex != null) {
            StringWriter out = new StringWriter();
            ex.printStackTrace(new PrintWriter(out));
            return out.toString();
        } else {
            // A null throwable gives an empty record rather than an exception.
            return "";
        }
    }

}
