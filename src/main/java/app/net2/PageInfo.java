package app.net2;

import java.io.Serializable;

/**
 * Base of a server response: a result code (0 = success) and a message.
 */
public class PageInfo implements Serializable {
    private int code;
    private String message;

    /** The server's result code; anything but 0 is an error. */
    public int getPageCount() {
        return code;
    }

    /** The server's message for the result. */
    public String getTitle() {
        return message;
    }
}
