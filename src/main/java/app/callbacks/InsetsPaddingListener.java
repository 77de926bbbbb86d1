/*
 * Pads a view to match the inset values handed to an s0.x_2 callback, with one listener instance
 * per screen chosen by an integer type. The constructor stores the type, and method a switches on
 * it. Cases 0 to 28 each name one activity class, and any other value falls to the default branch.
 * Every branch reads one static field of its activity into a local, takes the insets for the mask
 * 519 from the received object, copies their four fields into the view's padding, and returns the
 * received insets.
 */
package app.callbacks;

import android.view.View;

import java.net.CookieManager;
import java.text.DecimalFormat;

import lantevik.streambox.activity.AboutUsActivity;
import lantevik.streambox.activity.AddPlaylistActivity;
import lantevik.streambox.activity.AddSingleURLActivity;
import lantevik.streambox.activity.CatchUpActivity;
import lantevik.streambox.activity.CatchUpEpgActivity;
import lantevik.streambox.activity.CatchUpLiveActivity;
import lantevik.streambox.activity.CategoriesActivity;
import lantevik.streambox.activity.DataSyncActivity;
import lantevik.streambox.activity.DetailsMovieActivity;
import lantevik.streambox.activity.DetailsSeriesActivity;
import lantevik.streambox.activity.DialogActivity;
import lantevik.streambox.activity.DownloadActivity;
import lantevik.streambox.activity.EPGOneActivity;
import lantevik.streambox.activity.EPGTwoActivity;
import lantevik.streambox.activity.EventosDelDiaActivity;
import lantevik.streambox.activity.FilterActivity;
import lantevik.streambox.activity.FilterCategoriesActivity;
import lantevik.streambox.activity.FilterPlaylistActivity;
import lantevik.streambox.activity.GalleryActivity;
import lantevik.streambox.activity.GetActivity;
import lantevik.streambox.activity.GiftCardActivity;
import lantevik.streambox.activity.LiveTvActivity;
import lantevik.streambox.activity.LocalStorageActivity;
import lantevik.streambox.activity.MovieActivity;
import lantevik.streambox.activity.MultipleScreenActivity;
import lantevik.streambox.activity.NetworkSpeedActivity;
import lantevik.streambox.activity.NotificationsActivity;
import lantevik.streambox.activity.NotificationsWebActivity;
import lantevik.streambox.activity.OpenVPNActivity;
import lantevik.streambox.activity.OpenVPNHelpActivity;

/**
 * Holds no state beyond the fixed type, so one instance can serve any number of views of the same
 * screen, and a separate instance is built for each screen.
 */
public final class InsetsPaddingListener implements s0.x_2 {

    /**
     * Fixed at construction and only read in a. Values 0 to 28 select a named branch; 29, any
     * larger value and any negative value all reach the default branch.
     */
    public final int type;

    /**
     * No range check is made here, so an out-of-range type is accepted and later treated as the
     * default branch.
     */
    public InsetsPaddingListener(int i) {
        this.type = i;
    }

