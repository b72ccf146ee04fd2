/*
 * Holds one mutable value under a random UUID string that is generated once per instance. Each new
 * holder is registered with AdExtInfo as soon as it is built.
 */
package app.map;

import java.util.UUID;

import app.ads8.AdExtInfo;

public class RegisteredHolder<T> {

    private T value;
    private final String uuid;

    public RegisteredHolder() {
        this.uuid = UUID.randomUUID().toString();
        AdExtInfo.register(this);
    }

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }

    public String getUuid() {
        return uuid;
    }
}
