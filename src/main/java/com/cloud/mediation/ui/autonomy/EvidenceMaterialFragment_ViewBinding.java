/*
 * Connects EvidenceMaterialFragment to the view tree it inflates, storing three add buttons and
 * three containers for sound, photo and video on the fragment. No click listeners are attached
 * here, so unbind() only nulls the six fields and throws if called twice.
 */
package com.cloud.mediation.ui.autonomy;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cloud.mediation.R;

public class EvidenceMaterialFragment_ViewBinding implements Unbinder {
  private EvidenceMaterialFragment target;

  /**
   * Only a source-taking constructor exists because a fragment has no window of its own; source is
   * the fragment's inflated view.
   */
  @UiThread
  public EvidenceMaterialFragment_ViewBinding(EvidenceMaterialFragment target, View source) {
    this.target = target;

    target.addSound = Utils.findRequiredViewAsType(source, R.id.iv_sound_add_em, "field 'addSound'", ImageView.class);
    target.addPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo_add_em, "field 'addPhoto'", ImageView.class);
    target.addVideo = Utils.findRequiredViewAsType(source, R.id.iv_video_add_em, "field 'addVideo'", ImageView.class);
    target.llSound = Utils.findRequiredViewAsType(source, R.id.ll_sound_em, "field 'llSound'", LinearLayout.class);
    target.llPhoto = Utils.findRequiredViewAsType(source, R.id.ll_photo_em, "field 'llPhoto'", LinearLayout.class);
    target.llVideo = Utils.findRequiredViewAsType(source, R.id.ll_video_em, "field 'llVideo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvidenceMaterialFragment target = this.target;
    // target is null after the first unbind(), so a second one fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addSound = null;
    target.addPhoto = null;
    target.addVideo = null;
    target.llSound = null;
    target.llPhoto = null;
    target.llVideo = null;
  }
}
