/*
 * Builds a program timeline grid where each row's programs are laid out on a horizontal time axis
 * between windowStart and windowEnd. Cell widths come from durations at pixelsPerMinute, with gaps
 * filled by transparent spacers so cells line up with time, and every row scrolls to the shared
 * scrollOffset. Program cells report clicks and focus back through listener objects that carry the
 * row position, and the selected row is marked through selectedPosition.
 */
package app.ui2;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.nemosofts.utils.EncrypterUtils;
import androidx.nemosofts.utils.FormatUtils;

import java.util.ArrayList;
import java.util.List;

import latvtuya.appcom.R;

import lantevik.streambox.utils.view.SyncHorizontalScrollView;

import app.listeners2.DispatchListener;
import adapters.ProgrammeClickListener;
import epg.EpgTimelineCallback;
import model.EpgProgram;
import model.EpgRow;
import app.data.PreferenceReader;

public final class EpgTimelineAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter {

    public final Context context;
    public final int pixelsPerMinute;
    public final int minProgramWidth;
    public final int rowHeight;
    /**
     * The window bounds are compared with program times after those are scaled to milliseconds;
     * unlike the other settings they can be reassigned after construction.
     */
    public long windowStart;
    public long windowEnd;
    public final List items;
    public final boolean use24HourFormat;
    public final EpgTimelineCallback listener;

    public int selectedPosition = 0;
    public int scrollOffset = 0;

    public EpgTimelineAdapter(Context context, ArrayList<EpgRow> items, boolean use24HourFormat,
                              int pixelsPerMinute, int minProgramWidth, int rowHeight,
                              long windowStart, long windowEnd, EpgTimelineCallback listener) {
        this.context = context;
        this.items = items;
        this.use24HourFormat = use24HourFormat;
        this.pixelsPerMinute = pixelsPerMinute;
        this.minProgramWidth = minProgramWidth;
        this.rowHeight = rowHeight;
        this.windowStart = windowStart;
        this.windowEnd = windowEnd;
        this.listener = listener;
    }

    /**
     * Converts a 2 dp gap to pixels, e.g. density 2.625 gives round(5.25) = 5.
     */
    public int getMarginEndPx() {
        float density = context.getResources().getDisplayMetrics().density;
        return Math.round(2 * density);
    }

    /**
     * Whole minutes times pixelsPerMinute, never below minProgramWidth; durations under a minute
     * count as one. With 5 px per minute and a 100 px minimum, 30 minutes gives 150 px and 10
     * minutes gives 100 px.
     */
    public int getProgramWidth(long durationMillis) {
        long durationMinutes = Math.max(1, durationMillis / 60000L);
        int width = (int) (durationMinutes * pixelsPerMinute);
        return Math.max(minProgramWidth, width);
    }

