package catchup;

import java.util.List;

import app.ui2.ListDecoration;

/**
 * The searchable list of channels with catch-up (the stream adapter is one).
 */
public abstract class CatchUpLoader extends ListDecoration {

    /**
     * The list is passed on unchanged to ListDecoration.
     */
    public CatchUpLoader(List items) {
        super(items);
    }
}
