/*
 * Builds the kotlinx.serialization EnumSerializer for EventClass when invoked. It pairs each enum
 * constant, in declaration order, with a serial name, registers those names on an EnumDescriptor
 * and wraps both in the serializer. It is a no-argument Kotlin function object with one shared
 * INSTANCE.
 */
package app.event.model;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.EnumDescriptor;
import kotlinx.serialization.internal.EnumSerializer;

import java.lang.annotation.Annotation;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EventClassDescriptorFactory extends Lambda implements Function0 {
    public static final EventClassDescriptorFactory INSTANCE;

    public EventClassDescriptorFactory() {
        // An arity of 0 matches Function0.
        super(0);
    }

    static {
        INSTANCE = new EventClassDescriptorFactory();
    }

    @Override
    public final KSerializer invoke() {
        // The order of values() decides which serial name each constant receives, so reordering
        // the constants remaps their names.
        final EventClass[] values = EventClass.values();
        // Serial names by position. A constant past the end of this table falls back to its Java
        // name, because getOrNull returns null there.
        final String[] valuesNames = new String[] { "featured", "primary featured", "featured secondary", "team", "" };
        // No entry carries annotations, so the push loop below never runs with these values.
        final Annotation[][] entryAnnotations = { null, null, null, null, null };
        // Sized by the constant count, so each constant becomes exactly one descriptor element.
        final EnumDescriptor enumDescriptor = new EnumDescriptor("com.belvolio.mobile.android.sba.data.api.model.EventClass", values.length);
        int index = 0;
        for (EventClass eventClass : values) {
            final int next = index + 1;
            String name = (String) kotlin.collections.ArraysKt.getOrNull(valuesNames, index);
            if (name == null) {
                name = eventClass.name();
            }
            // false marks the element as not optional.
            enumDescriptor.addElement(name, false);
            final Annotation[] annotations = (Annotation[]) kotlin.collections.ArraysKt.getOrNull(entryAnnotations, index);
            if (annotations != null) {
                for (Annotation annotation : annotations) {
                    // attach the annotation to the element added last
                    enumDescriptor.pushAnnotation(annotation);
                }
            }
            index = next;
        }
        // Takes the same serial name and descriptor, so encoding writes the names from the table
        // rather than the constant names.
        final EnumSerializer serializer = new EnumSerializer("com.belvolio.mobile.android.sba.data.api.model.EventClass", values, enumDescriptor);
        return serializer;
    }
}
