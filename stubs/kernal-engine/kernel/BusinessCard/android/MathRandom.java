// Stand-in for the business-card OCR engine's licence helper that picks when to remind of an
// expired licence: here only a plain random number from 0 to 99.
package kernel.BusinessCard.android;

import java.util.Random;

public class MathRandom {
    private final Random random = new Random();

    public int PercentageRandom() {
        return random.nextInt(100);
    }
}
