/*
 * Wraps the funky_chunks layout in typed view fields. inflate builds the view tree and hands its
 * root to bind. bind looks up the six required children by id in a fixed order and builds the
 * holder only if every one is found. The first missing child ends the lookup and becomes an
 * exception that names its id.
 */
package com.selravik.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selravik.product.R;
import com.selravik.product.view.funkychunks.FunkyChunkLayout;

/**
 * Binding for funky_chunks: a FunkyChunkLayout root with the options, the "what is included"
 * header and content, and the documents.
 */
public final class FunkyChunksBinding implements ViewBinding {
  @NonNull
  private final FunkyChunkLayout rootView;

  @NonNull
  public final ImageView chunkExpandSignifier;

  @NonNull
  public final TextView chunkTitle;

  @NonNull
  public final LinearLayout documentsContainer;

  @NonNull
  public final LinearLayout optionsContainer;

  @NonNull
  public final LinearLayout whatIncludedContent;

  @NonNull
  public final LinearLayout whatIncludedHeader;

  private FunkyChunksBinding(@NonNull FunkyChunkLayout rootView,
      @NonNull ImageView chunkExpandSignifier, @NonNull TextView chunkTitle,
      @NonNull LinearLayout documentsContainer, @NonNull LinearLayout optionsContainer,
      @NonNull LinearLayout whatIncludedContent, @NonNull LinearLayout whatIncludedHeader) {
    this.rootView = rootView;
    this.chunkExpandSignifier = chunkExpandSignifier;
    this.chunkTitle = chunkTitle;
    this.documentsContainer = documentsContainer;
    this.optionsContainer = optionsContainer;
    this.whatIncludedContent = whatIncludedContent;
    this.whatIncludedHeader = whatIncludedHeader;
  }

  @Override
  @NonNull
  public FunkyChunkLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FunkyChunksBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FunkyChunksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here, and attaching is done separately below.
    // With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.funky_chunks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FunkyChunksBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching. When a break leaves the block, id still
    // holds the id of the view that was not found.
    missingId: {
      id = R.id.chunk_expand_signifier;
      ImageView chunkExpandSignifier = ViewBindings.findChildViewById(rootView, id);
      if (chunkExpandSignifier == null) {
        break missingId;
      }

      id = R.id.chunk_title;
      TextView chunkTitle = ViewBindings.findChildViewById(rootView, id);
      if (chunkTitle == null) {
        break missingId;
      }

      id = R.id.documents_container;
      LinearLayout documentsContainer = ViewBindings.findChildViewById(rootView, id);
      if (documentsContainer == null) {
        break missingId;
      }

      id = R.id.options_container;
      LinearLayout optionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (optionsContainer == null) {
        break missingId;
      }

      id = R.id.what_included_content;
      LinearLayout whatIncludedContent = ViewBindings.findChildViewById(rootView, id);
      if (whatIncludedContent == null) {
        break missingId;
      }

      id = R.id.what_included_header;
      LinearLayout whatIncludedHeader = ViewBindings.findChildViewById(rootView, id);
      if (whatIncludedHeader == null) {
        break missingId;
      }

      // The root itself must be a FunkyChunkLayout, and any other root type fails this cast.
      return new FunkyChunksBinding((FunkyChunkLayout) rootView, chunkExpandSignifier, chunkTitle,
          documentsContainer, optionsContainer, whatIncludedContent, whatIncludedHeader);
    }
    // This is reached only through a break. getResourceName turns the missing id into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
