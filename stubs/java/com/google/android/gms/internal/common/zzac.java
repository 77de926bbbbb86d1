// Stand-in for Play services' internal immutable collection.
package com.google.android.gms.internal.common;

import java.util.Collection;

public interface zzac extends Collection {
}
