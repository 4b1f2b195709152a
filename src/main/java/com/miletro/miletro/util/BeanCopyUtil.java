package com.miletro.miletro.util;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Copies the field values of one bean onto another of the same class. Null values of the source
 * are skipped, so the target keeps what it had (e.g. LoginBean's local row id).
 */
public class BeanCopyUtil {

    public static void copyProperties(Object target, Object source) {
        if (target == null || source == null) {
            return;
        }
        Class<?> clazz = source.getClass();
        while (clazz != null && clazz != Object.class) {
            for (Field field : clazz.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isFinal(modifiers)
                        || !field.getDeclaringClass().isInstance(target)) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    Object value = field.get(source);
                    if (value != null) {
                        field.set(target, value);
                    }
                } catch (IllegalAccessException e) {
                    LogUtil.error(BeanCopyUtil.class, e);
                }
            }
            clazz = clazz.getSuperclass();
        }
    }
}
