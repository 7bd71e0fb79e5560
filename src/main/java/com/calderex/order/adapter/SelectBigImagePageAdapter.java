/*
 * Feeds a ViewPager with full-screen, zoomable image pages built from ImageSourceBean items. Type
 * 0 items are paths, loaded either from a remote URL or from a local file whose decoded bounds are
 * compared with the screen size, less the status bar, to pick a requested size and scale type;
 * type 1 items load from a Uri. Each page wraps its ImageView in a PhotoViewAttacher, updated
 * whenever Glide delivers the image, and a tap posts ViewPagerClick on the default EventBus.
 * deleteItem and getItemPosition work together so that, after a removal, only pages at or after
 * the removed index are rebuilt.
 */
package com.calderex.order.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.calderex.activity.R;
import com.calderex.order.model.ImageSourceBean;
import com.calderex.uikit.photoview.PhotoViewAttacher;
import com.calderex.user.event.ViewPagerClick;
import com.calderex.utils.BitmapUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class SelectBigImagePageAdapter extends PagerAdapter  implements View.OnClickListener {
    private ArrayList<ImageSourceBean> data;
    private Context mContext;
    /**
     * -1 means no deletion is under way; deleteItem sets it only for the span of its
     * notifyDataSetChanged call.
     */
    private int deleteIndex = -1;
    /**
     * w and h hold the screen width, and the screen height minus the status bar, in pixels; local
     * images are sized against these.
     */
    private int w;
    private int h;

    public SelectBigImagePageAdapter(Context mContext, ArrayList<ImageSourceBean> data) {
        this.data = data;
        this.mContext = mContext;

        BitmapFactory.Options mOptions = new BitmapFactory.Options();
        mOptions.inJustDecodeBounds = true;
        // Fallback of 50 px when the system has no status_bar_height resource, since getIdentifier
        // then returns 0.
        int statusBarHeight = 50;
        int resourceId = mContext.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = mContext.getResources().getDimensionPixelSize(resourceId);
        }
        w=mContext.getResources().getDisplayMetrics().widthPixels;
        h=mContext.getResources().getDisplayMetrics().heightPixels-statusBarHeight;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The page is inflated without a parent and added to the container here; the same view is
        // returned as the page key, which isViewFromObject compares by identity.
        View ltitem = View.inflate(mContext, R.layout.select_bigimg_item, null);
        ImageView imgitem=(ImageView) ltitem.findViewById(R.id.select_bigimg_imgitem);
        imgitem.setScaleType(ImageView.ScaleType.CENTER);
        container.addView(ltitem);

        // Each load callback calls attacher.update() so zoom is recomputed for the newly set
        // drawable, whose size was unknown when the attacher was made.
        final PhotoViewAttacher attacher=new PhotoViewAttacher(imgitem);
        ImageSourceBean sourceBean = data.get(position);
        switch (sourceBean.getType()) {
            case 0:
                // Remote paths (the "http" prefix also matches "https") get a fixed processing
                // query appended and are fit-centred with no size checks.
                if (sourceBean.getPath().startsWith("http")) {
                    Glide.with(mContext)
                            .load(sourceBean.getPath()+"?imageMogr2/auto-orient/gravity/Center/quality/60/thumbnail/600x")
                            .fitCenter()
                            .into(new GlideDrawableImageViewTarget(imgitem) {
                                @Override
                                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                                    super.onResourceReady(resource, animation);
                                    attacher.update();
                                }
                            });
                    attacher.setScaleType(ImageView.ScaleType.CENTER);
                } else {
                    BitmapFactory.Options bp = BitmapUtils.getBitmapScaleType(sourceBean.getPath());
                    String surl = "file://" + sourceBean.getPath();

                    // Narrower than the screen: an image that fits the height loads at its own
                    // size; a taller one is cropped to (outWidth, h). With w 1080 and h 1870,
                    // 800x1500 loads unchanged and 800x3000 becomes 800x1870.
                    if (bp.outWidth < w) {
                        if (bp.outHeight <= h) {
                            Glide.with(mContext)
                                    .load(surl)
                                    .into(new GlideDrawableImageViewTarget(imgitem) {
                                        @Override
                                        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                                            super.onResourceReady(resource, animation);
                                            attacher.update();
                                        }
                                    });
                            attacher.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        } else {
                            Glide.with(mContext)
                                    .load(surl)
                                    .override(bp.outWidth, h)
                                    .centerCrop()
                                    .into(new GlideDrawableImageViewTarget(imgitem) {
                                        @Override
                                        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                                            super.onResourceReady(resource, animation);
                                            attacher.update();
                                        }
                                    });
                            attacher.setScaleType(ImageView.ScaleType.CENTER);
                        }

                    } else if (bp.outWidth == w) {
                        // Exactly the screen width follows the same two cases, but a fitting image
                        // shows with CENTER rather than CENTER_INSIDE.
                        if (bp.outHeight <= h) {
                            Glide.with(mContext)
                                    .load(surl)
                                    .into(new GlideDrawableImageViewTarget(imgitem) {
                                        @Override
                                        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                                            super.onResourceReady(resource, animation);
                                            attacher.update();
                                        }
                                    });
                            attacher.setScaleType(ImageView.ScaleType.CENTER);
                        } else {
                            Glide.with(mContext)
                                    .load(surl)
                                    .override(bp.outWidth, h)
                                    .centerCrop()
                                    .into(new GlideDrawableImageViewTarget(imgitem) {
                                        @Override
                                        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                                            super.onResourceReady(resource, animation);
                                            attacher.update();
                                        }
                                    });
                            attacher.setScaleType(ImageView.ScaleType.CENTER);
                        }
                    } else {
                        // Wider than the screen but within its height: cropped to the screen width
                        // at the image's own height, so 2000x1000 becomes 1080x1000.
                        if (bp.outHeight <= h) {
                            Glide.with(mContext)
                                    .load(surl)
                                    .override(w, bp.outHeight)
                                    .centerCrop()
                                    .into(new GlideDrawableImageViewTarget(imgitem) {
                                        @Override
                                        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                                            super.onResourceReady(resource, animation);
                                            attacher.update();
                                        }
                                    });
                            attacher.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        } else {
                            // Wider and taller than the screen, landscape: the height is scaled by
                            // w / outWidth to keep the aspect ratio, so 4000x3000 becomes 1080 x
                            // (3000*1080/4000) = 1080x810; multiplying before dividing keeps
                            // integer division from losing the ratio.
                            if (bp.outWidth > bp.outHeight) {
                                Glide.with(mContext)
                                        .load(surl)
                                        .override(w, bp.outHeight * w / bp.outWidth)
                                        .centerCrop()
                                        .into(new GlideDrawableImageViewTarget(imgitem) {
                                            @Override
                                            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                                                super.onResourceReady(resource, animation);
                                                attacher.update();
                                            }
                                        });
                                attacher.setScaleType(ImageView.ScaleType.CENTER);
                            } else {
                                // Portrait or square and larger than the screen: aspect ratios are
                                // compared by cross-multiplying instead of dividing (3000x6000
                                // against 1080x1870 gives 5,610,000 < 6,480,000, the else branch);
                                // both branches make the same w x h centre-crop request.
                                if (bp.outWidth * h >= w * bp.outHeight) {
                                    Glide.with(mContext)
                                            .load(surl)
                                            .override(w, h)
                                            .centerCrop()
                                            .into(new GlideDrawableImageViewTarget(imgitem) {
                                                @Override
                                                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                                                    super.onResourceReady(resource, animation);
                                                    attacher.update();
                                                }
                                            });
                                    attacher.setScaleType(ImageView.ScaleType.CENTER);
                                } else {
                                    Glide.with(mContext)
                                            .load(surl)
                                            .override(w, h)
                                            .centerCrop()
                                            .into(new GlideDrawableImageViewTarget(imgitem) {
                                                @Override
                                                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                                                    super.onResourceReady(resource, animation);
                                                    attacher.update();
                                                }
                                            });
                                    attacher.setScaleType(ImageView.ScaleType.CENTER);
                                }
                            }
                        }
                    }
                }

                break;
            case 1:
                // Uri items skip all size checks and show with CENTER_INSIDE.
                Glide.with(mContext)
                        .load(sourceBean.getUri())
                        .into(new GlideDrawableImageViewTarget(imgitem) {
                            @Override
                            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                                super.onResourceReady(resource, animation);
                                attacher.update();
                            }
                        });
                attacher.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                break;
            // Unknown types still get a page, left without an image but with the tap listener.
            default:
                break;
        }

        // Taps on the photo go through this listener to onClick, which posts ViewPagerClick.
        attacher.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float v, float v2) {
                onClick(view);
            }
        });
        // The position tag is what getItemPosition reads back; the attacher is stored under a
        // separate key so it can be found from the page view.
        ltitem.setTag(position);
        ltitem.setTag(R.id.select_bigimg_imgitem, attacher);
        return ltitem;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the page view that instantiateItem returned.
        View ltitem = (View) object;
        container.removeView(ltitem);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        if (view == o) return true;
        return false;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public void onClick(View view) {
        EventBus.getDefault().post(new ViewPagerClick());
    }

    /**
     * Order matters: remove the item, set deleteIndex, then notifyDataSetChanged, during which
     * ViewPager asks getItemPosition about each live page; resetting to -1 afterwards stops later
     * calls from dropping pages. Deleting index 2 of five pages rebuilds the pages tagged 2, 3 and
     * 4 and keeps 0 and 1.
     */
    public void deleteItem(int index) {
        data.remove(index);
        deleteIndex = index;
        notifyDataSetChanged();
        deleteIndex=-1;
    }

    @Override
    public int getItemPosition(Object object) {
        int index = (Integer) ((View) object).getTag();
        // POSITION_NONE makes ViewPager destroy the page and create it again, so its image and tag
        // match the shifted data.
        if (index >= deleteIndex && deleteIndex != -1) {
            return POSITION_NONE;
        }
        // Pages before the deleted index, and all pages outside a deletion, keep the default
        // answer, POSITION_UNCHANGED.
        return super.getItemPosition(object);
    }
}
