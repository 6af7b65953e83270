/*
 * Backs the ticket history list: the constructor copies the tickets in reverse order and records
 * whether any exist, and the initializer, once handed a RecyclerView, wires a vertical list whose
 * adapter reads that copy and wraps each ticket in a TicketHistoryCardViewModel when its row is
 * bound.
 */
package com.selravik.kompis.digitalticket.viewmodel;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selravik.kompis.base.databindings.RecyclerViewInitializer;
import com.selravik.kompis.digitalticket.databinding.TicketHistoryCardBinding;
import com.selravik.kompis.digitalticket.db.entity.TicketEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The tickets used before, newest first.
 */
public class TicketHistoryViewModel {

    private final List<TicketEntity> mTickets = new ArrayList<>();
    private final ObservableBoolean mEmpty = new ObservableBoolean(true);

    /**
     * Runs once per RecyclerView it is given; each call sets a new layout manager and a new
     * adapter over the same mTickets.
     */
    private final RecyclerViewInitializer mRecyclerViewInitializer = view -> {
        view.setLayoutManager(new LinearLayoutManager(view.getContext()));
        view.setAdapter(new RecyclerView.Adapter<CardViewHolder>() {
            @NonNull
            @Override
            public CardViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
                return new CardViewHolder(TicketHistoryCardBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
            }

            @Override
            public void onBindViewHolder(@NonNull final CardViewHolder holder, final int position) {
                // A new card model is built on every bind, so the served time is formatted afresh
                // for each recycled row; executePendingBindings applies it now rather than on the
                // next frame, before the row is measured.
                holder.mBinding.setTicket(new TicketHistoryCardViewModel(holder.itemView.getContext(), mTickets.get(position)));
                holder.mBinding.executePendingBindings();
            }

            @Override
            public int getItemCount() {
                return mTickets.size();
            }
        });
    };

    public TicketHistoryViewModel(final List<TicketEntity> tickets) {
        // Walks the input from its end, so tickets [a, b, c] become [c, b, a] and the last one
        // given is shown first.
        for (int i = tickets.size() - 1; i >= 0; i--) {
            mTickets.add(tickets.get(i));
        }
        // Set only here; mTickets is not changed after construction, so the flag stays in step
        // with the list.
        mEmpty.set(mTickets.isEmpty());
    }

    public RecyclerViewInitializer getInitializer() {
        return mRecyclerViewInitializer;
    }

    public ObservableBoolean isEmpty() {
        return mEmpty;
    }

    static class CardViewHolder extends RecyclerView.ViewHolder {
        private final TicketHistoryCardBinding mBinding;

        CardViewHolder(final TicketHistoryCardBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
        }
    }
}
