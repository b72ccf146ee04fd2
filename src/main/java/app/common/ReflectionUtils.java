/*
 * Reads a field or calls a method by name through reflection, searching from the object's runtime
 * class up through its superclasses and returning null when nothing is found. Access checks are
 * lifted with setAccessible, and every failure is swallowed.
 */
package app.common;

import androidx.annotation.Nullable;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 文件名称：ReflectionUtils
 * 功能描述：反射工具类
 */
public class ReflectionUtils {

    /**
     * 获取实例属性值
     *
     * @param obj       :实例对象
     * @param fieldName : 字段名
     * @return : obj对象fieldName的Field值
     */
    public static <T> T getFieldValue(@Nullable Object obj, String fieldName) {
        if (obj == null) {
            return null;
        }
        Class<?> superClass = obj.getClass();
        while (superClass != null) {
            try {
                // getDeclaredField sees only fields declared on this exact class, so the loop
                // moves up one superclass on each miss; a private field of the parent is found on
                // the second pass.
                Field field = superClass.getDeclaredField(fieldName);
                field.setAccessible(true);
                // The cast is unchecked, so a wrong T surfaces as ClassCastException at the
                // caller; a field holding null returns null, the same as a missing field.
                T result = ((T) field.get(obj));
                return result;
            } catch (Throwable ignore) {
                superClass = superClass.getSuperclass();
            }
        }
        return null;
    }

    /**
     * 执行方法
     */
    public static <T> T invokeMethod(Object caller, String methodName, Class<?>[] parameterTypes, Object[] args) {
        if (caller == null) {
            return null;
        }
        Class<?> superClass = caller.getClass();
        while (superClass != null) {
            try {
                // parameterTypes must match the declared parameter types exactly; no boxing or
                // widening is applied in the lookup.
                Method method = superClass.getDeclaredMethod(methodName, parameterTypes);
                method.setAccessible(true);
                return (T) method.invoke(caller, args);
            } catch (Throwable ignore) {
                superClass = superClass.getSuperclass();
            }
        }
        return null;
    }
}
