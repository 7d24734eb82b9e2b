/*
 * Writes one property of an object as a named JSON entry. It reads the value either through an
 * accessor method or directly from the field, then writes jsonName and hands the value to
 * writeAdapter. readAdapter and the serialized and deserialized flags are stored for callers;
 * write reads none of them.
 */
package reflect.json;

import com.google.gson.internal.bind.ReflectiveTypeAdapterFactory;

import e0.DefinitionRegistrar;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class BoundField {
    public final String fieldName;
    public final String jsonName;

    public final Field field;
    public final Method accessor;

    public final boolean serialized;
    public final boolean deserialized;
    public final boolean accessCheck;

    public final com.google.gson.b_2 writeAdapter;
    public final com.google.gson.b_2 readAdapter;

    public BoundField(
            String name,
            Field field,
            boolean accessCheck,
            Method accessor,
            com.google.gson.b_2 writeAdapter,
            com.google.gson.b_2 readAdapter,
            boolean serialized,
            boolean deserialized
    ) {
        this.accessCheck = accessCheck;

        this.accessor = accessor;

        this.writeAdapter = writeAdapter;
        this.readAdapter = readAdapter;

        this.serialized = serialized;
        this.deserialized = deserialized;

        this.jsonName = name;
        this.field = field;
        // fieldName is always the Java field's own name, while jsonName is the name passed in, so
        // the two can differ.
        this.fieldName = field.getName();
    }

    public final void write(qm.c_2 writer, Object val) throws IOException, IllegalAccessException {
        Field field = this.field;
        boolean check = this.accessCheck;

        Method accessor = this.accessor;

        // With accessCheck set, the accessor is checked when present and the field otherwise;
        // either way ReflectiveTypeAdapterFactory.b gets the object.
        if (check) {
            if (accessor == null) {
                ReflectiveTypeAdapterFactory.b(val, field);
            } else {
                ReflectiveTypeAdapterFactory.b(val, accessor);
            }
        }

        Object fieldValue;

        if (accessor != null) {
            try {
                fieldValue = accessor.invoke(val);
            } catch (InvocationTargetException e) {
                String methodName = nm.c_2.d(accessor, false);
                throw new im.i_2(DefinitionRegistrar.g("Accessor ", methodName, " threw exception"), e.getCause());
            }
        } else {
            fieldValue = field.get(val);
        }

        // Skip values that refer back to the object being written
        if (fieldValue == val) {
            return;
        }

        writer.h(this.jsonName);
        this.writeAdapter.c(writer, fieldValue);
    }
}
