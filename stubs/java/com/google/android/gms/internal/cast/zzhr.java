// Stand-in for Play services' internal immutable collection.
package com.google.android.gms.internal.cast;

import java.util.Collection;

public interface zzhr extends Collection {
}
