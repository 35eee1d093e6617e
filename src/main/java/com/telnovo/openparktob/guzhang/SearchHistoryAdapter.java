/*
 * Binds a list of Guzhang items to RecyclerView rows, each inflated from item_hot_word and showing
 * the item's name in its tv_hotword text view. The list is kept by reference, so the row count and
 * contents follow whatever the caller later stores in it.
 */
package com.telnovo.openparktob.guzhang;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnovo.openparktob.R;
import com.telnovo.openparktob.data.entity.Guzhang;

import java.util.ArrayList;

/**
 * 历史搜索适配器
 */
public class SearchHistoryAdapter extends RecyclerView.Adapter<SearchHistoryAdapter.HistoryHolder> {

    private ArrayList<Guzhang> hotSearchTestList;

    /**
     * A null list would make getItemCount fail, so callers must pass a loaded list.
     */
    public SearchHistoryAdapter(ArrayList<Guzhang> hotSearchTestList){
        this.hotSearchTestList=hotSearchTestList;
    }

    @Override
    public HistoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HistoryHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hot_word, parent, false));
    }

    @Override
    public void onBindViewHolder(final HistoryHolder holder, final int position) {
        holder.mTvWord.setText(hotSearchTestList.get(position).getName());
    }
    @Override
    public int getItemCount() {
        return hotSearchTestList.size();
    }

    static class HistoryHolder extends RecyclerView.ViewHolder{

        TextView mTvWord;

        /**
         * Looks up the text view once per holder, so onBindViewHolder only sets text on recycled
         * rows.
         */
        public HistoryHolder(View itemView) {
            super(itemView);
            mTvWord = itemView.findViewById(R.id.tv_hotword);
        }
    }
}
