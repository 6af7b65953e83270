/*
 * Binds the tile layout to the view model by pushing the image url into an image view and a click
 * handler onto the root card. Three bits in one dirty mask record why a rebind is needed: 0x1
 * means the observed image url field changed, 0x2 means a new view model was set, and 0x4 means a
 * full invalidation. executeBindings reads and clears the mask under a lock, then refreshes only
 * the views whose bits are set. The mask is shared between threads that mark changes and the
 * thread that binds, so every access to it is synchronized.
 */
package com.selravik.kompis.taskrabbit.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.selravik.kompis.taskrabbit.BR;
import com.selravik.kompis.taskrabbit.viewmodel.TaskRabbitViewModel;

public class TaskRabbitTileBindingImpl extends TaskRabbitTileBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // No included layouts and no extra id-mapped views, so mapBindings collects only the tagged
    // views.
    sIncludes = null;
    sViewsWithIds = null;
  }

  // views
  @NonNull
  private final CardView mboundView0;

  @NonNull
  private final ImageView mboundView1;

  // listeners
  private OnClickListenerImpl mTaskRabbitOpenTaskRabbitLinkAndroidViewViewOnClickListener;

  /**
   * All bits start set, but the constructor's invalidateAll replaces this with 0x4 before the
   * first bind.
   */
  private long mDirtyFlags = -1L;
  public TaskRabbitTileBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 2 is the size of the bindings array: index 0 holds the root card and index 1 holds the
    // image.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  @SuppressWarnings("unchecked")
  private TaskRabbitTileBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 1 is the number of observed fields, which matches the single registration slot 0 that
    // executeBindings uses for the image url.
    super(bindingComponent, root, 1
        );
    this.mboundView0 = (CardView) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (ImageView) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    // Ensures the first pass binds both the image and the click listener.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 falls inside both masks checked in executeBindings (0x7 and 0x6), so a full
        // invalidation redoes every binding.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Any id other than BR.taskRabbit leaves the binding unchanged and returns false.
    if (BR.taskRabbit == variableId) {
      setTaskRabbit((TaskRabbitViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setTaskRabbit(@Nullable TaskRabbitViewModel taskRabbit) {
    this.mTaskRabbit = taskRabbit;
    synchronized(this) {
      // Bit 0x2 marks a new view model, which rebinds both the image and the listener.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.taskRabbit);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Slot 0 is the one registered for the image url by updateRegistration(0, ...).
        return onChangeTaskRabbitImageUrl((ObservableField<String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeTaskRabbitImageUrl(ObservableField<String> TaskRabbitImageUrl, int fieldId) {
    // Only an all-fields notification marks the image dirty; any other field id is ignored and
    // returns false.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing the mask under the lock means changes that arrive during this pass
      // set fresh bits for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String taskRabbitImageUrlGet = null;
    com.selravik.kompis.taskrabbit.viewmodel.TaskRabbitViewModel taskRabbit = mTaskRabbit;
    com.selravik.kompis.taskrabbit.databinding.TaskRabbitTileBindingImpl.OnClickListenerImpl taskRabbitOpenTaskRabbitLinkAndroidViewViewOnClickListener = null;

    // Example: a url change alone gives flags 0x1, and 0x1 & 0x7 is nonzero, so the image reloads;
    // 0x1 & 0x6 is zero, so the listener is left as it is.
    if ((dirtyFlags & 0x7L) != 0) {
        androidx.databinding.ObservableField<java.lang.String> taskRabbitImageUrl = null;

        if (taskRabbit != null) {
            // read taskRabbit.imageUrl
            taskRabbitImageUrl = taskRabbit.getImageUrl();
        }
        // Moves observation to the current image url field, or drops it when there is no view
        // model or field.
        updateRegistration(0, taskRabbitImageUrl);

        if (taskRabbitImageUrl != null) {
            // read taskRabbit.imageUrl.get()
            taskRabbitImageUrlGet = taskRabbitImageUrl.get();
        }
    }
    if ((dirtyFlags & 0x6L) != 0) {

        if (taskRabbit != null) {
            // read taskRabbit::openTaskRabbitLink
            taskRabbitOpenTaskRabbitLinkAndroidViewViewOnClickListener = ((mTaskRabbitOpenTaskRabbitLinkAndroidViewViewOnClickListener == null) ? (mTaskRabbitOpenTaskRabbitLinkAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mTaskRabbitOpenTaskRabbitLinkAndroidViewViewOnClickListener).setValue(taskRabbit);
        }
    }
    if ((dirtyFlags & 0x6L) != 0) {
        this.mboundView0.setOnClickListener(taskRabbitOpenTaskRabbitLinkAndroidViewViewOnClickListener);
    }
    if ((dirtyFlags & 0x7L) != 0) {
        // Receives null when there is no view model, no field, or no url value.
        TaskRabbitViewModel.loadImage(this.mboundView1, taskRabbitImageUrlGet);
    }
  }
  // Listener Stub Implementations
  public static class OnClickListenerImpl implements android.view.View.OnClickListener{
    private com.selravik.kompis.taskrabbit.viewmodel.TaskRabbitViewModel value;
    @Override
    public void onClick(android.view.View arg0) {
      // Forwards the click and its view to whichever view model setValue stored last.
      this.value.openTaskRabbitLink(arg0);
    }
    public OnClickListenerImpl setValue(com.selravik.kompis.taskrabbit.viewmodel.TaskRabbitViewModel value) {
      this.value = value;
      // Returning null for a null model lets the caller install no listener at all.
      return value == null ? null : this;
    }
  }
}
