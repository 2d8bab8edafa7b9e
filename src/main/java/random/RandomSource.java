package random;

import java.util.Random;

public final class RandomSource {

    public static final Default DEFAULT = new Default();

    public static final class Default {

        public final Random random = new Random();

        /**
         * A number from 0 up to, but not including, until.
         */
        public int nextInt(final int until) {
            return random.nextInt(until);
        }
    }
}
