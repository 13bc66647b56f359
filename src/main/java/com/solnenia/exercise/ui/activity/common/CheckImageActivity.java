/*
 * Full-screen image viewer. onCreate loads the image whose address arrives in the "url" extra into
 * a view inside a scrolling container, and any tap on the container closes the screen. After the
 * first layout pass, a one-shot listener stretches the container to at least the scroll view's
 * height, so the tappable area covers the visible screen even for a short image. Without the extra
 * nothing is loaded, and the screen still opens empty.
 */
package com.solnenia.exercise.ui.activity.common;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.solnenia.commonutil.GlideUtil;
import com.solnenia.commonutil.glideOption.RequestOptionsBuild;
import com.solnenia.exercise.R;
import com.solnenia.exercise.ui.activity.BaseActivity;

/*
* 功能：查看图片
* */
public class CheckImageActivity extends BaseActivity {
    /**
     * Intent extra key that callers use to pass the image address.
     */
    public static final String URL = "url";
    @BindView(R.id.con_image)
    RelativeLayout conImage;
    @BindView(R.id.img_check)
    ImageView imgCheck;
    @BindView(R.id.ns_check_image)
    NestedScrollView nsCheckImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_image);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        if (intent.hasExtra(URL)) {
            // DATA caching keeps the downloaded source bytes on disk, so reopening the same
            // address decodes from the cache instead of downloading again.
            GlideUtil.displayImage(this, intent.getStringExtra(URL), RequestOptionsBuild.build().diskCacheStrategy(DiskCacheStrategy.DATA), imgCheck);
        }
        // Registered after the content is bound, so the first callback already sees the views.
        initOnLayoutListener();
        conImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    private void initOnLayoutListener() {
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new
                                                                                           ViewTreeObserver.OnGlobalLayoutListener() {
                                                                                               @Override
                                                                                               public void onGlobalLayout() {
                                                                                                   // Skips the resize if the views are no longer set
                                                                                                   // when the callback runs.
                                                                                                   if (conImage != null && nsCheckImage != null) {
                                                                                                       // The scroll view's height is the visible viewport,
                                                                                                       // so the container grows to fill it and the
                                                                                                       // close-on-tap area is not limited to the image's
                                                                                                       // own size.
                                                                                                       conImage.setMinimumHeight(nsCheckImage.getHeight());
                                                                                                   }
                                                                                                   // Removing itself makes the resize run once; left
                                                                                                   // registered, it would run again on every later
                                                                                                   // layout pass.
                                                                                                   getWindow().
                                                                                                           getDecorView().getViewTreeObserver().
                                                                                                           removeOnGlobalLayoutListener(this);
                                                                                               }
                                                                                           });
    }
}
