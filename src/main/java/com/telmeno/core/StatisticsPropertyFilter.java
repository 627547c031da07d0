/*
 * Checks each property name against the declared fields by reflection, on every call.
 */
package com.telmeno.core;

import com.alibaba.fastjson.serializer.PropertyFilter;

/** Lets fastjson write only the properties that a bean class (or its superclasses) declares as fields. */
public class StatisticsPropertyFilter implements PropertyFilter {

    private final Class<?> beanClass;

    public StatisticsPropertyFilter(Class<?> beanClass) {
        this.beanClass = beanClass;
    }

    @Override
    public boolean apply(Object object, String name, Object value) {
        // Goes by beanClass, not by the object's own class. A field declared in a superclass still
        // counts: a name "id" declared in a parent is found after the subclass lookup throws.
        // Properties that come only from getters, with no field, are dropped.
        for (Class<?> c = beanClass; c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                c.getDeclaredField(name);
                return true;
            } catch (NoSuchFieldException ignored) {
            }
        }
        return false;
    }
}
