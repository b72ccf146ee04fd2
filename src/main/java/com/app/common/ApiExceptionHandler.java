/*
 * Converts any Throwable raised by a network call into a single ResponseThrowable that carries an
 * integer code and a message string, so callers handle one exception type. handleException tests
 * the throwable's type in a fixed order: Retrofit HttpException, the app's own ServerException,
 * JSON or text parse errors, refused connections, TLS handshake failures, timeouts, and finally
 * anything else. Each branch wraps the original throwable as the cause, picks a code from Code or
 * takes the server's own code, and fills the message field. ResponseThrowable.getMessage returns
 * that field in place of the inherited message.
 */
package com.app.common;

import androidx.annotation.Nullable;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.text.ParseException;

import javax.net.ssl.SSLHandshakeException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;

import retrofit2.HttpException;

public class ApiExceptionHandler {

    /**
     * HTTP statuses named for the switch below; all of them, and any status not listed, fall
     * through to the same default branch.
     */
    private static final int UNAUTHORIZED = 401;
    private static final int FORBIDDEN = 403;
    private static final int NOT_FOUND = 404;
    private static final int REQUEST_TIMEOUT = 408;
    private static final int SERVER_ERROR = 500;
    private static final int BAD_GATEWAY = 502;
    private static final int SERVICE_UNAVAILABLE = 503;
    private static final int GATEWAY_TIMEOUT = 504;

    /**
     * Each branch returns a new ResponseThrowable, so the result is not null. A null argument
     * fails every instanceof test and reaches the UNKNOWN_FAILED branch, with a null cause.
     */
    public static ResponseThrowable handleException(Throwable e) {
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            // The code is HTTP_FAILED (1003) whatever the status; the status itself is still
            // reachable through getCause().
            ResponseThrowable responseThrowable = new ResponseThrowable(e, Code.HTTP_FAILED);
            switch (httpException.code()) {
                case UNAUTHORIZED:
                case FORBIDDEN:
                case NOT_FOUND:
                case REQUEST_TIMEOUT:
                case SERVER_ERROR:
                case BAD_GATEWAY:
                case SERVICE_UNAVAILABLE:
                case GATEWAY_TIMEOUT:
                default:
                    responseThrowable.message = StringCipher.StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    );
                    break;
            }
            return responseThrowable;
        } else if (e instanceof ServerException) {
            ServerException resultException = (ServerException) e;
            // The server's code and message are copied as they are rather than mapped onto Code,
            // so callers see whatever values the thrower set.
            ResponseThrowable responseThrowable = new ResponseThrowable(e, resultException.code);
            responseThrowable.message = resultException.message;
            return responseThrowable;
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            // Gson, org.json and java.text parse failures all map to PARSE_FAILED (1001).
            ResponseThrowable responseThrowable = new ResponseThrowable(e, Code.PARSE_FAILED);
            responseThrowable.message = StringCipher.StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            );
            return responseThrowable;
        } else if (e instanceof ConnectException) {
            // A ConnectException, as when the connection is refused, maps to CONNECT_FAILED
            // (1002).
            ResponseThrowable responseThrowable = new ResponseThrowable(e, Code.CONNECT_FAILED);
            responseThrowable.message = StringCipher.StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            );
            return responseThrowable;
        } else if (e instanceof SSLHandshakeException) {
            ResponseThrowable responseThrowable = new ResponseThrowable(e, Code.SSL_FAILED);
            responseThrowable.message = StringCipher.StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            );
            return responseThrowable;
        } else if (e instanceof ConnectTimeoutException || e instanceof SocketTimeoutException) {
            // Both the Apache connect timeout and a socket read timeout map to TIMEOUT_FAILED
            // (1006).
            ResponseThrowable responseThrowable = new ResponseThrowable(e, Code.TIMEOUT_FAILED);
            responseThrowable.message = StringCipher.StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            );
            return responseThrowable;
        } else {
            // Fallback for every other type, including a null argument: UNKNOWN_FAILED (1000).
            ResponseThrowable responseThrowable = new ResponseThrowable(e, Code.UNKNOWN_FAILED);
            responseThrowable.message = StringCipher.StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            );
            return responseThrowable;
        }
    }

    /**
     * Client-side failure codes from 1000 to 1006, kept apart from HTTP status values; 1004 is not
     * assigned.
     */
    public class Code {
        public static final int PARSE_FAILED = 1001;
        public static final int HTTP_FAILED = 1003;
        public static final int CONNECT_FAILED = 1002;
        public static final int SSL_FAILED = 1005;
        public static final int TIMEOUT_FAILED = 1006;
        public static final int UNKNOWN_FAILED = 1000;
    }


    /**
     * The message is a public field, and getMessage returns it, so it stays null until someone
     * sets it; handleException sets it in each branch.
     */
    public static class ResponseThrowable extends Exception {
        public int code;
        public String message;

        public ResponseThrowable(Throwable throwable, int code) {
            super(throwable);
            this.code = code;
        }

        @Nullable
        @Override
        public String getMessage() {
            return message;
        }
    }


    /**
     * Has no constructor, so the thrower assigns code and message directly. getMessage is not
     * overridden here, so the inherited message stays null.
     */
    public static class ServerException extends RuntimeException {
        public int code;
        public String message;
    }

}
