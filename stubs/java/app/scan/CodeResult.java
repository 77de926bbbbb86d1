// Stand-in for the barcode scanner's result: the scanned text, null when nothing was scanned.
package app.scan;

public class CodeResult {
    public String code;
}
