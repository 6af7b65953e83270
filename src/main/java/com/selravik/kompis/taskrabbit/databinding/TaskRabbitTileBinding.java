/*
 * Declares the binding type for the task_rabbit_tile layout. It keeps the bound view model in a
 * field that the concrete subclass fills, and offers static factories that either inflate the
 * layout or attach to a view that is already inflated. Each convenience overload passes the
 * default binding component on to its deprecated counterpart, and that counterpart does the actual
 * work with the task_rabbit_tile layout id.
 */
package com.selravik.kompis.taskrabbit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selravik.kompis.taskrabbit.R;
import com.selravik.kompis.taskrabbit.viewmodel.TaskRabbitViewModel;

public abstract class TaskRabbitTileBinding extends ViewDataBinding {
  @Bindable
  protected TaskRabbitViewModel mTaskRabbit;

  protected TaskRabbitTileBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Abstract so that the concrete subclass can also mark its state dirty and schedule a rebind
   * when it stores the value.
   */
  public abstract void setTaskRabbit(@Nullable TaskRabbitViewModel taskRabbit);

  @Nullable
  public TaskRabbitViewModel getTaskRabbit() {
    // Returns null until setTaskRabbit has been called, and again after it is called with null.
    return mTaskRabbit;
  }

  @NonNull
  public static TaskRabbitTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static TaskRabbitTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout is inflated into root only when attachToRoot is true; otherwise root just
    // supplies layout parameters.
    return ViewDataBinding.<TaskRabbitTileBinding>inflateInternal(inflater, R.layout.task_rabbit_tile, root, attachToRoot, component);
  }

  @NonNull
  public static TaskRabbitTileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static TaskRabbitTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the caller must add the returned root view to a hierarchy
    // itself.
    return ViewDataBinding.<TaskRabbitTileBinding>inflateInternal(inflater, R.layout.task_rabbit_tile, null, false, component);
  }

  @NonNull
  public static TaskRabbitTileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static TaskRabbitTileBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for the task_rabbit_tile layout id on this view and casts it to this
    // type.
    return (TaskRabbitTileBinding)bind(component, view, R.layout.task_rabbit_tile);
  }
}