    /**
     * Gets its result without touching the insets object: it only reads it and sets padding on the
     * given view. The padding therefore follows whatever values arrive, each time the callback is
     * invoked.
     */
    @Override
    public final s0.WindowInsetsCompat a(View view, s0.WindowInsetsCompat windowInsetsCompat) {
        // The branches differ only in which activity's static field they read into a local; the
        // padding steps that follow are identical in every case.
        switch (this.type) {
            // Type 0 is tied to AboutUsActivity, and the numbers then rise in the order of the
            // activity imports.
            case 0:
                int i = AboutUsActivity.defaultValue;
                // Every branch asks for the same mask, 519, so every screen gets its padding from
                // the same set of inset values.
                k0.c_2 insets = windowInsetsCompat.a.h(519);
                // View.setPadding takes left, top, right and bottom in that order, so a, b, c and
                // d land on those sides. The call replaces any padding the view had from its
                // layout, so extra spacing must be added here rather than in the layout.
                view.setPadding(insets.a, insets.b, insets.c, insets.d);
                // Hands back the same object it received, so the result carries exactly the values
                // that came in.
                return windowInsetsCompat;
            case 1:
                String[] strArr = AddPlaylistActivity.permissions;
                k0.c_2 insets2 = windowInsetsCompat.a.h(519);
                view.setPadding(insets2.a, insets2.b, insets2.c, insets2.d);
                return windowInsetsCompat;
            case 2:
                int i2 = AddSingleURLActivity.defaultValue;
                k0.c_2 insets3 = windowInsetsCompat.a.h(519);
                view.setPadding(insets3.a, insets3.b, insets3.c, insets3.d);
                return windowInsetsCompat;
            case 3:
                int i3 = CatchUpActivity.defaultValue;
                k0.c_2 insets4 = windowInsetsCompat.a.h(519);
                view.setPadding(insets4.a, insets4.b, insets4.c, insets4.d);
                return windowInsetsCompat;
            case 4:
                int i4 = CatchUpEpgActivity.defaultValue;
                k0.c_2 insets5 = windowInsetsCompat.a.h(519);
                view.setPadding(insets5.a, insets5.b, insets5.c, insets5.d);
                return windowInsetsCompat;
            case 5:
                int i5 = CatchUpLiveActivity.defaultValue;
                k0.c_2 insets6 = windowInsetsCompat.a.h(519);
                view.setPadding(insets6.a, insets6.b, insets6.c, insets6.d);
                return windowInsetsCompat;
            case 6:
                int i6 = CategoriesActivity.defaultValue;
                k0.c_2 insets7 = windowInsetsCompat.a.h(519);
                view.setPadding(insets7.a, insets7.b, insets7.c, insets7.d);
                return windowInsetsCompat;
            case 7:
                int i7 = DataSyncActivity.defaultValue;
                k0.c_2 insets8 = windowInsetsCompat.a.h(519);
                view.setPadding(insets8.a, insets8.b, insets8.c, insets8.d);
                return windowInsetsCompat;
            case 8:
                int i8 = DetailsMovieActivity.defaultValue;
                k0.c_2 insets9 = windowInsetsCompat.a.h(519);
                view.setPadding(insets9.a, insets9.b, insets9.c, insets9.d);
                return windowInsetsCompat;
            case 9:
                int i9 = DetailsSeriesActivity.defaultValue;
                k0.c_2 insets10 = windowInsetsCompat.a.h(519);
                view.setPadding(insets10.a, insets10.b, insets10.c, insets10.d);
                return windowInsetsCompat;
            case 10:
                int i10 = DialogActivity.defaultValue;
                k0.c_2 insets11 = windowInsetsCompat.a.h(519);
                view.setPadding(insets11.a, insets11.b, insets11.c, insets11.d);
                return windowInsetsCompat;
            case 11:
                int i11 = DownloadActivity.defaultValue;
                k0.c_2 insets12 = windowInsetsCompat.a.h(519);
                view.setPadding(insets12.a, insets12.b, insets12.c, insets12.d);
                return windowInsetsCompat;
            case 12:
                int i12 = EPGOneActivity.defaultValue;
                k0.c_2 insets13 = windowInsetsCompat.a.h(519);
                view.setPadding(insets13.a, insets13.b, insets13.c, insets13.d);
                return windowInsetsCompat;
            case 13:
                // Type 13 reads a CookieManager field instead of an int; the padding it applies is
                // the same as in every other branch.
                CookieManager cookieManager = EPGTwoActivity.cookieManager;
                k0.c_2 insets14 = windowInsetsCompat.a.h(519);
                view.setPadding(insets14.a, insets14.b, insets14.c, insets14.d);
                return windowInsetsCompat;
            case 14:
                int i13 = EventosDelDiaActivity.defaultValue;
                k0.c_2 insets15 = windowInsetsCompat.a.h(519);
                view.setPadding(insets15.a, insets15.b, insets15.c, insets15.d);
                return windowInsetsCompat;
            case 15:
                int i14 = FilterActivity.defaultValue;
                k0.c_2 insets16 = windowInsetsCompat.a.h(519);
                view.setPadding(insets16.a, insets16.b, insets16.c, insets16.d);
                return windowInsetsCompat;
            case 16:
                int i15 = FilterCategoriesActivity.defaultValue;
                k0.c_2 insets17 = windowInsetsCompat.a.h(519);
                view.setPadding(insets17.a, insets17.b, insets17.c, insets17.d);
                return windowInsetsCompat;
            case 17:
                int i16 = FilterPlaylistActivity.defaultValue;
                k0.c_2 insets18 = windowInsetsCompat.a.h(519);
                view.setPadding(insets18.a, insets18.b, insets18.c, insets18.d);
                return windowInsetsCompat;
            case 18:
                int i17 = GalleryActivity.defaultValue;
                k0.c_2 insets19 = windowInsetsCompat.a.h(519);
                view.setPadding(insets19.a, insets19.b, insets19.c, insets19.d);
                return windowInsetsCompat;
            case 19:
                int i18 = GetActivity.defaultValue;
                k0.c_2 insets20 = windowInsetsCompat.a.h(519);
                view.setPadding(insets20.a, insets20.b, insets20.c, insets20.d);
                return windowInsetsCompat;
            case 20:
                int i19 = GiftCardActivity.defaultValue;
                k0.c_2 insets21 = windowInsetsCompat.a.h(519);
                view.setPadding(insets21.a, insets21.b, insets21.c, insets21.d);
                return windowInsetsCompat;
            case 21:
                // Type 21 reads REQUEST_NONE rather than a defaultValue field; the padding it
                // applies does not change.
                int i20 = LiveTvActivity.REQUEST_NONE;
                k0.c_2 insets22 = windowInsetsCompat.a.h(519);
                view.setPadding(insets22.a, insets22.b, insets22.c, insets22.d);
                return windowInsetsCompat;
            case 22:
                // Types 22 and 23 read a DEFAULT_ID field from their activities; the rest of each
                // branch matches the others.
                int i21 = LocalStorageActivity.DEFAULT_ID;
                k0.c_2 insets23 = windowInsetsCompat.a.h(519);
                view.setPadding(insets23.a, insets23.b, insets23.c, insets23.d);
                return windowInsetsCompat;
            case 23:
                int i22 = MovieActivity.DEFAULT_ID;
                k0.c_2 insets24 = windowInsetsCompat.a.h(519);
                view.setPadding(insets24.a, insets24.b, insets24.c, insets24.d);
                return windowInsetsCompat;
            case 24:
                // Type 24 reads a CookieManager field, as type 13 does, but from
                // MultipleScreenActivity.
                CookieManager cookieManager2 = MultipleScreenActivity.cookieManager;
                k0.c_2 insets25 = windowInsetsCompat.a.h(519);
                view.setPadding(insets25.a, insets25.b, insets25.c, insets25.d);
                return windowInsetsCompat;
            case 25:
                // Type 25 reads a DecimalFormat field; the value never feeds into the padding.
                DecimalFormat decimalFormat = NetworkSpeedActivity.formatter;
                k0.c_2 insets26 = windowInsetsCompat.a.h(519);
                view.setPadding(insets26.a, insets26.b, insets26.c, insets26.d);
                return windowInsetsCompat;
            case 26:
                int i23 = NotificationsActivity.defaultValue;
                k0.c_2 insets27 = windowInsetsCompat.a.h(519);
                view.setPadding(insets27.a, insets27.b, insets27.c, insets27.d);
                return windowInsetsCompat;
            case 27:
                int i24 = NotificationsWebActivity.defaultValue;
                k0.c_2 insets28 = windowInsetsCompat.a.h(519);
                view.setPadding(insets28.a, insets28.b, insets28.c, insets28.d);
                return windowInsetsCompat;
            case 28:
                // Type 28 reads ZERO_CODE; only the activity and field differ from the
                // neighbouring branches.
                int i25 = OpenVPNActivity.ZERO_CODE;
                k0.c_2 insets29 = windowInsetsCompat.a.h(519);
                view.setPadding(insets29.a, insets29.b, insets29.c, insets29.d);
                return windowInsetsCompat;
            // Catches 29 and every value with no case label. For example, type 29 or type -1 reads
            // OpenVPNHelpActivity.NO_FLAG and then pads the view like any other branch.
            default:
                int i26 = OpenVPNHelpActivity.NO_FLAG;
                k0.c_2 insets30 = windowInsetsCompat.a.h(519);
                view.setPadding(insets30.a, insets30.b, insets30.c, insets30.d);
                return windowInsetsCompat;
        }
    }
}
