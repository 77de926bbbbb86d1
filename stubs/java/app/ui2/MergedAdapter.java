// Stand-in for AndroidX ConcatAdapter: shows several adapters one after another in one RecyclerView.
package app.ui2;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import recycler.AdapterConfig;

public class MergedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<RecyclerView.Adapter> adapters;
    // Each merged view type stands for one (child adapter, child view type) pair.
    final List<Object[]> types = new ArrayList<>();

    /**
     * The config is ignored here; ConcatAdapter reads its view-type and stable-id modes from it.
     */
    public MergedAdapter(AdapterConfig config, RecyclerView.Adapter... adapters) {
        this.adapters = Arrays.asList(adapters);
        for (RecyclerView.Adapter a : adapters) {
            // Only onChanged is forwarded; child range changes hit the observer's empty defaults,
            // which ConcatAdapter forwards with offsets.
            a.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }
            });
        }
    }

    /** Returns {child adapter, position inside it} for a merged position. */
    Object[] find(int position) {
        for (RecyclerView.Adapter a : adapters) {
            if (position < a.getItemCount()) return new Object[]{a, position};
            position -= a.getItemCount();
        }
        throw new IndexOutOfBoundsException();
    }

    @Override
    public int getItemCount() {
        int n = 0;
        for (RecyclerView.Adapter a : adapters) n += a.getItemCount();
        return n;
    }

    @Override
    public int getItemViewType(int position) {
        Object[] at = find(position);
        Object[] key = {at[0], ((RecyclerView.Adapter) at[0]).getItemViewType((Integer) at[1])};
        for (int i = 0; i < types.size(); i++) {
            if (types.get(i)[0] == key[0] && types.get(i)[1].equals(key[1])) return i;
        }
        types.add(key);
        return types.size() - 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Object[] key = types.get(viewType);
        return ((RecyclerView.Adapter) key[0]).createViewHolder(parent, (Integer) key[1]);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object[] at = find(position);
        ((RecyclerView.Adapter) at[0]).bindViewHolder(holder, (Integer) at[1]);
    }
}
