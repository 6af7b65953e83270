package com.selravik.kompis.base.util;

import android.os.Handler;
import android.os.Looper;

import com.selravik.kompis.base.network.IkeaNetworkRequestThrowable;

import java.io.IOException;

import timber.log.Timber;

/**
 * Posts callback results to the main UI thread.
 *
 */
@Deprecated
public abstract class ServiceCallback<T> {
  /**
   * Bound to the main looper at construction, so done always runs on the UI thread, whichever
   * thread created or calls this.
   */
  private final Handler mHandler;
  /**
   * Volatile because it is changed on the UI thread and read from worker threads.
   */
  private volatile boolean mValid = true;

  public ServiceCallback() {
    mHandler = new Handler(Looper.getMainLooper());
  }

  /**
   * Do processing of the given result
   *
   * @param result received from the asynchronous process
   * @param error error that occurred during the processing (optional)
   * @throws IOException thrown when done() can't access a resource it needs to completed the
   *                     callback.
   * @throws IkeaNetworkRequestThrowable thrown when a network request failed
   */
  protected abstract void done(T result, Exception error)
      throws IOException, IkeaNetworkRequestThrowable;

  /**
   * Notification that the remote task is done
   *
   * Will run the {@link #done(Object, Exception)} callback on Android UI Thread
   *
   * @param result received from the asynchronous process
   * @param error error that occurred during the processing (optional)
   */
  public final void callbackDone(final T result, final Exception error) {
    // Validity is checked both before posting and when the runnable runs, so markInvalid between
    // the two still drops the result.
    if (mValid) {
      mHandler.post(new Runnable() {
        @Override
        public void run() {
          if (mValid) {
            try {
              // Only these three exception types are caught and logged. Any other runtime
              // exception from done propagates on the main thread.
              done(result, error);
            } catch (IOException anException) {
              Timber.w(anException);
            } catch (IkeaNetworkRequestThrowable throwable) {
              Timber.w(throwable);
            } catch (IllegalStateException ise) {
              Timber.w(ise);
            }
          }
        }
      });
    } else {
      Timber.d("callback not valid. ignoring call");
    }
  }

  /**
   * Check if this callback is still valid or not.
   *
   * @return true, when it is ok to continue the invocation of the callback, false otherwise
   */
  public boolean isValid() {
    return mValid;
  }

  /**
   * Make a callback invalid. Further results will be ignored.
   */
  public void markInvalid() {
    mValid = false;
  }

  /**
   * Mark callback as valid. Use it to reset a previously invalidated callback.
   */
  public void markValid() { mValid = true; }

}