    public View createSpacerView(int widthPx) {
        View spacer = new View(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(widthPx, rowHeight);
        params.setMarginEnd(getMarginEndPx());
        spacer.setLayoutParams(params);
        spacer.setBackgroundColor(context.getColor(android.R.color.transparent));
        return spacer;
    }

    /**
     * Builds a non-focusable, non-clickable placeholder cell showing a status message, used when a
     * row is loading or has nothing to draw.
     */
    public View createProgramView(int widthPx, String message) {
        View programView = LayoutInflater.from(context)
                .inflate(R.layout.row_epg_timeline_program, null, false);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(widthPx, ViewGroup.LayoutParams.MATCH_PARENT);
        params.setMarginEnd(getMarginEndPx());
        programView.setLayoutParams(params);

        TextView title = programView.findViewById(R.id.tv_program_title);
        TextView time = programView.findViewById(R.id.tv_program_time);
        title.setText(message);
        time.setText(context.getString(R.string.channels));
        
        programView.setFocusable(false);
        programView.setClickable(false);
        return programView;
    }

    @Override
    public androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = PreferenceReader.d(parent, R.layout.row_epg_timeline, parent, false);
        return new EpgRowViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder holder, int position) {
        EpgRowViewHolder vh = (EpgRowViewHolder) holder;
        EpgRow row = (EpgRow) items.get(position);

        View selectedView = vh.selectedView;
        SyncHorizontalScrollView scrollView = vh.scrollView;
        LinearLayout programContainer = vh.programContainer;

        selectedView.setVisibility(position == selectedPosition ? View.VISIBLE : View.INVISIBLE);

        // The flag is true only while the row is moved to the shared scrollOffset, and the scroll
        // listener is attached after that move.
        scrollView.programmaticScroll = true;
        scrollView.scrollTo(scrollOffset, 0);
        scrollView.programmaticScroll = false;

        scrollView.setScrollListener(new DispatchListener(this, 4));

        // Holders are recycled, so cells from an earlier binding are cleared before this row's
        // cells are added.
        programContainer.removeAllViews();

        // A row still loading with no programs shows a loading cell; one with no programs that is
        // not loading shows the no-data cell.
        if (row.loading && row.programs.isEmpty()) {
            programContainer.addView(createProgramView(minProgramWidth, context.getString(R.string.epg_loading)));
            return;
        }

        if (row.programs.isEmpty()) {
            programContainer.addView(createProgramView(minProgramWidth, context.getString(R.string.err_no_data_found)));
            return;
        }

        long cursor = windowStart;

        for (Object entry : row.programs) {
            EpgProgram data = (EpgProgram) entry;
            // Timestamps of up to 10 digits are in seconds
            long start = 0;
            try {
                start = Long.parseLong(data.startTime);
                if (data.startTime.length() <= 10) start *= 1000;
            } catch (Exception e) {
                start = 0;
            }

            long end = 0;
            try {
                end = Long.parseLong(data.endTime);
                if (data.endTime.length() <= 10) end *= 1000;
            } catch (Exception e) {
                end = 0;
            }

            // Skips programs whose start failed to parse or is zero, whose end is not after the
            // start, or that lie wholly outside the window.
            if (start <= 0 || end <= start || end <= windowStart || start >= windowEnd) continue;

            // Clipping to the window means a program running from 30 minutes before windowStart to
            // 30 minutes after it is drawn as a 30-minute cell.
            long visibleStart = Math.max(start, windowStart);
            long visibleEnd = Math.min(end, windowEnd);

            // cursor marks where the previous cell ended; a program at minutes 30 to 60 of the
            // window, with nothing drawn before it, gets a 30-minute spacer, then a 30-minute
            // cell, and cursor moves to minute 60. When visibleStart is at or before cursor, no
            // spacer is added.
            if (visibleStart > cursor) {
                programContainer.addView(createSpacerView(getProgramWidth(visibleStart - cursor)));
            }

            View programView = LayoutInflater.from(context)
                    .inflate(R.layout.row_epg_timeline_program, programContainer, false);

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    getProgramWidth(visibleEnd - visibleStart), ViewGroup.LayoutParams.MATCH_PARENT);
            lp.setMarginEnd(getMarginEndPx());
            programView.setLayoutParams(lp);

            TextView title = programView.findViewById(R.id.tv_program_title);
            TextView time = programView.findViewById(R.id.tv_program_time);

            String decodedTitle = EncrypterUtils.decodeBase64(data.title);
            title.setText(TextUtils.isEmpty(decodedTitle) ? context.getString(R.string.err_no_data_found) : decodedTitle);
            // The time label formats the raw start and end strings, not the millisecond values
            // computed above.
            time.setText(FormatUtils.getTimestamp(data.startTime, use24HourFormat) + " - " + FormatUtils.getTimestamp(data.endTime, use24HourFormat));

            // The now-playing background is chosen from the unclipped start and end.
            long now = System.currentTimeMillis();
            if (now >= start && now < end) {
                programView.setBackgroundResource(R.drawable.bg_epg_now);
            }

            // Both listeners carry the row position, not the program's index within the row.
            programView.setOnClickListener(new ProgrammeClickListener(this, position, 2));
            programView.setOnFocusChangeListener(new EpgFocusChangeListener(this, position));

            programContainer.addView(programView);
            cursor = visibleEnd;
        }

        // Reached when every program was skipped by the filter above.
        if (programContainer.getChildCount() == 0) {
            programContainer.addView(createProgramView(minProgramWidth, context.getString(R.string.err_no_data_found)));
            return;
        }

        // Pads the rest of the window after the last cell with a spacer.
        if (cursor < windowEnd) {
            programContainer.addView(createSpacerView(getProgramWidth(windowEnd - cursor)));
        }
    }

}
