/*
 * Hands out one fixed TypeAdapter, but only for the types its kind selects. Kind 0 matches exactly
 * Number, and any other kind matches Calendar or GregorianCalendar. For every other type, create
 * returns null. The match compares raw classes with ==, so subclasses such as Integer or a custom
 * Calendar subclass do not match.
 */
package unnamed;

import java.util.Calendar;
import java.util.GregorianCalendar;

public final class ConditionalTypeAdapterFactory implements TypeAdapterFactory {

    public final int kind;

    public final TypeAdapter adapter;

    public ConditionalTypeAdapterFactory(TypeAdapter adapter, int kind) {
        this.kind = kind;
        this.adapter = adapter;
    }

    @Override
    public final TypeAdapter create(JsonMapper gson, TypeToken type) {
        int i = this.kind;
        TypeAdapter typeAdapter = this.adapter;
        switch (i) {
            case 0:
                return type.rawType == Number.class ? typeAdapter : null;
            default:
                Class<?> cls = type.rawType;
                return (cls == Calendar.class || cls == GregorianCalendar.class)
                        ? typeAdapter : null;
        }
    }

    @Override
    public String toString() {
        // Only kind 1 gets a descriptive string. Kind 0 and any other value fall back to Object's
        // default toString.
        switch (kind) {
            case 1:
                return "Factory[type=" + Calendar.class.getName()
                        + "+" + GregorianCalendar.class.getName()
                        + ",adapter=" + adapter + "]";
            default:
                return super.toString();
        }
    }
}
