/*
 * Defines the typed binding for the join-queue layout: the history button, the services list and
 * the queue market view model variable, whose setter subclasses supply. The static inflate
 * overloads inflate fragment_join_queue and return its binding; those without a component pass the
 * default binding component to the deprecated ones. The bind methods attach to an already inflated
 * view in the same way.
 */
package com.selravik.kompis.digitalticket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selravik.kompis.digitalticket.R;
import com.selravik.kompis.digitalticket.viewmodel.QueueMarketViewModel;

/**
 * Base binding for fragment_join_queue: the services of the store queue, each with a join button.
 */
public abstract class FragmentJoinQueueBinding extends ViewDataBinding {
  @NonNull
  public final Button joinQueueHistory;

  @NonNull
  public final RecyclerView joinQueueServices;

  @Bindable
  protected QueueMarketViewModel mQueueMarketModel;

  protected FragmentJoinQueueBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button joinQueueHistory,
      RecyclerView joinQueueServices) {
    // The local field count tells the base class how many observables the subclass can watch.
    super(_bindingComponent, _root, _localFieldCount);
    this.joinQueueHistory = joinQueueHistory;
    this.joinQueueServices = joinQueueServices;
  }

  /**
   * Implementations store the model and schedule a rebind; getQueueMarketModel returns what was
   * last set, or null before any call.
   */
  public abstract void setQueueMarketModel(@Nullable QueueMarketViewModel queueMarketModel);

  @Nullable
  public QueueMarketViewModel getQueueMarketModel() {
    return mQueueMarketModel;
  }

  @NonNull
  public static FragmentJoinQueueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, which is null unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentJoinQueueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentJoinQueueBinding>inflateInternal(inflater, R.layout.fragment_join_queue, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentJoinQueueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentJoinQueueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and no attach: the returned root has no parent, and the caller adds it to the
    // hierarchy itself.
    return ViewDataBinding.<FragmentJoinQueueBinding>inflateInternal(inflater, R.layout.fragment_join_queue, null, false, component);
  }

  public static FragmentJoinQueueBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentJoinQueueBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of a fragment_join_queue layout.
    return (FragmentJoinQueueBinding)bind(component, view, R.layout.fragment_join_queue);
  }
}
