// Stand-in for Play services' internal executor service.
package com.google.android.gms.internal.cast;

import java.util.concurrent.ExecutorService;

public interface zzwd extends ExecutorService {
}
