/*
 * Holds one log event as seven text fields and renders it as a comma-separated line. The line
 * begins with the current time formatted by a SimpleDateFormat at the moment toString runs, not
 * when the record was built.
 */
package app.logging;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import app.util.StringChecks;

public class LogRecord {
    public String tag;
    public String source;
    public String action;
    public String status;
    public String detailA;
    public String detailB;
    public String detailC;
    public LogRecord(String tag, String source, String action, String status, String detailA, String detailB, String detailC){
        this.tag = tag;
        this.source = source;
        this.action = action;
        this.status = status;
        this.detailA = detailA;
        this.detailB = detailB;
        this.detailC = detailC;
    }
    
    @Override
    public String toString(){
        SimpleDateFormat sdf = new SimpleDateFormat("");
        // Tag, source, action and status are printed in full. Each detail field is capped at 20
        // characters: a 25-character value keeps its first 20, a value of exactly 20 is unchanged,
        // and a null field prints as "null".
        StringBuffer sb = new StringBuffer(sdf.format(Calendar.getInstance().getTime())).
                append("," + this.tag).
                append("," + this.source).
                append("," + this.action).
                append("," + this.status).
                append("," + (StringChecks.isEmpty(this.detailA) == false && this.detailA.length() >= 20 ? this.detailA.substring(0, 20) : this.detailA)).
                append("," + (StringChecks.isEmpty(this.detailB) == false && this.detailB.length() >= 20 ? this.detailB.substring(0, 20) : this.detailB)).
                append("," + (StringChecks.isEmpty(this.detailC) == false && this.detailC.length() >= 20 ? this.detailC.substring(0, 20) : this.detailC));
        return sb.toString();
    }
}
