package com.pridelio.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.Serializable;

/**
 * Makes an object handed over in an Intent an instance of this plug-in's own class: an object made
 * by the host or another plug-in has a class of another class loader, so it is copied through
 * serialization with the wanted class's loader.
 */
public class SerializableUtils {

    public static <T> T toSerializable(Serializable serializable, final Class<T> clazz) {
        if (serializable == null || clazz.isInstance(serializable)) {
            return clazz.cast(serializable);
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(serializable);
            out.close();
            InputStream in = new ByteArrayInputStream(bytes.toByteArray());
            ObjectInputStream objectIn = new ObjectInputStream(in) {
                @Override
                protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                    try {
                        return Class.forName(desc.getName(), false, clazz.getClassLoader());
                    } catch (ClassNotFoundException e) {
                        return super.resolveClass(desc);
                    }
                }
            };
            return clazz.cast(objectIn.readObject());
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalArgumentException("cannot copy " + serializable.getClass().getName() + " to " + clazz.getName(), e);
        }
    }
}
