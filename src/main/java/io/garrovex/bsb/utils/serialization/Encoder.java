package io.garrovex.bsb.utils.serialization;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Base64;

import org.bukkit.util.io.BukkitObjectInputStream;
import org.bukkit.util.io.BukkitObjectOutputStream;

/**
 * Class that handles the process of de- and encodeing the given objects
 */
public class Encoder {

    /**
     * Transforms a base64 encoded string into an object
     *
     * @param s the string to decode
     * @return the object represented by the string
     * @throws IOException            io error
     * @throws ClassNotFoundException class not found error
     */
    public static Object fromString(final String s) throws IOException, ClassNotFoundException {

        // The input must be standard Base64. Otherwise decode throws IllegalArgumentException
        // before any stream is opened.
        final byte[] data = Base64.getDecoder().decode(s);
        final BukkitObjectInputStream ois = new BukkitObjectInputStream(new ByteArrayInputStream(data));

        // Exactly one object is read, and any bytes after it are ignored.
        final Object o = ois.readObject();

        ois.close();
        return o;

    }

    /**
     * Transforms the given object into a base64 encoded string
     *
     * @param o the object to encode
     * @return the base64 encoded string
     * @throws IOException io error
     */
    public static String toString(final Object o) throws IOException {

        final ByteArrayOutputStream baos = new ByteArrayOutputStream();

        final BukkitObjectOutputStream oos = new BukkitObjectOutputStream(baos);

        oos.writeObject(o);
        // Closing flushes the buffered object data into baos, so the bytes must be taken only
        // after this line.
        oos.close();

        return Base64.getEncoder().encodeToString(baos.toByteArray());

    }

}
