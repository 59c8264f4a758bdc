// Stand-in for LiteCommon (com.litesuits.common.utils) RandomUtil: random whole numbers.
package com.litesuits.common.utils;

import java.util.Random;

public class RandomUtil {

    private static final Random RANDOM = new Random();

    /** A number from 0 to max - 1. */
    public static int getRandom(int max) {
        return RANDOM.nextInt(max);
    }

    /** A number from min to max. */
    public static int getRandom(int min, int max) {
        return min + RANDOM.nextInt(max - min + 1);
    }
}
