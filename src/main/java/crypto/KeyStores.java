// The app's key stores: the Android key store, and a password-protected file store in app files.
package crypto;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

/**
 * Each method builds a separate store. The file store is only loaded here, never written back.
 */
public final class KeyStores {
    public final File file;
    public final char[] password;

    public KeyStores(Context context) {
        file = new File(context.getFilesDir(), "keys.store");
        // The file store's password is the package name.
        password = context.getPackageName().toCharArray();
    }

    public KeyStore fileKeyStore() throws GeneralSecurityException, IOException {
        KeyStore store = KeyStore.getInstance(KeyStore.getDefaultType());
        // When the file is missing, the store starts empty through load(null), so first use works
        // without the file.
        if (file.exists()) {
            try (FileInputStream in = new FileInputStream(file)) {
                store.load(in, password);
            }
        } else {
            store.load(null, password);
        }
        return store;
    }

    public KeyStore androidKeyStore() throws GeneralSecurityException, IOException {
        KeyStore store = KeyStore.getInstance("AndroidKeyStore");
        // AndroidKeyStore takes neither a stream nor a password; load(null) only initialises it.
        store.load(null);
        return store;
    }
}
