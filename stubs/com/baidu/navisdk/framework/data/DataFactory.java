package com.baidu.navisdk.framework.data;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Baidu navigation SDK's DataFactory: the data models of one navigation page, one instance per
 * model class, made on first request.
 */
public final class DataFactory {

    private final Map<Class<?>, Object> models = new HashMap<>();

    private DataFactory() {
    }

    public static DataFactory create() {
        return new DataFactory();
    }

    /** The page's instance of the model class (made with its no-argument constructor), or null if it can't be made. */
    public synchronized <T> T getModel(Class<T> modelClass) {
        Object model = models.get(modelClass);
        if (model == null) {
            try {
                model = modelClass.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                return null;
            }
            models.put(modelClass, model);
        }
        return modelClass.cast(model);
    }
}
