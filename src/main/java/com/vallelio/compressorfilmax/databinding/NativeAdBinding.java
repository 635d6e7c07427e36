/*
 * Connects the native_ad layout to typed fields. inflate creates the tree, bind looks up eight
 * required children by id, and the constructor stores them together with the root. The root is a
 * MaterialCardView. adView, a NativeAdView, is one of the children found inside it, so the card
 * and the ad view are separate objects. Lookups stop at the first missing id and throw a
 * NullPointerException naming it, so a returned binding always has every field set.
 */
package com.vallelio.compressorfilmax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.vallelio.compressorfilmax.R;

/**
 * @noinspection ALL
 */
public final class NativeAdBinding implements ViewBinding {

  /**
   * getRoot returns this field typed as MaterialCardView, which is the type bind casts the given
   * root to.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialTextView adHeadline;

  /**
   * This view is located by id under the card rather than taken as the root, so getRoot returns
   * the card, not this view.
   */
  @NonNull
  public final NativeAdView adView;

  @NonNull
  public final MaterialTextView advertiser;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final MaterialTextView body;

  @NonNull
  public final MaterialButton callToAction;

  /**
   * The type is the MediaView from com.google.android.gms.ads.formats, imported above. The element
   * with id mediaContent must be that class, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MediaView mediaContent;

  @NonNull
  public final MaterialTextView share;

  private NativeAdBinding(@NonNull MaterialCardView rootView, @NonNull MaterialTextView adHeadline,
      @NonNull NativeAdView adView, @NonNull MaterialTextView advertiser,
      @NonNull ImageView appIcon, @NonNull MaterialTextView body,
      @NonNull MaterialButton callToAction, @NonNull MediaView mediaContent,
      @NonNull MaterialTextView share) {
    this.rootView = rootView;
    this.adHeadline = adHeadline;
    this.adView = adView;
    this.advertiser = advertiser;
    this.appIcon = appIcon;
    this.body = body;
    this.callToAction = callToAction;
    this.mediaContent = mediaContent;
    this.share = share;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached during inflation, because the inflater would then return the
    // parent, and bind would cast it to MaterialCardView.
    View root = inflater.inflate(R.layout.native_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeAdBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id before searching, so after a break id names the failed view. With
    // adHeadline present and adView absent, the error cites adView.
    missingId: {
      id = R.id.adHeadline;
      MaterialTextView adHeadline = rootView.findViewById(id);
      if (adHeadline == null) {
        break missingId;
      }

      id = R.id.adView;
      NativeAdView adView = rootView.findViewById(id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.advertiser;
      MaterialTextView advertiser = rootView.findViewById(id);
      if (advertiser == null) {
        break missingId;
      }

      id = R.id.appIcon;
      ImageView appIcon = rootView.findViewById(id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.body;
      MaterialTextView body = rootView.findViewById(id);
      if (body == null) {
        break missingId;
      }

      id = R.id.callToAction;
      MaterialButton callToAction = rootView.findViewById(id);
      if (callToAction == null) {
        break missingId;
      }

      id = R.id.mediaContent;
      MediaView mediaContent = rootView.findViewById(id);
      if (mediaContent == null) {
        break missingId;
      }

      id = R.id.share;
      MaterialTextView share = rootView.findViewById(id);
      if (share == null) {
        break missingId;
      }

      return new NativeAdBinding((MaterialCardView) rootView, adHeadline, adView, advertiser,
          appIcon, body, callToAction, mediaContent, share);
    }
    // getResourceName yields the package:type/entry form, for example
    // com.vallelio.compressorfilmax:id/share when only the last check fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
