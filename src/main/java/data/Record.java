/*
 * Plain mutable holder of a name, a type, a priority and a flag.
 */
package data;

public class Record {

    public String name;

    public int type;

    public int priority;

    public boolean flag;

}
