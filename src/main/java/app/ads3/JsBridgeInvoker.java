/*
 * Lets script code call a Java method by name through reflection. The request map supplies a
 * method name and an argument list, and each argument's runtime type picks the parameter type. The
 * method is looked up through the class hierarchy and must carry @JavascriptInterface. If a
 * JsCallback is given, the method name and return value are sent back to it in a new map.
 */
package app.ads3;

import android.webkit.JavascriptInterface;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.bridge.JsCallback;
import app.stringcipher.StringDecoder;
import ad.report.JsonUtils;

public class JsBridgeInvoker {
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Walks up from clazz, since getDeclaredMethod looks only at one class; the first match wins,
     * and null means no class in the chain declares it.
     */
    private static Method findMethod(Class<?> clazz, String methodName, Class<?>[] parameterTypes) {
        Method method = null;
        Class current = clazz;
        while (current != null) {
            try {
                method = current.getDeclaredMethod(methodName, parameterTypes);
                break;
            } catch (NoSuchMethodException e) {
                current = current.getSuperclass();
            }
        }
        return method;
    }

    /**
     * Returns true only when the method was found, annotated and invoked; every failure path
     * returns false without calling jsCallback.
     */
    public static boolean invokeMethod(Object obj, Map<String, Object> map, JsCallback jsCallback) {
        String requestMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonUtils.toJson(map);
        if (obj == null) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return false;
        }
        // A missing or empty name ends the call before any reflection.
        Object nameValue = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String methodName = nameValue != null ? nameValue.toString() : null;
        if (methodName == null || methodName.length() == 0) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return false;
        }
        // A value that is not a List is treated as no arguments, so only a zero-parameter method
        // can match.
        Object argsValue = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
        List args = new ArrayList();
        if (argsValue instanceof List) {
            args = (List) argsValue;
        }
        int size = args.size();
        // Parameter types are the boxed wrapper classes, so a declared int or boolean parameter
        // will not match; an argument of any other type leaves its slot null.
        Class[] parameterTypes = new Class[size];
        for (int i = 0; i < args.size(); i++) {
            Object arg = args.get(i);
            if (arg instanceof Boolean) {
                parameterTypes[i] = Boolean.class;
            } else if (arg instanceof Integer) {
                parameterTypes[i] = Integer.class;
            } else if (arg instanceof String) {
                parameterTypes[i] = String.class;
            } else if (arg instanceof Double) {
                parameterTypes[i] = Double.class;
            }
        }
        try {
            // If no method is found, method is null, and the next line throws into the catch,
            // which returns false.
            Method method = findMethod(obj.getClass(), methodName, parameterTypes);
            // 只允许调用带 @JavascriptInterface 注解的方法
            if (method.getAnnotation(JavascriptInterface.class) == null) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                return false;
            }
            Object[] values = new Object[size];
            for (int i = 0; i < size; i++) {
                values[i] = args.get(i);
            }
            // Exceptions thrown by the target method also end in the catch, and the callback is
            // not called.
            Object result = method.invoke(obj, values);
            if (jsCallback != null) {
                Map<String, Object> resultMap = new HashMap<>();
                // The result map holds exactly two entries: the method name and the method's
                // return value, which may be null.
                resultMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), methodName);
                resultMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), result);
                jsCallback.call(resultMap);
            }
            return true;
        } catch (Exception e) {
            String errorMessage = StringDecoder.decode(new byte[]{}, new byte[]{})
                    + obj.getClass().getName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + e;
            return false;
        }
    }
}
