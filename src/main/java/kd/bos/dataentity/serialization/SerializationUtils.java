/*
 * Writes objects as JSON through one ObjectMapper shared by every caller.
 */
package kd.bos.dataentity.serialization;

import java.io.UncheckedIOException;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * 序列化工具类
 */
public class SerializationUtils {

    private static final ObjectMapper MAPPER = new ObjectMapper();

    private SerializationUtils() {
    }

    public static String toJsonString(Object obj) {
        try {
            return MAPPER.writeValueAsString(obj);
        } catch (JsonProcessingException e) {
            // JsonProcessingException is a checked IOException, so it is rewrapped as
            // UncheckedIOException and callers need not declare it.
            throw new UncheckedIOException(e);
        }
    }
}
