/*
 * Groups five int status codes, one through five, under StatusValues.
 */
package app.common2;

public interface StatusConstants {

    interface StatusValues {
        int STATUS_1 = 1;
        
        int STATUS_2 = 2;
        
        int STATUS_3 = 3;
        
        int STATUS_4 = 4;
        
        int STATUS_5 = 5  ;
    }
}
