/*
 * Binds annotated fields of an object to keys in a YAML file by reflection. A key whose stored
 * value matches the field's type, or its primitive counterpart, is copied into the field.
 * Otherwise the field's current value is written as the default, together with any @Comment or
 * @Comments lines declared on the field. primitiveClass supplies the wrapper-to-primitive step of
 * that type test.
 */
package io.garrovex.bsb.utils.serialization.yaml;

import io.garrovex.bsb.core.command.annotations.Comment;
import io.garrovex.bsb.core.command.annotations.Comments;
import io.garrovex.bsb.utils.exception.BestServerBasicsException;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class ClassYamlSerializerUtil {

    /**
     * Returns at once for a field without the given annotation. The annotation's value() is read
     * reflectively, so any annotation type with a String value() can serve. This method only edits
     * yamlFile.get() and never saves it.
     */
    public static void setField(String basePath, YamlFile yamlFile, Class<? extends Annotation> anno, Object instance, Field field) throws BestServerBasicsException {
        if (!field.isAnnotationPresent(anno))
            return;
        Annotation pathInstance = field.getAnnotation(anno);
        String path;
        try {
            path = (String) pathInstance.getClass().getDeclaredMethod("value").invoke(pathInstance);
        } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
            throw new BestServerBasicsException(e);
        }
        if (path.isEmpty()) {
            path = field.getName();
        }
        // basePath is prepended as is, so a base of "chat." and a field named prefix give
        // "chat.prefix", while a base of "chat" would give "chatprefix".
        path = basePath + path;
        try {
            Object object = yamlFile.get().get(path);
            // Writes the field's current value as the default, plus its comments, when the key is
            // missing or the stored value is neither of the field type nor of its primitive. A
            // stored Integer passes for an int field, but is overwritten for a long field.
            if (object == null || !field.getType().isInstance(object)
                    && !(field.getType().getName().equals(primitiveClass(object.getClass()).getName()))) {
                yamlFile.get().set(path, field.get(instance));
                Comments commentsAnnotation = field.getAnnotation(Comments.class);
                List<Comment> comments = new ArrayList<>();
                if (commentsAnnotation != null)
                    comments.addAll(Arrays.stream(commentsAnnotation.value()).collect(Collectors.toList()));
                Comment commentAnnotation = field.getAnnotation(Comment.class);
                if (commentAnnotation != null)
                    comments.add(commentAnnotation);
                if (!comments.isEmpty()) {
                    // Comments that share a path are written together, in their order.
                    Map<String, List<String>> commentsByPath = new LinkedHashMap<>();
                    for (Comment comment : comments) {
                        String p = basePath + comment.path();
                        if (comment.path().isEmpty())
                            p = path;

                        // setCommentsSaveable is called after each addition with the same growing
                        // list, so the last call for a path carries all its lines. Comments are
                        // only set when a default is written.
                        List<String> currentComments = commentsByPath.computeIfAbsent(p, key -> new ArrayList<>());
                        currentComments.add(comment.value());
                        yamlFile.get().setCommentsSaveable(p, currentComments);
                    }
                }
            } else {

                // The stored value is assigned as is, and reflection unboxes it, for example an
                // Integer into an int field.
                field.set(instance, object);

            }
        } catch (IllegalAccessException e) {
            throw new BestServerBasicsException("unable to set value for path \"" + path + "\"", e);
        }
    }

    /**
     * Maps Character, Integer, Boolean, Byte, Double, Float, Long and Short to their primitives,
     * e.g. Integer.class to int.class, and returns any other class unchanged.
     */
    public static Class<?> primitiveClass(final Class<?> c) {
        if (c == Character.class)
            return char.class;
        if (c == Integer.class)
            return int.class;
        if (c == Boolean.class)
            return boolean.class;
        if (c == Byte.class)
            return byte.class;
        if (c == Double.class)
            return double.class;
        if (c == Float.class)
            return float.class;
        if (c == Long.class)
            return long.class;
        if (c == Short.class)
            return short.class;
        return c;
    }

}
