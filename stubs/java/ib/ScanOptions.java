// Stand-in for the barcode scanner's ScanOptions: extras (a) and the accepted formats (b).
package ib;

import java.util.HashMap;
import java.util.List;

public final class ScanOptions {
    public final HashMap<String, Object> a = new HashMap<>();
    public List<String> b;
}
