/*
 * Runs a collector's collection pass as a Runnable and writes any exception to FileLogger instead
 * of letting it escape the thread.
 */
package app.logging;

public class LogCollectTask implements Runnable{
    public final LogCollector collector;
    public LogCollectTask(LogCollector collector){
        this.collector = collector;
    }
    
    @Override
    public void run() {
        try{
            LogCollector.runCollect(collector);
        }catch(Exception e){
            FileLogger.logThrowable(e);
        }
    }

}
