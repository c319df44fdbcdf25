// Stand-in for the Torravio host: its database, kept in memory.
package com.torravio.common;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class Helper {

    private static final List<Object> STORE = new ArrayList<Object>();

    /**
     * The stored bean of that class whose getPk() equals the key, field by field for key classes.
     */
    public static Object getBean(Class<?> type, Object key) throws Exception {
        for (Object bean : getBeans(type)) {
            if (same(getPk(bean), key)) {
                return bean;
            }
        }
        return null;
    }

    /**
     * Replaces the stored bean with an equal key, or adds the bean.
     */
    public static void saveOrUpdate(Object bean) throws Exception {
        Object old = getBean(bean.getClass(), getPk(bean));
        STORE.remove(old);
        STORE.add(bean);
    }

    public static List<Object> getBeans(Class<?> type) {
        List<Object> beans = new ArrayList<Object>();
        for (Object bean : STORE) {
            if (bean.getClass() == type) {
                beans.add(bean);
            }
        }
        return beans;
    }

    /**
     * A bean without getPk() is its own key.
     */
    private static Object getPk(Object bean) throws Exception {
        try {
            return bean.getClass().getMethod("getPk").invoke(bean);
        } catch (NoSuchMethodException e) {
            return bean;
        }
    }

    private static boolean same(Object a, Object b) throws Exception {
        if (a == null || b == null) {
            return a == b;
        }
        if (a.equals(b)) {
            return true;
        }
        if (a.getClass() != b.getClass() || a.getClass().getName().startsWith("java.")) {
            return false;
        }
        for (Field field : a.getClass().getDeclaredFields()) {
            field.setAccessible(true);
            if (!same(field.get(a), field.get(b))) {
                return false;
            }
        }
        return true;
    }
}
