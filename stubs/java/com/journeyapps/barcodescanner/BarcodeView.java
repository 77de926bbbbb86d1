// Stand-in for the ZXing scanner's camera preview view (no camera here).
package com.journeyapps.barcodescanner;

import android.content.Context;
import android.view.View;

public class BarcodeView extends View {
    public BarcodeView(Context context) {
        super(context);
    }
}
