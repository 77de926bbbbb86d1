/*
 * Gathers static helpers that each throw one fixed exception type, together with one class that
 * implements several unrelated callback interfaces, each method serving its own caller. The kind
 * field changes the result only in then, where kinds 15 and 16 return fixed numbers and every
 * other kind parses a Bundle. The other interface methods give the same result for every kind.
 */
package app.listeners2;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.util.Set;

import app.prefs.PreferenceStore;
import stores.Stores;

import insets.WindowInsetsListener;
import insets.WindowInsetsWrapper;

import component.ComponentProvider;
import container.ComponentContainer;
import errors.Errors;
import events.ReportEvent;
import app.functions.ValueConsumer;
import android.graphics.Insets;
import holder.ResourceHolder;
import metadata.FrameIdPredicate;
import options.Options;
import transform.Transformer;
import versions.VersionEntry;
import versions.VersionRegistry;
import versions.VersionReport;

public final class Checks implements
        WindowInsetsListener,
        ValueConsumer,
        Transformer,
        Continuation,
        ComponentProvider,
        FrameIdPredicate {

    /**
     * Set once at construction. then returns 403 for 15 and -1 for 16, and parses a Bundle for any
     * other value, including the 17 set by the Options constructor.
     */
    public final int kind;
    public Checks(Options options) {
        this.kind = 17;
    }

    public Checks(int i) {
        this.kind = i;
    }

    public static void throwIllegalState() {
        throw new IllegalStateException();
    }

    public static void throwAssertion(Object obj) {
        throw new AssertionError(obj);
    }

    /**
     * throwIllegalArgument and fail throw the same IllegalArgumentException with the given
     * message.
     */
    public static void throwIllegalArgument(String str) {
        throw new IllegalArgumentException(str);
    }

    /**
     * EOFException is checked, so it goes through sneakyThrow and reaches the caller unwrapped
     * without a throws clause here. The throw null after it never runs, because sneakyThrow always
     * throws.
     */
    public static void throwEof() {
        try {
            throw new EOFException();
        } catch (Throwable th2) {
            sneakyThrow(th2);
            throw null;
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> void sneakyThrow(Throwable th2) throws T {
        throw (T) th2;
    }

    public static void throwIllegalStateWithMessage(String str) {
        throw new IllegalStateException(str);
    }

    public static void throwNull(String str) {
        throw new NullPointerException(str);
    }

    public static void fail(String str) {
        throw new IllegalArgumentException(str);
    }

    // Reports a case the caller does not handle; the caller goes on.
    public static void unhandled(String str) {
        Log.w("Checks", str);
    }

    @Override // insets.WindowInsetsListener
    public final WindowInsetsWrapper applyWindowInsets(View view, WindowInsetsWrapper windowInsets) {
        // Every kind applies the same padding. The insets are returned unconsumed, so the view's
        // children still receive them. Kinds 0 to 9 serve the Black Panther, Christmas, Glossy,
        // Halloween, Movie UI, One UI, PlayBox, Ramadan, Sports and VUI home screens, any other
        // kind the Vibe UI screen.
        switch (this.kind) {
            case 0:
                // Each case sets the padding from the insets of type mask 519. This replaces any
                // padding the view had on all four sides rather than adding to it.
                Insets d10 = windowInsets.impl.getInsets(519);
                view.setPadding(d10.left, d10.top, d10.right, d10.bottom);
                return windowInsets;
            case 1:
                Insets d11 = windowInsets.impl.getInsets(519);
                view.setPadding(d11.left, d11.top, d11.right, d11.bottom);
                return windowInsets;
            case 2:
                Insets d12 = windowInsets.impl.getInsets(519);
                view.setPadding(d12.left, d12.top, d12.right, d12.bottom);
                return windowInsets;
            case 3:
                Insets d13 = windowInsets.impl.getInsets(519);
                view.setPadding(d13.left, d13.top, d13.right, d13.bottom);
                return windowInsets;
            case 4:
                Insets d14 = windowInsets.impl.getInsets(519);
                view.setPadding(d14.left, d14.top, d14.right, d14.bottom);
                return windowInsets;
            case 5:
                Insets d15 = windowInsets.impl.getInsets(519);
                view.setPadding(d15.left, d15.top, d15.right, d15.bottom);
                return windowInsets;
            case 6:
                Insets d16 = windowInsets.impl.getInsets(519);
                view.setPadding(d16.left, d16.top, d16.right, d16.bottom);
                return windowInsets;
            case 7:
                Insets d17 = windowInsets.impl.getInsets(519);
                view.setPadding(d17.left, d17.top, d17.right, d17.bottom);
                return windowInsets;
            case 8:
                Insets d18 = windowInsets.impl.getInsets(519);
                view.setPadding(d18.left, d18.top, d18.right, d18.bottom);
                return windowInsets;
            case 9:
                Insets d19 = windowInsets.impl.getInsets(519);
                view.setPadding(d19.left, d19.top, d19.right, d19.bottom);
                return windowInsets;
            default:
                Insets d20 = windowInsets.impl.getInsets(519);
                view.setPadding(d20.left, d20.top, d20.right, d20.bottom);
                return windowInsets;
        }
    }

    /**
     * Releases the resource held by the given ResourceHolder; any other argument type fails with a
     * ClassCastException.
     */
    @Override // function.ValueConsumer
    public final void accept(Object obj) {
        ((ResourceHolder) obj).resource.release();
    }

    @Override // transform.Transformer
    public final Object apply(Object obj) {
        ReportEvent event = (ReportEvent) obj;
        // getClass on event and on store acts as a null check: if either is null, a
        // NullPointerException is thrown before anything is written.
        event.getClass();
        PreferenceStore store = Stores.defaultStore;
        store.getClass();
        // The event is written into memory with the shared default PreferenceStore, and the bytes
        // written so far are returned as an array.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            store.write(event, byteArrayOutputStream);
        } catch (IOException e) {
        }
        return byteArrayOutputStream.toByteArray();
    }

    @Override // metadata.FrameIdPredicate
    public final boolean isCommandMatch(int i, int i2, int i3, int i4, int i5) {
        // Matches one of two fixed sequences in i2 to i5. When i equals 2 the last value is not
        // compared, so only the first three must match; for example (2, 67, 79, 77, 0) matches
        // while (1, 67, 79, 77, 0) does not.
        return (i2 == 67 && i3 == 79 && i4 == 77 && (i5 == 77 || i == 2)) || (i2 == 77 && i3 == 76 && i4 == 76 && (i5 == 84 || i == 2));
    }

    @Override // component.ComponentProvider
    public final Object provideSet(ComponentContainer obj) {
        // Collects every VersionEntry the container holds and pairs them with the shared
        // VersionRegistry.
        Set versions = obj.getAll(VersionEntry.class);
        VersionRegistry registry = VersionRegistry.instance;
        // Lazy creation with a second check inside the lock. Threads that race past the first null
        // check wait on the class lock, only the first one in creates the registry, and the rest
        // find it on the re-read.
        if (registry == null) {
            synchronized (VersionRegistry.class) {
                registry = VersionRegistry.instance;
                if (registry == null) {
                    registry = new VersionRegistry(0);
                    VersionRegistry.instance = registry;
                }
            }
        }
        return new VersionReport(versions, registry);
    }

    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) {
        switch(this.kind){
            case 15:
                return 403;
            case 16:
                return -1;
            default:
                // getResult(IOException.class) rethrows an IOException the task failed with; other
                // failures come out as a RuntimeExecutionException under the Tasks API.
                Bundle bundle = (Bundle) task.getResult(IOException.class);
                if (bundle != null) {
                    // Keys are tried in order: a registration_id value is returned first, then an
                    // unregistered value. The error key is examined only when both are missing.
                    String token = bundle.getString("registration_id");
                    if (token == null) {
                        token = bundle.getString("unregistered");
                        if (token == null) {
                            String error = bundle.getString("error");
                            // An error of RST is reported as INSTANCE_ID_RESET and any other error
                            // text goes to Errors.fail as it is. A bundle with no error at all is
                            // logged with a stack trace and reported as SERVICE_NOT_AVAILABLE.
                            if (!"RST".equals(error)) {
                                if (error != null) {
                                    Errors.fail(error);
                                    return null;
                                }
                                Log.w("FirebaseMessaging", "Unexpected response: " + bundle, new Throwable());
                                Errors.fail("SERVICE_NOT_AVAILABLE");
                                return null;
                            }
                            Errors.fail("INSTANCE_ID_RESET");
                            return null;
                        }
                    }
                    return token;
                }
                // A null bundle is reported as SERVICE_NOT_AVAILABLE, the same as a bundle with
                // none of the three keys.
                Errors.fail("SERVICE_NOT_AVAILABLE");
                return null;
        }
    }
}
