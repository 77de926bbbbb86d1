package util;

import java.util.Random;

// The app's shared Random (CryptoUtils.random) under the name the list code uses.
public final class RandomSource {
    public static final Random random = app.utils.CryptoUtils.random;
}
