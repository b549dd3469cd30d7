package org.zalvelix.smartbc.util.image;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;

/**
 * Entry point like Glide.with(...), handing back {@link GlideRequests}. It keeps its own
 * RequestManagerRetriever whose factory builds GlideRequests, so the app must load images only
 * through this class (Glide.with would attach plain RequestManagers to the same lifecycle
 * fragments).
 */
public final class GlideApp {

  private static final RequestManagerRetriever RETRIEVER = new RequestManagerRetriever(
      new RequestManagerRetriever.RequestManagerFactory() {
        @NonNull
        @Override
        public RequestManager build(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
            @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
          return new GlideRequests(glide, lifecycle, treeNode, context);
        }
      });

  private GlideApp() {
  }

  @NonNull
  public static GlideRequests with(@NonNull Context context) {
    return (GlideRequests) RETRIEVER.get(context);
  }

  @NonNull
  public static GlideRequests with(@NonNull Activity activity) {
    return (GlideRequests) RETRIEVER.get(activity);
  }

  @NonNull
  public static GlideRequests with(@NonNull Fragment fragment) {
    return (GlideRequests) RETRIEVER.get(fragment);
  }

  @NonNull
  public static GlideRequests with(@NonNull View view) {
    return (GlideRequests) RETRIEVER.get(view);
  }
}
