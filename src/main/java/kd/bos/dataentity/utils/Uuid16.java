/*
 * Random identifiers drawn from one shared SecureRandom.
 */
package kd.bos.dataentity.utils;

import java.security.SecureRandom;
import java.util.Base64;

/**
 * A 16-character unique id: 96 random bits, URL-safe Base64.
 */
public class Uuid16 {

    private static final SecureRandom RANDOM = new SecureRandom();

    private final String value;

    private Uuid16(String value) {
        this.value = value;
    }

    public static Uuid16 create() {
        // 12 bytes is a multiple of 3, so Base64 gives exactly 12 / 3 × 4 = 16 characters with no
        // = padding; FilterConditionTest expects generated row ids of this length.
        byte[] bytes = new byte[12];
        RANDOM.nextBytes(bytes);
        return new Uuid16(Base64.getUrlEncoder().encodeToString(bytes));
    }

    @Override
    public String toString() {
        return value;
    }
}
