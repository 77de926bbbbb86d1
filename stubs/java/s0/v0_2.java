// Stand-in for AndroidX ViewCompat.performReceiveContent (renamed i): an editable text view takes the clip's
// text at its selection; returns what is left over (null when all was taken).
package s0;

import android.text.Editable;
import android.text.Selection;
import android.view.View;
import android.widget.TextView;

public final class v0_2 {
    public static ContentInfoCompat i(View view, ContentInfoCompat content) {
        Editable text = view instanceof TextView ? ((TextView) view).getEditableText() : null;
        if (text == null || content.p == null) return content;
        // Each item is inserted with no separator, while AndroidX puts a newline between pasted
        // items.
        for (int k = 0; k < content.p.getItemCount(); k++) {
            int start = Math.max(0, Selection.getSelectionStart(text)), end = Math.max(0, Selection.getSelectionEnd(text));
            text.replace(Math.min(start, end), Math.max(start, end), content.p.getItemAt(k).coerceToText(view.getContext()));
        }
        return null;
    }
}
