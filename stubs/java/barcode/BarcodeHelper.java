// Stand-in for the ZXing scanner's rotation handler: the preview is laid out again.
package barcode;

import com.journeyapps.barcodescanner.BarcodeView;

public final class BarcodeHelper {
    public static void update(BarcodeView view) {
        view.requestLayout();
    }
}
